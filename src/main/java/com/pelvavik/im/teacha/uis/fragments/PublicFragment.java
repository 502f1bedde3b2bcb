/*
 * Loads the current user's public accounts from `PGService` once, when the fragment initialises,
 * and shows their names in a ListView. Two lists are kept in step: `publics` holds the beans and
 * the `ArrayAdapter` holds only the names. Both are refilled in the same order, so a row position
 * indexes both. A failed request changes nothing.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.sim.activitys.PublicChatActivity;
import com.pelvavik.im.teacha.uis.beans.PublicCodeBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Public accounts page of FriendAllFragment: the accounts the user follows; a tap opens the chat.
 */
public class PublicFragment extends BaseFragment {
    /**
     * Must stay index-aligned with the adapter's names, because the click position is used
     * directly as an index here.
     */
    private final List<PublicCodeBean> publics = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_public;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Needs the fragment's view to exist, so `init` must run after the view is created.
        ListView list = (ListView) getView().findViewById(R.id.public_list);
        // A fresh mutable ArrayList is passed because `clear` and `add` change the backing list; a
        // fixed-size list would throw `UnsupportedOperationException`.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PublicChatActivity.start(getActivity(), publics.get(position));
            }
        });
        PGService.getInstance().getPublicUserList(ToolsUtils.getMyUserId())
                .subscribe(new AbsAPICallback<List<PublicCodeBean>>() {
                    @Override
                    public void onNext(List<PublicCodeBean> data) {
                        // Both lists are cleared before refilling, so a null response leaves the
                        // list empty. Each `add` notifies the ListView by default.
                        publics.clear();
                        adapter.clear();
                        if (data != null) {
                            publics.addAll(data);
                            for (PublicCodeBean bean : data) {
                                adapter.add(bean.getName());
                            }
                        }
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                    }
                });
    }
}
