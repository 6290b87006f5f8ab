/*
 * Serializable holder for one picked media file's local path, as built by MediaPickerManager;
 * toString includes the path.
 */
package com.tellalin.mediapicker.item;

import java.io.Serializable;

/**
 * 选中的媒体文件（本地文件路径）
 */
public class MediaItem implements Serializable {
    private String path;

    public MediaItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "MediaItem{path='" + path + "'}";
    }
}
