/*
 * Abstract binder for one kind of dynamic item: convert fills the holder for a given item,
 * position, scroll state and container. BaseDynamicAdapter creates subclasses by reflection
 * through a no-argument constructor, so each subclass needs one.
 */
package com.pelvavik.im.teacha.dynamic.base;

import com.pelvavik.im.teacha.dynamic.DynManageContainer;

public abstract class BaseDynViewHolderManager<V extends BaseViewHolder, K> {


    /**
     * 绘制每个view具体样式的逻辑
     */
    public abstract void convert(V helper, K item, int layoutPosition, boolean isScrolling, DynManageContainer container);


}
