/*
 * Saves the first frame of a local video as a JPEG at quality 90 in the app cache directory and
 * returns the file's path. Errors from the retriever and a missing frame both surface as
 * IOException, and the retriever is released on every path out.
 */
package com.tellalin.mediapicker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 视频首帧提取
 */
public class VideoFrameExtractor {

    /**
     * 取视频第 0 微秒的帧，存为缓存目录下的 JPEG，返回其路径；读不到帧时抛出 IOException。
     */
    public static String extractFirstFrame(Context context, String videoPath) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            Bitmap frame;
            try {
                retriever.setDataSource(videoPath);
                frame = retriever.getFrameAtTime(0);
            } catch (RuntimeException e) {
                throw new IOException("无法读取视频: " + videoPath, e);
            }
            if (frame == null) {
                throw new IOException("无法读取视频首帧: " + videoPath);
            }
            String name = new File(videoPath).getName();
            int dot = name.lastIndexOf('.');
            // Only an extension after the first character is stripped, so "clip.mp4" gives
            // "clip_frame.jpg" while ".mp4" gives ".mp4_frame.jpg". Videos with the same base name
            // overwrite each other's frame.
            if (dot > 0) {
                name = name.substring(0, dot);
            }
            File file = new File(context.getCacheDir(), name + "_frame.jpg");
            try (OutputStream os = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            return file.getAbsolutePath();
        } finally {
            retriever.release();
        }
    }
}
