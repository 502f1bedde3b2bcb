package com.pelvavik.im.teacha.uis.widgets.sidebar;

import com.pelvavik.im.teacha.entities.ImFriendEntivity;

/**
 * A friend as shown in the letter-indexed lists: the friend's fields plus the pinyin key of the
 * shown name, the index letter ("A" to "Z", or "#" for names that start with no letter) and
 * whether a picker has it checked.
 */
public class CountrySortModel extends ImFriendEntivity {
    public boolean isSelecte;
    private String sortLetters;
    private String sortKey;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
