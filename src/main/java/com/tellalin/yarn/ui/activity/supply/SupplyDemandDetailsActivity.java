/*
 * Shows one supply or purchase listing that the server returns for the "supplyId" intent extra,
 * and handles what the user can do with it: reveal and dial the contact phone, share, collect or
 * uncollect, report, edit, delete, or jump to publishing the opposite kind of listing. loadData
 * fetches the details asynchronously, stores them in entity and split, and then renders the banner
 * and text views. Most click handlers read the shared entity, so they do nothing useful until a
 * load has succeeded. Actions from the title bar go through onClick and the "more" popup, while
 * views in the layout go through the ButterKnife handler onViewClicked. A SupplyDemandRefreshBus
 * event triggers a fresh load.
 */
package com.tellalin.yarn.ui.activity.supply;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerAdapter;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.supply.AttributesRecyclerAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.bus.SupplyDemandRefreshBus;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.BaseBean;
import com.tellalin.yarn.entity.other.AttributesBean;
import com.tellalin.yarn.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.yarn.ui.activity.mine.ShareActivity;
import com.tellalin.yarn.ui.activity.other.ImagePreActivity;
import com.tellalin.yarn.utlis.CallPhoneUtils;
import com.tellalin.yarn.utlis.CheckLoginDialog;
import com.tellalin.yarn.utlis.DateUtils;
import com.tellalin.yarn.utlis.SetViewPermissionDialogUtils;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplyDemandDetailsActivity extends MyBaseActivity implements View.OnClickListener {


    @BindView(R.id.id_banner_view_supply_demand)
    BannerView            mBannerViewSupply;
    @BindView(R.id.id_iv_shelter_contact)
    ImageView             mIvShelterContact;
    @BindView(R.id.id_tv_phone)
    TextView              mTvPhone;
    @BindView(R.id.id_ll_contact)
    LinearLayout          mLlContact;
    @BindView(R.id.id_tv_details_title)
    TextView              mTvDetailsTitle;
    @BindView(R.id.id_tv_number)
    TextView              mTvNumber;
    @BindView(R.id.id_tv_price)
    TextView              mTvPrice;
    @BindView(R.id.id_tv_address)
    TextView              mTvAddress;
    @BindView(R.id.id_tv_time)
    TextView              mTvTime;
    @BindView(R.id.id_tv_contacts)
    TextView              mTvContacts;
    @BindView(R.id.id_tv_contact_information)
    TextView              mTvContactInformation;
    @BindView(R.id.id_tv_corporate_name)
    TextView              mTvCorporateName;
    @BindView(R.id.id_recycler_attributes)
    RecyclerView          mRecyclerAttributes;
    @BindView(R.id.id_tv_detail_content)
    TextView              mTvDetailContent;
    @BindView(R.id.id_tv_detail_release_supply_demand)
    TextView              mTvDetailRelease;
    @BindView(R.id.id_ll_supply_demand_edit_button)
    LinearLayout          mLlSupplyDemandEditButton;
    private TitleBuilderView titleBuilder;
    private PopupWindow      popupWindow;
    private View             viewMore;
    /**
     * Banner entries in display order, with the video URL first when the listing has one; stays
     * null until a load returns a non-empty picture list.
     */
    private Object[]         split;
    /**
     * Collection entry inside the "more" popup; it is assigned in setMorePopupWindow, so code that
     * may run earlier checks it for null before updating its label.
     */
    TextView                 mTvMoreCollection;
    /**
     * Overwritten in initView by the intent extra, and sent as "supplyId" by the detail, collect
     * and report requests.
     */
    String supplyId = "";
    /**
     * Null until the first successful detail response; share, collection and the contact reveal
     * return early when it is null.
     */
    private SupplyDemandDetailsBean.DataBean entity;

    @Override
    protected boolean registerEventBus() {
        return true;
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_details;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Two columns, so the attribute name/value cells fill the grid two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerAttributes.setLayoutManager(gridLayoutManager);
        // Must be read before loadData, because the request's only parameter is this id.
        supplyId = getIntent().getStringExtra("supplyId");
        loadData();


    }

    /*
     *接口数据获取
     */
    private void loadData() {
        // Builds a GET for the detail endpoint, then renders the result on success and does
        // nothing on any other code.
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        String accessToken = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils
            .get()
            .url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        // Guests can still load details: the Authorization header is added only when a token
        // exists, with its value being "bearer" followed directly by the token.
        if (StringUtils.isNotEmpty(accessToken)) {
            getBuilder.addHeader("Authorization", "bearer" + accessToken);
        }
        getBuilder
            .params(params)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.i(e.toString());

                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.i(response);
                    // A response code of "000" means success; any other code is ignored without
                    // feedback to the user.
                    SupplyDemandDetailsBean supplyDetailsBean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                    if ("000".equals(supplyDetailsBean.getCode())) {
                        //获取详情成功
                        entity = supplyDetailsBean.getData();
                        //处理中间布局图片轮播
                        mBannerViewSupply.setVisibility(View.GONE);


                        //处理中间布局图片轮播

                        String pic = entity.getPic();
                        String videoUrl = entity.getVideoUrl();
                        mBannerViewSupply.setVisibility(View.GONE);

                        if (StringUtils.isNotEmpty(videoUrl)) {
                            // The video URL is put in front of the picture list. For example,
                            // video "v.mp4" with pic "a.jpg,b.jpg" gives "v.mp4,a.jpg,b.jpg",
                            // which splits into three banner items with the video at index 0. With
                            // pic null it becomes "v.mp4,", and split drops the trailing empty
                            // string, leaving one item.
                            pic = videoUrl + "," + (pic == null ? "" : pic);
                            //视频
                            JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
                        }
                        // When there is neither a video nor pictures the banner stays hidden, and
                        // split keeps whatever value it already had.
                        if (StringUtils.isNotEmpty(pic)) {
                            // split holds Strings typed as Object. showImagePreview casts
                            // each one back when it builds the preview list.
                            split = pic.split(",");
                            setBannerAdapter();
                        }
                        // The contact row starts masked on every load; only a successful
                        // getShelterContact swaps the shelter image for the real phone row.
                        mIvShelterContact.setVisibility(View.VISIBLE);
                        mLlContact.setVisibility(View.GONE);
                        setSupplyDemandDetails();
                    }
                }
            });
    }


    //数据回显
    private void setSupplyDemandDetails() {
        //根据类型设置标题
        if ("2".equals(entity.getSupplyType())) {
            mTvDetailsTitle.setText("【供应】" + entity.getTitle());
            titleBuilder.setMiddleTitleText("供应详情");
            //根据数量是否有值展示布局
            String countText;
            if (StringUtils.isNotEmpty(entity.getCount())) {
                // Example: supplyMode "现货", count "10", unit "吨" gives "供应量：(现货)10吨". With an
                // empty count only the mode in parentheses is shown.
                countText = "供应量：(" + entity.getSupplyMode() + ")" + entity.getCount() + entity.getUnit();

            } else {
                countText = "供应量：(" + entity.getSupplyMode() + ")";
            }

            mTvNumber.setText(countText);
            //根据是否含税拼接价格
            String priceText;
            // The tax flag only chooses the suffix; the total price is printed exactly as the
            // server sent it.
            if (entity.isTax()) {
                priceText = "价格：" + entity.getTotalPrice() + "元/吨(含税)";

            } else {
                priceText = "价格：" + entity.getTotalPrice() + "元/吨(不含税)";

            }
            mTvPrice.setText(priceText);
            //按钮文本
            mTvDetailRelease.setText("发布采购需求");

        } else {
            mTvDetailRelease.setText("发布供应信息");
            mTvDetailsTitle.setText("【采购】" + entity.getTitle());
            titleBuilder.setMiddleTitleText("采购详情");
            String countText;
            if (StringUtils.isNotEmpty(entity.getCount())) {
                countText = "需求量：(" + entity.getSupplyMode() + ")" + entity.getCount() + entity.getUnit();

            } else {
                countText = "需求量：(" + entity.getSupplyMode() + ")";
            }
            mTvNumber.setText(countText);
            // Purchase listings have no price line.
            mTvPrice.setVisibility(View.GONE);
        }
        mTvAddress.setText("地区：" + entity.getDistrict());
        // updateTime is formatted as a date only, such as "2020-01-31" style year-month-day.
        mTvTime.setText("发布时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        mTvContacts.setText("联系人：" + entity.getUserName());
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());
        // The locally stored user id is "" when nobody has logged in. The edit/close row appears
        // only when it equals the listing's publisher id.
        String userId = (String) SPUtils.get(JGApplication.context, "userId", "");
        if (StringUtils.isNotEmpty(userId)) {//登录后
            //根据详情里的用户id和本地用户id判断当前登录用户是否是发布者
            if (userId.equals(entity.getUserId())) {
                mLlSupplyDemandEditButton.setVisibility(View.VISIBLE);
            } else {
                mLlSupplyDemandEditButton.setVisibility(View.GONE);
            }

        } else {//没有登录
            mLlSupplyDemandEditButton.setVisibility(View.GONE);

        }
        // The grid lists the fixed fields first, in the order material, category, technology,
        // purpose, skipping any that are empty. The server's attribute list follows in the order
        // it was sent.
        List<AttributesBean> attributesBeans = new ArrayList<>();
        if (StringUtils.isNotEmpty(entity.getMaterial())) {
            attributesBeans.add(new AttributesBean("原料", entity.getMaterial()));
        }
        if (StringUtils.isNotEmpty(entity.getCategoryDesc2())) {
            attributesBeans.add(new AttributesBean("类别", entity.getCategoryDesc2()));
        }
        if (StringUtils.isNotEmpty(entity.getTechnology())) {
            attributesBeans.add(new AttributesBean("工艺", entity.getTechnology()));
        }
        if (StringUtils.isNotEmpty(entity.getPurpose())) {
            attributesBeans.add(new AttributesBean("用途", entity.getPurpose()));
        }
        for (SupplyDemandDetailsBean.DataBean.AttributesListBean bean : entity.getAttributesList()) {
            attributesBeans.add(new AttributesBean(bean.getProductAttributesName(),
                bean.getAttributesValue()));
        }
        // A new adapter is built on every render, so a reload replaces the grid contents rather
        // than appending to them.
        AttributesRecyclerAdapter attributesRecyclerAdapter = new AttributesRecyclerAdapter(mActivity, attributesBeans);
        mRecyclerAttributes.setAdapter(attributesRecyclerAdapter);

        if (StringUtils.isNotEmpty(entity.getRemark())) {
            mTvDetailContent.setText("备注:" + entity.getRemark());
            mTvDetailContent.setVisibility(View.VISIBLE);
        } else {
            mTvDetailContent.setVisibility(View.GONE);
        }
        // Keeps the popup label in step with the collect flag after each load.
        if (mTvMoreCollection != null) {
            if (entity.isCollect()) {
                mTvMoreCollection.setText("已收藏");
            } else {
                mTvMoreCollection.setText("收藏");
            }
        }
    }

    private void setBannerAdapter() {
        // Exceptions from banner setup are caught and only printed, so a bad item list leaves the
        // rest of the page rendering.
        try {
            // A non-empty string can still split into nothing: pic "," yields an empty array, and
            // the banner then stays hidden.
            if (split.length > 0) {
                BannerAdapter bannerAdapter = new BannerAdapter(mActivity, ImageView.ScaleType.CENTER_CROP, split);
                mBannerViewSupply.setScrollDuration(3000, 1000);
                mBannerViewSupply.setAdapter(bannerAdapter);
                // The clicked position indexes the same split array that showImagePreview sends,
                // so the preview opens on the tapped item.
                mBannerViewSupply.setOnItemClickListener((view, position) -> {
                    showImagePreview(position);
                });
                mBannerViewSupply.start();
                mBannerViewSupply.setVisibility(View.VISIBLE);

            } else {
                mBannerViewSupply.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示大图
     */
    private void showImagePreview(int position) {
        LogUtils.i("position=" + position);
        Bundle bundle = new Bundle();
        // The preview screen receives the start index plus the full list, including the video URL
        // when it is first in the banner.
        bundle.putInt("imagePosition", position);
        ArrayList<String> imgList = new ArrayList<>();

        for (Object s : split) {
            // The cast is valid because split is only ever filled from String.split.
            imgList.add((String) s);
        }
        bundle.putStringArrayList("imageList", imgList);
        UiManager.startActivity(this, ImagePreActivity.class, bundle);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initTitle() {
        titleBuilder = new TitleBuilderView(mActivity)

            .setLeftImageRes(R.mipmap.icon_back)
            .setRightImageRes1(R.mipmap.icon_more)
            .setLeftTextOrImageListener(this)
            .setRightImage1Listener(this);
        // The popup and its listeners are built here along with the title bar, so the "more"
        // button has something to toggle.
        setMorePopupWindow();
    }

    private void setMorePopupWindow() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        //创建平移动画
        int h = height / 6;
        TranslateAnimation anim = new TranslateAnimation(0, 0, -h, 0);
        anim.setDuration(500);

        // The popup is created only once; repeated calls reuse it and only rebind the listeners
        // and the animation.
        if (popupWindow == null) {
            //加载弹出窗口的布局
            viewMore = LayoutInflater.from(mActivity).inflate(R.layout.layout_more, null);
            popupWindow = new PopupWindow(viewMore, width / 5, h);
            // A transparent background together with outside-touchable lets a tap outside the
            // popup close it.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            popupWindow.setTouchable(true);
            //设置PopupWindow获得焦点
            popupWindow.setFocusable(true);
            viewMore.setFocusableInTouchMode(true);
        }
        // The field is stored so that setSupplyDemandDetails and collection can later change the
        // label between "收藏" and "已收藏".
        mTvMoreCollection = viewMore.findViewById(R.id.id_tv_more_collection);
        viewMore.setAnimation(anim);
        viewMore.startAnimation(anim);
        //分享
        TextView mTvMoreShare = viewMore.findViewById(R.id.id_tv_more_share);
        mTvMoreShare.setOnClickListener(view -> {
            // Every popup action first drops rapid repeat taps, then requires a login; if either
            // check fails the popup stays open.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            boolean loggedIn = CheckLoginDialog.againJudgeLogin(mActivity);
            if (!loggedIn) {
                return;
            }
            //分享
            share();

            popupWindow.dismiss();
        });
        //收藏
        mTvMoreCollection.setOnClickListener(view -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            boolean loggedIn = CheckLoginDialog.againJudgeLogin(mActivity);
            if (!loggedIn || entity == null) {
                return;
            }
            // The local collect flag decides the action: an already collected listing asks for
            // confirmation before cancelling, while an uncollected one is added at once.
            if (entity.isCollect()) {
                cancelCollection();
            } else {
                //收藏
                collection(false);
            }
            popupWindow.dismiss();
        });
        viewMore.findViewById(R.id.id_tv_more_report).setOnClickListener(view -> {
            if (NoDoubleClickUtils.isDoubleClick()) {//防重复点击
                return;
            }
            boolean loggedIn = CheckLoginDialog.againJudgeLogin(mActivity);
            if (!loggedIn) {
                return;
            }
            //举报
            Bundle bundle = new Bundle();
            // The report screen is passed the id from the intent rather than entity's id, so it
            // works before the details load.
            bundle.putString("supplyId", supplyId);
            UiManager.startActivity(mActivity, SupplyDemandReportActivity.class, bundle);
            popupWindow.dismiss();
        });


    }

    //分享
    private void share() {

        boolean loggedIn = CheckLoginDialog.againJudgeLogin(mActivity);
        if (!loggedIn || entity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", entity.getShareContent());
        bundle.putString("shareUrl", entity.getShareUrl());
        // The share title prefix follows the same type split as the page title: "2" gives 【供应】 and
        // anything else gives 【求购】.
        if ("2".equals(entity.getSupplyType())) {
            bundle.putString("shareTitle", "【供应】" + entity.getShareTitle());
        } else {
            bundle.putString("shareTitle", "【求购】" + entity.getShareTitle());
        }
        bundle.putString("shareType", "1");
        //分享成功的数据回传
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }

    //是否取消收藏
    private void cancelCollection() {

        // A confirmation dialog; only its confirm button sends the cancel request, and "关闭" just
        // dismisses it.
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setContentTxt("您已收藏，是否取消！");
        generalDialog.setYesTxt("取消收藏");
        generalDialog.setCureTxt("关闭");
        generalDialog.setOnSureButtonClickListener(dialog -> {
            //取消收藏
            collection(true);
            dialog.dismiss();
        });
        generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
        generalDialog.show();


    }


    //收藏接口
    private void collection(boolean cancel) {
        String url;
        // The flag only chooses the endpoint; both requests send the same supplyId parameter.
        if (cancel) {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/cancel");
        } else {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        OkHttpUtils
            .post()
            .url(url)
            .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
            .params(params)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.i(e.toString());

                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.i(response);
                    //收藏或取消收藏
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if ("000".equals(baseBean.getCode())) {
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        // On success the local flag is flipped rather than reloaded, and the popup
                        // label is updated to match.
                        entity.setCollect(!entity.isCollect());
                        if (mTvMoreCollection != null) {
                            if (entity.isCollect()) {
                                mTvMoreCollection.setText("已收藏");
                            } else {
                                mTvMoreCollection.setText("收藏");
                            }
                        }
                    }
                }
            });


    }

    @OnClick({R.id.id_iv_shelter_contact, R.id.id_ll_supply_demand_close, R.id.id_ll_detail_customer_service, R.id.id_tv_detail_release_supply_demand, R.id.id_ll_supply_demand_edit, R.id.id_tv_phone})
    public void onViewClicked(View view) {
        LogUtils.i("onViewClicked");
        // Dispatches the six layout views bound by the annotation above; each case first ignores
        // rapid repeat taps.
        switch (view.getId()) {
            case R.id.id_iv_shelter_contact:
                //是否要求登录

                if (NoDoubleClickUtils.isDoubleClick()) {//防重复点击
                    return;
                }

                // The contact number is revealed only to logged-in users, and only once the
                // details have loaded.
                boolean loggedIn = CheckLoginDialog.againJudgeLogin(mActivity);

                if (!loggedIn) {
                    return;
                }
                // 联系方式
                if (entity != null) {
                    getShelterContact();
                }

                break;
            case R.id.id_ll_detail_customer_service:
                //是否要求登录

                if (NoDoubleClickUtils.isDoubleClick()) {//防重复点击
                    return;
                }

                loggedIn = CheckLoginDialog.againJudgeLogin(mActivity);
                if (!loggedIn) {
                    return;
                }
                //是否拨打客服电话
                String dialPhone = mActivity.getResources().getString(R.string.custom_phone);
                // Asks the user to confirm before dialing the customer service number taken from
                // string resources.
                CallPhoneUtils.DIALPhone(mActivity, mActivity.getResources().getString(R.string.custom_phone), "联系客服", "是否拨打客服电话" + dialPhone);

                break;
            // Deleting needs no login check here, because this row is only shown to the listing's
            // publisher; the request is sent only after the confirm button is pressed.
            case R.id.id_ll_supply_demand_close:
                //供求信息删除
                if (NoDoubleClickUtils.isDoubleClick()) {//防重复点击
                    return;
                }
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否删除此条供求信息");
                generalDialog.setYesTxt("马上删除");
                generalDialog.setCureTxt("稍后再去");
                generalDialog.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    supplyDemandClose();
                });
                generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
                generalDialog.show();

                break;
            case R.id.id_tv_detail_release_supply_demand:
                //发布供求信息
                //是否要求登录

                if (NoDoubleClickUtils.isDoubleClick()) {//防重复点击
                    return;
                }
                loggedIn = CheckLoginDialog.againJudgeLogin(mActivity);
                if (!loggedIn) {
                    return;
                }
                //完善信息
                boolean theDataPerfect = CheckLoginDialog.isTheDataPerfect(mActivity);
                if (!theDataPerfect || entity == null) {
                    return;
                }
                // From a purchase listing ("4") the user goes to publish supply; from a supply
                // listing ("2") to publish a demand. Other types do nothing.
                if ("4".equals(entity.getSupplyType())) {
                    //采购详情，跳转发布供应信息页面
                    UiManager.startActivity(mActivity, SupplyReleaseActivity.class);
                } else if ("2".equals(entity.getSupplyType())) {
                    UiManager.startActivity(mActivity, DemandReleaseActivity.class);

                }
                break;
            case R.id.id_ll_supply_demand_edit:
                //供求信息编辑

                if (NoDoubleClickUtils.isDoubleClick()) {//防重复点击
                    return;
                }
                // Edit is reachable only through the publisher-only row, so no separate login
                // check is made here.
                supplyDemandEdit();
                break;
            case R.id.id_tv_phone:
                //拨打电话

                if (NoDoubleClickUtils.isDoubleClick()) {//防重复点击
                    return;
                }

                loggedIn = CheckLoginDialog.againJudgeLogin(mActivity);

                if (!loggedIn) {
                    return;
                }
                // 联系方式
                CallPhoneUtils.DIALPhone(mActivity, entity.getUserPhone());

                break;
        }
    }

    //获取联系方式

    private void getShelterContact() {
        HashMap<String, String> params = new HashMap<>();
        // Sends the listing id from the loaded entity plus the stored local user id, which is ""
        // when it is absent.
        params.put("supplyId", entity.getId());//供应id
        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));//登录用户id
        LogUtils.i(params.toString());
        OkHttpUtils
            .get()
            .url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone"))
            .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
            .params(params)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.i(e.toString());

                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.i("供求-详情获取手机号" + response);
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    // On success the number is shown, stored in entity for the dial button, and
                    // the masked image is swapped for the contact row. Any other code is handed,
                    // together with the listing, to the permission dialog helper.
                    if ("000".equals(baseBean.getCode())) {
                        //获取联系方式成功
                        mTvContactInformation.setText("联系电话：" + baseBean.getData());
                        entity.setUserPhone(baseBean.getData());
                        mLlContact.setVisibility(View.VISIBLE);
                        mIvShelterContact.setVisibility(View.GONE);
                    } else {
                        SetViewPermissionDialogUtils setViewPermissionDialogUtils = new SetViewPermissionDialogUtils(mActivity);
                        setViewPermissionDialogUtils.setSupplyDemandDetailsContactInformation(entity, baseBean);

                    }
                }
            });
    }

    //供求信息关闭
    private void supplyDemandClose() {
        HashMap<String, String> params = new HashMap<>();
        // The remove endpoint takes an "ids" parameter; here it carries just this one listing's
        // id.
        params.put("ids", entity.getId() + "");
        OkHttpUtils
            .post()
            .url(InterfaceUrl.getInterfaceUrl("/supply/remove"))
            .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
            .params(params)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.i(e.toString());

                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.i(response);
                    //删除成功
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if ("000".equals(baseBean.getCode())) {
                        ToastUtil.showShort(mActivity, baseBean.getMessage());
                        // After a successful delete the screen closes and a refresh event is
                        // posted so the supply/demand lists reload.
                        finish();
                        //刷新供需列表
                        EventBus.getDefault().post(new SupplyDemandRefreshBus());
                    }
                }
            });
    }

    //供求信息编辑
    private void supplyDemandEdit() {
        // The whole loaded entity is passed as a Serializable to the matching edit screen: "2"
        // opens the supply form and "4" the demand form. Other types open nothing.
        if ("2".equals(entity.getSupplyType())) {
            //供应信息
            Bundle bundle = new Bundle();
            bundle.putSerializable("supplyDetailsBean", entity);
            UiManager.startActivity(mActivity, SupplyModificationActivity.class, bundle);
        } else if ("4".equals(entity.getSupplyType())) {
            //采购需求
            Bundle bundle = new Bundle();
            bundle.putSerializable("supplyDetailsBean", entity);
            UiManager.startActivity(mActivity, DemandModificationActivity.class, bundle);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                // The back image closes this screen.
                this.finish();
                break;
            case R.id.title_right_imageview1:
                //更多
                more(v);
                break;
            default:
                break;
        }
    }

    //更多
    private void more(View v) {

        // Acts as a toggle: the popup shows just below the anchor, 1 pixel down, or is dismissed
        // if already visible.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(v, 0, 1);
        } else {
            popupWindow.dismiss();
        }

    }

    //刷新详情数据
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bus) {
        // Runs on the main thread for every posted refresh event, reloading and re-rendering
        // everything; this also re-masks the contact row.
        loadData();
    }


}
