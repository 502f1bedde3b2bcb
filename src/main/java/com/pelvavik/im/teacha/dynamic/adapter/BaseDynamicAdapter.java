/*
 * Binds each list item through a manager object that belongs to that item. convertadapter gets the
 * item's view type and key, looks in a two-level cache (type, then key) for a
 * BaseDynViewHolderManager, and creates one by reflection from the class DynamicHolderFactory
 * returns for that type if none is cached. The manager then fills the holder, using the shared
 * container. The shown code never removes cached managers, so one manager serves an item across
 * all of its rebinds.
 */
package com.pelvavik.im.teacha.dynamic.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.pelvavik.im.teacha.dynamic.DynManageContainer;
import com.pelvavik.im.teacha.dynamic.DynamicHolderFactory;
import com.pelvavik.im.teacha.dynamic.base.BaseDynViewHolderManager;
import com.pelvavik.im.teacha.dynamic.base.BaseMultiAdapter;
import com.pelvavik.im.teacha.dynamic.base.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseDynamicAdapter<T, K extends BaseViewHolder> extends BaseMultiAdapter<T, K> {

    /**
     * 是否是聊天气泡的emoji
     */
    protected abstract boolean isTextBagEmj(T t);

    /**
     * 获取item类型
     */
    protected abstract int getViewType(T t);

    /**
     * The key should be unique per item. Two items with the same type and key share one manager.
     */
    protected abstract String getItemKey(T t);

    /**
     * Maps view type to a map of item key to manager. It is created lazily on the first bind.
     */
    private Map<Integer, Map<String, BaseDynViewHolderManager>> multiTypeViewHolders;
    /**
     * Passed unchanged to every manager's convert call.
     */
    protected DynManageContainer container;
    public BaseDynamicAdapter(RecyclerView recyclerView, int layoutResId, List<T> dataList, DynManageContainer container) {
        super(recyclerView, layoutResId, dataList);
        this.container = container;
    }


    @Override
    public void convertadapter(K holder, T item, int layoutPosition, boolean isScrolling) {
        //生产唯一key
        String key = getItemKey(item);
        int viewType = getViewType(item);
        Log.i("wgd_weizhi","convertadapter: =======viewType="+viewType);
        Log.i("wgd_weizhi","convertadapter: =======key="+key);
        if (multiTypeViewHolders == null) {
            multiTypeViewHolders = new HashMap<>();
        }
        Map<String, BaseDynViewHolderManager> viewHolders = multiTypeViewHolders.get(viewType);
        if (viewHolders == null) {
            viewHolders = new HashMap<>();
            multiTypeViewHolders.put(viewType, viewHolders);
        }
        BaseDynViewHolderManager viewHolderManager = viewHolders.get(key);
        if (viewHolderManager == null) {
            Log.i("wgd_start","convertadapter: ======01=======position="+layoutPosition);
            try {
                // If the factory throws or the class has no no-argument constructor, the error is
                // printed, nothing is cached, and the row is left unconverted. The next bind of
                // that item tries again.
                Class<? extends BaseDynViewHolderManager> manageClass = DynamicHolderFactory.getTypeHolderManager(viewType);
                Constructor constructor = manageClass.getDeclaredConstructor();
                // Lets non-public constructors be called.
                constructor.setAccessible(true);//禁止检查public
                viewHolderManager = (BaseDynViewHolderManager) constructor.newInstance();
                viewHolders.put(key, viewHolderManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else  {
            Log.i("wgd_start","convertadapter: ======02=======position="+layoutPosition);
        }
        // The manager is null here only when creation above failed.
        if (viewHolderManager != null) {
            viewHolderManager.convert(holder, item, layoutPosition, isScrolling,container);
        }
    }
}
