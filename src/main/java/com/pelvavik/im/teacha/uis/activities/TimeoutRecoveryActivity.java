/*
 * Lets the user pick one of five timeout options, stored as per-user TimeoutRecoveryBean records.
 * On open, it loads the user's rows and, if there are none, creates and saves five defaults, then
 * shows them in a list. Tapping a row marks it with sign "1" and clears the sign on the others.
 * Tapping ok saves the rows and the chosen text when a row was picked. It then returns the text to
 * the caller as the "data" extra with RESULT_OK.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.uis.adapters.TimeoutRecoveryAdapter;
import com.pelvavik.im.teacha.uis.beans.TimeoutContextBean;
import com.pelvavik.im.teacha.uis.beans.TimeoutRecoveryBean;
import com.pelvavik.im.teacha.utils.SharedPreferencesUtils;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class TimeoutRecoveryActivity extends BaseSwipeBackActivity {
    @BindView(R.id.pre_v_back)
    ImageView preVBack;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    private TimeoutRecoveryAdapter adapter;
    @BindView(R.id.ok)
    TextView ok;
    /**
     * This list is replaced in initViews by the query result, so the initial empty list is
     * discarded.
     */
    private List<TimeoutRecoveryBean> data=new ArrayList<>();
    private String time;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Holds the row tapped most recently. It stays null until a tap, and while null, ok skips
     * saving and writes no preference.
     */
    private TimeoutRecoveryBean timeoutRecoveryBean=null;
    @Override
    protected String getTitleText() {
        return getString(R.string.timeout_set);
    }

    /**
     * Started for a result; the caller gets the chosen option text in the "data" extra.
     */
    public static void start(Activity activity , int requestCode) {
        Intent intent = new Intent(activity, TimeoutRecoveryActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_caree_choice;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.ok:
            // Saving every row stores the sign flags set by the taps, so the chosen row is still
            // marked the next time the screen loads.
            if (null!=timeoutRecoveryBean){
                for (TimeoutRecoveryBean bean : data) {
                    bean.save();
                }
                // The key joins the user id and "time", so user id 42 uses "42time" and each user
                // keeps a separate choice.
                SharedPreferencesUtils.setParam(this,ToolsUtils.getMyUserId()+"time",timeoutRecoveryBean.getContext());
            }
                // The intent only carries the result extra; setResult does not start
                // TimeoutSettingsActivity. If no row was tapped, the "data" extra is null but
                // RESULT_OK is still returned.
                Intent intent=new Intent(this,TimeoutSettingsActivity.class);
                intent.putExtra("data", time);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        ok.setText(getString(R.string.ok));
        ok.setVisibility(View.VISIBLE);
        // Rows are queried by the current user id. If none exist, setData creates and saves the
        // five defaults so later visits find them.
        List<TimeoutRecoveryBean> timeoutContextBeen = TimeoutContextBean.find(TimeoutRecoveryBean.class, " userid=? ", ToolsUtils.getMyUserId());
        data=timeoutContextBeen;
        if (data==null||data.size() == 0) {
            setData();

        }
        LinearLayoutManager linearLayoutManager;
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TimeoutRecoveryAdapter(this, data);
        recyclerView.setAdapter(adapter);
        // The posted runnable runs after initViews returns, by which point refreshListener has
        // been assigned below, so calling it here does not hit null.
        recyclerView.getSwipeToRefresh().post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
                refreshListener.onRefresh();

            }
        });
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh only hides the spinner; the list is not reloaded.
                recyclerView.setRefreshing(false);
            }
        };
        recyclerView.setRefreshListener(refreshListener);
        adapter.setOnItemClickListenler(new TimeoutRecoveryAdapter.OnItemClickListenler() {
            @Override
            public void onItemclick(int position) {
                // Only the tapped row gets sign "1". The other rows are cleared right away, but
                // no row is saved until ok is tapped.
                time=data.get(position).getContext();
                // Walking every row leaves exactly one row with sign "1" after each tap.
                for (int i=0;i<data.size();i++){
                    if(position==i){
                        timeoutRecoveryBean=data.get(position);
                        data.get(position).setSign("1");
                    }else {
                        data.get(i).setSign("");
                    }
                }
                adapter.refresh(data);
            }
        });
    }
    /**
     * Each default is saved as soon as it is built, and the list order matches the order of the
     * add calls, starting with sex_seconds and ending with timeout_recovery.
     */
    private void setData() {
        data.clear();
        TimeoutRecoveryBean timeoutRecoveryBean=new TimeoutRecoveryBean();
        timeoutRecoveryBean.setContext(getString(R.string.sex_seconds));
        timeoutRecoveryBean.setUserid(ToolsUtils.getMyUserId());
        timeoutRecoveryBean.save();
        TimeoutRecoveryBean timeoutRecoveryBean2=new TimeoutRecoveryBean();
        timeoutRecoveryBean2.setContext(getString(R.string.eighty_seconds));
        timeoutRecoveryBean2.setUserid(ToolsUtils.getMyUserId());
        timeoutRecoveryBean2.save();
        TimeoutRecoveryBean timeoutRecoveryBean3=new TimeoutRecoveryBean();
        timeoutRecoveryBean3.setContext(getString(R.string.three_seconds));
        timeoutRecoveryBean3.setUserid(ToolsUtils.getMyUserId());
        timeoutRecoveryBean3.save();
        TimeoutRecoveryBean timeoutRecoveryBean4=new TimeoutRecoveryBean();
        timeoutRecoveryBean4.setContext(getString(R.string.six_seconds));
        timeoutRecoveryBean4.setUserid(ToolsUtils.getMyUserId());
        timeoutRecoveryBean4.save();
        TimeoutRecoveryBean timeoutRecoveryBean5=new TimeoutRecoveryBean();
        timeoutRecoveryBean5.setContext(getString(R.string.timeout_recovery));
        timeoutRecoveryBean5.setUserid(ToolsUtils.getMyUserId());
        timeoutRecoveryBean5.save();

        data.add(timeoutRecoveryBean);
        data.add(timeoutRecoveryBean2);
        data.add(timeoutRecoveryBean3);
        data.add(timeoutRecoveryBean4);
        data.add(timeoutRecoveryBean5);

    }
}
