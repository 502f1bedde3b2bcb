/*
 * Collects a head count and a total amount for an even split, checks them as the user types, and
 * returns the inputs plus the rounded-up per-person share to the activity that launched it. There
 * is one text watcher per edit box, and each re-reads both boxes on every change, so editing
 * either box re-runs the same checks. A valid pair fills the two summary labels, stores the share
 * in perAmount and enables the confirm button. An empty or rejected pair goes through resetView,
 * which clears the labels and disables the button. Confirming puts the inputs, a note and the
 * share into the result intent and finishes.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.GlideUtils;
import com.yuyh.library.view.image.CircleImageView;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.OnClick;
import mabeijianxi.camera.util.StringUtils;

public class SendAAActivity extends BaseSwipeBackActivity {


    @BindView(R.id.pre_v_back)
    ImageView preVBack;
    @BindView(R.id.img_icon)
    CircleImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_discribe)
    TextView tvDiscribe;
    @BindView(R.id.ed_nums)
    EditText edNums;
    @BindView(R.id.ed_money)
    EditText edMoney;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.sure_bt)
    Button sureBt;
    @BindView(R.id.tv_amtmoney)
    TextView tvAmtMoney;
    @BindView(R.id.tv_amtnums)
    TextView tvAmtNums;

    /**
     * These snapshots are taken once in initViews. The watchers and the click handler read the
     * edit boxes directly rather than these fields.
     */
    private String nums; // 人数，输入框
    private String money;// 余额，输入框

    /**
     * The rounded-up per-person share. It is written by either watcher after a successful check
     * and sent as "amt" on confirm. resetView does not clear it; it disables the confirm button
     * instead.
     */
    private double perAmount;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;


    /**
     * Launches with startActivityForResult, so the caller gets the result intent built in
     * onViewClicked back in onActivityResult under the same request code.
     */
    public static void start(Activity mActivity, int reQueset) {
        Intent intent = new Intent(mActivity, SendAAActivity.class);
        mActivity.startActivityForResult(intent, reQueset);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_send_aa;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.send_aa_getmoney);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Status-bar colouring is only attempted on API 21+, and any exception is swallowed so the
        // rest of the view setup still runs.
        try {
            //状态栏 兼容版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.ol_colorAccent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        relative_title.setBackgroundColor(getResources().getColor(R.color.ol_colorAccent));
        // Shows the current user's avatar from ToolsUtils.getUser() in the circular image view.
        GlideUtils.loadHeadCircularImage(this, ToolsUtils.getUser().getHeadUrl(), imgIcon);

        nums = edNums.getText().toString().trim();
        money = edMoney.getText().toString().trim();

        // The button starts disabled and is only enabled by a watcher once both boxes pass every
        // check.
        sureBt.setEnabled(false);
        // Watches the head-count box; afterTextChanged fires after every edit.
        edNums.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The checks run in order: count at least 2, total above 0, total at most 5000, share
            // above 0.01.
            @Override
            public void afterTextChanged(Editable s) {
                String bNums = s.toString(); //输入框的人数
                String bMoney = edMoney.getText().toString().trim();//输入框的金额
                // If either box is empty, the summary is cleared and no toast is shown.
                if (StringUtils.isEmpty(bNums) || StringUtils.isEmpty(bMoney)) {
                    resetView();
                } else {
                    double money1;
                    double nums1;
                    // Text that Double.parseDouble rejects, such as a lone ".", resets the view
                    // without a toast.
                    try {
                        money1 = Double.parseDouble(bMoney);// 实际金额
                        nums1 = Double.parseDouble(bNums);// 实际人
                    } catch (NumberFormatException e) {
                        resetView();
                        return;
                    }
                    // The share is divided before the count is checked. With a count of 0 the
                    // double division yields Infinity or NaN without throwing, and the count check
                    // below rejects that case first.
                    double money2 = money1 / nums1;
                    if (nums1 < 2) {
                        showToast(getResources().getString(R.string.aa_person_bottom2));
                        resetView();
                        return;
                    }
                    if (money1 <= 0) {
                        showToast(getResources().getString(R.string.aa_getmoney_bottom0));
                        resetView();
                        return;
                    }

                    // An over-limit total is replaced with "5000" rather than reset. That setText
                    // fires edMoney's watcher, which checks the pair again with 5000 and updates
                    // the summary.
                    if (money1 > 5000) {
                        showToast(getResources().getString(R.string.aa_getmoney_out5000));
                        edMoney.setText("5000");
                        return;
                    }


                    // For example, 0.02 among 2 gives 0.01 and is rejected, while 0.03 among 2
                    // gives 0.015 and passes.
                    if (money2 <= 0.01) {
                        showToast(getResources().getString(R.string.aa_getmoney_bottom1));
                        resetView();
                        return;
                    }

                    // ROUND_UP to two decimals rounds away from zero. For example, 100 among 3
                    // gives 33.33…, which becomes 33.34, so three shares total 100.02 and never
                    // less than the amount.
                    BigDecimal b = BigDecimal.valueOf(money1).divide(BigDecimal.valueOf(nums1), 2, BigDecimal.ROUND_UP);
                    perAmount = b.doubleValue();
                    // The label shows the entered count minus one between two string resources;
                    // for example, 3 becomes 2.
                    tvAmtNums.setText(getResources().getString(R.string.get_other) + (Integer.parseInt(bNums) - 1) + getResources().getString(R.string.aa_pers_mei));
                    tvAmtMoney.setText(perAmount + getResources().getString(R.string.yuan));
                    sureBt.setEnabled(true);
                    sureBt.setBackgroundResource(R.drawable.selector_sure_bt);
                }

            }
        });

        // Watches the amount box and runs the same checks as the head-count watcher, starting from
        // the new amount text.
        edMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // This mirrors the head-count watcher. Both watchers must keep the same rules and
            // limits.
            @Override
            public void afterTextChanged(Editable s) {
                String bMoney = s.toString(); //输入框的金额
                String bNums = edNums.getText().toString().trim();//输入框的人数

                if (StringUtils.isEmpty(bMoney) || StringUtils.isEmpty(bNums)) {
                    resetView();
                } else {
                    double money1;
                    double nums1;
                    try {
                        // The parse order is reversed here, but any parse failure still resets the
                        // view in the same way.
                        nums1 = Double.parseDouble(bNums);// 实际人
                        money1 = Double.parseDouble(bMoney);// 实际金额
                    } catch (NumberFormatException e) {
                        resetView();
                        return;
                    }
                    double money2 = money1 / nums1;
                    if (nums1 < 2) {
                        showToast(getResources().getString(R.string.aa_person_bottom2));
                        resetView();
                        return;
                    }
                    if (money1 <= 0) {
                        showToast(getResources().getString(R.string.aa_getmoney_bottom0));
                        resetView();
                        return;
                    }

                    // This setText happens inside this watcher, so the method runs once more with
                    // "5000", which passes the limit check.
                    if (money1 > 5000) {
                        showToast(getResources().getString(R.string.aa_getmoney_out5000));
                        edMoney.setText("5000");
                        return;
                    }
                    if (money2 <= 0.01) {
                        showToast(getResources().getString(R.string.aa_getmoney_bottom1));
                        resetView();
                        return;
                    }

                    BigDecimal b = BigDecimal.valueOf(money1).divide(BigDecimal.valueOf(nums1), 2, BigDecimal.ROUND_UP);
                    perAmount = b.doubleValue();
                    tvAmtNums.setText(getResources().getString(R.string.get_other) + (Integer.parseInt(bNums) - 1) + getResources().getString(R.string.aa_pers_mei));
                    tvAmtMoney.setText(perAmount + getResources().getString(R.string.yuan));
                    sureBt.setEnabled(true);
                    sureBt.setBackgroundResource(R.drawable.selector_sure_bt);
                }
            }
        });

    }


    /**
     * Handles clicks on the back view and the confirm button, which the view binding wires up.
     */
    @OnClick({R.id.pre_v_back, R.id.sure_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pre_v_back:
                finish();
                break;

            case R.id.sure_bt:
                String beizhu = edContent.getText().toString().trim();
                // An empty note falls back to a default string resource. The length check below
                // uses only the typed, trimmed text, so the default is never length-checked.
                String discrible = StringUtils.isEmpty(beizhu) ? getResources().getString(R.string.aa_brife) : beizhu;
                // More than 10 characters after trimming blocks the confirm with a toast and keeps
                // the screen open.
                if (beizhu.length() > 10) {
                    showToast("留言长度不能大于10");
                    return;
                }
                Intent intent = new Intent();
                // Every extra is a string. nums and money are the trimmed box texts read at click
                // time, and amt is perAmount converted to text, for example "33.34".
                intent.putExtra("nums", edNums.getText().toString().trim());
                intent.putExtra("money", edMoney.getText().toString().trim());
                intent.putExtra("discrible", discrible);
                intent.putExtra("amt", perAmount + "");
                setResult(RESULT_OK, intent);
                finish();

                break;
        }
    }


    /**
     * Clears both summary labels, disables the confirm button and switches it to the disabled
     * background.
     */
    private void resetView() {
        // The watchers already run on the UI thread, and there runOnUiThread runs the block
        // immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvAmtNums.setText("");
                tvAmtMoney.setText("");
                sureBt.setEnabled(false);
                sureBt.setBackgroundResource(R.drawable.shape_sure_bt_false);
            }
        });
    }
}
