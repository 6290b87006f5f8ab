// Stand-in for com.radish.framelibrary (an outside library no registry serves): small text
// helpers used by the app.
package com.radish.framelibrary.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** Joins the parts' text in order (a null part gives "null"). */
    public static String appand(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object p : parts) {
                sb.append(p);
            }
        }
        return sb.toString();
    }
}
