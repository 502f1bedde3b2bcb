/*
 * Connects each of GroupNotRedMembersActivity's view fields to its view by layout id, and clears
 * them all again on unbind. The one-argument constructor searches the activity's window; the
 * two-argument one searches any given root.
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
 * Binds GroupNotRedMembersActivity's member list, letter index, search box and title bar views.
 * No click handlers are set here.
 */
public class GroupNotRedMembersActivity_ViewBinding implements Unbinder {
    private GroupNotRedMembersActivity target;

    /**
     * The window's decor view holds the whole content layout, so every id below can be found from
     * it.
     */
    public GroupNotRedMembersActivity_ViewBinding(GroupNotRedMembersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupNotRedMembersActivity_ViewBinding(GroupNotRedMembersActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name only labels that error.
        target.list_friend = Utils.findRequiredViewAsType(source, R.id.add_friend_list, "field 'list_friend'", RecyclerView.class);
        target.relattive_noresult = Utils.findRequiredViewAsType(source, R.id.relattive_noresult, "field 'relattive_noresult'", LinearLayout.class);
        target.friend_sidebar = Utils.findRequiredViewAsType(source, R.id.list_sidebar, "field 'friend_sidebar'", SideBar.class);
        target.preVBack = Utils.findRequiredViewAsType(source, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
        target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
        target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
        target.friend_dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'friend_dialog'", TextView.class);
        target.tvcontent = Utils.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvcontent'", TextView.class);
        target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupNotRedMembersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views after unbinding.
        target.list_friend = null;
        target.relattive_noresult = null;
        target.friend_sidebar = null;
        target.preVBack = null;
        target.search_edit = null;
        target.swipeRefreshWidget = null;
        target.friend_dialog = null;
        target.tvcontent = null;
        target.ok = null;
    }
}
