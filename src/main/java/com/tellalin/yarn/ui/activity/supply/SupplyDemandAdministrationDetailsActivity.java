/*
 * Shows the detail screen for one supply or purchase listing and lets its owner edit, delete,
 * enable or disable it. initView reads the listing id from the launching Intent, and loadData
 * fetches the listing from "/supply/getDetail". loadData keeps the parsed listing in entity and
 * its status in status, then fills the banner, text rows, attribute grid and owner-only buttons.
 * The click handlers read entity and status, so they act on whatever the last successful load
 * returned. Enable and disable post the id and reload on success; delete posts, closes the screen
 * and broadcasts SupplyDemandRefreshBus, and any received refresh event triggers another load.
 */
package com.tellalin.yarn.ui.activity.supply;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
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
import com.tellalin.yarn.ui.activity.other.ImagePreActivity;
import com.tellalin.yarn.utlis.CallPhoneUtils;
import com.tellalin.yarn.utlis.CheckLoginDialog;
import com.tellalin.yarn.utlis.DateUtils;
import com.tellalin.yarn.utlis.SetViewPermissionDialogUtils;
import com.tellalin.yarn.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplyDemandAdministrationDetailsActivity extends MyBaseActivity
        implements View.OnClickListener {
    @BindView(R.id.id_banner_view_supply_demand)
    BannerView mBannerViewSupply;

    @BindView(R.id.id_iv_shelter_contact)
    ImageView mIvShelterContact;

    @BindView(R.id.id_tv_details_title)
    TextView mTvDetailsTitle;

    @BindView(R.id.id_tv_number)
    TextView mTvNumber;

    @BindView(R.id.id_tv_price)
    TextView mTvPrice;

    @BindView(R.id.id_tv_detail_release_supply_demand)
    TextView mTvDetailRelease;

    @BindView(R.id.id_tv_address)
    TextView mTvAddress;

    @BindView(R.id.id_tv_time)
    TextView mTvTime;

    @BindView(R.id.id_tv_detail_content)
    TextView mTvDetailContent;

    @BindView(R.id.id_tv_contacts)
    TextView mTvContacts;

    /**
     * 联系电话
     */
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;

    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;

    @BindView(R.id.id_ll_contact)
    LinearLayout mLlContact;

    @BindView(R.id.id_ll_supply_demand_edit_button)
    LinearLayout mLlSupplyDemandEditButton;

    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;

    @BindView(R.id.id_recycler_attributes)
    RecyclerView mRecyclerAttributes;

    /**
     * Set from the "supplyId" Intent extra; getStringExtra gives null when the extra is absent.
     * loadData, startUp and shield send this value, whereas delete and contact lookup send
     * entity's id.
     */
    String supplyId = "";
    /**
     * The listing from the most recent "000" detail response; null until the first such response
     * arrives.
     */
    private SupplyDemandDetailsBean.DataBean entity;

    /**
     * The media URLs of the last load, shared by the banner adapter and the preview screen so a
     * clicked banner position indexes the same entry in both.
     */
    private Object[] split;

    /**
     * Kept as a field so loadData and setSupplyDemandDetails can swap the right icon and the
     * middle title after the response arrives.
     */
    private TitleBuilderView titleBuilder;

    /**
     * Copied from the loaded listing; 1 selects the icon_start_up icon and a dialog that offers
     * shielding, and any other value selects icon_shield and a dialog that offers enabling.
     */
    private int status;

    public static final int REQUEST_CODE_PREVIEW = 0x65;

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_administration_details;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected boolean registerEventBus() {
        // Returns true; onEvent below can only receive SupplyDemandRefreshBus while the activity
        // is registered with EventBus.
        return true;
    }

    @Override
    protected void initTitle() {
        // The activity itself is passed as the listener for the left and second right image, so
        // both taps arrive in onClick; the right icon set here is replaced once status is known.
        titleBuilder = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("供求详情")
                .setRightImageRes2(R.mipmap.icon_already_start_up)
                .setLeftTextOrImageListener(this)
                .setRightImage2Listener(this);
    }

    @Override
    protected void initView() {
        // Two columns, so the name/value attribute items built in setSupplyDemandDetails flow two
        // per row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        //设置RecyclerView滚动方向
        manager.setOrientation(GridLayoutManager.VERTICAL);
        //设置布局管理器
        mRecyclerAttributes.setLayoutManager(manager);
        //通过Intent获取数据
        Intent intent = getIntent();
        supplyId = intent.getStringExtra("supplyId");
        // The request is asynchronous, so every view is filled later in the response callback, not
        // by the time initView returns.
        loadData();
    }

    /**
     * Fetches the listing by supplyId and, on a "000" code, updates entity, status, title icon,
     * banner and contact views before delegating the text rows to setSupplyDemandDetails.
     */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);

        //获取Token值
        String accessToken = JGApplication.getAccess_token();

        GetBuilder builder = OkHttpUtils
                .get()//
                .url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));

        //如果Token存在则添加到请求头里面
        if (StringUtils.isNotEmpty(accessToken)) {
            // The token is appended directly after "bearer"; anonymous users send the request
            // without this header.
            builder.addHeader("Authorization", "bearer" + accessToken);
        }

        builder.params(params)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged, so the screen keeps whatever it showed
                        // before.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);

                        SupplyDemandDetailsBean supplyDetailsBean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                        // Responses with any code other than "000" are ignored without feedback.
                        if ("000".equals(supplyDetailsBean.getCode())) {
                            entity = supplyDetailsBean.getData();

                            status = entity.getStatus();

                            // The title icon mirrors the status so the user can see which action
                            // the right icon will offer.
                            if (status == 1) {
                                titleBuilder.getRight_imageview2().setImageResource(R.mipmap.icon_start_up);
                            } else {
                                titleBuilder.getRight_imageview2().setImageResource(R.mipmap.icon_shield);
                            }

                            //图片与视频链接
                            String pic = entity.getPic();
                            String videoUrl = entity.getVideoUrl();

                            // Hidden up front on every load; only setBannerAdapter makes it
                            // visible again, so a listing without media leaves the banner hidden.
                            mBannerViewSupply.setVisibility(View.GONE);

                            if (StringUtils.isNotEmpty(videoUrl)) {
                                // The video URL is put first so it becomes the first banner slide
                                // and the first preview item. With video "v.mp4" and pic
                                // "a.jpg,b.jpg" the list is "v.mp4,a.jpg,b.jpg". With an empty
                                // or null pic it is "v.mp4,", and String.split drops the trailing
                                // empty entry, leaving one item.
                                pic = videoUrl + "," + (pic == null ? "" : pic);

                                JGApplication.getProxy(mActivity).getProxyUrl(videoUrl);
                            }

                            // When pic is empty, split is left unchanged and setBannerAdapter is
                            // not called, so the banner stays hidden.
                            if (StringUtils.isNotEmpty(pic)) {
                                split = pic.split(",");
                                setBannerAdapter();
                            }

                            // Each load hides the contact row and shows the cover image again, so
                            // the phone number has to be revealed again through getShelterContact.
                            mIvShelterContact.setVisibility(View.VISIBLE);
                            mLlContact.setVisibility(View.GONE);

                            setSupplyDemandDetails();
                        }
                    }
                });
    }

    /**
     * Fills the text rows from entity; supplyType "2" is rendered as a supply listing, and every
     * other value is rendered as a purchase listing.
     */
    private void setSupplyDemandDetails() {
        if ("2".equals(entity.getSupplyType())) {
            mTvDetailsTitle.setText("【供应】" + entity.getTitle());
            // Replaces the initial "供求详情" title with one that matches the listing type.
            titleBuilder.setMiddleTitleText("供应详情");
            // For example, mode "X", count 5 and unit "吨" give "供应数量：(X)5吨".
            String number = "供应数量：(" + entity.getSupplyMode() + ")" + entity.getCount() + entity.getUnit();
            mTvNumber.setText(number);
            String price;
            // For example, totalPrice 8500 with isTax true gives "价格：8500元/吨(含税)", and with isTax
            // false gives "价格：8500元/吨(不含税)".
            if (entity.isTax()) {
                //true-含税;false-未含税
                price = "价格：" + entity.getTotalPrice() + "元/吨(含税)";
            } else {
                price = "价格：" + entity.getTotalPrice() + "元/吨(不含税)";
            }
            mTvPrice.setText(price);
            // The release button offers the opposite kind of listing to the one being viewed: a
            // supply listing invites publishing a purchase request.
            mTvDetailRelease.setText("发布采购需求");
        } else {
            mTvDetailRelease.setText("发布供应信息");
            mTvDetailsTitle.setText("【采购】" + entity.getTitle());
            titleBuilder.setMiddleTitleText("采购详情");
            String number = "需求量：(" + entity.getSupplyMode() + ")" + entity.getCount() + entity.getUnit();
            mTvNumber.setText(number);

            // Purchase listings have no price row.
            mTvPrice.setVisibility(View.GONE);
        }

        String address = "地区：" + entity.getDistrict();
        mTvAddress.setText(address);

        // updateTime is formatted as a date only, for example "发布时间：2020-01-31" shape, with no
        // time of day.
        String timeStr = "发布时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd");
        mTvTime.setText(timeStr);

        //详情描述
        mTvDetailContent.setText(entity.getRemark());

        //联系人
        String contacts = "联系人：" + entity.getUserName();
        mTvContacts.setText(contacts);

        //联系电话
        String contactInformation = "联系电话：" + entity.getUserPhone();
        mTvContactInformation.setText(contactInformation);

        //公司名称
        String corporateName = "公司名称：" + entity.getUserCompany();
        mTvCorporateName.setText(corporateName);

        // The logged-in user id comes from SharedPreferences with "" as default, so a logged-out
        // user never sees the edit and delete row.
        String userId = SPUtils.get(JGApplication.context, "userId", "");

        if (StringUtils.isNotEmpty(userId)) {
            // The row is shown only when the stored id equals the listing owner's id.
            if (userId.equals(entity.getUserId())) {
                //修改,删除显示
                mLlSupplyDemandEditButton.setVisibility(View.VISIBLE);
            } else {
                mLlSupplyDemandEditButton.setVisibility(View.GONE);
            }
        } else {
            //修改,删除隐藏
            mLlSupplyDemandEditButton.setVisibility(View.GONE);
        }

        // Fixed fields come first in the order raw material, category, technology, purpose, each
        // skipped when empty, followed by the server's attribute list in its own order.
        List<AttributesBean> dataBeans = new ArrayList<>();

        if (StringUtils.isNotEmpty(entity.getMaterial())) {
            dataBeans.add(new AttributesBean("原料", entity.getMaterial()));
        }

        if (StringUtils.isNotEmpty(entity.getCategoryDesc2())) {
            dataBeans.add(new AttributesBean("类别", entity.getCategoryDesc2()));
        }

        //工艺
        if (StringUtils.isNotEmpty(entity.getTechnology())) {
            dataBeans.add(new AttributesBean("工艺", entity.getTechnology()));
        }

        //用途
        if (StringUtils.isNotEmpty(entity.getPurpose())) {
            dataBeans.add(new AttributesBean("用途", entity.getPurpose()));
        }

        //属性
        for (SupplyDemandDetailsBean.DataBean.AttributesListBean attributesListBean : entity.getAttributesList()) {
            dataBeans.add(new AttributesBean(attributesListBean.getProductAttributesName(), attributesListBean.getAttributesValue()));
        }
        // A new adapter is built on every load, so a reload replaces the grid contents instead of
        // appending to them.
        AttributesRecyclerAdapter attributesRecyclerAdapter = new AttributesRecyclerAdapter(mActivity, dataBeans);
        mRecyclerAttributes.setAdapter(attributesRecyclerAdapter);

        // This replaces the plain remark set earlier with a "备注:" prefixed one; an empty remark
        // hides the row.
        if (StringUtils.isNotEmpty(entity.getRemark())) {
            mTvDetailContent.setText("备注:" + entity.getRemark());
            mTvDetailContent.setVisibility(View.VISIBLE);
        } else {
            mTvDetailContent.setVisibility(View.GONE);
        }

    }

    /**
     * 轮播图 item对应的条目添加适配器
     */
    private void setBannerAdapter() {
        // Any exception is printed and swallowed; since visibility is only set at the end, a
        // failure leaves the banner hidden.
        try {
            // split can be empty even for non-empty text: ",," split on commas drops every
            // trailing empty entry and yields length 0, which keeps the banner hidden.
            if (split.length > 0) {
                BannerAdapter bannerAdapter = new BannerAdapter(mActivity, ImageView.ScaleType.CENTER_CROP, split);
                mBannerViewSupply.setScrollDuration(3000, 1000);
                mBannerViewSupply.setAdapter(bannerAdapter);
                // The clicked position is forwarded unchanged, so when a video is present position
                // 0 refers to the video URL.
                mBannerViewSupply.setOnItemClickListener((view, position) -> showImagePreview(position));
                mBannerViewSupply.start();

                mBannerViewSupply.setVisibility(View.VISIBLE);
            } else {
                //轮播图隐藏
                mBannerViewSupply.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 轮播图的点击事件监听
     *
     * @param position 索引,item的下标
     */
    private void showImagePreview(int position) {
        // Opens the full-screen preview at the clicked index with every media URL, including a
        // leading video URL if one was prepended.
        LogUtils.i("position=" + position);
        Bundle bundle = new Bundle();
        bundle.putInt("imagePosition", position);
        ArrayList<String> arrayList = new ArrayList<>();
        // Copies the Object array into an ArrayList<String>, because the Bundle only carries
        // string lists; each element came from String.split, so the cast holds.
        for (int i = 0; i < split.length; i++) {
            arrayList.add((String) split[i]);
        }

        bundle.putStringArrayList("imageList", arrayList);
        UiManager.startActivity(this, ImagePreActivity.class, bundle);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * Every branch first drops rapid repeat taps; contact reveal, customer service, release and
     * dialing additionally require the user to be logged in.
     */
    @OnClick({R.id.id_iv_shelter_contact, R.id.id_tv_phone, R.id.id_ll_detail_customer_service,
            R.id.id_tv_detail_release_supply_demand, R.id.id_ll_supply_demand_close,
            R.id.id_ll_supply_demand_edit
    })
    public void onViewClicked(View view) {
        LogUtils.i("onViewClicked");
        switch (view.getId()) {
            case R.id.id_iv_shelter_contact://查看联系人
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                //再次检测用户是否登录
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }

                //获取联系电话
                if (entity != null) {
                    getShelterContact();
                }
                break;
            case R.id.id_ll_detail_customer_service://客服
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                //再次检测用户是否登录
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }

                // The customer-service number is a string resource, shown in the confirmation text
                // and dialed if confirmed.
                String customPhone = mActivity.getResources().getString(R.string.custom_phone);
                CallPhoneUtils.DIALPhone(mActivity, customPhone, "联系客服", "是否拨打客服电话" + mActivity.getResources().getString(R.string.custom_phone) + "!");
                break;
            case R.id.id_ll_supply_demand_edit://编辑
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                supplyDemandEdit();
                break;
            case R.id.id_ll_supply_demand_close://删除
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Deletion runs only after the user confirms; the dialog is dismissed before
                // supplyDemandClose starts the request.
                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                generalDialog.setContentTxt("是否删除此条供求信息");
                generalDialog.setYesTxt("马上删除");
                generalDialog.setCureTxt("稍后再去");
                generalDialog.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    //点击确定进行删除此条信息
                    supplyDemandClose();
                });
                generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                generalDialog.show();
                break;
            case R.id.id_tv_detail_release_supply_demand://发布供求

                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                //再次检测用户是否登录
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }

                // Release also requires a completed profile and a loaded listing.
                if (!CheckLoginDialog.isTheDataPerfect(mActivity) || entity == null) {//资料完善
                    return;
                }

                // Type "4" opens the supply release screen and type "2" opens the purchase release
                // screen; any other type does nothing.
                if ("4".equals(entity.getSupplyType())) {//4-采 2-供
                    UiManager.startActivity(mActivity, SupplyReleaseActivity.class);
                } else if ("2".equals(entity.getSupplyType())) {
                    UiManager.startActivity(mActivity, DemandReleaseActivity.class);
                }

                break;
            case R.id.id_tv_phone:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                //再次检测用户是否登录
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }

                // Dials entity's phone, which getShelterContact overwrites with the number fetched
                // from the server once it is revealed.
                CallPhoneUtils.DIALPhone(mActivity, entity.getUserPhone());

                break;
        }
    }

    /**
     * Requests the owner's phone for this listing on behalf of the stored user. On "000" it shows
     * the number and swaps the cover image for the contact row; any other code is handed, with
     * entity and the response, to SetViewPermissionDialogUtils.
     */
    private void getShelterContact() {
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("supplyId", entity.getId());//信息id
        parameterMap.put("userId", SPUtils.get(JGApplication.context, "userId", ""));

        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())//
                .params(parameterMap)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求-详情获取手机号" + response);

                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            mTvContactInformation.setText("联系电话：" + baseBean.getData());

                            // Stored on entity so the dial action on id_tv_phone uses the revealed
                            // number.
                            entity.setUserPhone(baseBean.getData());

                            mLlContact.setVisibility(View.VISIBLE);
                            mIvShelterContact.setVisibility(View.GONE);
                        } else {
                            //设置权限弹窗
                            SetViewPermissionDialogUtils setViewPermissionDialogUtils = new SetViewPermissionDialogUtils(mActivity);
                            setViewPermissionDialogUtils.setSupplyDemandDetailsContactInformation(entity, baseBean);
                        }
                    }
                });
    }

    /**
     * 删除
     */
    private void supplyDemandClose() {

        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("ids", entity.getId() + "");

        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())//
                .params(parameterMap)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);

                        BaseBean mBaseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(mBaseBean.getCode())) {
                            //成功后提示
                            ToastUtil.showShort(mActivity, mBaseBean.getMessage());

                            finish();

                            // Posted after finish() is called; finish only schedules the close, so
                            // the post still runs.
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                        }
                    }
                });
    }

    /**
     * 点击编辑跳转的编辑界面
     */
    private void supplyDemandEdit() {
        // Passes the whole loaded listing as a Serializable under "supplyDetailsBean"; "2" opens
        // supply editing, "4" opens purchase editing, and other types do nothing.
        if ("2".equals(entity.getSupplyType())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("supplyDetailsBean", entity);
            UiManager.startActivity(mActivity, SupplyModificationActivity.class, bundle);
        } else if ("4".equals(entity.getSupplyType())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("supplyDetailsBean", entity);
            UiManager.startActivity(mActivity, DemandModificationActivity.class, bundle);
        }
    }

    /**
     * 标题的点击事件处理
     *
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        // Only the back icon is guarded against double taps; the status icon opens a dialog every
        // time.
        switch (v.getId()) {
            case R.id.title_left_imageview:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //左边的返回
                finish();
                break;
            case R.id.title_right_imageview2:
                showDialog();
                break;
        }
    }

    /**
     * Builds a confirmation whose text and button depend on status, for example status 1 gives
     * "屏蔽", and any other value gives "启动".
     */
    private void showDialog() {
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setTitleTxt("警告");
        LogUtils.i("status=" + status);

        if (status == 1) {
            generalDialog.setContentTxt("您将要屏蔽该条供求，是否继续");
            generalDialog.setYesTxt("屏蔽");
        } else {
            generalDialog.setContentTxt("您将要启动该条供求，是否继续");
            generalDialog.setYesTxt("启动");
        }

        generalDialog.setCureTxt("取消");
        generalDialog.setOnSureButtonClickListener(dialog -> {
            dialog.dismiss();
            LogUtils.i("status=" + status);
            // status is read again at confirm time, so the action matches the status of the most
            // recent load.
            if (status == 1) {
                shield();
            } else {
                startUp();
            }
        });
        generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
        generalDialog.show();
    }

    /**
     * Posts the Intent's supplyId to "/supply/enable"; on "000" it reloads, which refreshes
     * status, icon and views, and other codes are only logged.
     */
    private void startUp() {
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("ids", supplyId);

        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/enable"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())//
                .params(parameterMap)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);

                        BaseBean mBaseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(mBaseBean.getCode())) {
                            loadData();
                        }
                    }
                });
    }

    /**
     * Posts the Intent's supplyId to "/supply/disable"; on "000" it reloads like startUp does, and
     * other codes are only logged.
     */
    private void shield() {
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("ids", supplyId);

        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/supply/disable"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())//
                .params(parameterMap)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);

                        BaseBean mBaseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(mBaseBean.getCode())) {
                            loadData();
                        }
                    }
                });
    }


    /**
     * EventBus：收到刷新事件后重新加载详情
     *
     * @param messageEvent 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus messageEvent) {
        // Runs on the main thread because of ThreadMode.MAIN, so the reload's view updates start
        // from the UI thread.
        loadData();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
