/*
 * Shows four options (type 1 to 4) and returns the chosen one, with any picked users and labels,
 * to the activity that started it for a result. Clicks arrive in onViewClicked, which sets type
 * and calls closeAll to redraw the check marks; option 3 also loads the user's labels from the
 * server into labelSelectCircleBeans, shown and toggled through LabelSelectAdapter. Options 3 and
 * 4 can open the friend picker, whose result lands in onActivityResult and replaces uids, uheads
 * and unames. On confirm, option 3 merges the users of the selected labels into those strings,
 * trims trailing commas and finishes with result code 10.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.adapters.AtHeadAdapter;
import com.pelvavik.im.teacha.uis.adapters.LabelSelectAdapter;
import com.pelvavik.im.teacha.uis.beans.LabelBean;
import com.pelvavik.im.teacha.uis.beans.LabelSelectBean;
import com.pelvavik.im.teacha.uis.beans.LabelSelectCircleBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CircleLookWhoActivity extends BaseSwipeBackActivity {
    /**
     * Request code passed to startActivityForResult by startActivity below.
     */
    public static final int SELECT_LLOK_WHO_FOR_RESULT = 1010;
    ImageView preVBack;
    TextView preTvTitle;
    TextView ok;
    RelativeLayout relative_1;
    RelativeLayout relative_2;
    RelativeLayout relative_3;
    RelativeLayout relative_4;

    ImageView img_slct_1;
    ImageView img_slct_2;
    ImageView img_slct_3;
    ImageView img_slct_4;

    RecyclerView recycler_view_sm;
    RecyclerView recycler_view_nl;

    RecyclerView recycler_label;
    private LabelSelectAdapter mLabelSelectAdapter;
    LinearLayout linear_small;

    TextView select_3;
    TextView txt_small_user;
    //选中的选项：1-4 对应 relative_1 至 relative_4
    private int type = 1;
    /**
     * Comma-separated ids, head values and names of picked users; replaced by the friend picker
     * result, cleared on entering option 3 and extended from labels on confirm.
     */
    String uids = "";
    String uheads = "";
    String unames = "";
    /**
     * uheads split on commas, used only by the head list that option 4 shows.
     */
    String[] datas;
    AtHeadAdapter mAtHeadAdapter;
    /**
     * One entry per label from the last server load; the adapter callback flips isCircleSelect on
     * these objects and confirm reads the flags.
     */
    private List<LabelSelectCircleBean> labelSelectCircleBeans = new ArrayList<>();
    List<LabelSelectBean> mylabelBeans = new ArrayList<>();

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, CircleLookWhoActivity.class);
        context.startActivityForResult(intent, SELECT_LLOK_WHO_FOR_RESULT);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.who_look);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ok.setText(getResources().getString(R.string.success));
        ok.setVisibility(View.VISIBLE);
        // Starting at option 1 and calling closeAll makes the first check mark visible on open.
        type = 1;
        closeAll();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_circle_look_who;
    }

    /**
     * Receives the clicks that the binding class wires up for back, ok, the four option rows and
     * select_3.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.relative_1:
                type = 1;
                closeAll();
                break;
            case R.id.relative_2:
                type = 2;
                closeAll();
                break;
            case R.id.relative_3:
                // Only a switch into option 3 from another option clears earlier picks, so users
                // picked under option 4 are not carried into option 3; tapping option 3 again
                // keeps them.
                if (type != 3) {
                    uids = "";
                    uheads = "";
                    unames = "";
                    initHeadsm();
                }
                type = 3;
                closeAll();
                break;
            case R.id.select_3:
                SelecteGroupFriendActivity.startActivity(this, 1, 0);
                break;
            case R.id.relative_4:
                type = 4;
                closeAll();
                // Option 4 opens the friend picker at once, while option 3 opens it only through
                // select_3.
                SelecteGroupFriendActivity.startActivity(this, 1, 0);
                break;
            case R.id.ok:
                // Stays empty unless type is 3, so the other options return an empty label list.
                List<LabelSelectCircleBean> labels = new ArrayList<>();
                Intent intent = new Intent();
                intent.putExtra("type", type);
                if (3 == type) {
                    if (labelSelectCircleBeans != null) {
                        for (int i = 0; i < labelSelectCircleBeans.size(); i++) {
                            if (labelSelectCircleBeans.get(i).isCircleSelect()) {
                                labels.add(labelSelectCircleBeans.get(i));
                                if (labelSelectCircleBeans.get(i).getLabelBean() != null && labelSelectCircleBeans.get(i).getLabelBean().getUsers() != null) {
                                    for (int j = 0; j < labelSelectCircleBeans.get(i).getLabelBean().getUsers().size(); j++) {
                                        // Ids and names are appended to the current uids and
                                        // unames, each followed by a comma. Users with ids 7 and 9
                                        // give "7,9," before the trim below. A user already listed
                                        // is skipped.
                                        String uid = String.valueOf(labelSelectCircleBeans.get(i).getLabelBean().getUsers().get(j).getUserId());
                                        if (("," + uids + ",").contains("," + uid + ",")) {
                                            continue;
                                        }
                                        uids += uid + ",";
                                        unames += ToolsUtils.getUserName(labelSelectCircleBeans.get(i).getLabelBean().getUsers().get(j)) + ",";
                                    }
                                }
                            }
                        }
                    }
                }
                // Removes the one trailing comma left by the merge, for example "7,9," becomes
                // "7,9"; the length check skips empty strings.
                if (uids != null && uids.length() > 0 && uids.endsWith(",")) {
                    uids = uids.substring(0, uids.length() - 1);
                }
                if (unames != null && unames.length() > 0 && unames.endsWith(",")) {
                    unames = unames.substring(0, unames.length() - 1);
                }
                // The list is an ArrayList, so it can go into the intent as a Serializable extra.
                intent.putExtra("labels", (Serializable) labels);
                intent.putExtra("uids", uids);
                intent.putExtra("uheads", uheads);
                intent.putExtra("unames", unames);
                // The result code is 10, not RESULT_OK, so the caller has to check for 10; uids
                // and unames are returned whatever the type.
                setResult(10, intent);
                finish();
                break;
        }
    }

    /**
     * Hides every check mark and the option 3 panel, then shows only the mark for the current
     * type; option 3 also rebuilds the label list, so each tap on it sends a new label request.
     */
    private void closeAll() {
        img_slct_1.setVisibility(View.GONE);
        img_slct_2.setVisibility(View.GONE);
        img_slct_3.setVisibility(View.GONE);
        img_slct_4.setVisibility(View.GONE);
        linear_small.setVisibility(View.GONE);
        switch (type) {
            case 1:
                img_slct_1.setVisibility(View.VISIBLE);
                break;
            case 2:
                img_slct_2.setVisibility(View.VISIBLE);
                break;
            case 3:
                img_slct_3.setVisibility(View.VISIBLE);
                linear_small.setVisibility(View.VISIBLE);
                initLabel();
                break;
            case 4:
                img_slct_4.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The picker result replaces the three strings instead of merging; datas is refreshed
            // only when uheads is not null, so a null uheads leaves the old array in place.
            case SelecteGroupFriendActivity.REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    uids = data.getStringExtra("uids");
                    uheads = data.getStringExtra("uheads");
                    unames = data.getStringExtra("unames");
                    if (uheads != null) {
                        datas = uheads.split(",");
                    }
                    if (3 == type) {
                        initHeadsm();
                    } else if (4 == type) {
                        initHeadnl();
                    }
                }
                break;
            // A successful result under request code 1001 reloads the labels from the server.
            case 1001:
                if (resultCode == RESULT_OK) {
                    initLabelData();
                }
                break;
        }
    }

    /**
     * Builds a new adapter over the shared label list each time it is called; mLabelSelectAdapter
     * always points at the most recent one.
     */
    private void initLabel() {
        recycler_label.setLayoutManager(new LinearLayoutManager(this));
        mLabelSelectAdapter = new LabelSelectAdapter(this, labelSelectCircleBeans);
        mLabelSelectAdapter.setOnClickLabelListener(new LabelSelectAdapter.OnClickLabelListener() {
            @Override
            public void OnViewClick(int position, LabelSelectCircleBean lab) {//点击选中
                if (lab != null) {
                    // Only labels that have at least one user can be toggled; an empty label shows
                    // a toast saying it cannot be selected.
                    if (lab.getLabelBean() != null && lab.getLabelBean().getUsers() != null && lab.getLabelBean().getUsers().size() > 0) {
                        lab.setCircleSelect(!lab.isCircleSelect());
                        // The object is already changed in place, so writing it back only keeps
                        // the list slot aligned with position before the full refresh.
                        labelSelectCircleBeans.set(position, lab);
                        mLabelSelectAdapter.notifyDataSetChanged();
                    } else {
                        showToast("此标签下没有好友，不可选中！");
                    }
                }

            }

            @Override
            public void OnDetailClick(int position, LabelSelectCircleBean lab) {//查看明细
                LabelDetailActivity.startActivity(CircleLookWhoActivity.this, lab.getLabelBean());
            }
        });
        recycler_label.setAdapter(mLabelSelectAdapter);
        initLabelData();
    }

    //标签列表
    private void initLabelData() {
        getLabelList();
    }

    //获取标签
    private void getLabelList() {
        showProgress("");
        // Loads the current user's labels; onNext rebuilds the list from new wrappers, so any
        // earlier selection flags are lost, and on error the old list stays unchanged.
        PGService.getInstance().userMarks(ToolsUtils.getMyUserId()).subscribe(new AbsAPICallback<List<LabelBean>>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
            }

            @Override
            public void onNext(List<LabelBean> labelBeans) {
                labelSelectCircleBeans.clear();
                if (labelBeans != null && labelBeans.size() > 0) {
                    for (int i = 0; i < labelBeans.size(); i++) {
                        LabelBean labelBean = labelBeans.get(i);
                        labelSelectCircleBeans.add(new LabelSelectCircleBean(labelBean));
                    }
                }
                hideProgress();
                mLabelSelectAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Option 3 shows the picked names as plain text, not as a head list.
     */
    private void initHeadsm() {
        txt_small_user.setText(unames);
    }

    private void initHeadnl() {
        recycler_view_sm.setVisibility(View.GONE);
        // Because "".split(",") gives one empty element, an empty uheads still makes the head list
        // visible with a single item.
        if (datas != null && datas.length > 0) {
            recycler_view_nl.setVisibility(View.VISIBLE);
        } else {
            recycler_view_nl.setVisibility(View.GONE);
        }
        // A new horizontal adapter is created on every picker result and holds the current datas
        // array.
        mAtHeadAdapter = new AtHeadAdapter(this, datas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setStackFromEnd(false);
        recycler_view_nl.setLayoutManager(layoutManager);
        recycler_view_nl.setAdapter(mAtHeadAdapter);
    }
}
