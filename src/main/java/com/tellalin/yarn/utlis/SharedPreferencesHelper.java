/*
 * Stores per-key banner closed flags and close times in a private "banner_view" preferences file
 * opened from the application context, so callers need no context.
 */
package com.tellalin.yarn.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellalin.yarn.config.JGApplication;

/**
 * 广告关闭状态与关闭时间（按广告位置保存，不随退出登录清除）
 */
public class SharedPreferencesHelper {

    private static SharedPreferences preferences() {
        return JGApplication.context.getSharedPreferences("banner_view", Context.MODE_PRIVATE);
    }

    public static void saveBannerView(String key, boolean closed) {
        // apply writes asynchronously: reads see the value at once, but it may reach disk later.
        preferences().edit().putBoolean(key, closed).apply();
    }

    public static boolean getBannerView(String key) {
        // An unknown key reads as not closed, and its time as 0.
        return preferences().getBoolean(key, false);
    }

    public static void saveBannerViewTime(String key, long time) {
        preferences().edit().putLong(key, time).apply();
    }

    public static long getBannerViewTime(String key) {
        return preferences().getLong(key, 0);
    }
}
