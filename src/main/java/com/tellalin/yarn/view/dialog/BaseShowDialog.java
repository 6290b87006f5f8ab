/*
 * Builds a wait dialog, puts the given message into its text view and shows it at once, returning
 * it so the caller can dismiss it later.
 */
package com.tellalin.yarn.view.dialog;

import android.content.Context;

import com.radish.framelibrary.dialog.RadishDialog;
import com.tellalin.yarn.R;

public class BaseShowDialog {

    public static RadishDialog showWaitForDialog(Context context, String text) {
        return new RadishDialog.Builder(context)
                .setView(R.layout.dialog_layout_wait_for)
                .setText(R.id.id_tv_message, text)
                .show();
    }
}
