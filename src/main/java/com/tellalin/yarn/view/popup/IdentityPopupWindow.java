/*
 * Drop-down popup for picking an identity. It lists "全部" first, then the names from
 * /user/userType/getList, which are appended when the request answers. A tapped row's name goes to
 * the registered listener. show() sizes the popup to reach from below the anchor to the screen
 * bottom and turns the arrow image down; dismiss() turns it back. The name list is shared with the
 * adapter, so every change must be followed by notifyDataSetChanged().
 */
package com.tellalin.yarn.view.popup;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.user.IdentityListAdapter;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.entity.user.UserType;
import com.tellalin.yarn.entity.user.UserTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 身份（行业）选择："全部" 加 /user/userType/getList 的身份
 */
public class IdentityPopupWindow extends PopupWindow {

    /**
     * May be null; rotateArrow then does nothing, so the popup also works without an arrow.
     */
    private ImageView mArrowImg;
    /**
     * The same list object the adapter reads, so appending here and notifying the adapter is how
     * rows appear.
     */
    private List<String> mIdentityDatas = new ArrayList<>();
    private IdentityListAdapter mIdentityAdapter;
    /**
     * Read at click time, so it can be set after construction; taps made while it is null are
     * dropped.
     */
    private OnIdentityPopClickListener onIdentityPopClickListener;

    public IdentityPopupWindow(Activity activity, ImageView arrowImg) {
        mArrowImg = arrowImg;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.item_layout_popup_list, null);
        ListView listView = contentView.findViewById(R.id.id_list_popup);
        // 列表下方的空白处关闭弹窗
        contentView.setOnClickListener(v -> dismiss());
        // Added before the request starts, so position 0 is "全部" even when the request fails or
        // returns nothing.
        mIdentityDatas.add("全部");
        mIdentityAdapter = new IdentityListAdapter(activity, mIdentityDatas);
        listView.setAdapter(mIdentityAdapter);
        mIdentityAdapter.setOnMyItemClickListener(identityName -> {
            if (onIdentityPopClickListener != null) {
                onIdentityPopClickListener.OnIdentityPopClickListener(identityName);
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Translucent black fill behind the list, dimming the screen below it.
        setBackgroundDrawable(new ColorDrawable(0x55000000));
        setOutsideTouchable(false);
        // Focusable so the popup takes key events such as back, which dismisses it.
        setFocusable(true);
        // Starts loading at construction; server names appear later, possibly while the popup is
        // already showing.
        loadIdentity();
    }

    private void loadIdentity() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "0");
        // Page 0 with size Integer.MAX_VALUE, so all identities come in one page.
        map.put("size", "2147483647");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/user/userType/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the list keeps just "全部".
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserTypeBean bean = JSON.parseObject(response, UserTypeBean.class);
                        // Only code "000" is treated as success; any other code leaves the list
                        // unchanged.
                        if ("000".equals(bean.getCode())) {
                            // Names are appended after "全部" in server order; loadIdentity runs
                            // only from the constructor, so each name is added once per popup.
                            for (UserType userType : bean.getData().getContent()) {
                                mIdentityDatas.add(userType.getName());
                            }
                            mIdentityAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 在 parent 下方显示，高度到屏幕底部
     */
    public void show(View parent, int x, int y) {
        // A second show() while showing is ignored, so the arrow is not turned a second time.
        if (isShowing()) {
            return;
        }
        Rect visibleFrame = new Rect();
        parent.getGlobalVisibleRect(visibleFrame);
        // Height = screen height − bottom of the anchor's visible rect − 1. For example, a 1920 px
        // screen with the anchor ending at y = 300 gives 1619 px, filling the space below the
        // anchor.
        setHeight(parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom - 1);
        rotateArrow(0f, 180f);
        showAsDropDown(parent, x, y);
    }

    @Override
    public void dismiss() {
        // The arrow is rotated back only if the popup is actually open, so a dismiss() on a hidden
        // popup does not turn it the wrong way.
        if (isShowing()) {
            rotateArrow(180f, 0f);
        }
        super.dismiss();
    }

    private void rotateArrow(float from, float to) {
        if (mArrowImg == null) {
            return;
        }
        // Rotates around the image's centre; fillAfter keeps the end angle, because the animation
        // does not change the view's real rotation.
        RotateAnimation animation = new RotateAnimation(from, to,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(50L);
        animation.setFillAfter(true);
        mArrowImg.startAnimation(animation);
    }

    public void setOnIdentityPopClickListener(OnIdentityPopClickListener onIdentityPopClickListener) {
        this.onIdentityPopClickListener = onIdentityPopClickListener;
    }

    public interface OnIdentityPopClickListener {
        /**
         * The method shares its name with the interface; implementers override it under that name.
         */
        void OnIdentityPopClickListener(String identityName);
    }
}
