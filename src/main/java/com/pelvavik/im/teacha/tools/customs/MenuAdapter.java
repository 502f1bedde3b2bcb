/*
 * Backs a RecyclerView popup menu. Each MenuBean's mTitle is bound into the popup_menu_item_text
 * view of a row layout chosen by the caller, and a tap reports the bean's menuId to the
 * MenuClickListener. The list and the listener can both be replaced later. A null list is turned
 * into an empty one, and setData refreshes every row.
 */
package com.pelvavik.im.teacha.tools.customs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.mvp.modle.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of a popup menu; a tap hands the entry's id to the listener.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

    public interface MenuClickListener {
        void onClick(int menuId);
    }

    /**
     * An ActionItem (its title is the entry's text) with the id handed to the listener.
     */
    public static class MenuBean extends ActionItem {
        /**
         * The id stays 0 until set, so entries need distinct ids for the listener to tell them
         * apart.
         */
        private int menuId;

        public MenuBean() {
            // The cast selects ActionItem's CharSequence constructor, so the title starts as null.
            super((CharSequence) null);
        }

        public void setMenuName(String menuName) {
            setItemTv(menuName);
        }

        public int getMenuId() {
            return menuId;
        }

        public void setMenuId(int menuId) {
            this.menuId = menuId;
        }
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        final TextView text;

        MenuHolder(View itemView) {
            super(itemView);
            // Every layout passed to the adapter must contain popup_menu_item_text, or text is
            // null and binding fails.
            text = (TextView) itemView.findViewById(R.id.popup_menu_item_text);
        }
    }

    private final Context context;
    private final int layoutId;
    /**
     * The list is kept as given. Changes made to it from outside show only after a notify call.
     */
    private List<MenuBean> data;
    private MenuClickListener listener;

    public MenuAdapter(Context context, int layoutId, List<MenuBean> data, MenuClickListener listener) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data == null ? new ArrayList<MenuBean>() : data;
        this.listener = listener;
    }

    public void setListener(MenuClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<MenuBean> data) {
        this.data = data == null ? new ArrayList<MenuBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's layout params and leaves
        // attaching to RecyclerView.
        return new MenuHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        final MenuBean bean = data.get(position);
        holder.text.setText(bean.mTitle);
        // The click handler is set again on each bind and captures the bean for this position.
        // Because the listener field is read at tap time, a later setListener still applies.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(bean.getMenuId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
