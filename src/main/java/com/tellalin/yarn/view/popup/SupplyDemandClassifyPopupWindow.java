/*
 * Shows a drop-down of three cascading category lists and reports the chosen category id and name.
 * The constructor builds the window and attaches one adapter per level, then fetches the root
 * categories over HTTP. The response fills level one, with an extra 全部 row at the top. A click
 * marks only that row as selected and stores its id and name in the shared category and
 * categoryName fields. It then either fills and reveals the next level or, for a leaf, hides lower
 * levels and dismisses, and each click passes the stored pair to the registered listener.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ScreenUtil;
import com.radish.framelibrary.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.mine.ManyClassDialogAdapter;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.entity.classification.AllClassificationBean;
import com.tellalin.yarn.entity.classification.AllClassificationContentBean;
import com.tellalin.yarn.entity.classification.AllSonListBean;
import com.tellalin.yarn.entity.classification.ManyClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/*
 * 供求模块-分类
 * <p/>
 * 点击某一级分类后更新下一级的显示数据，并回调选中的category和categoryName
 */
public class SupplyDemandClassifyPopupWindow extends PopupWindow {
    private View contentView;
    private LinearLayout mLlClose;
    private ListView mLvOne; //三个listview，分别对应分类的三级
    private ListView mLvTow;
    private ListView mLvThree;

    /**
     * Shown and hidden together with mLvTow and mLvThree respectively; each visibility change
     * below sets both members of a pair to the same value.
     */
    private View mViewTwo;
    private View mViewThree;
    private String strTitle;

    /**
     * Row models backing the level-one adapter, which holds this same list, so it is cleared and
     * refilled in place and followed by notifyDataSetChanged instead of being reassigned; the
     * other two levels follow the same pattern.
     */
    private ArrayList<ManyClass> mOneTitleDetails = new ArrayList<>();
    private ManyClassDialogAdapter oneDialogAdapter;
    /**
     * Raw level-one beans, index-aligned with mOneTitleDetails so a clicked position maps straight
     * to its bean; replaced as a whole by each successful response.
     */
    private List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();

    private ArrayList<ManyClass> mTowTitleDetails = new ArrayList<>();
    private ManyClassDialogAdapter towDialogAdapter;
    private List<AllSonListBean> towLevelClassificationList = new ArrayList<>();

    private ArrayList<ManyClass> mThreeTitleDetails = new ArrayList<>();
    private ManyClassDialogAdapter threeDialogAdapter;
    /**
     * Level-three beans, parsed from the JSON son-list string of the clicked level-two bean.
     */
    private List<AllSonListBean> threeLevelClassificationList = new ArrayList<>();
    private RotateAnimation mRotateAnimation;
    private Activity activity;
    private ImageView mArrowImg;
    /**
     * Id and name of the most recently clicked row at any level; each click overwrites both before
     * the listener runs, so the pair always describes one row.
     */
    private String category;
    private String categoryName;

    public SupplyDemandClassifyPopupWindow(final Activity context, ImageView arrowImg) {
        activity = context;
        mArrowImg = arrowImg;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.item_layout_supply_demand_popup_list, null);

        int h = ScreenUtil.getDisplayHeight(context);
        int w = ScreenUtil.getDisplayWidth(context);
        // Example: a 1920-pixel-high display gives 1920 * 2 / 5 = 768; on API 24 and above show()
        // replaces this height.
        int popupHeight = h * 2 / 5;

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

