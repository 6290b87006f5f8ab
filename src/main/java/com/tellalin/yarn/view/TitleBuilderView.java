/*
 * Fluent helper over the shared title bar layout: it finds the left icon, middle title, right text
 * and two right icons by id under a root view, and each setter returns this so calls chain. The
 * Activity constructor searches the whole decor view, so the activity's layout, including those
 * ids, must be set before it is built. Image and right-text setters also make their view visible,
 * while listener setters and the middle title change nothing else.
 */
package com.tellalin.yarn.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalin.yarn.R;

/**
 * 标题栏（layout_title）：左图标、中间标题、右文字与两个右图标，设置后才显示
 */
public class TitleBuilderView {

    private ImageView left_imageview;
    private TextView middle_textview;
    private TextView right_textview;
    private ImageView right_imageview1;
    private ImageView right_imageview2;

    public TitleBuilderView(Activity activity) {
        this(activity.getWindow().getDecorView());
    }

    /**
     * A layout lacking one of these ids leaves that field null, so only call setters for views the
     * layout has.
     */
    public TitleBuilderView(View view) {
        left_imageview = view.findViewById(R.id.title_left_imageview);
        middle_textview = view.findViewById(R.id.title_middle_textview);
        right_textview = view.findViewById(R.id.title_right_textview);
        right_imageview1 = view.findViewById(R.id.title_right_imageview1);
        right_imageview2 = view.findViewById(R.id.title_right_imageview2);
    }

    public TitleBuilderView setLeftImageRes(int resId) {
        left_imageview.setImageResource(resId);
        left_imageview.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setLeftTextOrImageListener(View.OnClickListener listener) {
        left_imageview.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setMiddleTitleText(String text) {
        // Unlike the image and right-text setters, this leaves visibility to the layout.
        middle_textview.setText(text);
        return this;
    }

    public TitleBuilderView setRightText(String text) {
        right_textview.setText(text);
        right_textview.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setRightTextListener(View.OnClickListener listener) {
        right_textview.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setRightImageRes1(int resId) {
        right_imageview1.setImageResource(resId);
        right_imageview1.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setRightImage1Listener(View.OnClickListener listener) {
        right_imageview1.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setRightImageRes2(int resId) {
        right_imageview2.setImageResource(resId);
        right_imageview2.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilderView setRightImage2Listener(View.OnClickListener listener) {
        right_imageview2.setOnClickListener(listener);
        return this;
    }

    /**
     * Lets callers change the right text or second icon after setup.
     */
    public TextView getRight_textview() {
        return right_textview;
    }

    public ImageView getRight_imageview2() {
        return right_imageview2;
    }
}
