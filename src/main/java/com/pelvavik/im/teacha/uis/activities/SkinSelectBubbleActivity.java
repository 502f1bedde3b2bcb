/*
 * Lists bubble skins as a single-choice list whose rows match SKINS by position. A tap sends the
 * choice to the server; only after success is it stored locally, so the stored skin follows what
 * the server accepted. On error, showCurrent re-checks the stored skin, which undoes the check the
 * tap already moved. showCurrent is the one place the checked row is derived from stored state,
 * both at start and after a failure.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.utils.SharedPreferencesUtils;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

/**
 * Picks the bubble skin the user's messages are sent with (BubbleUtil draws skin X with
 * sim_bubble_X_mine / _other; "" is the default bubble). The choice is sent with setMsgSkin and,
 * once the server has it, stored under the key CurrentUserUtils.msgSkin() reads.
 */
public class SkinSelectBubbleActivity extends BaseSwipeBackActivity implements AdapterView.OnItemClickListener {
    /**
     * The rows of extra_bubble_names must be in this order. Index 0, "", is the default bubble.
     */
    private static final String[] SKINS = {"", "blue", "pink"};

    private ListView list;

    public static void start(Activity context) {
        context.startActivity(new Intent(context, SkinSelectBubbleActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_extra_list;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.extra_bubble);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        list = (ListView) findViewById(R.id.extra_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.extra_bubble_names)));
        showCurrent();
        list.setOnItemClickListener(this);
    }

    private void showCurrent() {
        String current = CurrentUserUtils.msgSkin();
        for (int i = 0; i < SKINS.length; i++) {
            // Every row is set to true or false, not just the match, so a check left by a failed
            // tap is cleared. If the stored skin matches no entry, every row ends unchecked.
            list.setItemChecked(i, SKINS[i].equals(current));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final String skin = SKINS[position];
        // Both callbacks call hideProgress, so the indicator goes away whether the request
        // succeeds or fails.
        showProgress("");
        PGService.getInstance().setMsgSkin(ToolsUtils.getMyUserId(), skin).subscribe(new AbsAPICallback<ValidateEntivity>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                showToast(ToolsUtils.errorInfo(ex, getString(R.string.net_visit_exception)));
                // The tap has already moved the check, so this puts it back on the skin still
                // stored.
                showCurrent();
            }

            @Override
            public void onNext(ValidateEntivity entivity) {
                hideProgress();
                // Stored only after the server accepts the skin. The list already shows the tapped
                // row, so no refresh is needed.
                SharedPreferencesUtils.setParam(SkinSelectBubbleActivity.this,
                        CurrentUserUtils.UserConstants.MSG_SKIN_KEY.getValue(), skin);
                showToast(getString(R.string.set_finish));
            }
        });
    }
}
