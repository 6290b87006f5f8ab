// Stand-in for com.radish.framelibrary (an outside library no registry serves): tells a file
// path or URL's kind from its extension.
package com.radish.framelibrary.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class FormatUtils {
    private static final Set<String> VIDEO = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rm", "rmvb", "m4v", "mpg", "mpeg", "webm", "ts"));
    private static final Set<String> IMAGE = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"));

    private FormatUtils() {
    }

    /** "video", "image", or "other" (also for null or a name without extension). */
    public static String getFileType(String path) {
        if (path == null) {
            return "other";
        }
        String p = path;
        int cut = p.indexOf('?');
        if (cut >= 0) {
            p = p.substring(0, cut);
        }
        cut = p.indexOf('#');
        if (cut >= 0) {
            p = p.substring(0, cut);
        }
        int dot = p.lastIndexOf('.');
        if (dot < 0 || dot < p.lastIndexOf('/')) {
            return "other";
        }
        String ext = p.substring(dot + 1).toLowerCase(Locale.ROOT);
        if (VIDEO.contains(ext)) {
            return "video";
        }
        if (IMAGE.contains(ext)) {
            return "image";
        }
        return "other";
    }
}
