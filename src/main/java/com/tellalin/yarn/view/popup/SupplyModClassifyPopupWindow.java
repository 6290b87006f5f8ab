/*
 * Shows a drop-down single-level list built from ManyClass items passed in by the caller and
 * reports the chosen item's name. A click marks only that row as selected and passes its name to
 * the listener when a listener is set and the name is non-empty. The window then closes in every
 * case. The close row also closes it; show and dismiss turn an optional arrow image, and dismiss
 * resets the activity window alpha to 1.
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
import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.mine.ManyClassDialogAdapter;
import com.tellalin.yarn.entity.classification.ManyClass;
import com.tellalin.yarn.entity.supply.AttributeListBean;

import java.util.ArrayList;
import java.util.List;

/*
 * 供求模块-单级分类选择
 * <p/>
 * 点击列表项后回调选中的名称并关闭弹窗
 */

public class SupplyModClassifyPopupWindow extends PopupWindow {
    private View contentView;
    private ListView mLvOne;
    private String strTitle;

    private ArrayList<ManyClass> mOneTitleDetails = new ArrayList<>();
    private ManyClassDialogAdapter oneDialogAdapter;

    private RotateAnimation mRotateAnimation;
    private Activity activity;
    private ImageView mArrowImg;
    private String categoryName;
    private String[] purposeArray;
    List<AttributeListBean.DataBean> dataBeanList;

    /**
     * The items are copied into this window's own list, but the ManyClass objects themselves are
     * shared, so the selection flags set here change the caller's items too.
     */
    public SupplyModClassifyPopupWindow(final Activity context, ImageView arrowImg, ArrayList<ManyClass> purposes) {
        activity = context;
        mArrowImg = arrowImg;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.item_layout_purpose_popup_list, null);

        int h = ScreenUtil.getDisplayHeight(context);
        int w = ScreenUtil.getDisplayWidth(context);
        // Example: a 1920-pixel-high display gives 1920 * 3 / 5 = 1152; on API 24 and above show()
        // replaces this height.
        int popupHeight = h * 3 / 5;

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

        // init must come before setAdapter, which attaches to the list view that init looks up;
        // the items are added before the adapter is created, so the first layout already shows
        // them.
        init();
        mOneTitleDetails.clear();
        mOneTitleDetails.addAll(purposes);
        setAdapter();

    }

    /**
     * Does nothing while already showing; on API 24 and above the height becomes the display
     * height minus the anchor's visible bottom minus one, for example 1920 - 500 - 1 = 1419.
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
     * Turns the arrow back to 0 degrees and sets the activity window alpha to fully opaque before
     * the popup closes.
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
     * 初始化所有的视图
     */
    private void init() {
        mLvOne = contentView.findViewById(R.id.id_lv_one);
        // The close row dismisses without reporting anything to the listener.
        contentView.findViewById(R.id.id_ll_close).setOnClickListener(view -> {
            dismiss();
        });
    }


    /**
     * 设置分类列表的适配器
     */
    private void setAdapter() {
        oneDialogAdapter = new ManyClassDialogAdapter(activity, mOneTitleDetails);
        mLvOne.setAdapter(oneDialogAdapter);

        mLvOne.setOnItemClickListener((parent, view, position, id) -> {
            setOneClassificationData(position);
        });
    }

    /**
     * Clears every selection flag, sets the clicked one and refreshes, so at most one row shows as
     * selected, then takes the name from that same ManyClass.
     */
    private void setOneClassificationData(int position) {
        for (ManyClass mc : mOneTitleDetails) {
            mc.setShow(false);
        }
        mOneTitleDetails.get(position).setShow(true);
        oneDialogAdapter.notifyDataSetChanged();
        categoryName = mOneTitleDetails.get(position).getName();
        // With no listener or an empty name nothing is reported, but the window still closes.
        if (onItemClickListener != null && StringUtils.isNotEmpty(categoryName))
            onItemClickListener.OnSupplyModClassifyPopClickListener(categoryName);
        dismiss();
    }

    /**
     * Only one listener is held; a later call replaces it.
     */
    public void setSupplyModClassifyPopClickListener(OnSupplyModClassifyPopClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    OnSupplyModClassifyPopClickListener onItemClickListener;

    /**
     * Receives only the chosen item's name; no id is passed.
     */
    public interface OnSupplyModClassifyPopClickListener {
        void OnSupplyModClassifyPopClickListener(String categoryName);
    }
}
