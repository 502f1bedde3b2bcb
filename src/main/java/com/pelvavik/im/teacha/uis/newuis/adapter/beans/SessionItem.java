/*
 * A row of the session list. It is a ChatSession with two UI flags added: hasSelect for batch
 * selection, and isChat. Its identity is the session id compared without regard to case, and
 * hashCode is built to agree with that equality.
 */
package com.pelvavik.im.teacha.uis.newuis.adapter.beans;

import com.pelvavik.im.teacha.service.message.entity.ChatSession;

import org.apache.commons.lang3.StringUtils;

/**
 * 会话界面的item
 */

public class SessionItem extends ChatSession {
    private boolean hasSelect;
    private boolean isChat;

    public boolean isHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }

    public boolean isChat() {
        return isChat;
    }

    public void setChat(boolean chat) {
        isChat = chat;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof SessionItem) {
            SessionItem item = (SessionItem) obj;
            // Ids that differ only in letter case count as equal. equalsIgnoreCase also treats two
            // null ids as equal, which matches hashCode returning 0 for both.
            return StringUtils.equalsIgnoreCase(item.getSessionId(), this.getSessionId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        CharSequence id = getSessionId();
        if (id == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < id.length(); i++) {
            // Each char is folded through upper case and then lower case, which mirrors the
            // per-character case-insensitive comparison, so equal items hash alike. For example,
            // "Ab" and "aB" both give 31*97+98 = 3105.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(id.charAt(i)));
        }
        return h;
    }

}
