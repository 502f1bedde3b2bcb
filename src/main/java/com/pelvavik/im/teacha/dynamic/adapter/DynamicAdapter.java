/*
 * Adapts DynamicBean items into the dynamic list, using one shared row layout. The view type comes
 * from the item's numeric type string, and the item id serves as the key for the manager cache.
 */
package com.pelvavik.im.teacha.dynamic.adapter;

import android.support.v7.widget.RecyclerView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.dynamic.DynManageContainer;
import com.pelvavik.im.teacha.dynamic.base.BaseViewHolder;
import com.pelvavik.im.teacha.dynamic.bean.DynamicBean;
import com.pelvavik.im.teacha.entities.ImMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表适配器
 *
 */
public class DynamicAdapter extends BaseDynamicAdapter<DynamicBean, BaseViewHolder> {

    private List<ImMessage> data = new ArrayList<>();
    private static final String TAG = "MsgAdapter";


    public DynamicAdapter(RecyclerView recyclerView, List<DynamicBean> dataList, DynManageContainer container) {
        super(recyclerView, R.layout.item_group_dynamic_all, dataList, container);
    }

    @Override
    protected boolean isTextBagEmj(DynamicBean item) {
        return false;
    }

    @Override
    protected int getViewType(DynamicBean item) {
        // -1 is returned when the type string cannot be parsed.
        int type = -1;
        try {
            // Examples: "0" with a non-empty video and non-empty images gives 3, "0" with an empty
            // video gives 0, and "x" gives -1. If a feed field throws after a successful parse,
            // the type already parsed is returned.
            type = Integer.parseInt(item.getType());
            // 同时带视频和图片的动态按类型3处理
            if (type==0){
                if (item.getFeedVideo().length()>0&&item.getFeedImgs().length()>0){
                    type = 3;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    @Override
    protected String getItemKey(DynamicBean item) {
        // Manager caching in the base class relies on this id being unique.
        return item.getId();
    }
}
