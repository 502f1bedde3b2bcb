/*
 * Loads candidates either from the group's locally stored members or from the friend list, drops
 * the excluded ones and the current user, sorts them and shows one checkbox per person with a
 * letter side bar for jumping. Ticks live in picked, keyed by id in tick order and apart from the
 * list, so they survive refreshes and view recycling. done() then acts by type: returning ids and
 * heads, asking the server to add members, or asking it to create a group named after the people
 * and opening its chat.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.entities.ImGroupEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.sim.activitys.GroupChatActivity;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CharacterParserUtil;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CountryComparator;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CountrySortModel;
import com.pelvavik.im.teacha.uis.widgets.sidebar.GetCountryNameSort;
import com.pelvavik.im.teacha.uis.widgets.sidebar.SideBar;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks people. Type 1: friends for a new group, which is then created and opened. Type 2: friends
 * to add to a group. Type 3: members of a group, handed back to the caller as "uids" and "uheads"
 * (comma separated). The people given to start() are left out of the list.
 */
public class SelecteGroupUsersActivity extends BaseSwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final int TYPE_CREATE = 1;
    public static final int TYPE_ADD = 2;
    public static final int TYPE_MEMBERS = 3;
    public static final int REQUEST_CODE = 1000;

    ImageView preVBack;
    RecyclerView list_friend;
    TextView friend_dialog;
    SideBar friend_sidebar;
    TextView ok;
    SwipeRefreshLayout swipeRefreshWidget;
    LinearLayout relattive_noresult;
    TextView tvcontent;
    RecyclerView recycler_view;

    private int type;
    private String groupId;
    /**
     * People passed in by the caller to hide; matched by id only.
     */
    private List<CountrySortModel> excluded;
    private final List<CountrySortModel> people = new ArrayList<>();
    /**
     * LinkedHashMap keeps the tick order, which sets the order of ids, heads and the generated
     * group name in done().
     */
    private final Map<Long, CountrySortModel> picked = new LinkedHashMap<>();
    private PeopleAdapter adapter;

    /**
     * A null list becomes an empty one, and the list is copied into an ArrayList, which is
     * Serializable, before going into the Intent.
     */
    public static void start(Activity from, int type, String groupId, int role, List<CountrySortModel> excluded) {
        Intent intent = new Intent(from, SelecteGroupUsersActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("groupId", groupId);
        intent.putExtra("role", role);
        intent.putExtra("excluded", (Serializable) new ArrayList<>(excluded == null ? new ArrayList<CountrySortModel>() : excluded));
        from.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.act2_select_people);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_selecte_group_users;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A missing type falls back to creating a group.
        type = getIntent().getIntExtra("type", TYPE_CREATE);
        groupId = getIntent().getStringExtra("groupId");
        excluded = (List<CountrySortModel>) getIntent().getSerializableExtra("excluded");
        if (excluded == null) {
            excluded = new ArrayList<>();
        }
        ok.setVisibility(View.VISIBLE);
        ok.setText(R.string.act2_done);
        friend_sidebar.setTextView(friend_dialog);
        // Scrolls to the first person whose sort letter equals the touched letter, ignoring case;
        // if none matches, the list stays where it is.
        friend_sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                for (int i = 0; i < people.size(); i++) {
                    if (s.equalsIgnoreCase(people.get(i).getSortLetters())) {
                        list_friend.getLayoutManager().scrollToPosition(i);
                        return;
                    }
                }
            }
        });
        adapter = new PeopleAdapter();
        list_friend.setLayoutManager(new LinearLayoutManager(this));
        list_friend.setAdapter(adapter);
        recycler_view.setVisibility(View.GONE);
        swipeRefreshWidget.setOnRefreshListener(this);
        loadPeople();
    }

    @Override
    public void onRefresh() {
        loadPeople();
    }

    private void loadPeople() {
        // Type 3 lists the group's members from the local database; every other type lists
        // friends.
        List<ImFriendEntivity> source = type == TYPE_MEMBERS
                ? SugarDBHelper.getInstance().getGroupMembers(groupId) : ToolsUtils.getWFriendsInfo();
        CharacterParserUtil parser = new CharacterParserUtil();
        GetCountryNameSort nameSort = new GetCountryNameSort();
        // The list is rebuilt from scratch on each load, but picked is not touched, so ticks on
        // people still listed show again when rebound.
        people.clear();
        for (ImFriendEntivity friend : source) {
            // The current user is never offered, whatever the source.
            if (isExcluded(friend) || ToolsUtils.getMyUserId().equals("" + friend.getId())) {
                continue;
            }
            people.add(ToolsUtils.changeFriendEntvity(friend, parser, nameSort));
        }
        // Sorted with CountryComparator after filtering; the side bar's first-match search walks
        // this sorted order.
        Collections.sort(people, new CountryComparator());
        adapter.notifyDataSetChanged();
        // The empty view shows when nothing is left to pick, e.g. when every friend was excluded.
        relattive_noresult.setVisibility(people.isEmpty() ? View.VISIBLE : View.GONE);
        tvcontent.setText(R.string.act2_nobody_to_pick);
        // Ends the pull-to-refresh spinner, also on the first load from initViews.
        swipeRefreshWidget.setRefreshing(false);
    }

    private boolean isExcluded(ImFriendEntivity friend) {
        for (CountrySortModel model : excluded) {
            // Models without an id never exclude anyone.
            if (model.getId() != null && model.getId().equals(friend.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.ok:
            // Both the bar's ok and a tv_ok view finish the pick.
            case R.id.tv_ok:
                done();
                break;
            default:
                break;
        }
    }

    private void done() {
        if (picked.isEmpty()) {
            showToast(getString(R.string.act2_pick_someone));
            return;
        }
        List<String> ids = new ArrayList<>();
        List<String> heads = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Iterates picked in tick order; a null head becomes "" so heads stay aligned with ids.
        for (CountrySortModel model : picked.values()) {
            ids.add("" + model.getId());
            heads.add(model.getHeadUrl() == null ? "" : model.getHeadUrl());
            names.add(ToolsUtils.getNick(model));
        }
        final String uids = TextUtils.join(",", ids);
        // Members mode only returns data: uids and uheads, without names.
        if (type == TYPE_MEMBERS) {
            Intent data = new Intent();
            data.putExtra("uids", uids);
            data.putExtra("uheads", TextUtils.join(",", heads));
            setResult(RESULT_OK, data);
            finish();
        } else if (type == TYPE_ADD) {
            showProgress("");
            PGService.getInstance().addGroupMember(groupId, uids, ToolsUtils.getMyUserId())
                    .subscribe(new AbsAPICallback<ValidateEntivity>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            hideProgress();
                            showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                        }

                        @Override
                        public void onNext(ValidateEntivity entivity) {
                            hideProgress();
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        } else {
            // The creator's nick goes first, the names are joined with "、" and the result is cut
            // to 20 characters: "Me" with "Alexander", "Benjamin" and "Charlotte" gives 31
            // characters, sent as "Me、Alexander、Benjami".
            names.add(0, ToolsUtils.getNick(ToolsUtils.getUser()));
            String name = TextUtils.join("、", names);
            showProgress("");
            PGService.getInstance().createGroup(name.length() > 20 ? name.substring(0, 20) : name, uids,
                    ToolsUtils.getMyUserId()).subscribe(new AbsAPICallback<ImGroupEntivity>() {
                @Override
                protected void onResultError(ApiException ex) {
                    hideProgress();
                    showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                }

                @Override
                public void onNext(ImGroupEntivity group) {
                    hideProgress();
                    // The new group is stamped with the current user's id before save();
                    // Long.parseLong throws NumberFormatException if that id is not numeric.
                    group.setCurrentid(Long.parseLong(ToolsUtils.getMyUserId()));
                    group.save();
                    Intent intent = new Intent(SelecteGroupUsersActivity.this, GroupChatActivity.class);
                    // The chat opens with the server-assigned group id, and this picker finishes
                    // so back skips it.
                    intent.putExtra("chatId", "" + group.getId());
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    private class PeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CheckBox box = new CheckBox(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(box) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CountrySortModel model = people.get(position);
            CheckBox box = (CheckBox) holder.itemView;
            // The old listener is removed before setChecked, otherwise restoring the tick of a
            // recycled view would fire the previous row's listener and change picked for the wrong
            // person.
            box.setOnCheckedChangeListener(null);
            box.setText(ToolsUtils.getNick(model));
            // Tick state comes from picked, not from the view, so recycled rows show the right
            // state.
            box.setChecked(picked.containsKey(model.getId()));
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        picked.put(model.getId(), model);
                    } else {
                        picked.remove(model.getId());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return people.size();
        }
    }
}
