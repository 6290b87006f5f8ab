/*
 * Loads a page of advertisements for one position and type from /ad/getList and shows their
 * pictures in a BannerView. The constructor fixes the activity, banner, position and type;
 * loadSupplyDemandAdvertisement adds the supply type and page size, and its callback hands the
 * list to setBanner only when the reply code is "000". An empty or null list hides the banner,
 * while a network error is just logged and leaves the banner as it was.
 */
package com.tellalin.yarn.utlis;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerAdapter;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.entity.advertisement.AdvertisementBean;
import com.tellalin.yarn.entity.advertisement.AdvertisementListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 列表页广告轮播：按广告位置、类型与模块（供应 2，求购 4，报价 1）加载 /ad/getList；无广告时隐藏
 */
public class SetAdvertisementViewUtil {

    private Activity activity;
    private BannerView bannerView;
    private int position;
    private int type;

    public SetAdvertisementViewUtil(Activity activity, BannerView bannerView, int position, int type) {
        this.activity = activity;
        this.bannerView = bannerView;
        this.position = position;
        this.type = type;
    }

    public void loadSupplyDemandAdvertisement(String supplyType, String size) {
        HashMap<String, String> params = new HashMap<>();
        params.put("position", position + "");
        params.put("type", type + "");
        params.put("supplyType", supplyType);
        // Always the first page; size caps how many ads come back.
        params.put("page", "0");
        params.put("size", size);
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ad/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AdvertisementListBean bean = JSON.parseObject(response, AdvertisementListBean.class);
                        // Any other code leaves the banner untouched rather than hiding it.
                        if ("000".equals(bean.getCode())) {
                            setBanner(bean.getData().getContent());
                        }
                    }
                });
    }

    private void setBanner(List<AdvertisementBean> content) {
        if (content == null || content.isEmpty()) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        // Pictures keep the list order, so ad 0 becomes the first slide.
        String[] pics = new String[content.size()];
        for (int i = 0; i < content.size(); i++) {
            pics[i] = content.get(i).getPic();
        }
        // Made visible again because an earlier empty load may have hidden it.
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setAdapter(new BannerAdapter(activity, ImageView.ScaleType.CENTER_CROP, pics));
        bannerView.start();
    }
}
