/*
 * Shows one public account's name with a button that follows or unfollows it. start packs the
 * account and a follow flag into the intent. initViews reads them back, closes the screen when no
 * account came, and wires up the button. Each tap sends addPublic or cancelPublic through
 * PGService, depending on the local followed flag. Only a successful answer flips that flag and
 * relabels the button, so the label tracks the last state the server accepted.
 */
package com.pelvavik.im.teacha.publicCode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.beans.PublicCodeBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

/**
 * A public account's page: its name, and following or unfollowing it. "followed" 1 means the user
 * follows it already (as when opened from its chat).
 */
public class PublicDetailsActivity extends BaseSwipeBackActivity {
    private static final String PARAM_INFO = "public.details.info";
    private static final String PARAM_FOLLOWED = "public.details.followed";

    private PublicCodeBean publicInfo;
    private boolean followed;
    private Button followBtn;

    public static void start(Activity from, PublicCodeBean publicInfo, int followed) {
        Intent intent = new Intent(from, PublicDetailsActivity.class);
        intent.putExtra(PARAM_INFO, publicInfo);
        intent.putExtra(PARAM_FOLLOWED, followed);
        from.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.act2_public_details);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_public_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        publicInfo = (PublicCodeBean) getIntent().getSerializableExtra(PARAM_INFO);
        // Any value other than 1, including a missing extra that defaults to 0, shows the account
        // as not followed.
        followed = getIntent().getIntExtra(PARAM_FOLLOWED, 0) == 1;
        // Bails out before any view lookup, so later methods can assume publicInfo is non-null.
        if (publicInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.public_details_name)).setText(publicInfo.getName());
        followBtn = (Button) findViewById(R.id.public_details_follow);
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFollow();
            }
        });
        showFollow();
    }

    private void showFollow() {
        // The label names the action a tap will take: unfollow while followed, follow otherwise.
        followBtn.setText(followed ? R.string.act2_public_unfollow : R.string.act2_public_follow);
    }

    private void switchFollow() {
        String me = ToolsUtils.getMyUserId();
        (followed ? PGService.getInstance().cancelPublic(me, publicInfo.getId())
                : PGService.getInstance().addPublic(me, publicInfo.getId()))
                .subscribe(new AbsAPICallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure followed stays unchanged, so the button keeps offering the
                        // same action.
                        showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                    }

                    @Override
                    public void onNext(String result) {
                        // Flipped only here, after the server accepted the call.
                        followed = !followed;
                        showFollow();
                    }
                });
    }
}
