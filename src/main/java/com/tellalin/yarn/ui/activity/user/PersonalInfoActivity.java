/*
 * Shows and edits the signed-in user's profile: avatar, name, company, identity, position and a
 * province/city/district address. On start it fetches the profile and the list of user types from
 * the server; the profile fills the fields and the `data` bean, and the type list feeds the
 * identity picker. Avatar changes go through a permission check, a single-image picker and a
 * cropping screen, which leave the chosen file in HeadFile. Saving first uploads HeadFile when
 * present, then posts every field plus the untouched parts of `data` to the update endpoint. On
 * success it caches key fields locally, posts a LoginInBus event and closes.
 */
package com.tellalin.yarn.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.until.AreaUntil;
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;
import com.tellalin.mediapicker.utils.UriToFileUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.bus.LoginInBus;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.BaseBean;
import com.tellalin.yarn.entity.mine.SavePhotoBean;
import com.tellalin.yarn.entity.user.UserDetailsBean;
import com.tellalin.yarn.entity.user.UserType;
import com.tellalin.yarn.entity.user.UserTypeBean;
import com.tellalin.yarn.ui.activity.other.ClippingViewActivity;
import com.tellalin.yarn.utlis.CheckLoginDialog;
import com.tellalin.yarn.utlis.SavePhotoUtils;
import com.tellalin.yarn.view.ClearWriteEditText;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.dialog.BaseShowDialog;
import com.tellalin.yarn.view.dialog.ChooseListBottomDialog;
import com.tellalin.yarn.view.dialog.ListBottomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的资料
 */

