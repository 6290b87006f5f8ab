/*
 * Uploads images or videos to the file service as a multipart POST and deletes uploaded files by
 * URL. The public upload methods differ only in the media type they declare and whether one file
 * or a list is sent; all go through upload, which adds a "dir" field and one "file" part per file.
 * Every request carries the current access token in the Authorization header. Upload results reach
 * the listener on the main thread, with an empty SavePhotoBean for a network error or a
 * non-success status.
 */
package com.tellalin.yarn.utlis;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.mine.SavePhotoBean;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传图片、视频到文件服务（/file/upload，字段 dir 与 file），结果在主线程回调；失败时 code 为 0
 */
public class SavePhotoUtils {

    /**
     * One client for every request, so its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp runs callbacks on a background thread, so listener calls are posted to the main
     * looper through this handler.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface SavePhotoListener {
        void onCallBack(SavePhotoBean bean);
    }

    public static void saveFile(File file, String dir, SavePhotoListener listener) {
        upload(dir, Collections.singletonList(file), "video/mp4", listener);
    }

    public static void savePhoto(File file, String dir, SavePhotoListener listener) {
        upload(dir, Collections.singletonList(file), "image/jpeg", listener);
    }

    /**
     * Sends every file in the list as image/jpeg in a single request, so the listener fires once
     * for the whole batch.
     */
    public static void savePhotoMore(Context context, String dir, List<File> files, SavePhotoListener listener) {
        upload(dir, files, "image/jpeg", listener);
    }

    /**
     * No listener: a failure is only logged and a response is closed unread.
     */
    public static void delectPhoto(String url) {
        RequestBody body = new FormBody.Builder().add("url", url).build();
        client.newCall(request("/file/delete", body)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    private static void upload(String dir, List<File> files, String type, SavePhotoListener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("dir", dir);
        for (File file : files) {
            // Each file becomes its own part under the same "file" name, so three files give three
            // "file" parts after the one "dir" field.
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type), file));
        }
        client.newCall(request("/file/upload", builder.build())).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i(e.toString());
                handler.post(() -> listener.onCallBack(new SavePhotoBean()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so the raw reply is logged either way.
                String text = response.body().string();
                LogUtils.i(text);
                // A non-2xx status skips parsing and yields an empty bean; a 2xx body is parsed
                // into SavePhotoBean whatever its own code says.
                SavePhotoBean bean = response.isSuccessful() ? JSON.parseObject(text, SavePhotoBean.class) : new SavePhotoBean();
                handler.post(() -> listener.onCallBack(bean));
            }
        });
    }

    private static Request request(String path, RequestBody body) {
        return new Request.Builder().url(InterfaceUrl.getInterfaceUrl(path))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .post(body).build();
    }
}
