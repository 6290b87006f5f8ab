/*
 * Gates actions behind login and a filled-in profile. Each check returns true when it passes;
 * otherwise it shows a prompt whose confirm button opens the login or profile screen and returns
 * false at once, without waiting for the user, so callers should stop on false.
 */
package com.tellalin.yarn.utlis;

import android.content.Context;
import android.content.Intent;

import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.ui.activity.user.LoginActivity;
import com.tellalin.yarn.ui.activity.user.PersonalInfoActivity;

/**
 * 登录与资料完善检查：不满足时弹窗引导去登录或完善资料，并返回 false
 */
public class CheckLoginDialog {

    /**
     * Profile values read through SPUtils; an empty or missing value under any of these keys fails
     * the check.
     */
    private static final String[] PROFILE_KEYS = {"name", "companyName", "district", "userType"};

    public static boolean againJudgeLogin(Context context) {
        // Only the presence of a token is checked here.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            return true;
        }
        showDialog(context, "您还未登录，是否去登录？", "去登录", new Intent(context, LoginActivity.class));
        return false;
    }

    public static boolean isTheDataPerfect(Context context) {
        // Stops at the first empty key, so a single dialog appears even when several fields are
        // missing.
        for (String key : PROFILE_KEYS) {
            if (StringUtils.isEmpty((String) SPUtils.get(context, key, ""))) {
                Intent intent = new Intent(context, PersonalInfoActivity.class);
                intent.putExtra("title", "我的资料");
                showDialog(context, "请先完善您的个人资料", "去完善", intent);
                return false;
            }
        }
        return true;
    }

    private static void showDialog(Context context, String content, String yes, Intent intent) {
        GeneralDialog dialog = new GeneralDialog(context, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("提示");
        dialog.setContentTxt(content);
        dialog.setYesTxt(yes);
        dialog.setCureTxt("取消");
        dialog.setOnCureButtonClickListener(d -> d.dismiss());
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            context.startActivity(intent);
        });
        dialog.show();
    }
}
