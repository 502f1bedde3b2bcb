/*
 * Lets the user send a greeting to another user whose id arrives in the "destId" intent extra.
 * initViews stores that id and turns the header ok button into a send button. onClick routes that
 * button to sayHello, which posts the typed text, or a default prompt when the field is empty,
 * through sendGreet. Success shows a toast and closes the screen. Failure shows the server's
 * message and leaves the screen open for another try.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ErrorEnvity;
import com.pelvavik.im.teacha.entities.ShakeHistoryEntity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

public class ShakeSayHelloActivity extends BaseSwipeBackActivity {

    TextView ok;
    EditText tv_say_hello;

    /**
     * Target user id; it stays empty until initViews reads the extra.
     */
    private String destId = "";
    PGService mPgService;

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.say_hello);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_shake_say_hello;
    }

    /**
     * ShakeHistoryActivity's reply button calls this with the row's user id.
     */
    public static void start(Context context, String destId) {
        Intent intent = new Intent(context, ShakeSayHelloActivity.class);
        intent.putExtra("destId", destId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        destId = getIntent().getStringExtra("destId");
        mPgService = PGService.getInstance();
        ok.setText(getString(R.string.send));
        ok.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                scrollToFinishActivity();
                break;
            case R.id.ok:
                sayHello();
                break;
        }
    }

    private void sayHello() {
        String sayHello = tv_say_hello.getText().toString();
        // Empty input is replaced by a stock greeting string, so each send carries some text.
        if (sayHello == null || sayHello.equals("")) {
            sayHello = getString(R.string.please_say_hello);
        }
        showProgress("");
        // The progress indicator shown just before this call is hidden in both callbacks.
        PGService.getInstance().sendGreet(ToolsUtils.getMyUserId(), destId, sayHello).subscribe(new AbsAPICallback<ShakeHistoryEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                try {
                    Gson gson = new Gson();
                    // The error text is parsed as JSON; if parsing fails or fields are missing,
                    // the exception is caught and only printed, so no toast appears.
                    ErrorEnvity enity = gson.fromJson(ex.getDisplayMessage(), ErrorEnvity.class);
                    showToast(enity.getData().getInfo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(ShakeHistoryEntity loginResp) {
                hideProgress();
                showToast(getString(R.string.say_send_success));
                finish();
            }
        });
    }

    private void sendHello() {

    }
}
