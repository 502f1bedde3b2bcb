/*
 * Lists the current user's wallet history. initViews gets the payment service and calls initData,
 * which requests the history for the user's id. On reply, the entries are appended to data and
 * shown in the list view through a new WalletDetailsAdatper. The callback is kept in a field so
 * onDestroy can unsubscribe it.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.entities.WalletDetailsEntity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.adapters.WalletDetailsAdatper;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class MyWalletDetailsActivity extends BaseSwipeBackActivity {

    private static final String TAG = MyWalletDetailsActivity.class.getSimpleName();

    private WalletDetailsAdatper adapter;
    private List<WalletDetailsEntity> data;

    @BindView(R.id.wallet_details_list_view)
    ListView mListView;
    private PGService mPGservice;
    private AbsAPICallback<List<WalletDetailsEntity>> mWalletHistoryCallback;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_wallet_details;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.details);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mPGservice = PGService.getInstance();

        initData();
    }

    private void initData() {
        data = new ArrayList<>();

        UserEntivity user = ToolsUtils.getUser();
        mWalletHistoryCallback = new AbsAPICallback<List<WalletDetailsEntity>>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(getResources().getString(R.string.net_visit_exception));
            }

            @Override
            public void onNext(List<WalletDetailsEntity> list) {
                // Each reply is added to the same list and a fresh adapter is set, so the view
                // shows every entry received so far.
                data.addAll(list);
                adapter = new WalletDetailsAdatper(data, MyWalletDetailsActivity.this);
                mListView.setAdapter(adapter);
            }
        };
        mPGservice.getWalletHistory(user.getId() + "").subscribe(mWalletHistoryCallback);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes only while still active; without this, a late reply would run onNext
        // against the views of a destroyed activity.
        if (mWalletHistoryCallback != null && !mWalletHistoryCallback.isUnsubscribed()) {
            mWalletHistoryCallback.unsubscribe();
        }
        super.onDestroy();
    }
}