public class PersonalInfoActivity extends MyBaseActivity implements AreaUntil.OnAreaClickListener,View.OnClickListener{
    /**
     * Optional screen title from the launching intent; when empty, initTitle falls back to the
     * default heading.
     */
    String title;
    private TitleBuilderView titleBuilderView;
    MediaPermissionManager permissionManager;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result so the callback given to requestImagePermission in
        // onViewClicked can fire.
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }
    @Override
    protected int initLayout() {
        return R.layout.activity_personal_info;
    }
    @Override
    protected void initBundle() {
        title = getIntent().getStringExtra("title");
    }
    @Override
    protected void initView() {
        // Both helpers must exist before initListener registers on areaUntil and before any click
        // reaches onViewClicked.
        permissionManager = new MediaPermissionManager(this);
        areaUntil = new AreaUntil(this);
    }
    // 图片九宫格配置
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int PRODUCT_PICTURES_REQUEST_CODE_SELECT = 101;
    /**
     * Request code for the image picker; its result is routed back through onActivityResult.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    /**
     * Request code for the cropping screen; only a RESULT_CLIPPING result from it replaces
     * HeadFile.
     */
    public static final int PICTURE_CROPPING_CODE = 200;
    private RadishDialog radishDialog;
    @BindView(R.id.id_iv_head_portrait)//头像
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_ll_head_portrait)//头像点击事件
    LinearLayout mLlHeadPortrait;
    @BindView(R.id.id_et_corporate_name)//公司名称
    ClearWriteEditText mEtCorporateName;
    @BindView(R.id.id_tv_identity)//身份
    TextView mTvIdentity;
    @BindView(R.id.id_ll_identity)//身份点击事件
    LinearLayout mLlIdentity;
    @BindView(R.id.id_et_member_name)//成员姓名
    ClearWriteEditText mEtMemberName;
    @BindView(R.id.id_tv_province)//省份
    TextView mTvProvince;
    @BindView(R.id.id_tv_city)//城市
    TextView mTvCity;
    @BindView(R.id.id_tv_district)//区域
    TextView mTvDistrict;
    @BindView(R.id.id_et_position)//职位
    ClearWriteEditText mEtPosition;
    private AreaUntil areaUntil;
    /**
     * Selected area names; setUserInformation and the area callbacks fill them, and saveInfo joins
     * them into the saved district string.
     */
    private String mCityName = "";
    private String mProviceName = "";
    private String mDistrictName = "";
    private String cityId = "";
    private String provinceId = "";
    private String districtId = "";
    /**
     * Local avatar file waiting to be uploaded on save; null means the current imgUrl, possibly
     * empty, is saved as is.
     */
    private File HeadFile;
    private int maxImgCount = 1;

    private void selectPhotos() {
        MediaPickerManager.with(this)
                .multiSelect(false)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(1)
                .start(REQUEST_CODE_CHOOSE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty image list from this result is treated as removing the avatar: the local file
        // and remote URL are cleared and the logo placeholder is shown.
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> images = data.getStringArrayListExtra("img_list");
            if (images.size() == 0){//编辑
                HeadFile = null;
                oldHead = imgUrl;
                imgUrl = "";
                ImageLoaderManager.loadRoundImage(mActivity,R.mipmap.icon_logo,mIvHeadPortrait,250);
            }
        } else if (REQUEST_CODE_CHOOSE == requestCode) {
            try {
                ArrayList<String> selectImages = MediaPickerManager.getSelectedPaths(data);
                // A null selection leaves the avatar unchanged; any other failure, such as an
                // empty list at get(0), is caught below with the same effect.
                if (selectImages != null) {
                    String path = selectImages.get(0);
                    HeadFile = new File(path);
                    ImageLoaderManager.loadRoundImage(mActivity,HeadFile,mIvHeadPortrait,250);
                    // Derives a second path from the picked one with the "_new" marker; the
                    // cropping screen receives it and returns it in "news".
                    String news = UriToFileUtils.addPrefix(path , "_new");
                    LogUtils.i("文件名"+news);
                    Intent intent = new Intent(mActivity,ClippingViewActivity.class);
                    intent.putExtra("fileNews",HeadFile);
                    intent.putExtra("news",news);
                    startActivityForResult(intent,PICTURE_CROPPING_CODE);
                    // imgUrl is cleared so that saving uses the upload of HeadFile instead of the
                    // previous remote avatar.
                    oldHead = imgUrl;
                    imgUrl = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICTURE_CROPPING_CODE && resultCode == ClippingViewActivity.RESULT_CLIPPING) {
            String news = data.getStringExtra("news");
            // Replaces the picked original with the cropped file, so the cropped image is what
            // preservation uploads.
            HeadFile = new File(news);
            LogUtils.i(news);
            ImageLoaderManager.loadRoundImage(mActivity,HeadFile,mIvHeadPortrait,250);
        }
    }
    @Override
    protected void initTitle() {
        // Both branches build the same bar and differ only in the middle text; the left image and
        // right "保存" text are handled by onClick.
        if(StringUtils.isNotEmpty(title)){
            titleBuilderView = new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setMiddleTitleText(title)
                    .setRightText("保存")
                    .setRightTextListener(this)
                    .setLeftTextOrImageListener(this);
        }else{
            titleBuilderView = new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setMiddleTitleText("我的资料")
                    .setRightText("保存")
                    .setRightTextListener(this)
                    .setLeftTextOrImageListener(this);
        }


    }

    @Override
    protected void initData() {
        // Must be created before loadData, because the user-type callback clears and refills this
        // list.
        identitList = new ArrayList<>();
        loadData();

    }

    //身份
    private List<UserType> userTyList;
    private int userType;
    private String userTypeStr = "";
    //姓名
    private String mStrName = "";
    //公司姓名
    private String mStrCompanyName = "";
    //身份
    private String mStrIdentity = "";
    //职位
    private String mStrPosition = "";
    //手机号
    private String phone;
    //头像
    private String imgUrl = "";
    private String oldHead = "";
    private String mDistrictStr;
    private void loadData() {
        // Fetches the profile with the stored access token; only a "000" response code updates the
        // fields, so on failure `data` stays null and saving is refused.
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization","bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserDetailsBean bean = JSON.parseObject(response,UserDetailsBean.class);
                        if("000".equals(bean.getCode())){
                            // Keeps the fresh profile in the application object as well as in
                            // `data`, whose extra album and company fields saveInfo sends back
                            // unchanged.
                            JGApplication.setUserTypeBean(bean);
                            data = bean.getData();
                            mStrName = data.getName();
                            mDistrictStr = data.getDistrict();
                            phone = data.getPhone();
                            mStrCompanyName = data.getCompanyName();
                            imgUrl = data.getAvatarUrl();
                            mStrIdentity = data.getUserType();
                            mStrPosition = data.getPosition();
                            setUserInformation();
                        }
                    }
                });
        HashMap<String, String> map = new HashMap<>();
        map.put("page","0");
        // The size equals Integer.MAX_VALUE, so page 0 asks for every user type in one response.
        map.put("size","2147483647");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/user/userType/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserTypeBean bean = JSON.parseObject(response,UserTypeBean.class);
                        if("000".equals(bean.getCode())){
                            // Setting userTyList is what enables setIdentity; until this succeeds,
                            // tapping identity does nothing.
                            userTyList = bean.getData().getContent();
                            identitList.clear();
                            for(UserType userType : userTyList){
                                identitList.add(userType.getName());
                            }
                        }

                    }
                });

    }
    private UserDetailsBean.DataBean data;
    /**
     * Copies the loaded strings into the views; the avatar is drawn round through the image loader
     * from imgUrl.
     */
    private void setUserInformation() {
        ImageLoaderManager.loadRoundImage(mActivity, imgUrl, mIvHeadPortrait, 250);
        mEtMemberName.setText(mStrName);
        mEtCorporateName.setText(mStrCompanyName);
        mTvIdentity.setText(mStrIdentity);
        mEtPosition.setText(mStrPosition);
        if(StringUtils.isNotEmpty(mDistrictStr)){
            // Expects "province/city/district"; for "Zhejiang/Hangzhou" province and city are set,
            // split[2] throws and is caught, and the district fields keep their previous values.
            String[] split = mDistrictStr.split("/");
            try {
                mTvProvince.setText(split[0]);
                mProviceName = split[0];
                mTvCity.setText(split[1]);
                mCityName = split[1];
                mTvDistrict.setText(split[2]);
                mDistrictName = split[2];
            }catch (Exception e){

            }

        }
    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
    }

    @OnClick({R.id.id_tv_province,//省份
            R.id.id_iv_head_portrait,//头像
            R.id.id_ll_head_portrait,//头像点击事件
            R.id.id_tv_identity,//身份
            R.id.id_ll_identity,//身份点击事件
            R.id.id_tv_city,//城市
            R.id.id_tv_district
    })//区域
    public void onViewClicked(View view) {
        // Avatar and identity taps are guarded against double clicks; area taps go straight to the
        // area helper.
        switch (view.getId()) {
            case R.id.id_tv_province://省份
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_iv_head_portrait://修改头像
            case R.id.id_ll_head_portrait:
                // Checks double clicks before asking for permission, so one tap opens at most one
                // picker or menu.
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {

                    @Override
                    public void onPermissionGranted() {
                        modifyHeadPortrait();
                    }
                    @Override
                    public void onPermissionDenied() {
                        //拒收授权
                        Permissions.gotoPermissionSettings(mActivity);
                    }
                });

                break;
            case R.id.id_ll_identity:
            case R.id.id_tv_identity://修改身份
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                setIdentity();
                break;
            case R.id.id_tv_city:
                // City choices depend on the province name, so a missing or placeholder "请选择"
                // province blocks the city list.
                if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName)){
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district:
                // Likewise the district list needs a chosen city; it is looked up by both province
                // and city names.
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)){
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName,mCityName);
                break;
            default:
                break;
        }
    }


    //修改头像
    private void modifyHeadPortrait(){
        // With no remote avatar and no local file there is nothing to delete, so the picker opens
        // directly; otherwise a two-item menu offers delete or update.
        if(!StringUtils.isNotEmpty(imgUrl) && HeadFile == null){
            selectPhotos();
        }else{
            ArrayList<String> list = new ArrayList<>();
            list.add("删除头像");
            list.add("更新头像");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(list);
            dialog.setCallback(position -> {
                switch (position){
                    case 0:
                        // Deleting clears both sources, so the next save sends an empty avatarUrl
                        // and shows the default head image meanwhile.
                        HeadFile = null;
                        imgUrl = "";
                        ImageLoaderManager.loadRoundImage(mActivity,R.mipmap.icon_default_head,mIvHeadPortrait,250);
                        break;
                    case 1:
                        selectPhotos();
                        break;
                }
            });
            dialog.show();
        }

    }
    private List<String> identitList;
    //设置身份
    private void setIdentity(){
        if(userTyList==null){
            return;
        }
        ChooseListBottomDialog dialog = new ChooseListBottomDialog(this);
        // The current identity text is passed along with the list, and the chosen text is written
        // back to the view; getInputContent reads it on save.
        dialog.setList(identitList,mTvIdentity.getText().toString().trim());
        dialog.setCallback(text ->{
            mTvIdentity.setText(text);
        });
        dialog.show();
    }

    @Override
    public void OnProvinceClickListener(String text, String id) {
        // A new province invalidates the city and district, so their names, ids and texts are
        // reset before the province is stored.
        mTvCity.setText("");
        mTvDistrict.setText("");
        districtId = "";
        mDistrictName = "";
        cityId = "";
        mCityName = "";
        provinceId = id;
        mTvProvince.setText(text);
        mProviceName = text;
    }
    @Override
    public void OnCityClickListener(String text, String id) {
        // A new city invalidates only the district.
        mTvDistrict.setText("");
        districtId = "";
        mDistrictName = "";
        cityId = id;
        mCityName = text;
        mTvCity.setText(text);
    }
    @Override
    public void OnCountyClickListener(String text, String id) {
        districtId = id;
        mDistrictName = text;
        mTvDistrict.setText(text);
    }
    @Override
    public void onClick(View v) {
        // Receives the title bar clicks registered in initTitle: the left image closes, the right
        // text saves.
        switch (v.getId()){
            case R.id.title_left_imageview://返回键
                finish();
                break;
            case R.id.title_right_textview://保存
                preservation();
                break;
        }
    }

    //保存
    private void preservation(){
        // Checks run in order: double click, login, then profile loaded; `data` must be non-null
        // because saveInfo reads its album and company fields.
        if(NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        if(!CheckLoginDialog.againJudgeLogin(this)){
            return;
        }
        if(data == null){
            ToastUtil.showShort(mActivity, "加载失败");
            return;
        }
        // Reads the edit texts into the string fields before the upload or request, so the saved
        // values are what is on screen.
        getInputContent();
        // The wait dialog opens here and is closed in the upload failure branch and in both update
        // callbacks.
        radishDialog = BaseShowDialog.showWaitForDialog(mActivity,"修改资料");
        if (HeadFile != null){
            SavePhotoUtils.savePhoto(HeadFile,"/avater", (SavePhotoBean bean) -> {
                if(bean != null) {
                    // Upload code 1 counts as success; the first https URL becomes the new
                    // avatarUrl before the profile request is sent.
                    if (1 == bean.getCode()) {
                        imgUrl = bean.getUrl().getHttps().get(0);
                        saveInfo();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showLong(this,bean.getCode());
                    }
                }
            });
        }else{
            saveInfo();
        }

    }

    /**
     * Sends the edited fields, the stored login password and username, and the unedited values
     * taken from `data`, so the update request carries the whole profile.
     */
    private void saveInfo(){
        HashMap map = new HashMap<>();
        map.put("addCard", "true");
        map.put("companyName", mStrCompanyName);//公司名称
        // Rebuilds the district in the same slash-separated order that setUserInformation splits.
        map.put("district", StringUtils.appand(mProviceName,"/",mCityName,"/",mDistrictName));//地址
        map.put("name", mStrName);
        map.put("password", SPUtils.get(mActivity,"password",""));
        map.put("phone", SPUtils.get(mActivity,"username",""));
        map.put("userType", mStrIdentity);
        map.put("avatarUrl", imgUrl);//头像
        map.put("position", mStrPosition);
        map.put("photoAlbum",data.getPhotoAlbum());
        map.put("companyDetail",data.getCompanyDetail());
        map.put("companyPic",data.getCompanyPic());
        map.put("factoryLogo",data.getFactoryLogo());
        map.put("productPic",data.getProductPic());
        map.put("productPicIntroduce",data.getProductPicIntroduce());
        map.put("enterpriseAlbum",data.getEnterpriseAlbum());
        map.put("enterpriseAlbumIntroduce",data.getEnterpriseAlbumIntroduce());
        map.put("factoryPic",data.getFactoryPic());
        // 日志中不输出密码
        HashMap logMap = new HashMap<>(map);
        logMap.remove("password");
        LogUtils.i(logMap.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"));
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(mActivity,"修改失败");
                        radishDialog.dismiss();
                        LogUtils.i("修改失败"+e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        radishDialog.dismiss();
                        LogUtils.i("修改成功" + response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // Only "000" counts as success; then the edited values are cached locally
                        // so other screens can read them without a reload.
                        if ("000".equals(bean.getCode())) {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            SPUtils.put(mActivity,"name",mStrName);
                            SPUtils.put(mActivity,"avatarUrl",imgUrl);
                            SPUtils.put(mActivity,"userType",mStrIdentity);
                            SPUtils.put(mActivity,"companyName",mStrCompanyName);
                            SPUtils.put(mActivity,"district",StringUtils.appand(mProviceName,"/",mCityName,"/",mDistrictName));
                            SPUtils.put(mActivity,"phone", SPUtils.get(mActivity,"username",""));
                            // Posts LoginInBus(3) to EventBus subscribers after caching, then
                            // closes the screen.
                            EventBus.getDefault().post(new LoginInBus(3));
                            finish();
                        } else {
                            ToastUtil.showShort(mActivity, "修改失败");
                        }
                    }
                });

    }


    /**
     * Identity comes from the text view set by the identity dialog; the other three come from the
     * edit texts, each trimmed.
     */
    private void getInputContent() {
        mStrName = mEtMemberName.getText().toString().trim();//姓名
        mStrIdentity = mTvIdentity.getText().toString().trim();//身份
        mStrCompanyName = mEtCorporateName.getText().toString().trim();//公司名称
        mStrPosition = mEtPosition.getText().toString().trim();//职位
    }
}
