/*
 * Shows a drop-down list of three fixed type options, 全部, 供应 and 求购, and forwards the adapter's
 * selection callback to a registered listener. The constructor sizes the window, fills the list
 * and starts a slide-in on the content. show and dismiss turn an optional arrow image, and dismiss
 * also resets the activity window alpha to 1.
 */
package com.tellalin.yarn.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.radish.framelibrary.utils.ScreenUtil;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.mine.SelectionStateListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 供求模块-类型选择（全部、供应、求购）
 */

public class SupplyDemandTypePopupWindow extends PopupWindow {
    private View contentView;
    private RotateAnimation mRotateAnimation;
    private ListView mSelectLv;
    private List<String> mClassifyDatas = new ArrayList<>();
    private SelectionStateListAdapter mClassifyAdapter;

    private Activity activity;
    private ImageView mArrowImg;


    public SupplyDemandTypePopupWindow(final Activity context, ImageView arrowImg) {
        activity = context;
        mArrowImg = arrowImg;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.item_layout_popup_list, null);
        mSelectLv = contentView.findViewById(R.id.id_list_popup);

        int h = ScreenUtil.getDisplayHeight(context);
        int w = ScreenUtil.getDisplayWidth(context);
        // Example: 1920 * 3 / 5 = 1152 pixels; on API 24 and above show() replaces this with the
        // space below the anchor.
        int popupHeight = h * 3 / 5;

        // Moves the content from one popup height above its place down into place over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -popupHeight, 0);
        animation.setDuration(500);
        // 设置SelectPicPopupWindow的View
        this.setContentView(contentView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(w);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(popupHeight);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x55000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 刷新状态
        this.update();
        //允许软键盘弹出
        setInputMethodMode(INPUT_METHOD_NEEDED);
        // 设置popupWindow外边不可点击
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);

        // Insertion order sets the row order, so position 0 is 全部.
        mClassifyDatas.add("全部");
        mClassifyDatas.add("供应");
        mClassifyDatas.add("求购");
        mClassifyAdapter = new SelectionStateListAdapter(context, mClassifyDatas);
        mSelectLv.setAdapter(mClassifyAdapter);

        // 设置popupWindow内容的显示动画
        contentView.setAnimation(animation);
        contentView.startAnimation(animation);
        // The pair the adapter reports is passed on unchanged, and with no listener set the click
        // is dropped; this window does not dismiss itself on selection.
        mClassifyAdapter.setOnMyItemClickListener((String category,String categoryName)->{
            if (onMyItemClickListener != null)onMyItemClickListener.OnSupplySeekPopClickListener(category,categoryName);
        });

    }

    /**
     * Does nothing while already showing; on API 24 and above the height becomes the display
     * height minus the anchor's visible bottom minus one, for example 1920 - 300 - 1 = 1619.
     */
    public void show(View parent, int x, int y) {
        if (!isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect visibleFrame = new Rect();
                parent.getGlobalVisibleRect(visibleFrame);
                int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(height - 1);
            }
            if (mArrowImg != null) {
                mRotateAnimation = new RotateAnimation(0f, 180f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                mRotateAnimation.setDuration(50L);//设置动画持续时间
                mRotateAnimation.setFillAfter(true);
                mArrowImg.startAnimation(mRotateAnimation);
            }
            showAsDropDown(parent, x, y);
        }
    }

    /**
     * Turns the arrow back from -180 to 0 degrees and sets the activity window alpha to fully
     * opaque before the popup closes.
     */
    @Override
    public void dismiss() {
        if (mArrowImg != null) {
            mRotateAnimation = new RotateAnimation(-180f, 0f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnimation.setDuration(50L);//设置动画持续时间
            mRotateAnimation.setFillAfter(true);
            mArrowImg.startAnimation(mRotateAnimation);
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        super.dismiss();
    }

    /**
     * Only one listener is held; a later call replaces it.
     */
    public void setSupplySeekPopClickListener(OnSupplySeekPopClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    OnSupplySeekPopClickListener onMyItemClickListener;

    public interface OnSupplySeekPopClickListener {
        void OnSupplySeekPopClickListener(String category,String categoryName);
    }

}
