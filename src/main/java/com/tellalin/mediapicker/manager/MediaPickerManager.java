/*
 * Opens the system content picker for images, video or both, then turns the returned Uris into
 * local paths merged with an earlier selection. Builder.start stores its options in static fields,
 * and getSelectedMediaItems reads them later when the result arrives. So start must come before
 * reading, and a newer start overwrites the settings of an earlier one. Uris other than file ones
 * are copied into the cache by UriToFileUtils.
 */
package com.tellalin.mediapicker.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tellalin.mediapicker.item.MediaItem;
import com.tellalin.mediapicker.utils.UriToFileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 媒体选择：打开系统选择器（ACTION_GET_CONTENT），结果转为本地文件路径。
 * <p>
 * 系统选择器不能限制数量、也不能预选，所以 start() 记下本次的设置，
 * 读取结果时：预选项（showLastSelected 为 true 时）在前，新选项在后，去重，最多 maxSelectCount 个；
 * 单选时只取第一个新选项。取消选择（data 为 null）时结果就是预选项。
 */
public class MediaPickerManager {
    /**
     * The application context is stored rather than the Activity, so this static field does not
     * keep the Activity alive.
     */
    private static Context sContext;
    private static boolean sMultiSelect;
    /**
     * Means no cap until start has run once.
     */
    private static int sMaxSelectCount = Integer.MAX_VALUE;
    private static List<MediaItem> sPreselected = new ArrayList<>();

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private boolean multiSelect;
        private boolean showImage = true;
        private boolean showVideo;
        /**
         * This stays 1 even with multiSelect(true), so without maxSelectCount a multi-pick still
         * yields at most one item.
         */
        private int maxSelectCount = 1;
        private boolean showLastSelected = true;
        private List<MediaItem> preselected = new ArrayList<>();

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder showImage(boolean showImage) {
            this.showImage = showImage;
            return this;
        }

        public Builder showVideo(boolean showVideo) {
            this.showVideo = showVideo;
            return this;
        }

        public Builder maxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public Builder preselected(List<MediaItem> preselected) {
            // Copied, so later changes to the caller's list do not change this pick.
            this.preselected = new ArrayList<>(preselected);
            return this;
        }

        /**
         * false：结果里不带上次（预选）的选项
         */
        public Builder showLastSelected(boolean showLastSelected) {
            this.showLastSelected = showLastSelected;
            return this;
        }

        public void start(int requestCode) {
            sContext = activity.getApplicationContext();
            sMultiSelect = multiSelect;
            sMaxSelectCount = maxSelectCount;
            // When showLastSelected is false, the earlier items are left out of the result
            // altogether.
            sPreselected = showLastSelected ? preselected : new ArrayList<>();

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (showImage && showVideo) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            } else if (showVideo) {
                intent.setType("video/*");
            } else {
                intent.setType("image/*");
            }
            if (multiSelect) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 本次选择的结果（见类说明）；复制 content: Uri 失败时抛出 IOException
     */
    public static ArrayList<MediaItem> getSelectedMediaItems(Intent data) throws IOException {
        ArrayList<String> picked = new ArrayList<>();
        if (data != null) {
            ClipData clipData = data.getClipData();
            // Multiple picks arrive as ClipData. When ClipData is present, getData is not read.
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (uri != null) {
                        // A copy failure throws out of the whole method, and files already copied
                        // for this result stay in the cache.
                        picked.add(UriToFileUtils.getPath(sContext, uri));
                    }
                }
            } else if (data.getData() != null) {
                picked.add(UriToFileUtils.getPath(sContext, data.getData()));
            }
        }
        // In single-select mode only the first new pick is kept.
        if (!sMultiSelect && picked.size() > 1) {
            picked.subList(1, picked.size()).clear();
        }

        ArrayList<MediaItem> result = new ArrayList<>();
        ArrayList<String> added = new ArrayList<>();
        // Earlier items come first, then new ones, de-duplicated by path up to the cap. For
        // example, with a cap of 3, earlier [a, b] and picked [b, c, d] give [a, b, c].
        for (MediaItem item : sPreselected) {
            if (result.size() < sMaxSelectCount && !added.contains(item.getPath())) {
                result.add(item);
                added.add(item.getPath());
            }
        }
        for (String path : picked) {
            if (result.size() < sMaxSelectCount && !added.contains(path)) {
                result.add(new MediaItem(path));
                added.add(path);
            }
        }
        return result;
    }

    /**
     * 同 getSelectedMediaItems，只取路径；读取失败时返回空列表
     */
    public static ArrayList<String> getSelectedPaths(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (MediaItem item : getSelectedMediaItems(data)) {
                paths.add(item.getPath());
            }
        } catch (IOException e) {
            // The exception comes from getSelectedMediaItems before it returns, so the list
            // returned is empty rather than partial.
            e.printStackTrace();
        }
        return paths;
    }
}
