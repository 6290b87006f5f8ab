/*
 * Shows a full-screen drop-down with two side-by-side lists taken from the shared area tree:
 * provinces on the left, led by "全国", and the tapped province's cities on the right. Tapping a
 * province refills the city list in place, with the province itself as its first item. Tapping a
 * city reports the province and that item. Tapping "全国" reports at once. The lists fill the top
 * three fifths of the content, and the strip below closes the popup when tapped. show() and
 * dismiss() also turn an optional arrow image. A pick does not close the popup here.
 */
package com.tellalin.arealibrary.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tellalin.arealibrary.bean.AreaBean;
import com.tellalin.arealibrary.until.AreaUntil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区筛选下拉框：左列省份（首项"全国"），右列所选省份的城市（首项为省份本身，即整个省）。
 * 选中"全国"回调 ("全国","全国")，选中右列回调 (省份, 城市或省份)。
 */
public class AreaLinkageMenuPoup extends PopupWindow {
    private static final String ALL = "全国";

    private final Activity activity;
    private final ImageView mArrowImg;
    private final List<AreaBean> areaList;
    /**
     * Index 0 is ALL, so index i greater than 0 stands for areaList.get(i - 1).
     */
    private final List<String> provinceNames = new ArrayList<>();
    /**
     * Backing list of cityAdapter. It is cleared and refilled in place, then notifyDataSetChanged
     * redraws it.
     */
    private final List<String> cityNames = new ArrayList<>();
    private final ArrayAdapter<String> cityAdapter;
    private final ListView mLvProvince;
    private final ListView mLvCity;
    /**
     * Null until a province is tapped; the city list stays empty until then, so the city click
     * handler never sees null.
     */
    private String province;
    private OnAreaLinkageMenuClickListener onAreaPopClickListener;

    public AreaLinkageMenuPoup(Activity activity, ImageView arrowImg) {
        this.activity = activity;
        this.mArrowImg = arrowImg;
        areaList = AreaUntil.getAreaList(activity);
        provinceNames.add(ALL);
        for (AreaBean bean : areaList) {
            provinceNames.add(bean.getName());
        }

        // For example, a screen 2000 px tall gives lists 1200 px high.
        int listHeight = activity.getResources().getDisplayMetrics().heightPixels * 3 / 5;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout lists = new LinearLayout(activity);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));
        View close = new View(activity);
        close.setOnClickListener(v -> dismiss());
        // A height of 0 with weight 1 gives this view all the height left in root; tapping it is
        // the way to close the popup by touch, because outside touches are off.
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mLvProvince = new ListView(activity);
        mLvProvince.setBackgroundColor(Color.parseColor("#F2F2F2"));
        // Single-choice mode together with the activated row layout keeps the tapped province
        // highlighted.
        mLvProvince.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mLvProvince.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_activated_1, provinceNames));
        lists.addView(mLvProvince, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mLvCity = new ListView(activity);
        mLvCity.setBackgroundColor(Color.WHITE);
        cityAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, cityNames);
        mLvCity.setAdapter(cityAdapter);
        lists.addView(mLvCity, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mLvProvince.setOnItemClickListener((parent, view, position, id) -> onProvinceClick(position));
        mLvCity.setOnItemClickListener((parent, view, position, id) -> {
            if (onAreaPopClickListener != null) {
                // Position 0 holds the province's own name, so that row reports (province,
                // province), meaning the whole province.
                onAreaPopClickListener.OnLinkageMenuClickListener(province, cityNames.get(position));
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The semi-transparent black background dims whatever lies behind the popup.
        setBackgroundDrawable(new ColorDrawable(0x55000000));
        setOutsideTouchable(false);
        // Being focusable lets the popup receive key input such as back.
        setFocusable(true);
    }

    private void onProvinceClick(int position) {
        province = provinceNames.get(position);
        cityNames.clear();
        // Choosing "全国" also sets province to "全国", empties the city column and reports ("全国",
        // "全国") without listing any cities.
        if (position == 0) {
            cityAdapter.notifyDataSetChanged();
            if (onAreaPopClickListener != null) {
                onAreaPopClickListener.OnLinkageMenuClickListener(ALL, ALL);
            }
            return;
        }
        cityNames.add(province);
        // The cities are found by name in the tree; a province with no children leaves only its
        // own entry.
        for (AreaBean city : AreaUntil.getChildren(areaList, province)) {
            cityNames.add(city.getName());
        }
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * 在 anchor 下方显示，高度到屏幕底部
     */
    public void show(View anchor, int x, int y) {
        // Returning early on a second call keeps the arrow from turning again and the window from
        // being shown twice.
        if (isShowing()) {
            return;
        }
        Rect visibleFrame = new Rect();
        anchor.getGlobalVisibleRect(visibleFrame);
        // Overrides the constructor's full height so the popup runs from the anchor's visible
        // bottom to the screen bottom, minus 1 px. For example, a 2000 px screen with the anchor
        // bottom at 300 gives 1699.
        setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom - 1);
        rotateArrow(0f, 180f);
        showAsDropDown(anchor, x, y);
    }

    @Override
    public void dismiss() {
        // The arrow turns back only when the popup was actually showing, so repeated dismiss calls
        // do not turn it.
        if (isShowing()) {
            rotateArrow(180f, 0f);
        }
        super.dismiss();
    }

    private void rotateArrow(float from, float to) {
        if (mArrowImg == null) {
            return;
        }
        RotateAnimation animation = new RotateAnimation(from, to,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(50L);
        // With fill-after the arrow stays at the end angle once the 50 ms turn is done.
        animation.setFillAfter(true);
        mArrowImg.startAnimation(animation);
    }

    public void setOnAreaPopClickListener(OnAreaLinkageMenuClickListener onAreaPopClickListener) {
        this.onAreaPopClickListener = onAreaPopClickListener;
    }

    public interface OnAreaLinkageMenuClickListener {
        /**
         * @param province 省份（"全国"时为"全国"）
         * @param city     城市；选整个省时为省份名；"全国"时为"全国"
         */
        void OnLinkageMenuClickListener(String province, String city);
    }
}
