/*
 * Hands a phone number to the system dialer, either at once or after a confirm dialog. The three-
 * and four-argument overloads build a GeneralDialog whose confirm button dismisses it and then
 * calls the two-argument overload, so the number is dialed only on confirm.
 */
package com.tellalin.yarn.utlis;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.radish.framelibrary.widget.GeneralDialog;

/**
 * 拨打电话：经系统拨号界面，可先确认
 */
public class CallPhoneUtils {

    public static void DIALPhone(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in instead of placing the call;
        // "123" becomes the URI tel:123.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-activity context start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void DIALPhone(Context context, String phone, String msg) {
        DIALPhone(context, phone, null, msg);
    }

    public static void DIALPhone(Context context, String phone, String title, String msg) {
        GeneralDialog dialog = new GeneralDialog(context, android.R.style.Theme_InputMethod);
        if (title != null) {
            dialog.setTitleTxt(title);
        }
        dialog.setContentTxt(msg);
        dialog.setYesTxt("拨打");
        dialog.setCureTxt("取消");
        dialog.setCure(View.VISIBLE);
        dialog.setOnCureButtonClickListener(d -> d.dismiss());
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            DIALPhone(context, phone);
        });
        dialog.show();
    }
}
