/*
 * Shows the current user's bank cards and offers an add action. initViews turns the title bar's ok
 * view into a visible add button and loads the list. Loading calls PGService.getCardList with the
 * user's id and parses the response's info string as a JSON array of strings, one row each through
 * a TextRowAdapter. The add button sends users whose auth flag is 0 to AutoCheckActvity and all
 * others to BankCardAddActivity.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.adapters.TextRowAdapter;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

public class BankCardListActivity extends BaseSwipeBackActivity {

    RecyclerView recycler_view;
    TextView ok;

    public static void startActivity(Activity activity){
        Intent intent=new Intent(activity,BankCardListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "银行卡";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ok.setText("添加");
        ok.setVisibility(View.VISIBLE);

        getCardList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from adding a card: the list shows it too
        getCardList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pre_v_back:
                scrollToFinishActivity();
                break;
            case R.id.ok:
                UserEntivity user = ToolsUtils.getUser();
                // With no stored user the add button does nothing.
                if(user == null){
                    break;
                }
                // Only the exact value 0 counts as unverified; any other flag value opens the add
                // screen.
                if(user.getIsAuth()==0){//否未认证
                    startActivity(AutoCheckActvity.class);

                }else{//是认证用户

                    BankCardAddActivity.startActivity(this);

                }
                break;
        }
    }


    /**
     * 获取银行卡列表
     */
    public void getCardList(){
        UserEntivity userEntivity=ToolsUtils.getUser();
        // Skips the request when no user is stored, leaving whatever list is already shown.
        if(userEntivity !=null){
            String userId=userEntivity.getId()+"";

            PGService.getInstance().getCardList(userId).subscribe(new AbsAPICallback<ValidateEntivity>() {
                @Override
                protected void onResultError(ApiException ex) {
                    showToast(getResources().getString(R.string.net_visit_exception));
                }

                @Override
                public void onNext(ValidateEntivity validateEntivity) {
                    // info holds the cards as a JSON array, each shown as the server gives it
                    recycler_view.setLayoutManager(new LinearLayoutManager(BankCardListActivity.this));
                    // Each successful load sets a new layout manager and adapter, replacing the
                    // previous list instead of updating it. For example, an info of ["a","b"]
                    // gives two rows reading a and b.
                    recycler_view.setAdapter(new TextRowAdapter<String>(JSON.parseArray(validateEntivity.getInfo(), String.class)) {
                        @Override
                        protected CharSequence textOf(String card) {
                            return card;
                        }
                    });
                }
            });
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_list_bank_card;
    }
}
