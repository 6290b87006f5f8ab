// Stand-in for com.radish.framelibrary (an outside library no registry serves): the second
// text helper class the app calls; same joining as StringUtils.appand.
package com.radish.framelibrary.utils;

public final class StringUtil {
    private StringUtil() {
    }

    public static String appand(Object... parts) {
        return StringUtils.appand(parts);
    }
}
