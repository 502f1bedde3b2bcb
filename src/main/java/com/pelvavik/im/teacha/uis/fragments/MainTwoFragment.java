/*
 * Shows a paged, pull-to-refresh list of live rooms with an optional top banner, and lets the user
 * enter a room after a server status check and, when the room has a password, a password dialog.
 * init wires the views and listeners, then calls autoRefresh. Pull-down calls getFocus with page 1
 * and pull-up asks for the next page; getFocus fills allDatas, which DemoAdapter displays, and
 * updates the banner and the empty-state view. Tapping the banner, or a list item whose islive is
 * "1", calls getLiveState, which stores liveAllData and then either opens verificationPsd or calls
 * enterLive.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.adapters.DemoAdapter;
import com.pelvavik.im.teacha.uis.beans.FollowBean;
import com.pelvavik.im.teacha.uis.beans.HomeDataAllBean;
import com.pelvavik.im.teacha.uis.beans.LiveAllData;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.RefreshAndLoad.PullToRefreshLayout;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播
 *
 */
public class MainTwoFragment extends BaseFragment {


    /**
     * These views are assigned by MainTwoFragment_ViewBinding and set back to null by its unbind,
     * so they are only usable while bound.
     */
    ImageView iv_close;
    RelativeLayout rl_top_head;
    TextView tv_top_title;
    Button but_refresh;
    LinearLayout linear_nodata;
    RecyclerView recycler_view;
    PullToRefreshLayout refresh_layout;
    private View headView;
    /**
     * A new dialog is built on each verificationPsd call; onMoonEvent also dismisses it, so it has
     * to exist before a "second_pay" event arrives.
     */
    private Dialog dlg;
    private EditText et_please_pass;
    private TextView tv_room_title;
    private LinearLayout top_overlay;
    /**
     * The page number sent to getFocus: pull-down resets it to 1, pull-up adds one, and a failed
     * load takes one back off, but never below 1.
     */
    private int page = 1;
    private DemoAdapter adapter;
    /**
     * Passed to DemoAdapter, and item clicks index into it by position, so it has to stay in step
     * with the rows the adapter shows.
     */
    private List<FollowBean> allDatas = new ArrayList<>();
    private boolean mIsRegisterReceiver = false;
    /**
     * The time of the last accepted item click, used to drop clicks that come less than 1500 ms
     * later; it starts at 0, so the first click always passes.
     */
    private long startTime = 0;
    public static final int REQUEST_CODE_FORWARD_PERSON = 0x01;

    private String roomId = "";
    private FollowBean followBean = null;
    /**
     * Banner data from the last load that showed the banner; the banner's click handler reads its
     * islive flag and room id.
     */
    private HomeDataAllBean.TopData galleryBeen = null;
    /**
     * Once the close icon sets this, every later load keeps the banner hidden for the rest of this
     * fragment's life.
     */
    private boolean isDet = false;//头部是否隐藏


