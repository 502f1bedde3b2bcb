/*
 * Shows a five-column grid of the users who praised (type 1) or rewarded (any other type) a
 * message given by msgId, with pull-down refresh and pull-up paging. start passes type and msgId
 * as extras, and getTitleText reads them back. getData and getRewardList share pageNo, the refresh
 * layout and the data list that backs the adapter: page 1 replaces the list, later pages append,
 * and a failed request rolls pageNo back. Tapping a cell opens FriendDetailActivity for that
 * user's id.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ErrorEnvity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.adapters.RewardUserAdapter;
import com.pelvavik.im.teacha.uis.beans.PariseListBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.RefreshAndLoad.PullToRefreshLayout;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class RewardListActivity extends BaseSwipeBackActivity {

  RecyclerView recyclerView;
  PullToRefreshLayout plContent;

  /**
   * The same list object is handed to the adapter, so the callbacks change it in place and then
   * notify the adapter.
   */
  private List<PariseListBean.ListBean> data = new ArrayList<>();
  private RewardUserAdapter adapter;

  /**
   * Page sent with each request, starting at 1; pull-up increments before requesting and a failure
   * decrements, so from page 3 a failed pull-up goes to 4 and back to 3.
   */
  private int pageNo = 1;
  /**
   * 1 selects the praise list; any other value, including the default 0 when the extra is missing,
   * selects the reward list.
   */
  private int type;
  private String msgId;

  @Override
  public int getContentViewId() {
    return R.layout.activity_recyview_list;
  }

  ImageView preVBack;

  public static void start(Activity context, int type, String msgId) {
    Intent intent = new Intent(context, RewardListActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("msgId", msgId);
    context.startActivity(intent);
  }

  @Override
  protected String getTitleText() {
    // type and msgId are assigned only here, so the refresh callbacks rely on the title having
    // been requested first.
    type = getIntent().getIntExtra("type", 0);
    msgId = getIntent().getStringExtra("msgId");
    return getString(type == 1 ? R.string.parise_user_list : R.string.reward_user_list);
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {

    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
    recyclerView.setLayoutManager(gridLayoutManager);
    adapter = new RewardUserAdapter(this, data);
    recyclerView.setAdapter(adapter);

    plContent.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
      @Override
      public void onPullDownToRefresh() {
        pageNo = 1;
        if (type == 1) {
          getData();
        }
        else {
          getRewardList();
        }

      }

      @Override
      public void onPullUpToRefresh() {
        pageNo++;
        if (type == 1) {
          getData();
        }
        else {
          getRewardList();
        }


      }
    });
    // Asks the refresh layout to start a refresh as soon as the screen is set up.
    plContent.autoRefresh();
    adapter.setOnItemClickListenler(new RewardUserAdapter.OnItemClickListenler() {
      @Override
      public void onItemclick(int position) {
        Bundle bundle = new Bundle();
        // Long.parseLong throws NumberFormatException if the userId text is not a decimal number;
        // position indexes the same list the adapter shows.
        long id = Long.parseLong(data.get(position).getUserId());
        bundle.putLong("id", id);
        bundle.putInt("type", 0);
        startActivity(FriendDetailActivity.class, bundle);
      }
    });

  }


  /**
   * Requests one page of praising users for msgId as the current user, sending pageNo as a decimal
   * string.
   */
  private void getData() {
    Log.i("wgd_reward", "getData: =================msgId==" + msgId);
    PGService.getInstance().msgPraiseList(ToolsUtils.getMyUserId(), msgId, "" + pageNo)
        .subscribe(new AbsAPICallback<PariseListBean>() {
          @Override
          protected void onResultError(ApiException ex) {
            plContent.stopLoading();
            // Undoes the increment of a failed pull-up so the next pull-up asks for the same page
            // again; page 1 is left as is.
            if (pageNo > 1) {
              pageNo--;
            }
            // The error message is parsed as ErrorEnvity JSON; if parsing fails or a part is null,
            // the exception is swallowed and no toast appears.
            try {
              Gson gson = new Gson();
              ErrorEnvity errorEnvity = gson.fromJson(ex.getDisplayMessage(), ErrorEnvity.class);
              showToast(errorEnvity.getData().getInfo());

            }
            catch (Exception e) {
            }
          }

          @Override
          public void onNext(PariseListBean pariseListBeanHttpResult) {
            plContent.stopLoading();
            // A null result only stops the loading indicator, leaving the list and pageNo
            // unchanged.
            if (pariseListBeanHttpResult == null) {
              return;
            }
            // Page 1 replaces existing entries so a pull-down does not duplicate them; any later
            // page appends.
            if (pageNo == 1) {
              data.clear();
            }
            data.addAll(pariseListBeanHttpResult.getList());
            adapter.notifyDataSetChanged();
          }
        });
  }

  /**
   * Same flow as getData but against the gift list endpoint, sharing pageNo, data and the refresh
   * layout.
   */
  private void getRewardList() {
    Log.i("wgd_reward", "getData: =======02==========msgId==" + msgId);
    PGService.getInstance().msgGiftList(ToolsUtils.getMyUserId(), msgId, "" + pageNo)
        .subscribe(new AbsAPICallback<PariseListBean>() {
          @Override
          protected void onResultError(ApiException ex) {
            plContent.stopLoading();
            if (pageNo > 1) {
              pageNo--;
            }
            try {
              Gson gson = new Gson();
              ErrorEnvity errorEnvity = gson.fromJson(ex.getDisplayMessage(), ErrorEnvity.class);
              showToast(errorEnvity.getData().getInfo());

            }
            catch (Exception e) {
            }
          }

          @Override
          public void onNext(PariseListBean pariseListBeanHttpResult) {
            plContent.stopLoading();
            if (pariseListBeanHttpResult == null) {
              return;
            }
            if (pageNo == 1) {
              data.clear();
            }
            data.addAll(pariseListBeanHttpResult.getList());
            adapter.notifyDataSetChanged();
          }
        });
  }

  /**
   * OnClick注解方式的点击监听
   *
   * @param v 被点击的控件
   */
  @Override
  public void onClick(View v) {
    // Only the back arrow is handled and closes the screen; any other id has no effect.
    switch (v.getId()) {
      case R.id.pre_v_back:
        finish();
        break;
    }
  }
}
