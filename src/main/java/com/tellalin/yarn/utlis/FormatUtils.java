/*
 * Passes file type detection for a path on to the framework library's FormatUtils.
 */
package com.tellalin.yarn.utlis;

/**
 * 文件类型：按扩展名判断 "video"、"image"
 */
public class FormatUtils {

    public static String getFileType(String path) {
        return com.radish.framelibrary.utils.FormatUtils.getFileType(path);
    }
}
