/*
 * Lists the number sorts from the server, then on a tap replaces them in the same list with the
 * numbers of that sort, and on a tap of a number places an order for it. One adapter serves both
 * stages; showNumbers tells the click listener and back handling which backing list the rows
 * mirror. Back from the numbers reloads the sorts instead of closing the screen. Errors are shown
 * as toasts, with a network message as fallback.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.LiangSortItem;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.beans.GetVipNumBean;
import com.pelvavik.im.teacha.uis.beans.RechargeOrderBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Buying an IM number: pick a sort of number (getNumberType), then a number of that sort
 * (getVipNumber); the number is ordered with createNumberOrder and stays the user's only once paid.
 * The "type" extra (1) is sent with the order.
 */
public class LiangSelecterSortActivity extends BaseSwipeBackActivity {
    /**
     * Backing list for the sort stage; adapter row i is sorts.get(i) while showNumbers is false.
     */
    private final List<LiangSortItem.InfoBean> sorts = new ArrayList<>();
    /**
     * Backing list for the number stage; adapter row i is numbers.get(i) while showNumbers is
     * true.
     */
    private final List<GetVipNumBean.InfoBean> numbers = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Flips only in a successful reply, so a failed loadNumbers keeps the sort list and its clicks
     * working.
     */
    private boolean showNumbers;

    @Override
    protected String getTitleText() {
        return getString(R.string.act1_buy_number);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_liang_selecter_sort;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        ListView list = (ListView) findViewById(R.id.liang_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index whichever list last filled the adapter; showNumbers and the
                // adapter change together in onNext, which keeps them in step.
                if (showNumbers) {
                    order(numbers.get(position));
                } else {
                    loadNumbers(sorts.get(position).getType());
                }
            }
        });
        loadSorts();
    }

    private void loadSorts() {
        PGService.getInstance().getNumberType().subscribe(new AbsAPICallback<LiangSortItem>() {
            @Override
            public void onNext(LiangSortItem item) {
                showNumbers = false;
                // The list and adapter are both cleared and refilled in the same order so row i
                // stays sort i; a null info yields an empty list.
                sorts.clear();
                adapter.clear();
                if (item.getInfo() != null) {
                    sorts.addAll(item.getInfo());
                }
                for (LiangSortItem.InfoBean sort : sorts) {
                    adapter.add(sort.getName());
                }
            }

            @Override
            protected void onResultError(ApiException ex) {
                showError(ex);
            }
        });
    }

    private void loadNumbers(String type) {
        PGService.getInstance().getVipNumber(ToolsUtils.getMyUserId(), type).subscribe(new AbsAPICallback<GetVipNumBean>() {
            @Override
            public void onNext(GetVipNumBean bean) {
                showNumbers = true;
                numbers.clear();
                adapter.clear();
                if (bean.getInfo() != null) {
                    numbers.addAll(bean.getInfo());
                }
                for (GetVipNumBean.InfoBean number : numbers) {
                    // Each row shows number and price separated by two spaces; a number 888888
                    // priced 100 reads "888888  100".
                    adapter.add(number.getNumber() + "  " + number.getPrice());
                }
            }

            @Override
            protected void onResultError(ApiException ex) {
                showError(ex);
            }
        });
    }

    private void order(GetVipNumBean.InfoBean number) {
        UserEntivity user = ToolsUtils.getUser();
        String userId = ToolsUtils.getMyUserId();
        // The progress shown here is hidden in both callbacks, so either outcome of the order
        // request closes it.
        showProgress("");
        PGService.getInstance().createNumberOrder(userId, number.getNumber(), user.getHeadUrl(), user.getMobile(),
                ToolsUtils.getNick(user), number.getNumber(), "", number.getPrice(), getString(R.string.act1_buy_number),
                "" + getIntent().getIntExtra("type", 1), "", userId)
                .subscribe(new AbsAPICallback<RechargeOrderBean>() {
                    @Override
                    public void onNext(RechargeOrderBean bean) {
                        hideProgress();
                        // A successful order only tells the user it is still unpaid; the list and
                        // stage stay as they are.
                        showToast(getString(R.string.act1_order_unpaid));
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showError(ex);
                    }
                });
    }

    private void showError(ApiException ex) {
        showToast(ToolsUtils.errorInfo(ex, getString(R.string.net_visit_exception)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pre_v_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // In the number stage, back returns to the sorts by reloading them from the server; only
        // from the sort stage does the screen close.
        if (showNumbers) {
            loadSorts();
        } else {
            super.onBackPressed();
        }
    }
}