    /**
     * Views and the refresh listener have to be set up before autoRefresh, so the first load finds
     * them in place.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initPagerGallery();
        initView();
        refresh_layout.autoRefresh();
    }

    private void initPagerGallery() {
       headView = LayoutInflater.from(getActivity()).inflate(R.layout.live_fragment_main_head_all, null, false);
    }

    private void initView() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag before hiding the banner stops getFocus from showing it again
                // on the next refresh.
                isDet = true;
                rl_top_head.setVisibility(View.GONE);
            }
        });

        rl_top_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // islive is turned into a string so any type compares. "1" checks the room,
                    // while "0" and any other value do nothing. The catch ignores failures such as
                    // galleryBeen still being null.
                    if ("0".equals(""+galleryBeen.getIslive())){

                        //没有直播
                    }else if ("1".equals(""+galleryBeen.getIslive())){
                        getLiveState(""+galleryBeen.getLiveData().getRoomid());//直播
                    }
                }catch (Exception e){
                }
            }
        });

        but_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh_layout.autoRefresh();
            }
        });


        recycler_view.setFocusable(false);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager1);
        adapter = new DemoAdapter(getActivity(), allDatas);
        adapter.setOnItemClickListener(new DemoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, String title, String coverUrl,
            String roomId,Bitmap bitmap) {
                // Click debounce. If a click is accepted at 10000 ms, a click at 11200 ms (1200
                // apart) is ignored, while one at 11600 ms (1600 apart) is accepted and startTime
                // becomes 11600.
                if ((System.currentTimeMillis() - startTime) > 1500) {
                    startTime = System.currentTimeMillis();
                    showProgress(null);

                    // This follows the same islive rule as the banner; pos is an index into
                    // allDatas.
                    if ("0".equals(""+allDatas.get(pos).getIslive())){
                        //没有直播
                    }else if ("1".equals(""+allDatas.get(pos).getIslive())){
                        getLiveState(""+allDatas.get(pos).getLiveData().getRoomid());//直播
                    }

                    hideProgress();
                }

            }
        });
        recycler_view.setAdapter(adapter);


        refresh_layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Going back to page 1 makes getFocus clear the list, so a pull-down replaces the
                // list instead of adding to it.
                page = 1;
                getFocus(page + "");
            }

            @Override
            public void onPullUpToRefresh() {
                // The page number goes up before the request; onResultError lowers it again, so
                // after a failure the next pull-up asks for the same page.
                page = page + 1;
                getFocus(page + "");
            }
        });


    }


    /**
     * 检查房间状态，状态为1表示正常开播
     */
    public void getLiveState(String roomId) {
        this.roomId = roomId;
        PGService.getInstance().
                live_State(roomId, ToolsUtils.getMyUserId())
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    public void onNext(ValidateEntivity baseList) {
                        try {
                            // The response's info string is JSON parsed into LiveAllData. It is
                            // kept in a field so the password dialog's OK handler can compare
                            // against its pass.
                            liveAllData = new Gson().fromJson(baseList.getInfo(), LiveAllData.class);

                            if (liveAllData.getStatus().equals("1")) { //直播
                                //有密码时先验证密码
                                if (liveAllData.getLiveData().getPass() != null && !liveAllData.getLiveData().getPass().equals("")) {
                                    isPay = false;
                                    verificationPsd();
                                } else {
                                    enterLive();
                                }

                            } else {
                                // When the room is no longer live, the list is reloaded so the
                                // stale entry goes away, and a toast is shown.
                                refresh_layout.autoRefresh();
                                Toast.makeText(getContext(), "直播已经结束", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // A parse failure or a null field is only printed, so neither the
                            // dialog nor the room opens.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                    }
                });
    }

    /**
     * 验证密码
     */
    public void verificationPsd() {
        // Width is 5/6 of the screen in integer arithmetic, multiplied first: 1080 px gives 5400/6
        // = 900, and 1081 px gives 5405/6 = 900.
        dlg = new Dialog(getActivity(), R.style.MMThem_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_pass, null);
         et_please_pass = (EditText) layout.findViewById(R.id.et_please_pass);
         tv_room_title = (TextView) layout.findViewById(R.id.tv_room_title);
        final int cFullFillWidth = 5 * getActivity().getWindowManager().getDefaultDisplay().getWidth() / 6;
        layout.setMinimumWidth(cFullFillWidth);
        // The dialog cannot be cancelled, so only the OK and cancel buttons close it.
        dlg.setCancelable(false);

        TextView ok = (TextView) layout.findViewById(R.id.ok_btn_draw);
        TextView cancel = (TextView) layout.findViewById(R.id.clean_btn_draw);
        //点击确定按钮
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput(getActivity(), et_please_pass);
                // The typed text must match the room's pass exactly. On a match the dialog closes
                // and the room opens; otherwise a toast is shown and the dialog stays open for
                // another try.
                if (liveAllData.getLiveData().getPass().equals(et_please_pass.getText().toString())) {
                    dlg.dismiss();
                    enterLive();
                } else {
                    showToast(getString(R.string.pass_no));
                }
            }
        });
        //点击取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput(getActivity(), et_please_pass);
                dlg.dismiss();
            }
        });

        // The dialog is centred with zero offsets, and these attributes are applied before the
        // content view is set.
        Window dialogWindow = dlg.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.gravity = Gravity.CENTER;
        dlg.onWindowAttributesChanged(lp);
        dlg.setContentView(layout);
        try {
            // A failure to show the dialog is only printed, so the user just sees nothing happen.
            dlg.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * EventBus delivers this on the main thread. A "second_pay" string enters the room and then
     * dismisses dlg; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(String event) {
        if (event != null && event.equals("second_pay")) {
            enterLive();
            dlg.dismiss();
        }
    }


    /**
     * 隐藏软件盘
     */
    public void hideInput(Context context, View v) {
        // The keyboard is hidden using the window token of the given view, with no flags.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    @Override
    public int getContentViewId() {
        return R.layout.live_fragment_main_one;
    }

    /**
     * The page parameter is the string form of the page field at the time of the request, so the
     * page-1 check below is not thrown off by later changes to the field.
     */
    private void getFocus(final String page){
        PGService.getInstance().
                getHomeData(ToolsUtils.getMyUserId(),page)
                .subscribe(new AbsAPICallback<HomeDataAllBean>() {
                    @Override
                    public void onNext(HomeDataAllBean homeDataAllBean) {

                        // Only a page-1 response clears the list, so a refresh replaces its
                        // contents and later pages are added after the existing rows.
                        if ("1".equals(page)){
                            allDatas.clear();
                        }
                        // Shares are added only when the list is present and not empty, so an
                        // empty page leaves the existing rows as they are.
                        if (homeDataAllBean.getInfo().getShares()!=null && homeDataAllBean.getInfo().getShares().getInfo()!= null && homeDataAllBean.getInfo().getShares().getInfo().size()>0){
                            allDatas.addAll(homeDataAllBean.getInfo().getShares().getInfo());
                        }

                        try {
                            // The banner is hidden if the user closed it, if there is no tops
                            // entry, or if its sid is 0. Otherwise it is shown with its title.
                            if (homeDataAllBean == null || homeDataAllBean.getInfo().getTops() == null || isDet || homeDataAllBean.getInfo().getTops().getSid()==0) {
                                rl_top_head.setVisibility(View.GONE);

                            } else {
                                galleryBeen = homeDataAllBean.getInfo().getTops();
                                rl_top_head.setVisibility(View.VISIBLE);
                                try {
                                    //直播名称
                                    tv_top_title.setText(galleryBeen.getTitle());
                                }catch (Exception e){
                                }
                            }
                        }catch (Exception e){
                            // Any failure while reading the banner data also hides the banner.
                            rl_top_head.setVisibility(View.GONE);
                        }

                        // Loading stops first. The empty view shows only when no rows remain, for
                        // example when page 1 comes back with no shares.
                        refresh_layout.stopLoading();
                        if (allDatas == null || allDatas.size() == 0) {
                            linear_nodata.setVisibility(View.VISIBLE);
                        } else {
                            linear_nodata.setVisibility(View.GONE);
                            Log.i("DemoAdapter", "onCreateViewHolder: ========0006========");
                        }
                        adapter.notifyDataSetChanged();
                        hideProgress();
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        refresh_layout.stopLoading();
                        // A failed page 3 moves page back to 2, so the next pull-up asks for 3
                        // again; page 1 stays at 1.
                        if (MainTwoFragment.this.page > 1)
                            MainTwoFragment.this.page -= 1;
                        // The list is not changed on failure, so the empty view still reflects the
                        // rows loaded before.
                        if (allDatas == null || allDatas.size() == 0) {
                            linear_nodata.setVisibility(View.VISIBLE);
                        } else {
                            linear_nodata.setVisibility(View.GONE);
                        }
                        hideProgress();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mIsRegisterReceiver) {
            mIsRegisterReceiver = false;
        }
    }

    /**
     * Room status from the last getLiveState reply; the password check reads its pass.
     */
    private LiveAllData liveAllData = null;
    private boolean isPay = false;
    private String ordeNums = "";
    private String shopName = "";

    /**
     * 进入直播间
     */
    private void enterLive() {
    }

}
