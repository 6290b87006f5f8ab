/*
 * Asks the version service for the newest build of the given type and offers an update when its
 * version name differs from the installed one. Update sends the request; the callback shows a
 * dialog only for code "000" with a data object, and network errors are just logged. Confirming
 * opens the returned url with ACTION_VIEW, leaving the download to whatever app handles the link.
 */
package com.tellalin.yarn.utlis;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.PackageUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.yarn.config.InterfaceUrl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 版本更新：服务端版本号与本机不同时提示下载（type 1 为安卓）
 */
public class UpdateManagerUtils {

    private Context context;
    private int type;

    public UpdateManagerUtils(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void Update() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/version/getNewVersion?type=" + type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject bean = JSON.parseObject(response);
                        JSONObject data = bean.getJSONObject("data");
                        if ("000".equals(bean.getString("code")) && data != null
                                && !data.getString("versionName").equals(PackageUtils.getVersionName(context))) {
                            showUpdateDialog(data);
                        }
                    }
                });
    }

    private void showUpdateDialog(JSONObject data) {
        GeneralDialog dialog = new GeneralDialog(context, android.R.style.Theme_InputMethod);
        // The title carries the server's version name, e.g. "发现新版本 1.3.0".
        dialog.setTitleTxt("发现新版本 " + data.getString("versionName"));
        dialog.setContentTxt(data.getString("description"));
        dialog.setYesTxt("下载");
        dialog.setCureTxt("以后再说");
        // Shows the later button so the update can be put off; nothing is remembered, so the next
        // Update call prompts again.
        dialog.setCure(View.VISIBLE);
        dialog.setOnCureButtonClickListener(d -> d.dismiss());
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("url"))));
        });
        dialog.show();
    }
}
