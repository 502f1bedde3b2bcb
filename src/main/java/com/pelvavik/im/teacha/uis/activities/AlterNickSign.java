package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

/**
 * Edits one line of text (nick or sign) for PersonalInformationActivity. Extras: "title", "hint",
 * "state" (the caller's request code) and "data" (the current text); the edited text goes back as
 * "resultStr" with RESULT_OK.
 */
public class AlterNickSign extends BaseSwipeBackActivity {
    EditText edit;

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_alter_nick_sign;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        edit = (EditText) findViewById(R.id.alter_edit);
        edit.setHint(getIntent().getStringExtra("hint"));
        edit.setText(getIntent().getStringExtra("data"));
        findViewById(R.id.right_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_commit:
                Intent intent = new Intent();
                intent.putExtra("state", getIntent().getIntExtra("state", 0));
                intent.putExtra("resultStr", edit.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
