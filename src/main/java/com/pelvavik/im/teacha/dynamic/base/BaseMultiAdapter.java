/*
 * RecyclerView adapter base that holds a mutable data list, inflates one layout for every row, and
 * tracks whether the list is scrolling. Each mutation method changes mData first and then sends
 * the matching notify call, so only the changed range is redrawn. Binding passes the item,
 * position and scroll flag to convertadapter. updateItem and addUpdateData treat items as
 * ImMessage, so they only work as intended when T is ImMessage.
 */
package com.pelvavik.im.teacha.dynamic.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvavik.im.teacha.entities.ImMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 多条目适配器基类
 *
 * @param <T>
 * @param <K>
 */
public abstract class BaseMultiAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * A null list is replaced by a new one. Otherwise the caller's list itself is used, so outside
     * changes to it need a notify call.
     */
    protected List<T> mData = null;
    protected int mLayoutResId;
    protected RecyclerView mRecyclerView;
    //RV是否在滑动状态
    private boolean isScrolling = false;

    /**
     * 有限的场景可自定义适配器使用，其他情况请使用其他自定义构造方法
     */
    public BaseMultiAdapter(Context context, RecyclerView recyclerView, int layoutResId, List<T> dataList) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mData = dataList == null ? new ArrayList<>() : dataList;
        // A zero id leaves mLayoutResId at its default value of 0.
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    public BaseMultiAdapter(RecyclerView recyclerView, int layoutResId, List<T> dataList) {
        this.mContext = recyclerView.getContext();
        this.mRecyclerView = recyclerView;
        this.mData = dataList == null ? new ArrayList<>() : dataList;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
        // Only this constructor turns off change animations.
        changeItemAnimation(mRecyclerView, false);
    }

    /**
     * 开关局部刷新的动画
     */
    public static void changeItemAnimation(RecyclerView recyclerView, boolean isOn) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Only a SimpleItemAnimator supports this switch; any other animator is left unchanged.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(isOn);
        }
    }

    public void add(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position);
    }

    public void addData(int position, List<T> data) {
        // The position must point at an existing item. For example, with size 3 a position of 3
        // throws, and with an empty list every position throws; use appendData to add at the end.
        if (position < 0 || position >= mData.size()) {
            throw new ArrayIndexOutOfBoundsException("inserted position most greater than 0 and less than data size");
        }
        mData.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    public void remove(int position) {
        // The item is read before removal so onRemove can receive it.
        T removedItem = mData.get(position);
        mData.remove(position);
        notifyItemRemoved(position);
        onRemove(removedItem);
    }

    /**
     * Hook that runs after a removal has been notified. It does nothing by default.
     */
    protected void onRemove(T removeData) {

    }

    /**
     * 更新一条消息
     */
    public void updateItem(int position, ImMessage message) {
        // The cast is unchecked, so the store always succeeds; a later read as T fails if T is not
        // compatible with ImMessage.
        mData.set(position, (T) message);
        notifyDataItemChanged(position);
    }

    /**
     * 在数据最前面插入
     */
    public void insertBeforeData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Prepends the items so the notified range starts at 0.
        mData.addAll(0, list);
        try {
            notifyItemRangeInserted(0, list.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在最后插入消息
     */
    public void insertAfterData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Example: with size 4, adding 2 gives size 6, so the notify covers positions 4 and 5.
        mData.addAll(mData.size(), list);
        try {
            notifyItemRangeInserted(mData.size() - list.size(), list.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在最后插入消息
     */
    public void insertAfterData(T t) {
        // Wraps the single item so the list version handles the insert and notify.
        List<T> list = new ArrayList<>(1);
        list.add(t);
        insertAfterData(list);
    }

    /**
     * 在最后追加消息
     */
    public void appendData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mData.addAll(list);
        try {
            // After the add, the new items start at the new size minus their count.
            notifyItemRangeInserted((mData.size() - list.size()), list.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在最后追加消息
     */
    public void appendData(T t) {
        List<T> list = new ArrayList<>(1);
        list.add(t);
        appendData(list);
    }

    /**
     * 检查最后5条数据中是否有消息Id和即将刷新数据的消息Id一致的，如果没有则添加
     *
     * @param t 将刷新的数据
     */
    public void addUpdateData(T t) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        try {
            boolean isExist = false;
            // Only the newest five items, at most, are checked. For example, with size 3 the loop
            // checks indices 2, 1 and 0.
            int num = 5;
            if (mData.size() < 5) {
                num = mData.size();
            }
            if (num > 0) {
                for (int i = 0; i < num; i++) {
                    ImMessage item = (ImMessage) mData.get(mData.size() - 1 - i);
                    ImMessage message = (ImMessage) t;
                    // Items with a null or empty msgId never count as a match.
                    if (item.getMsgId() != null && !TextUtils.isEmpty(item.getMsgId())) {
                        if (TextUtils.equals(item.getMsgId(), message.getMsgId())) {
                            isExist = true;
                        }
                    }
                }
                if (!isExist) {
                    appendData(t);
                }
            } else {
                appendData(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a ClassCastException when T is not ImMessage, falls back to
            // appending.
            appendData(t);
        }
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        // Replaces the list without a notify call; the caller must refresh the view. A null list
        // is allowed, because the size getters handle it.
        this.mData = data;
    }

    public T getItem(int pos) {
        return mData.get(pos);
    }

    /**
     * 获取数据集大小
     */
    public int getDataSize() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 获取列表底部数据的position
     */
    public int getBottomDataPosition() {
        // Returns -1 when the list is empty.
        return mData.size() - 1;
    }

    /**
     * 根据position刷新 position 不能为负数
     */
    public void notifyDataItemChanged(int position) {
        notifyItemChanged(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored here: every row inflates mLayoutResId.
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        return (K) new BaseViewHolder(view);
    }

    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /**
     * 最终会调用此方法，设置具体数据
     */
    @Override
    public void onBindViewHolder(K holder, int position) {
        try {
            // The item is read at the bound position, which is also passed on. Any
            // binding exception is logged and the row keeps its old content.
            convertadapter(holder, mData.get(position),position , isScrolling);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void convertadapter(K holder, T data, int position, boolean rvScrolling);

    @Override
    public int getItemCount() {
        // Null-safe because setData can store null.
        return mData == null ? 0 : mData.size();
    }
}
