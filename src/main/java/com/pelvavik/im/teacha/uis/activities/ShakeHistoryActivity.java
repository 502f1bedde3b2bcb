/*
 * Shows one of two paged lists of shake-related records for the current user, chosen by the "type"
 * launch extra: 2 loads shake history through getData, and any other value loads received
 * greetings through getHelloList. Both loaders share page, data and adapter. Pull-down resets page
 * to 1 and replaces the list, while pull-up increments page and appends to it. A long press or the
 * header button stores a record id in id, or "0" for all records. dialog then confirms and calls
 * removeHistory or removeSayHello, whose success callbacks edit data to match. Tapping a row opens
 * that user's detail screen, and the send button opens ShakeSayHelloActivity.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ErrorEnvity;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.entities.ShakeHistoryEntity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.adapters.ShakeHistoryAdapter;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.RefreshAndLoad.PullToRefreshLayout;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShakeHistoryActivity extends BaseSwipeBackActivity {

    RecyclerView list_friend;
    ImageView pre_v_back;
    TextView ok;
    PullToRefreshLayout plContent;

    private ShakeHistoryAdapter adapter;

    /**
     * Backing list handed to the adapter when it is built; loaders and removals change it in place
     * and then pass the same list to adapter.refresh.
     */
    private List<ShakeHistoryEntity.ListBean> data = new ArrayList<>();
    private PGService mPGservice;
    /**
     * One-based page number, sent as a string. It is lowered by one when a load past the first
     * page fails, so the next pull-up asks for the same page again: page 3 fails and becomes 2,
     * then the next pull-up makes it 3 again.
     */
    private int page = 1;
    /**
     * Index of the last long-pressed row; the remove callbacks drop this entry when id is not "0".
     */
    private int position = 0;
    /**
     * Server id of the record to remove, or "0" meaning clear every record; a long press or the
     * clear button sets it before dialog runs.
     */
    private String id = "0";
    /**
     * 2 selects shake history; any other value selects the greeting list.
     */
    private int type = 1;


    /**
     * Callers pass 1 for greetings or 2 for shake history, as ShakeSetActivity does.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ShakeHistoryActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        // The type field is assigned only here, from the extra with a default of 1, so the loaders
        // and listeners see the launch value only after this method has run.
        type = getIntent().getIntExtra("type", 1);
        if (type == 2)
            return getString(R.string.shake_history);
        else
            return getString(R.string.greeter_people);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_phone_users_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The header's ok button is turned into the clear-all action handled in onClick.
        ok.setVisibility(View.VISIBLE);
        ok.setText(getString(R.string.clear_history));

        mPGservice = PGService.getInstance();
        list_friend.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new ShakeHistoryAdapter(ShakeHistoryActivity.this, data, type);
        list_friend.setAdapter(adapter);

        // Both directions pick the endpoint by type. Pull-down restarts at page 1 so onNext clears
        // before adding, and pull-up advances page so new results are appended.
        plContent.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                page = 1;
                if (type == 2)
                    getData();
                else getHelloList();
            }

            @Override
            public void onPullUpToRefresh() {
                page += 1;
                if (type == 2)
                    getData();
                else getHelloList();
            }
        });
        // Asks the layout to start a refresh as soon as the screen opens.
        plContent.autoRefresh();
        //点击的响应
        adapter.setOnclickListener(new ShakeHistoryAdapter.OnclickListener() {
            @Override
            public void OnClick(int position) {
                try {
                    Bundle bundle = new Bundle();
                    // The user id arrives as a string; a non-numeric value throws
                    // NumberFormatException, which is caught and only printed, so no screen opens.
                    bundle.putLong("id", Long.parseLong((data.get(position).getUserId())));
                    // FriendDetailActivity receives the fixed type 5 along with the user id.
                    bundle.putInt("type", 5);
                    startActivity(FriendDetailActivity.class, bundle);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        //长按的响应
        adapter.setOnclickLongListener(new ShakeHistoryAdapter.OnclickLongListener() {
            @Override
            public void OnLongClick(int position) {
                // Position and id are kept in fields because the confirm dialog and the remove
                // callbacks run later and read them from there.
                ShakeHistoryActivity.this.position = position;
                // Shake records are identified by rockid, greetings by gid.
                if (type == 2)
                    id = data.get(ShakeHistoryActivity.this.position).getRockid();
                else
                    id = data.get(ShakeHistoryActivity.this.position).getGid();
                dialog();
            }
        });
        //回复问候
        adapter.setSendOnclickListener(new ShakeHistoryAdapter.OnSendclickListener() {
            @Override
            public void OnClick(int position) {
                // Opens the greeting composer addressed to this row's user.
                ShakeSayHelloActivity.start(ShakeHistoryActivity.this, data.get(position).getUserId());
            }
        });
        // Only type 1 clears stored greeting messages; other values that are not 2 show the
        // greeting list without this step.
        if (type == 1)
            getSay();


    }
    private void getSay(){
        try{
            // Deletes locally stored messages whose fromid equals the current user id and whose
            // message_type is "67", then posts the string "1118" on the default EventBus; any
            // failure is caught and printed.
            ImMessage.deleteAll(ImMessage.class,"fromid=? and message_type=?",ToolsUtils.getMyUserId(),"67");
            EventBus.getDefault().post("1118");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The prompt tells the user whether everything or one record will go, based on the "0"
        // value in id.
        if (id.equals("0"))
            builder.setMessage(getResources().getString(R.string.remove_all_history));
        else
            builder.setMessage(getResources().getString(R.string.remove_clear_history));
        builder.setTitle(getResources().getString(R.string.tip));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    // The positive button sends the removal to the endpoint that matches type; id
                    // and position are read when the request is made and when it is answered.
                    if (type == 2)
                        removeHistory();
                    else
                        removeSayHello();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void getHelloList() {
        // Requests one page of greetings for the current user, with the page number sent as a
        // string.
        mPGservice.greetList(ToolsUtils.getMyUserId(), page + "")
                .subscribe(new AbsAPICallback<ShakeHistoryEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        if (page > 1)
                            page -= 1;
                        // Stops the refresh indicator, then reads the error text as JSON into
                        // ErrorEnvity for the toast; malformed text or missing fields throw and
                        // are only printed.
                        try {
                            plContent.stopLoading();
                            Gson gson = new Gson();
                            ErrorEnvity enity = gson.fromJson(ex.getDisplayMessage(), ErrorEnvity.class);
                            showToast(enity.getData().getInfo());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(ShakeHistoryEntity response) {
                        // The indicator stops before the null check, so a null response still ends
                        // loading; page 1 replaces the list and later pages append to it.
                        plContent.stopLoading();
                        if (response == null)
                            return;
                        if (page == 1)
                            data.clear();

                        data.addAll(response.getList());

                        adapter.refresh(data);
                    }
                });
    }

    private void getData() {
        // Same paging and error handling as getHelloList, but against the shake record endpoint.
        mPGservice.getRockRecord(ToolsUtils.getMyUserId(), "" + page).subscribe(new AbsAPICallback<ShakeHistoryEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                if (page > 1)
                    page -= 1;
                try {
                    plContent.stopLoading();
                    Gson gson = new Gson();
                    ErrorEnvity enity = gson.fromJson(ex.getDisplayMessage(), ErrorEnvity.class);
                    showToast(enity.getData().getInfo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(ShakeHistoryEntity response) {
                plContent.stopLoading();
                if (response == null)
                    return;
                if (page == 1)
                    data.clear();

                data.addAll(response.getList());

                adapter.refresh(data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                scrollToFinishActivity();
                break;
            case R.id.ok:
                // The clear button sets the all-records value so the dialog and the removal act on
                // every record.
                id = "0";
                dialog();
                break;
        }
    }

    private void removeSayHello() {
        // The progress indicator stays up until either callback hides it.
        showProgress("");
        // Greetings are removed through removeRockMessage.
        mPGservice.removeRockMessage(ToolsUtils.getMyUserId(), id + "").subscribe(new AbsAPICallback<ShakeHistoryEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                try {
                    Gson gson = new Gson();
                    ErrorEnvity enity = gson.fromJson(ex.getDisplayMessage(), ErrorEnvity.class);
                    showToast(enity.getData().getInfo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(ShakeHistoryEntity response) {
                hideProgress();
                // On success, "0" empties the local list and any other id drops the row at the
                // saved position; on error the list is left unchanged.
                if (id.equals("0"))
                    data.clear();
                else
                    data.remove(position);
                adapter.refresh(data);
            }
        });
    }

    /**
     * Same flow as removeSayHello, but it calls removeRockRecord for shake history.
     */
    private void removeHistory() {
        showProgress("");
        mPGservice.removeRockRecord(ToolsUtils.getMyUserId(), id + "").subscribe(new AbsAPICallback<ShakeHistoryEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                try {
                    Gson gson = new Gson();
                    ErrorEnvity enity = gson.fromJson(ex.getDisplayMessage(), ErrorEnvity.class);
                    showToast(enity.getData().getInfo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(ShakeHistoryEntity response) {
                hideProgress();
                if (id.equals("0"))
                    data.clear();
                else
                    data.remove(position);
                adapter.refresh(data);
            }
        });
    }
}
