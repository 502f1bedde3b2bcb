/*
 * Lets the user submit a bank card number, with the current user's real name shown on screen.
 * Tapping the next button reads the number field, rejects an empty entry with a toast, and sends
 * the number with the user's id through PGService.bindingCard. On success it shows a confirmation
 * toast and finishes; on a failed call it shows a network error toast and stays open. The back
 * view goes through onClick to scrollToFinishActivity.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

public class BankCardAddActivity extends BaseSwipeBackActivity {


    RecyclerView recycler_view;
    TextView ok;
    TextView txt_name;
    EditText edit_cardNum;
    Button butn_next;


    public static void startActivity(Activity activity){
        Intent intent=new Intent(activity,BankCardAddActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "添加银行卡";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        txt_name.setText(ToolsUtils.getUser().getRealName());

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pre_v_back:
                scrollToFinishActivity();
                break;
            case R.id.butn_next:
                String  cardNum=edit_cardNum.getText().toString();
                // TextUtils.isEmpty covers both null and the empty string. Input made only of
                // spaces has nonzero length, so it passes and is sent as typed.
                if(cardNum ==null || TextUtils.isEmpty(cardNum)){
                    showToast("请输入银行卡号！");
                    return;
                }
                bindingCard(cardNum);
                break;
        }
    }

    /**
     * Does nothing when no user is stored. Otherwise the numeric id becomes a string by
     * concatenation, so 42 is sent as "42".
     */
    public void bindingCard(String  cardNum){
        UserEntivity userEntivity=ToolsUtils.getUser();
        if(userEntivity !=null){
            String userId=userEntivity.getId()+"";

            PGService.getInstance().bindingCard(userId,cardNum).subscribe(new AbsAPICallback<ValidateEntivity>() {
                @Override
                protected void onResultError(ApiException ex) {
                    showToast(getResources().getString(R.string.net_visit_exception));
                }

                @Override
                public void onNext(ValidateEntivity validateEntivity) {
                    showToast(getString(R.string.bank_card_bound));
                    finish();
                }
            });
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_bank_card;
    }
}
