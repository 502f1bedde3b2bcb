/*
 * Searches users by the text in a field and lists the matches. Pressing Enter with non-blank text
 * sends a query for the current user; the reply either fills the list or shows a no-result panel
 * echoing the searched text. The keyboard is shown on each resume and hidden on destroy. Tapping a
 * result opens FriendDetailActivity unless it is the signed-in user, who gets a toast instead. The
 * clean button is wired to onClick(), which calls scrollToFinishActivity.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.entities.SearchUserEntity;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.adapters.SearchFriendAdpter;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.DividerItemDecorationUtils;

import java.util.ArrayList;
import java.util.List;

public class SeachFriendsActivity extends BaseSwipeBackActivity implements SearchFriendAdpter.SearchFriendListClickListener {
  EditText searchEdit;
  TextView txt_clean;
  RecyclerView friendsList;
  LinearLayout activitySeachFriends;
  TextView tvContent;
  LinearLayout relativeNoresult;

  private SearchFriendAdpter mSearchFriendAdpter;

  PGService mPgService;
  /**
   * Latest search results; click positions coming from the adapter are used as indexes into this
   * list.
   */
  List<ImFriendEntivity> groupEntivities;

  @Override
  public int getContentViewId() {
    return R.layout.activity_seach_friends;
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.add_friend);
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    mPgService = PGService.getInstance();
    mSearchFriendAdpter = new SearchFriendAdpter(this);
    friendsList.setLayoutManager(new LinearLayoutManager(this));
    mSearchFriendAdpter.setItemClickListener(this);
    friendsList.addItemDecoration(new DividerItemDecorationUtils(this, 0, 1, getResources().getColor(R.color.black_divider)));
    friendsList.setAdapter(mSearchFriendAdpter);
    groupEntivities = new ArrayList<>();
    searchEdit.setOnKeyListener(onKeyListener);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Opens the keyboard on every resume, paired with closing it in onDestroy.
    ToolsUtils.popupKeyboard(searchEdit);
  }

  @Override
  protected void onDestroy() {
    ToolsUtils.closeKeyboard(this, searchEdit);
    super.onDestroy();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ButterKnife finds SeachFriendsActivity_ViewBinding and binds against the window's decor
    // view, so the layout must already be set when this runs.
    ButterKnife.bind(this);

  }

  public void onClick() {
    scrollToFinishActivity();
  }


  /**
   * Enter key-down is consumed even when the text is blank, so the field never receives it; other
   * keys and Enter key-up return false and reach the field normally.
   */
  private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
      // If the event is a key-down event on the "enter" button
      if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
        // Perform action on key press
        String s = searchEdit.getText().toString().trim();

        // Blank input such as "   " trims to "" and sends no query.
        if (s != null && !"".equals(s.toString())) {
          queryUser(s.toString());
        }
        return true;
      }
      return false;
    }
  };

  // 查询用户
  private void queryUser(final String mobile) {
    // The progress indicator is hidden in both the success and error callbacks.
    showProgress("");
    mPgService.queryUser(ToolsUtils.getMyUserId(), mobile).subscribe(new AbsAPICallback<SearchUserEntity>() {
      @Override
      public void onNext(SearchUserEntity result) {
        hideProgress();
        // The reply's list replaces the results; with zero entries, searching "12345" hides the
        // list and shows "12345" in the no-result panel.
        groupEntivities = result.getInfo();
        if (groupEntivities.size() == 0) {
          friendsList.setVisibility(View.GONE);

          relativeNoresult.setVisibility(View.VISIBLE);
          tvContent.setText(mobile);
        }
        else {
          friendsList.setVisibility(View.VISIBLE);

          relativeNoresult.setVisibility(View.GONE);
          mSearchFriendAdpter.refresh(groupEntivities);
        }
      }

      @Override
      protected void onResultError(ApiException ex) {
        hideProgress();
      }
    });

  }

  @Override
  public void onSearchItemClick(View view, int position) {
    // Both ids are turned into strings before comparing, so 42 and 42L both become "42" and match.
    ImFriendEntivity vivUser = groupEntivities.get(position);
    UserEntivity me = ToolsUtils.getUser();
    if (("" + vivUser.getId()).equals("" + me.getId())) {
      showToast(getResources().getString(R.string.conot_add_self_be_friend));
    }
    else {

      Intent intent = new Intent();
      intent.setClass(getApplicationContext(), FriendDetailActivity.class);
      // Uses the same "id" and "type" 0 keys that RewardListActivity passes in a Bundle to open
      // this screen.
      intent.putExtra("id", vivUser.getId());
      intent.putExtra("type", 0);
      startActivity(intent);
    }
  }


}
