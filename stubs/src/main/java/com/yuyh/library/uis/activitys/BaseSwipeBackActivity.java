// Stand-in for the base library com.yuyh.library (not served by any registry here): the base of the
// app's secondary screens. The real one adds a swipe-to-close gesture; here the screen closes
// through scrollToFinishActivity, its back view and the back key. The text of getTitleText()
// becomes the activity title and the text of the layout's title bar view (id pre_tv_title); the
// title bar's back view (id pre_v_back) closes the screen unless the screen handles its clicks.
package com.yuyh.library.uis.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public abstract class BaseSwipeBackActivity extends BaseActivity {

    /**
     * Title of the screen; null keeps the current one.
     */
    protected abstract String getTitleText();

    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * Closes the screen, as the swipe gesture would.
     */
    public void scrollToFinishActivity() {
        finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        String title = getTitleText();
        if (title != null) {
            setTitle(title);
            View titleView = findTitleBarView("pre_tv_title");
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(title);
            }
        }
        View back = findTitleBarView("pre_v_back");
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToFinishActivity();
                }
            });
        }
        initViews(savedInstanceState);
    }

    private View findTitleBarView(String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id == 0 ? null : findViewById(id);
    }
}
