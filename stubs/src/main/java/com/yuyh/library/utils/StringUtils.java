// Stand-in for the base library com.yuyh.library (not served by any registry here): string helpers.
package com.yuyh.library.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
