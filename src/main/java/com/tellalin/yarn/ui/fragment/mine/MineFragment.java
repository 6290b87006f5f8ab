/*
 * Renders the account page: the signed-in user's avatar, name, phone, industry and company, the
 * active membership with its expiry or remaining count, the app version, and a set of entries that
 * open other screens. Display is driven by setInfo, which runs from initData, from every onResume
 * and on a login event. When an access token is present, setInfo fills the profile from the user
 * details cached in JGApplication, or fetches them, and starts two membership requests whose
 * callbacks both feed setMemberProgress. Login state lives outside the fragment, in
 * JGApplication's token and cached details plus shared preferences; logging out reaches this
 * fragment through LoginInBus and clears what it shows.
 */
package com.tellalin.yarn.ui.fragment.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.PackageUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtil;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.R;
import com.tellalin.yarn.bus.AdministratorsBus;
import com.tellalin.yarn.bus.LoginInBus;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.member.FuseMyMemberBean;
import com.tellalin.yarn.entity.member.FuseMyMemberListBean;
import com.tellalin.yarn.entity.member.MyMemberBean;
import com.tellalin.yarn.entity.member.MyMemberListBean;
import com.tellalin.yarn.entity.user.UserDetailsBean;
import com.tellalin.yarn.ui.activity.authentication.EnterpriseCertificationActivity;
import com.tellalin.yarn.ui.activity.circle.MyCircleListActivity;
import com.tellalin.yarn.ui.activity.member.OpenMemberActivity;
import com.tellalin.yarn.ui.activity.mine.AdministratorsActivity;
import com.tellalin.yarn.ui.activity.mine.CustomerServiceActivity;
import com.tellalin.yarn.ui.activity.mine.MessageActivity;
import com.tellalin.yarn.ui.activity.mine.MyCollectionActivity;
import com.tellalin.yarn.ui.activity.mine.MyDiscountListActivity;
import com.tellalin.yarn.ui.activity.mine.MyOrderActivity;
import com.tellalin.yarn.ui.activity.mine.ShareActivity;
import com.tellalin.yarn.ui.activity.setup.SetUpActivity;
import com.tellalin.yarn.ui.activity.supply.MySupplyDemandListActivity;
import com.tellalin.yarn.ui.activity.user.LoginActivity;
import com.tellalin.yarn.ui.activity.user.PersonalInfoActivity;
import com.tellalin.yarn.utlis.CheckLoginDialog;
import com.tellalin.yarn.utlis.DateUtils;
import com.tellalin.yarn.utlis.PushFactory;
import com.tellalin.yarn.utlis.UpdateManagerUtils;
import com.tellalin.yarn.video.activity.MyVideoActivity;
import com.tellalin.yarn.video.activity.VideoCollectionActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class MineFragment extends BaseFragment {

    /**
     * Membership card, shown only when an open membership was found. Each of the three membership
     * setters toggles this view and the not-opened prompt below in opposite directions, so after
     * any of them runs exactly one of the two is visible.
     */
    @BindView(R.id.id_rl_mine_introduction)
    View llVip;

    @BindView(R.id.id_rl_member)
    View id_rl_member;

    /**
     * This text is display only. The click handler decides between login and logout from the
     * access token, and setInfo and the logout dialog set this text to match.
     */
    @BindView(R.id.id_tv_my_custom_set_loginout)
    TextView mTvLoginOut;// 登录  退出登录判断

    @BindView(R.id.id_tv_news_number)
    TextView mTvNewsNumber;// 消息条数

    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;// 头像

    @BindView(R.id.id_tv_mine_name)
    TextView mNameTv;// 姓名

    /**
     * Shows either an expiry line or a remaining-count line, depending on the membership limit
     * type. It is blanked when no membership is open and on logout.
     */
    @BindView(R.id.fragment_me_remaining_time_tv)
    TextView mRemainingTv; // 剩余时间

    @BindView(R.id.fragment_me_gradename_tv)
    TextView mGradenameTv;

    @BindView(R.id.fragment_me_version_tv)
    TextView mVersionTv;

    @BindView(R.id.id_tv_industry)
    TextView mTvIndustry;

    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;

    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;// 电话

    /**
     * The row's visibility is re-evaluated each time user details are applied and on every
     * AdministratorsBus event.
     */
    @BindView(R.id.id_ll_business_service_administrators)
    LinearLayout mRlMyAdministrators;// 我的管理员

    // 会员信息
    private MyMemberListBean myMemberListBean;
    // 融合会员信息
    private ArrayList<FuseMyMemberBean> fuseMyMemberBeanList = new ArrayList<>();
    // 传统会员信息
    private List<MyMemberBean> myMemberBeanList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.frament_layout_mine;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // 版本号
        mVersionTv.setText(StringUtil.appand("当前版本号：", PackageUtils.getVersionName(mActivity)));

        // setInfo also runs from onResume and from the login event, so it must stay repeatable.
        // Each call starts its requests again and overwrites the views it touches.
        setInfo();

    }

    private void setInfo() {
        // A non-empty token is the only login test here. The requests below send whatever token is
        // stored.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            // Cached details skip the user-details request, and getData fills that cache. Event 3
            // forces a fetch even when a cache exists.
            if (JGApplication.getUserTypeBean() != null) {
                setUserInformation(JGApplication.getUserTypeBean().getData());
            } else {
                getData();
            }

            // 会员信息
            getMemberData();
            // At this point both membership requests have only been started. Their results arrive
            // later and update the card from the callbacks.
            mTvLoginOut.setText("退出登录");
        } else {
            // When logged out, only the industry line and the button text are reset. Name, phone,
            // company and the membership views keep their previous content until logout() clears
            // them.
            mTvIndustry.setText("");
            mTvLoginOut.setText("登录");
        }
    }

    /**
     * 会员信息
     */
    private void getMemberData() {
        // 传统会员
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMemberList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, and the membership card keeps its
                        // current state.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员信息" + response);
                        myMemberListBean = JSON.parseObject(response, MyMemberListBean.class);
                        // Only code "000" counts as success. Any other code leaves both the stored
                        // list and the card unchanged.
                        if ("000".equals(myMemberListBean.getCode())) {

                            // Clearing before adding replaces the list instead of appending to it,
                            // so repeated setInfo calls do not pile up duplicates. A null data
                            // field leaves the list empty.
                            myMemberBeanList.clear();
                            if (myMemberListBean.getData() != null) {
                                myMemberBeanList.addAll(myMemberListBean.getData());
                            }

                            // This runs after each of the two responses, in whatever order they
                            // arrive. setMemberProgress always reads both stored lists.
                            setMemberProgress();

                        }
                    }
                });

        // 融合会员
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员信息" + response);
                        FuseMyMemberListBean fuseMyMemberListBean = JSON.parseObject(response, FuseMyMemberListBean.class);
                        if ("000".equals(fuseMyMemberListBean.getCode())) {

                            // The list is replaced, not extended, for the same reason as the
                            // traditional list above.
                            fuseMyMemberBeanList.clear();
                            if (fuseMyMemberListBean.getData() != null) {
                                fuseMyMemberBeanList.addAll(fuseMyMemberListBean.getData());
                            }

                            // If this response comes first, the traditional list may still hold
                            // empty or earlier data. In that case the card can briefly show the
                            // fused membership or the not-opened prompt until the other response
                            // triggers another pass.
                            setMemberProgress();

                        }
                    }
                });
    }

    /**
     * 设置会员进度
     */
    private void setMemberProgress() {

        // Only entries whose openStatus equals "1" are kept from each list. Any other status,
        // including null, counts as not open.
        List<MyMemberBean> myMemberBeans = new ArrayList<>();
        if (myMemberBeanList != null) {
            for (MyMemberBean myMemberBean : myMemberBeanList) {
                if ("1".equals(myMemberBean.getOpenStatus())) {
                    myMemberBeans.add(myMemberBean);
                }
            }
        }

        List<FuseMyMemberBean> fuseMyMemberBeans = new ArrayList<>();
        if (fuseMyMemberBeanList != null) {
            for (FuseMyMemberBean fuseMyMemberBean : fuseMyMemberBeanList) {
                if ("1".equals(fuseMyMemberBean.getOpenStatus())) {
                    fuseMyMemberBeans.add(fuseMyMemberBean);
                }
            }
        }

        // Traditional membership takes priority, and only the first open entry of a list is shown.
        // Example: traditional entries all with status "0" and one fused entry with status "1"
        // show the fused card. If a later traditional response brings an open entry, the next pass
        // switches to it. With no open entry in either list, the not-opened prompt appears.
        if (myMemberBeans.size() > 0) {
            //传统会员开通
            setOpenMemberProgress(myMemberBeans.get(0));
        } else if (fuseMyMemberBeans.size() > 0) {
            //融合会员开通
            setOpenMemberProgress(fuseMyMemberBeans.get(0));
        } else {
            //未开通会员
            setCloseMemberProgress();
        }


    }

    /**
     * 传统会员开通
     *
     * @param myMemberBean
     */
    private void setOpenMemberProgress(MyMemberBean myMemberBean) {

        llVip.setVisibility(View.VISIBLE);
        id_rl_member.setVisibility(View.GONE);
        // 会员名称
        mGradenameTv.setText(myMemberBean.getMemberTypeDesc());
        String convertDate = null;
        long expireTime = myMemberBean.getExpireTime();
        // Limit type "1" is time-based: the expiry in milliseconds is formatted as date and time
        // and followed by 到期. Type "2" is count-based: the remaining count is placed between 剩余
        // and 条. Any other value leaves mRemainingTv with its earlier text.
        if ("1".equals(myMemberBean.getLimitType())) {
            // 会员到期时间
            convertDate = DateUtils.convertToString(expireTime, "yyyy-MM-dd HH:mm:ss");
            mRemainingTv.setText(StringUtils.appand(convertDate, "到期"));
        } else if ("2".equals(myMemberBean.getLimitType())) {
            //会员可用条数
            mRemainingTv.setText(StringUtils.appand("剩余", myMemberBean.getRemainTimes(), "条"));
        }

    }

    /**
     * 会员未开通
     */
    private void setCloseMemberProgress() {
        llVip.setVisibility(View.GONE);
        id_rl_member.setVisibility(View.VISIBLE);
        // Replaces the grade name with the not-opened message and empties the remaining line, so
        // no text from an earlier membership is left.
        mGradenameTv.setText("你当前未开通会员");
        mRemainingTv.setText("");
    }

    /**
     * 融合会员开通
     *
     * @param fuseMyMemberBean
     */
    private void setOpenMemberProgress(FuseMyMemberBean fuseMyMemberBean) {

        llVip.setVisibility(View.VISIBLE);
        id_rl_member.setVisibility(View.GONE);
        // 会员名称

        mGradenameTv.setText(fuseMyMemberBean.getMemberFuseName());
        // 会员到期时间
        String convertDate = DateUtils.convertToString(fuseMyMemberBean.getExpireTime(), "yyyy-MM-dd HH:mm:ss");
        // Fused memberships are always shown as an expiry date. There is no limit-type check as in
        // the traditional version.
        mRemainingTv.setText(StringUtils.appand(convertDate, "到期"));

    }


    /**
     * 获取用户详情
     */
    private void getData() {
        // POSTs to the user-details endpoint with the stored token. It is called when no cached
        // details exist and on event 3.
        OkHttpUtils.post()//
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the header keeps whatever it showed before, and nothing is
                        // cached.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserDetailsBean userDetailsBean = JSON.parseObject(response, UserDetailsBean.class);
                        if ("000".equals(userDetailsBean.getCode())) {
                            UserDetailsBean.DataBean data = userDetailsBean.getData();
                            // The parsed response is cached before the views are filled, so later
                            // setInfo calls reuse it without a request until logout or login-out
                            // clears it to null.
                            JGApplication.setUserTypeBean(userDetailsBean);
                            setUserInformation(data);
                        }
                    }
                });
    }

    /**
     * Fills the header from one details object. The name is blanked when empty, but phone,
     * industry and company keep their previous text when the new value is empty; only logout()
     * blanks those three.
     */
    private void setUserInformation(UserDetailsBean.DataBean userDetailInforms) {
        // 头像
        GlideUtils.loadCircularImg(mActivity, userDetailInforms.getAvatarUrl(), mIvHeadPortrait);

        //姓名
        if (StringUtils.isNotEmpty(userDetailInforms.getName())) {
            mNameTv.setText("姓名：" + userDetailInforms.getName());
        } else {
            mNameTv.setText("");
        }

        // 电话
        if (StringUtils.isNotEmpty(userDetailInforms.getPhone())) {
            mTvPhone.setText("电话：" + userDetailInforms.getPhone());
        }

        // 行业
        if (StringUtils.isNotEmpty(userDetailInforms.getUserType())) {
            mTvIndustry.setText("行业：" + userDetailInforms.getUserType());
        }

        // 公司
        if (StringUtils.isNotEmpty(userDetailInforms.getCompanyName())) {
            mTvCorporateName.setText("公司：" + userDetailInforms.getCompanyName());
        }

        //我的管理员
        setAdministrators();
    }

    /**
     * Role comes from preferences with "" as the default, so a missing role takes the GONE branch.
     * Role "2" shows the row.
     */
    private void setAdministrators() {
        // The role comes from preferences, not from the details object just applied. SPUtils.clear
        // on logout therefore hides the row on the next evaluation.
        if ("2".equals(SPUtils.get(JGApplication.context, "role", ""))) {
            mRlMyAdministrators.setVisibility(View.VISIBLE);
        } else {
            mRlMyAdministrators.setVisibility(View.GONE);
        }
    }


    /**
     * One handler serves every tappable entry. The id list in the annotation and the switch cases
     * must stay in step: an id left out of the list never reaches the switch.
     */
    @OnClick({R.id.id_ll_me_top_header, R.id.id_tv_my_custom_set_loginout, R.id.id_ll_mine_news,
            R.id.id_ll_my_service_data, R.id.id_ll_my_member, R.id.id_ll_my_collection, R.id.id_ll_my_circle,
            R.id.id_ll_my_set_up, R.id.id_ll_my_service_authentication, R.id.id_ll_my_service_supply,
            R.id.id_ll_my_service_demand, R.id.id_tv_mine_name, R.id.mLlVideo,
            R.id.ll_video_collect, R.id.id_rl_my_the_same, R.id.id_rl_my_cooperate,
            R.id.id_rl_mine_introduction, R.id.id_rl_member, R.id.id_tv_member,
            R.id.id_ll_business_service_administrators, R.id.ll_discount, R.id.ll_order,
            R.id.id_ll_business_service_customer_service, R.id.id_ll_business_service_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_me_top_header://个人资料
            case R.id.id_tv_mine_name://个人资料
            case R.id.id_ll_my_service_data://个人资料
                // This pattern is used by most cases. A second tap within the double-click window
                // returns at once, then againJudgeLogin must return true before the screen starts.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, PersonalInfoActivity.class)
                            .putExtra("title", "我的资料"));
                }

                break;
            case R.id.id_tv_my_custom_set_loginout:// 退出登录
                // The token, not the button text, decides. With a token the user confirms logout
                // in a dialog; without one LoginActivity opens directly.
                if (!StringUtils.isEmpty(JGApplication.getAccess_token())) {
                    GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    dialog.setContentTxt("确定退出登录？");
                    dialog.setYesTxt("确定");
                    dialog.setCureTxt("取消");
                    // Cancel only dismisses the dialog; no state changes.
                    dialog.setOnCureButtonClickListener(dialog1 -> dialog1.dismiss());
                    dialog.setOnSureButtonClickListener(new GeneralDialog.OnSureButtonClickListener() {
                        @Override
                        public void OnSureButtonClickListener(GeneralDialog dialog) {

                            //退出登录
                            EventBus.getDefault().post(new LoginInBus(2));
                            // This fragment also receives the LoginInBus(2) posted just above, and
                            // its Event method calls logout(). Posted from the main thread to a
                            // MAIN-mode subscriber, it is handled before post returns, so the
                            // views are already reset when the preferences are cleared again here.
                            SPUtils.clear(mActivity);
                            // These three lines complete the logged-out state. Without the empty
                            // token, setInfo on the next resume would take the logged-in branch
                            // again.
                            JGApplication.setAccess_token("");
                            JGApplication.setUserTypeBean(null);
                            JGApplication.setRefresh_token("");
                            cancelNotification();
                            mTvLoginOut.setText("登录");
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setClass(mActivity, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                break;
            case R.id.ll_video_collect://视频收藏
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, VideoCollectionActivity.class));
                }
                break;
            case R.id.id_ll_my_collection://我的收藏
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    UiManager.startActivity(mActivity, MyCollectionActivity.class);
                }
                break;
            case R.id.mLlVideo://我的视频
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, MyVideoActivity.class));
                }
                break;
            case R.id.id_ll_my_set_up://设置
                // Settings opens with neither the double-tap guard nor a login check.
                startActivity(new Intent(mActivity, SetUpActivity.class));
                break;

            case R.id.id_tv_member://开通会员
            case R.id.id_rl_member://开通会员
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, OpenMemberActivity.class));
                }
                break;

            case R.id.id_ll_my_service_demand://我的需求
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // The same list screen serves both demand and supply. supplyType "4" here and
                    // "2" for the supply entry choose which one it shows.
                    startActivity(new Intent(mActivity, MySupplyDemandListActivity.class).putExtra("supplyType", "4"));
                }
                break;
            case R.id.id_ll_my_circle:// 我的圈子
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    UiManager.startActivity(mActivity, MyCircleListActivity.class);
                }
                break;

            case R.id.id_ll_mine_news:// 消息
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    UiManager.startActivity(mActivity, MessageActivity.class);
                }
                break;
            case R.id.id_rl_my_cooperate:
            case R.id.id_rl_my_the_same:// 我的同款
                // The cooperate and the-same entries both open the customer-service screen,
                // without a login check or double-tap guard.
                startActivity(new Intent(mActivity, CustomerServiceActivity.class));
                break;

            case R.id.id_ll_my_service_supply://我的供应
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, MySupplyDemandListActivity.class).putExtra("supplyType", "2"));
                }
                break;

            case R.id.id_ll_my_service_authentication: // 企业认证
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // Enterprise certification starts only when both the login check and
                    // isTheDataPerfect return true.
                    if (CheckLoginDialog.isTheDataPerfect(mActivity)) {
                        startActivity(new Intent(mActivity, EnterpriseCertificationActivity.class));
                    }
                }
                break;
            case R.id.id_rl_mine_introduction://开通会员
            case R.id.id_ll_my_member: // 我的会员
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // The Intent is built with the application context, but it is still started
                    // through the fragment's startActivity.
                    startActivity(new Intent(JGApplication.context, OpenMemberActivity.class));
                }
                break;
            // This entry has no double-tap guard, only the login check. The row itself is visible
            // only for role "2".
            case R.id.id_ll_business_service_administrators:
                //我的管理员
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, AdministratorsActivity.class));
                }
                break;
            case R.id.ll_discount: //优惠券
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    Bundle bundle = new Bundle();
                    // The "where" extra passes MINE to the coupon list through UiManager.
                    bundle.putString("where", "MINE");
                    UiManager.startActivity(getContext(), MyDiscountListActivity.class, bundle);
                }
                break;
            case R.id.ll_order: //我的订单
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, MyOrderActivity.class));
                }
                break;
            case R.id.id_ll_business_service_customer_service: //客服中心
                // Customer service opens with neither a guard nor a login check, like the
                // cooperate entries.
                startActivity(new Intent(mActivity, CustomerServiceActivity.class));
                break;
            case R.id.id_ll_business_service_share: //分享
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    UiManager.startActivity(mActivity, ShareActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * 更新版本
     */
    private void checkUpdate() {
        new UpdateManagerUtils(mActivity, 1).Update();
    }

    /**
     * 登出时清除会员、用户信息并解绑推送账号
     */
    public void logout() {
        // Resets the membership area, preferences, push binding, the header and cached details.
        // The access token is not touched here, so callers that need a logged-out state must
        // clear it themselves.
        setCloseMemberProgress();
        // 清除偏好设置
        SPUtils.clear(mActivity);
        // 解绑推送账号
        PushFactory.unbindAccount();
        // Glide would restart the user's failed avatar request on the next start and blank the logo.
        Glide.with(mActivity).clear(mIvHeadPortrait);
        // The app logo replaces the avatar and 登录 fills the name line, so the header reads as
        // logged out even before any new login.
        mIvHeadPortrait.setImageResource(R.mipmap.icon_logo);
        mNameTv.setText("登录");
        mTvPhone.setText("");
        mTvIndustry.setText("");
        mTvCorporateName.setText("");
        // Notifications are cancelled here and again in the logout dialog's confirm path.
        // Repeating cancelAll has no further effect.
        cancelNotification();
        mGradenameTv.setText("");
        mRemainingTv.setText("");
        // Emptying both lists means a later setMemberProgress pass without fresh data falls
        // through to the not-opened prompt.
        myMemberListBean = null;
        myMemberBeanList.clear();
        fuseMyMemberBeanList.clear();
        // Dropping the cached details makes setInfo request them again after the next login.
        JGApplication.setUserTypeBean(null);

    }

    /**
     * 取消通知栏中的全部通知
     */
    public void cancelNotification() {
        ((NotificationManager)
                mActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE))
                .cancelAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus bus) {
        // Code 1 reruns setInfo after a login, 2 clears the screen through logout(), and 3
        // refetches details regardless of the cache. Any other code is ignored.
        switch (bus.getLogin()) {
            case 1://登录
                setInfo();
                break;
            case 2://退出
                logout();
                break;
            case 3://刷新用户详情
                getData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdministratorsBus administratorsBus) {

        // Re-reads the stored role and shows or hides the administrator row, without touching the
        // rest of the page.
        setAdministrators();

    }

    @Override
    protected boolean registerEventBus() {
        // Returns true; the two @Subscribe methods only receive events while the fragment is
        // registered with EventBus.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the page on every resume, so changes made in screens opened from here show on
        // return. The cost is that both membership requests run again each time.
        setInfo();
    }
}
