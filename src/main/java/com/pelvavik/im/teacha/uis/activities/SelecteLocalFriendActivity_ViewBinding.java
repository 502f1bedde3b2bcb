/*
 * Looks up nine views of SelecteLocalFriendActivity by id and stores them in the activity's
 * fields; unbind sets the same fields back to null. The one-argument constructor searches the
 * window's decor view, so the activity's layout must already be set. Each lookup requires the view
 * to exist with the given type and fails otherwise, naming the field in the message.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.uis.widgets.sidebar.SideBar;

/**
 * Binds SelecteLocalFriendActivity's friend list, letter index, search box, group picker entry and
 * title bar views. No click handlers are set here.
 */
public class SelecteLocalFriendActivity_ViewBinding implements Unbinder {
    private SelecteLocalFriendActivity target;

    public SelecteLocalFriendActivity_ViewBinding(SelecteLocalFriendActivity target) {
        // Uses the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public SelecteLocalFriendActivity_ViewBinding(SelecteLocalFriendActivity target, View source) {
        this.target = target;

        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.preVBack = Utils.findRequiredViewAsType(source, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
        target.selectorGroup = Utils.findRequiredViewAsType(source, R.id.selector_group, "field 'selectorGroup'", TextView.class);
        target.list_friend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'list_friend'", RecyclerView.class);
        target.friend_dialog = Utils.findRequiredViewAsType(source, R.id.friend_dialog, "field 'friend_dialog'", TextView.class);
        target.friend_sidebar = Utils.findRequiredViewAsType(source, R.id.friend_sidebar, "field 'friend_sidebar'", SideBar.class);
        target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
        target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
        target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
    }

    @Override
    public void unbind() {
        SelecteLocalFriendActivity target = this.target;
        // unbind works once; a second call throws because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.ll_search = null;
        target.preVBack = null;
        target.selectorGroup = null;
        target.list_friend = null;
        target.friend_dialog = null;
        target.friend_sidebar = null;
        target.ok = null;
        target.swipeRefreshWidget = null;
        target.search_edit = null;
    }
}
