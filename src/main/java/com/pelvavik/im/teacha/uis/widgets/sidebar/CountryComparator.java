package com.pelvavik.im.teacha.uis.widgets.sidebar;

import java.util.Comparator;

/**
 * Orders the letter-indexed list: by index letter A to Z, with "#" after all letters, then by
 * the pinyin key within one letter.
 */
public class CountryComparator implements Comparator<CountrySortModel> {

    @Override
    public int compare(CountrySortModel o1, CountrySortModel o2) {
        String l1 = letterOf(o1);
        String l2 = letterOf(o2);
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        String k1 = o1.getSortKey() == null ? "" : o1.getSortKey();
        String k2 = o2.getSortKey() == null ? "" : o2.getSortKey();
        return k1.compareToIgnoreCase(k2);
    }

    private static String letterOf(CountrySortModel model) {
        String letter = model.getSortLetters();
        return letter == null || letter.length() == 0 ? "#" : letter;
    }
}
