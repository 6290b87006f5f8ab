/*
 * Opens an advertisement's link in MyWebActivity, passing the ad title as "name" and the link as
 * "url"; an ad with an empty URL does nothing.
 */
package com.tellalin.yarn.utlis;

import android.app.Activity;
import android.content.Intent;

import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.yarn.entity.advertisement.AdvertisementBean;
import com.tellalin.yarn.ui.activity.other.MyWebActivity;

/**
 * 广告点击：有链接的广告在网页中打开
 */
public class AdClickUitls {

    public static void AdvertisementBean(Activity activity, AdvertisementBean advertisementBean) {
        if (StringUtils.isNotEmpty(advertisementBean.getUrl())) {
            activity.startActivity(new Intent(activity, MyWebActivity.class)
                    .putExtra("name", advertisementBean.getTitle())
                    .putExtra("url", advertisementBean.getUrl()));
        }
    }
}
