/*
 * Provides a template base activity: onCreate sets the layout from bindLayout, then calls
 * initView, setListener and initData in that order, all supplied by subclasses. It also offers a
 * reusable progress dialog and two prompt dialogs, one for a low balance and one for a missing
 * trading password. Further helpers make the status bar transparent and hide the keyboard.
 */
package com.pelvavik.im.teacha.sim.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.tools.DialogUtil;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.tools.customs.CommonDialog;
import com.pelvavik.im.teacha.uis.activities.NewPasswordActivity;
import com.pelvavik.im.teacha.uis.activities.SelectRechargeTypeActivity;

public abstract class SimBaseActivity extends AppCompatActivity{
    /**
     * Created lazily by the first showProgress and reused afterwards; only its title and message
     * change.
     */
    private CommonDialog progressDialog;
    //需要支付弹框
    protected CommonDialog goToPayDialog;
    //需要设置交易密码弹框
    protected CommonDialog setPayPwdDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(bindLayout());
        initView();
        setListener();
        initData();
    }

    public abstract int bindLayout();
    public abstract void initView();
    public abstract void setListener();
    public abstract void initData();

    /**
     * 设置全屏
     *
     * @param view 需要设置padding的view
     */
    protected void setFullscreen(View view) {
        UITools.setStatusBarTransparent(this);
        int height = UITools.getStatusBarHeight(SimBaseActivity.this, false);
        // The status bar is made transparent even when view is null. The top padding, equal to the
        // status bar height, keeps that view's content below the bar.
        if (view != null) view.setPadding(0, height, 0, 0);
    }

    protected  void showProgress(final String title,final String msg){

       // The dialog is built on the calling thread, while showing it is posted to the UI thread
       // with the latest title and message.
       if(progressDialog==null){
           progressDialog = DialogUtil.progressLoading(this, title, msg);
       }
       runOnUiThread(new Runnable() {
           @Override
           public void run() {
               progressDialog.setMessage(msg).setTitle(title).show();
           }
       });
    }
    protected void  hideProgress(){
        // Does nothing if showProgress was never called; otherwise the dismiss runs on the UI
        // thread.
        if(progressDialog!=null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * goToPayDialog and setPayPwdDialog stay null until this runs, so call it before showing
     * either one. Each positive button opens its target activity, the trading password one with a
     * type extra, and then dismisses its own dialog. Each negative button only dismisses.
     */
    protected void  initPayDialog(final Context context){
        //需要支付，去充值
        goToPayDialog = DialogUtil.createDialogWithButton(context, getString(R.string.tips_dialog),//提示
                getString(R.string.balance_lack_please_recharge),//余额不足请充值
                getString(R.string.go_to_pay),//去充值
                getString(R.string.cancel),//取消
                new CommonDialog.OnClickBottomListener() {

                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent(context, SelectRechargeTypeActivity.class);
                        startActivity(intent);
                        goToPayDialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        goToPayDialog.dismiss();
                    }
                });

        setPayPwdDialog = DialogUtil.createDialogWithButton(context, getString(R.string.tips_dialog),//提示
                getString(R.string.please_set_pay_psd),//请设置交易密码
                getString(R.string.go_to_setting),//去设置
                getString(R.string.cancel),//取消
                new CommonDialog.OnClickBottomListener() {

                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent(context, NewPasswordActivity.class);
                        intent.putExtra("type", getString(R.string.set_pay_psd));
                        startActivity(intent);
                        setPayPwdDialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        setPayPwdDialog.dismiss();
                    }
                });
    }

    /**
     * 隐藏软键盘
     *
     * @param tokenView 提供窗口token的view
     */
    protected void hideSoftInput(View tokenView) {
        // Hides the keyboard of the window that tokenView is attached to, with flags 0.
        InputMethodManager imm = (InputMethodManager) getBaseContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tokenView.getWindowToken(), 0);
    }
}
