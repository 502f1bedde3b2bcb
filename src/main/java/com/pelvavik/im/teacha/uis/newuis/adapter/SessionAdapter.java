/*
 * Holds the conversation rows in one list and binds them to the session item layout. User actions
 * are not applied here: taps and menu choices go to the listener. Rows change only through the
 * public methods, which find a row by position or by a case-insensitive session id lookup. In
 * batch-delete mode each row shows a checkbox and a tap becomes a selection toggle. Only
 * `insertOrUpdate` sorts by `ORDER`; `initData` keeps the order it is given.
 */
package com.pelvavik.im.teacha.uis.newuis.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.entity.ChatSession;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.Util;
import com.pelvavik.im.teacha.uis.newuis.adapter.beans.SessionItem;
import com.yuyh.library.utils.GlideUtils;

import org.apache.commons.lang3.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the conversation list: pinned sessions first, then the newest. A tap opens the session
 * (or selects it in batch-delete mode), a long press offers pin, read state and delete; the
 * listener (SessionFragment) does the storage work and calls back into this adapter.
 */
public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.SessionHolder> {

    /**
     * Session types written by MessageHandle.getSessionName: 1 person, 2 group, 101 friend notice,
     * 201 group notice, 301 wallet notice.
     */
    public interface SessionItemListener {
        void selectItem(int position, boolean isSelect);

        void deleteSessionItem(int position, String sessionId);

        void modifyItemTop(int position, String sessionId, boolean isTop);

        void modifyItemRead(int position, String sessionId, boolean isRead);

        /**
         * For the three notice types the adapter calls the dedicated notice methods instead; every
         * other type arrives here with its raw value.
         */
        void startChat(int position, String sessionId, String chatId, int type);

        void friendNotice(int position, String sessionId);

        void groupNotice(int position, String sessionId);

        void walletNotice(int position, String sessionId);
    }

    private final Context mContext;
    private final SessionItemListener listener;
    private final List<SessionItem> items = new ArrayList<>();
    /**
     * Read at bind time and inside click handlers, so a change takes effect for each row only
     * after it is rebound.
     */
    private boolean isBatchDelete;

    /**
     * Rows with the larger `isTop` come first, then newer `lastTime`. Example: a pinned row at
     * time 100 comes before an unpinned row at 500, and two unpinned rows at 500 and 100 stay in
     * that order.
     */
    private static final Comparator<SessionItem> ORDER = new Comparator<SessionItem>() {
        @Override
        public int compare(SessionItem a, SessionItem b) {
            if (a.getIsTop() != b.getIsTop()) {
                return b.getIsTop() - a.getIsTop();
            }
            return Long.compare(b.getLastTime(), a.getLastTime());
        }
    };

    public SessionAdapter(Context context, SessionItemListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * Replaces every row in the given order without sorting; the new items keep whatever selection
     * flags they carry.
     */
    public void initData(List<SessionItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns null for any position out of range, including -1 from `indexOf`, so callers with a
     * stale position do nothing.
     */
    public SessionItem getSessionItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public SessionItem getSessionItemById(String sessionId) {
        int index = indexOf(sessionId);
        return index < 0 ? null : items.get(index);
    }

    /**
     * A linear scan that returns the first case-insensitive match. `StringUtils.equalsIgnoreCase`
     * treats two nulls as equal, so a null id matches a row whose id is null.
     */
    private int indexOf(String sessionId) {
        for (int i = 0; i < items.size(); i++) {
            if (StringUtils.equalsIgnoreCase(items.get(i).getSessionId(), sessionId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Turning batch mode off clears every selection flag; turning it on keeps the existing flags.
     */
    public void switchBatchDelete(boolean show) {
        isBatchDelete = show;
        if (!show) {
            for (SessionItem item : items) {
                item.setHasSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean isSelect) {
        for (SessionItem item : items) {
            item.setHasSelect(isSelect);
        }
        notifyDataSetChanged();
    }

    public void selectItem(int position, boolean isSelect) {
        SessionItem item = getSessionItem(position);
        if (item != null) {
            item.setHasSelect(isSelect);
            notifyItemChanged(position);
        }
    }

    /**
     * Example: removing position 2 of 5 leaves 4 rows, and the range update rebinds rows 2 and 3
     * after the removal.
     */
    public void deleteSessionItem(int position) {
        if (getSessionItem(position) != null) {
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    public void deleteSessionBySessionId(String sessionId) {
        deleteSessionItem(indexOf(sessionId));
    }

    /**
     * The unread count is always zeroed. The new count becomes 0 when read, or 1 when marked
     * unread, so a row with 3 unread marked unread shows a badge of 1.
     */
    public void modifyItemRead(int position, boolean isRead) {
        SessionItem item = getSessionItem(position);
        if (item != null) {
            item.setUnReadCount(0);
            item.setNewCount(isRead ? 0 : 1);
            notifyItemChanged(position);
        }
    }

    public void modifyItemReadBySessionId(String sessionId) {
        modifyItemRead(indexOf(sessionId), true);
    }

    /**
     * Marks the row whose chat was opened.
     */
    public void updateSessionChat(int position) {
        // Flags exactly the row at `position` and clears the rest; an out-of-range position clears
        // them all.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChat(i == position);
        }
        notifyDataSetChanged();
    }

    /**
     * Deletes the selected sessions from the database and the list.
     */
    public void doDelete() {
        List<String> ids = new ArrayList<>();
        for (SessionItem item : items) {
            if (item.isHasSelect()) {
                ids.add(item.getSessionId());
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        // Rows are removed from the store first, then from the list one id at a time, with a
        // single full refresh at the end.
        SugarDBHelper.getInstance().removeSessionBatch(ids.toArray(new String[ids.size()]));
        for (String id : ids) {
            int index = indexOf(id);
            if (index >= 0) {
                items.remove(index);
            }
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * A replaced row keeps its current selection flag, and a new id is appended. The sort then
     * runs over all rows, so row positions can change after any call.
     */
    public void insertOrUpdate(SessionItem item) {
        int index = indexOf(item.getSessionId());
        if (index >= 0) {
            item.setHasSelect(items.get(index).isHasSelect());
            items.set(index, item);
        } else {
            items.add(item);
        }
        Collections.sort(items, ORDER);
        notifyDataSetChanged();
    }

    /**
     * Only the in-memory counts change; storage is left to the caller.
     */
    public void oneKeyTorRead() {
        for (SessionItem item : items) {
            item.setNewCount(0);
            item.setUnReadCount(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Takes the new name and head image of a session.
     */
    public void updateSessionItem(ChatSession session) {
        // Copies only the name and head URL; counts, times and flags stay as they are.
        int index = indexOf(session.getSessionId());
        if (index >= 0) {
            items.get(index).setSessionName(session.getSessionName());
            items.get(index).setSessionHeadUrl(session.getSessionHeadUrl());
            notifyItemChanged(index);
        }
    }

    /**
     * Reloads one row from the database.
     */
    public void updateSessionBySessionId(String sessionId) {
        // An id missing from the store changes nothing; a found session goes through
        // `insertOrUpdate`, which also re-sorts the list.
        ChatSession session = SugarDBHelper.getInstance().findSession(sessionId);
        if (session != null) {
            insertOrUpdate(Util.toSessionItem(session));
        }
    }

    @Override
    public SessionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SessionHolder(LayoutInflater.from(mContext).inflate(R.layout.item_session, parent, false));
    }

    @Override
    public void onBindViewHolder(final SessionHolder holder, int position) {
        final SessionItem item = items.get(position);
        holder.name.setText(item.getSessionName());
        holder.msg.setText(item.getLastMsg());
        // A time of zero or less shows blank; otherwise it shows month-day and 24-hour time in the
        // default locale.
        holder.time.setText(item.getLastTime() > 0
                ? new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(item.getLastTime())) : "");
        // The badge shows the sum of both counts, so new 1 plus unread 4 shows "5"; a sum of zero
        // hides it.
        int count = item.getNewCount() + item.getUnReadCount();
        holder.count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        holder.count.setText(String.valueOf(count));
        holder.itemView.setBackgroundColor(mContext.getResources().getColor(item.getIsTop() == 1 ? R.color.act1_top_bg : R.color.act1_white));
        // `setChecked` runs on every bind, so a recycled row never keeps another row's tick.
        holder.select.setVisibility(isBatchDelete ? View.VISIBLE : View.GONE);
        holder.select.setChecked(item.isHasSelect());
        if (item.getSessionType() > 100) {
            // Notice sessions keep a drawable resource id as their head "url".
            try {
                // For notice types above 100 the head value is parsed as a resource id; a value
                // that is not a number clears the image instead of throwing.
                holder.head.setImageResource(Integer.parseInt(item.getSessionHeadUrl()));
            } catch (Exception e) {
                holder.head.setImageDrawable(null);
            }
        } else {
            GlideUtils.loadHeadCircularImage(mContext, item.getSessionHeadUrl(), holder.head);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured at bind time, but the position is read at click time. It is
                // -1 while the row is being removed or laid out, and such clicks are ignored.
                int pos = holder.getAdapterPosition();
                if (pos < 0) {
                    return;
                }
                if (isBatchDelete) {
                    // Sends the flipped flag; the row itself changes only when the listener calls
                    // `selectItem` back.
                    listener.selectItem(pos, !item.isHasSelect());
                } else if (item.getSessionType() == ChatConstant.SESSION_TYPE_FRIEND) {
                    listener.friendNotice(pos, item.getSessionId());
                } else if (item.getSessionType() == ChatConstant.SESSION_TYPE_GROUP) {
                    listener.groupNotice(pos, item.getSessionId());
                } else if (item.getSessionType() == ChatConstant.SESSION_TYPE_WALLET) {
                    listener.walletNotice(pos, item.getSessionId());
                } else {
                    listener.startChat(pos, item.getSessionId(), item.getChatId(), item.getSessionType());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In batch mode the long press is ignored, but returning true still consumes it so
                // no click follows.
                if (!isBatchDelete) {
                    showItemMenu(holder.getAdapterPosition(), item);
                }
                return true;
            }
        });
    }

    private void showItemMenu(final int position, final SessionItem item) {
        // Entry 0 pins or unpins. Entry 1 marks the row read when either count is above zero,
        // otherwise unread. Entry 2 deletes.
        final boolean isTop = item.getIsTop() == 1;
        final boolean unread = item.getNewCount() + item.getUnReadCount() > 0;
        String[] menu = {
                mContext.getString(isTop ? R.string.act1_session_untop : R.string.act1_session_top),
                mContext.getString(unread ? R.string.act1_session_read : R.string.act1_session_unread),
                mContext.getString(R.string.act1_delete)};
        new AlertDialog.Builder(mContext).setItems(menu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    listener.modifyItemTop(position, item.getSessionId(), !isTop);
                } else if (which == 1) {
                    // `unread` is passed as `isRead`: a row with a badge is marked read, and a row
                    // without one is marked unread.
                    listener.modifyItemRead(position, item.getSessionId(), unread);
                } else {
                    listener.deleteSessionItem(position, item.getSessionId());
                }
            }
        }).show();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the six child views once per inflated row so binding does no further lookups.
     */
    static class SessionHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name;
        TextView msg;
        TextView time;
        TextView count;
        CheckBox select;

        SessionHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.session_head);
            name = (TextView) itemView.findViewById(R.id.session_name);
            msg = (TextView) itemView.findViewById(R.id.session_msg);
            time = (TextView) itemView.findViewById(R.id.session_time);
            count = (TextView) itemView.findViewById(R.id.session_count);
            select = (CheckBox) itemView.findViewById(R.id.session_select);
        }
    }
}
