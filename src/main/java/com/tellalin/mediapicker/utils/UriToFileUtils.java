/*
 * Turns picked Uris into local file paths and inserts tags into file names. A file Uri, or one
 * with no scheme, passes its path straight through. Any other Uri is copied into cache/mediapicker
 * under a name built from the Uri string's hash and its display name, so picking the same Uri
 * again overwrites the same file.
 */
package com.tellalin.mediapicker.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 转本地文件
 */
public class UriToFileUtils {

    /**
     * 在文件名与扩展名之间插入 tag："/a/b.jpg","_new" → "/a/b_new.jpg"
     */
    public static String addPrefix(String path, String tag) {
        int dot = path.lastIndexOf('.');
        // A dot at or before the last slash is not an extension, so the tag is appended; for
        // example "/a.b/c" with "_new" gives "/a.b/c_new".
        if (dot <= path.lastIndexOf('/')) {
            return path + tag;
        }
        return path.substring(0, dot) + tag + path.substring(dot);
    }

    /**
     * file: Uri（或无 scheme 的路径）直接取路径；content: Uri 复制到缓存目录 mediapicker/ 下。
     * 同一 Uri 总是得到同一个文件。
     */
    public static String getPath(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = getDisplayName(resolver, uri);
        File dir = new File(context.getCacheDir(), "mediapicker");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录: " + dir);
        }
        // Math.abs of Integer.MIN_VALUE stays negative, so a name may begin with '-'.
        File file = new File(dir, Math.abs(uri.toString().hashCode()) + "_" + name);
        // A null stream is reported as a read failure, just like an exception.
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("无法读取: " + uri);
        }
        // Both streams are closed even if the copy throws, and an existing file of the same name
        // is overwritten.
        try (InputStream is = in; OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        }
        return file.getAbsolutePath();
    }

    private static String getDisplayName(ContentResolver resolver, Uri uri) {
        String name = null;
        Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        // Falls back from the display name to the last path segment and then to "media", so the
        // result is never empty.
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.isEmpty()) {
            name = "media";
        }
        // Slashes are replaced so a display name cannot add directory levels under mediapicker.
        return name.replace('/', '_');
    }
}
