package com.pelvavik.im.teacha.uis.widgets.sidebar;

import java.util.Locale;

/**
 * Index letters for the letter-indexed friend lists.
 */
public class GetCountryNameSort {

    /**
     * The index letter of a pinyin key: its first character upper-cased when that is A to Z, else
     * "#".
     */
    public String getSortLetterBySortKey(String sortKey) {
        if (sortKey == null || sortKey.trim().length() == 0) {
            return "#";
        }
        String letter = sortKey.trim().substring(0, 1).toUpperCase(Locale.ENGLISH);
        if (letter.matches("[A-Z]")) {
            return letter;
        }
        return "#";
    }
}