        // Order matters: init finds the list views, setAdapter attaches adapters to them, and the
        // request comes last because its response calls notifyDataSetChanged on the level-one
        // adapter.
        init();
        setAdapter();
        getClassificationModule();
    }

    /**
     * Does nothing while already showing; otherwise turns the optional arrow and drops the window
     * below parent, offset by x and y.
     */
    public void show(View parent, int x, int y) {
        if (!isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect visibleFrame = new Rect();
                parent.getGlobalVisibleRect(visibleFrame);
                // On API 24 and above the height becomes the space from the anchor's visible
                // bottom edge to the bottom of the display, less one pixel; for example 1920 - 400
                // - 1 = 1519.
                int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(height - 1);
            }
            // The arrow image is optional; with null only the window is shown.
            if (mArrowImg != null) {
                // Turns the arrow from 0 to 180 degrees about its own centre over 50 ms and keeps
                // the final frame.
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
     * Called by the close row and by leaf selections as well; turns the arrow back from -180 to 0
     * degrees and resets the activity window alpha before the popup closes.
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
        // Alpha is forced to fully opaque whatever its current value, so any dimming of the
        // activity window is undone on every dismissal.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        super.dismiss();
    }

    /**
     * 初始化所有的视图
     */
    private void init() {
        mLlClose = contentView.findViewById(R.id.id_ll_close);

        mLvOne = contentView.findViewById(R.id.id_lv_one);
        mLvTow = contentView.findViewById(R.id.id_lv_tow);
        mLvThree = contentView.findViewById(R.id.id_lv_three);

        mViewTwo = contentView.findViewById(R.id.id_view_tow);
        mViewThree = contentView.findViewById(R.id.id_view_three);

        // The close row dismisses without calling the listener, so category and categoryName keep
        // their last values.
        mLlClose.setOnClickListener(view -> {
            dismiss();
        });

    }

    /**
     * 设置三级分类的适配器
     */
    private void setAdapter() {
        oneDialogAdapter = new ManyClassDialogAdapter(activity, mOneTitleDetails);
        mLvOne.setAdapter(oneDialogAdapter);

        towDialogAdapter = new ManyClassDialogAdapter(activity, mTowTitleDetails);
        mLvTow.setAdapter(towDialogAdapter);

        threeDialogAdapter = new ManyClassDialogAdapter(activity, mThreeTitleDetails);
        mLvThree.setAdapter(threeDialogAdapter);
    }


    private void getClassificationModule() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        // The request sends module=6 as a query parameter; the path is resolved through
        // InterfaceUrl.
        paramsMap.put("module", "6");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/category/getList/root"))
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {
                    // Failures are only logged; level one stays empty and the listener is not
                    // called.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i("供求分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i("供求分类" + response);
                        // Parses the whole body with fastjson and takes level one from
                        // data.content of the parsed bean.
                        AllClassificationBean allClassificationBean = JSON.parseObject(response, AllClassificationBean.class);
                        oneLevelClassificationList = allClassificationBean.getData().getContent();
                        // A synthetic 全部 row with an empty id goes in at index 0, so position 0
                        // reports an empty category and every server row shifts down by one.
                        AllClassificationContentBean allClassificationContentBean = new AllClassificationContentBean();
                        allClassificationContentBean.setCategoryName("全部");
                        allClassificationContentBean.setId("");
                        oneLevelClassificationList.add(0, allClassificationContentBean);
                        setOneClassification();
                    }
                });
    }

    /**
     * Rebuilds the level-one row models in bean order with every selection flag false, then
     * registers the click handler.
     */
    private void setOneClassification() {
        mOneTitleDetails.clear();
        for (int i = 0; i < oneLevelClassificationList.size(); i++) {
            mOneTitleDetails.add(new ManyClass(false, oneLevelClassificationList.get(i).getCategoryName()));
        }
        oneDialogAdapter.notifyDataSetChanged();
        mLvOne.setOnItemClickListener((parent, view, position, id) -> {
            LogUtils.i("position" + position);
            setOneClassificationData(position);
        });
    }

    /**
     * Handles a level-one click. Example: clicking position 2 when it has children copies them
     * into level two, shows that list and hides level three; clicking a row without children hides
     * both lower lists and closes the window.
     */
    private void setOneClassificationData(int position) {
        for (ManyClass mc : mOneTitleDetails) {
            mc.setShow(false);
        }
        mOneTitleDetails.get(position).setShow(true);
        oneDialogAdapter.notifyDataSetChanged();
        List<AllSonListBean> sonList = oneLevelClassificationList.get(position).getSonList();
        // A null son list and an empty one are both treated as a leaf.
        if (sonList == null || sonList.size() == 0) {
            //没有二级，那么本级就是最后一级，隐藏下级列表并关闭弹窗
            category = oneLevelClassificationList.get(position).getId();
            categoryName = oneLevelClassificationList.get(position).getCategoryName();
            mLvTow.setVisibility(View.GONE);
            mLvThree.setVisibility(View.GONE);
            mViewTwo.setVisibility(View.GONE);
            mViewThree.setVisibility(View.GONE);
            dismiss();
        } else {
            //有二级，显示二级列表
            category = oneLevelClassificationList.get(position).getId();
            categoryName = oneLevelClassificationList.get(position).getCategoryName();
            // Copied in rather than assigned, so towLevelClassificationList stays the same list
            // object across selections.
            towLevelClassificationList.clear();
            towLevelClassificationList.addAll(sonList);
            setTowClassification();
            mLvTow.setVisibility(View.VISIBLE);
            mViewTwo.setVisibility(View.VISIBLE);
            // Level three is hidden because it belonged to the previous level-two choice.
            mLvThree.setVisibility(View.GONE);
            mViewThree.setVisibility(View.GONE);
        }
        // Reached in both branches, after dismiss in the leaf case; the listener is called
        // directly, so it must be registered before the first click.
        onMyItemClickListener.OnSupplySeekClassifyPopClickListener(category, categoryName);
    }


    /**
     * Same rebuild as level one, applied to level two.
     */
    private void setTowClassification() {
        mTowTitleDetails.clear();
        for (int i = 0; i < towLevelClassificationList.size(); i++) {
            mTowTitleDetails.add(new ManyClass(false, towLevelClassificationList.get(i).getCategoryName()));
        }
        towDialogAdapter.notifyDataSetChanged();
        mLvTow.setOnItemClickListener((parent, view, position, id) -> {
            setTowClassificationData(position);
            LogUtils.i("position" + position);
        });
    }

    /**
     * Unlike level one, a level-two bean carries its children as a JSON string, which is parsed
     * into AllSonListBean objects for level three.
     */
    private void setTowClassificationData(int position) {
        for (ManyClass mc : mTowTitleDetails) {
            mc.setShow(false);
        }
        mTowTitleDetails.get(position).setShow(true);
        towDialogAdapter.notifyDataSetChanged();
        //如果有3级
        String sonList = towLevelClassificationList.get(position).getSonList();
        // A string that passes isNotEmpty means the row has children; otherwise the row is a leaf,
        // and the window closes after its id and name are stored.
        if (StringUtils.isNotEmpty(sonList)) {
            List<AllSonListBean> allSonListBeans = JSON.parseArray(sonList, AllSonListBean.class);
            threeLevelClassificationList.clear();
            threeLevelClassificationList.addAll(allSonListBeans);
            setThreeClassification();
            category = towLevelClassificationList.get(position).getId();
            categoryName = towLevelClassificationList.get(position).getCategoryName();
            mLvThree.setVisibility(View.VISIBLE);
            mViewThree.setVisibility(View.VISIBLE);
        } else {
            category = towLevelClassificationList.get(position).getId();
            categoryName = towLevelClassificationList.get(position).getCategoryName();
            mLvThree.setVisibility(View.GONE);
            mViewThree.setVisibility(View.GONE);
            dismiss();
        }
        onMyItemClickListener.OnSupplySeekClassifyPopClickListener(category, categoryName);
    }

    private void setThreeClassification() {
        mThreeTitleDetails.clear();
        for (int i = 0; i < threeLevelClassificationList.size(); i++) {
            mThreeTitleDetails.add(new ManyClass(false, threeLevelClassificationList.get(i).getCategoryName()));
        }
        threeDialogAdapter.notifyDataSetChanged();
        mLvThree.setOnItemClickListener((parent, view, position, id) -> {
            LogUtils.i("position" + position);
            setTreeClassificationData(position);
        });
    }

    /**
     * Level three has no further level, so each click here is final: store the row, mark it
     * selected, report it, then dismiss.
     */
    private void setTreeClassificationData(int position) {
        category = threeLevelClassificationList.get(position).getId();
        categoryName = threeLevelClassificationList.get(position).getCategoryName();
        for (ManyClass mc : mThreeTitleDetails) {
            mc.setShow(false);
        }
        mThreeTitleDetails.get(position).setShow(true);
        threeDialogAdapter.notifyDataSetChanged();

        // Here the listener runs before dismiss, while the leaf paths at levels one and two
        // dismiss first.
        onMyItemClickListener.OnSupplySeekClassifyPopClickListener(category, categoryName);
        dismiss();
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setSupplySeekClassifyPopClickListener(OnSupplySeekClassifyPopClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    OnSupplySeekClassifyPopClickListener onMyItemClickListener;

    /**
     * Receives the id and name of the row just clicked at whatever level; for the 全部 row the id is
     * empty.
     */
    public interface OnSupplySeekClassifyPopClickListener {
        /**
         * 回调选中分类的id和名称
         */
        void OnSupplySeekClassifyPopClickListener(String category, String categoryName);
    }
}
