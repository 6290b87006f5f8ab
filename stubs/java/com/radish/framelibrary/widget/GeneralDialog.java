// Stand-in for com.radish.framelibrary (an outside library no registry serves): a confirm
// dialog built in code: optional title, content text, a cancel button ("取消") and a yes
// button ("确定"). A button without a listener dismisses the dialog.
package com.radish.framelibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GeneralDialog extends Dialog {

    public interface OnSureButtonClickListener {
        void OnSureButtonClickListener(GeneralDialog dialog);
    }

    public interface OnCureButtonClickListener {
        void OnCureButtonClickListener(GeneralDialog dialog);
    }

    private final TextView titleView;
    private final TextView contentView;
    private final Button cureButton;
    private final Button yesButton;
    private OnSureButtonClickListener onSureListener;
    private OnCureButtonClickListener onCureListener;

    public GeneralDialog(Context context, int theme) {
        super(context, theme);
        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        root.setMinimumWidth(dp(280));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad / 2, 0, pad);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cureButton = new Button(context);
        cureButton.setText("取消");
        yesButton = new Button(context);
        yesButton.setText("确定");
        buttons.addView(cureButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(yesButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        cureButton.setOnClickListener(v -> {
            if (onCureListener != null) {
                onCureListener.OnCureButtonClickListener(this);
            } else {
                dismiss();
            }
        });
        yesButton.setOnClickListener(v -> {
            if (onSureListener != null) {
                onSureListener.OnSureButtonClickListener(this);
            } else {
                dismiss();
            }
        });
        setContentView(root);
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    public void setTitleTxt(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setContentTxt(String content) {
        contentView.setText(content);
    }

    public void setYesTxt(String text) {
        yesButton.setText(text);
    }

    public void setCureTxt(String text) {
        cureButton.setText(text);
    }

    /** Visibility of the cancel button (View.VISIBLE, INVISIBLE or GONE). */
    public void setCure(int visibility) {
        cureButton.setVisibility(visibility);
    }

    public void setOnSureButtonClickListener(OnSureButtonClickListener listener) {
        this.onSureListener = listener;
    }

    public void setOnCureButtonClickListener(OnCureButtonClickListener listener) {
        this.onCureListener = listener;
    }
}
