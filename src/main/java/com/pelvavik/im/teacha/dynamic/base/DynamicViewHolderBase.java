package com.pelvavik.im.teacha.dynamic.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvavik.im.teacha.dynamic.DynManageContainer;
import com.pelvavik.im.teacha.dynamic.bean.DynamicBean;

/**
 * Base of the dynamic list's item drawers: puts the subclass's content layout into the item view,
 * lets the subclass look up its views, then has it draw the item.
 */
public abstract class DynamicViewHolderBase extends BaseDynViewHolderManager<BaseViewHolder, DynamicBean> {
    protected Context context;
    protected DynamicBean dynamicBean;
    protected DynManageContainer container;
    private View contentView;

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item, int layoutPosition, boolean isScrolling, DynManageContainer container) {
        this.context = helper.getContext();
        this.dynamicBean = item;
        this.container = container;
        ViewGroup root = (ViewGroup) helper.getConvertView();
        Object shown = root.getTag();
        if (contentView == null || shown != contentView) {
            root.removeAllViews();
            contentView = LayoutInflater.from(context).inflate(getContentResId(), root, false);
            root.addView(contentView);
            root.setTag(contentView);
            inflateContentView();
        }
        bindContentView();
    }

    /**
     * Draws the current item again, after its bean changed.
     */
    protected void refresh() {
        bindContentView();
    }

    protected View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * Looks up the views of the content layout.
     */
    protected abstract void inflateContentView();

    /**
     * Draws dynamicBean into the views.
     */
    protected abstract void bindContentView();

    protected abstract int getContentResId();
}
