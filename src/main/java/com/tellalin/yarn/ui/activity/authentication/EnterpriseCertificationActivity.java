/*
 * Screen where the user edits their company profile: the company description text plus up to six
 * product pictures. On start it fetches the saved record and fills the text field and the picture
 * grid. mPicList is shared by the grid, the picker, the preview screen and submission; it holds
 * both remote URLs and local file paths. Pressing the confirm button runs authentication, then
 * productPictures, which uploads any local files through SavePhotoUtils. Only after that upload
 * succeeds does authentica post the joined picture URLs and the text. Picture choices go through
 * MediaPickerManager after an image permission request, and previews go through PlusImageActivity.
 */
package com.tellalin.yarn.ui.activity.authentication;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.mediapicker.item.MediaItem;
import com.tellalin.mediapicker.manager.MediaPermissionManager;
import com.tellalin.mediapicker.manager.MediaPickerManager;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.ImagePickerAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.BaseBean;
import com.tellalin.yarn.entity.mine.AuthenticationBean;
import com.tellalin.yarn.entity.mine.SavePhotoBean;
import com.tellalin.yarn.ui.activity.other.PlusImageActivity;
import com.tellalin.yarn.utlis.SavePhotoUtils;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.dialog.BaseShowDialog;
import com.tellalin.yarn.view.dialog.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class EnterpriseCertificationActivity extends MyBaseActivity implements View.OnClickListener,
        ImagePickerAdapter.OnRecyclerViewItemClickListener {
    public static final int IDENTITY_PIC = 101;
    public static final int PRODUCT_PICTURES_REQUEST_CODE_SELECT = 102;
    /**
     * Passed to MediaPickerManager.start and matched in onActivityResult to recognise the picker's
     * result.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    /**
     * The position ImagePickerAdapter reports for the add tile.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * The MediaItems from the last picker result. They are passed back as preselected so they stay
     * ticked, and they are trimmed to what survives a preview.
     */
    List<MediaItem> items = new ArrayList<>();
    @BindView(R.id.id_btn_determine)
    Button mBtnDetermine;
    @BindView(R.id.circle_release_input_num_tv)
    TextView mControlInputTv;
    @BindView(R.id.id_et_corporate_name)
    EditText mEtCorporateName;

    @BindView(R.id.id_recycler_view_product_pictures)
    RecyclerView recyclerView;
    /**
     * Set by loadData only when both parses report code "000". setDetails reads it.
     */
    private AuthenticationBean.DataBean data;
    private RadishDialog radishDialog;

    /**
     * 图片
     **/
    private ArrayList<String> mPicList = new ArrayList<>();
    private ImagePickerAdapter adapter;

    private String mStrCompanyName;
    MediaPermissionManager permissionManager;
    /**
     * Forwards permission results to permissionManager so the callback given in onItemClick runs.
     * permissionManager is created in initView, before any request can be made.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionManager.handlePermissionResult(requestCode, grantResults);
    }

    @Override
    protected void initView() {
        permissionManager = new MediaPermissionManager(this);
        setAdapter();
        loadData();
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // The limit of 6 is also selectPic's, where the server pictures count against it.
        adapter = new ImagePickerAdapter(EnterpriseCertificationActivity.this, mPicList, 6);
        adapter.setOnItemClickListener(EnterpriseCertificationActivity.this);
        // Three columns, so the six-picture limit fills two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(EnterpriseCertificationActivity.this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The adapter is created in initView and again in setDetails, which runs only if the code is
     * "000" and data is non-null.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // userId comes from SharedPreferences and defaults to "" if it was never stored.
        map.put("userId", (String) SPUtils.get(mActivity, "userId", ""));
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/authentica/get/authentica"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response.toString());
                        // The response is parsed twice: first as BaseBean to check the code, then
                        // as AuthenticationBean for the data. On a failure code or an error
                        // nothing changes, and the form stays empty.
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(bean.getCode())) {
                            AuthenticationBean modelData = JSON.parseObject(response, AuthenticationBean.class);
                            if ("000".equals(modelData.getCode())) {
                                data = modelData.getData();
                                if (data != null) {
                                    setDetails();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fills the text field from companyDetail, then rebuilds the picture grid from the
     * comma-separated productPic.
     */
    private void setDetails() {
        mStrCompanyName = data.getCompanyDetail();
        mEtCorporateName.setText(mStrCompanyName);
        data.getDealStatus();
        /** 产品实例图*/
        String productPic = data.getProductPic();
        setProductPictures(productPic);
    }

    /**
     * Example: "a.jpg,,b.jpg" becomes [a.jpg, b.jpg], because blank pieces are skipped. If
     * productPic is empty, mPicList is not cleared, but the grid is still rebuilt over it.
     */
    private void setProductPictures(String productPic) {
        LogUtils.i(productPic);
        LogUtils.i(mPicList.toString());
        if (StringUtils.isNotEmpty(productPic)) {
            String[] picS = productPic.split(",");
            try {
                mPicList.clear();
                for (int i = 0; i < picS.length; i++) {
                    if (StringUtils.isNotEmpty(picS[i])) {
                        mPicList.add(picS[i]);
                    }
                }
            } catch (Exception e) {
            }

        }
        setAdapter();

    }

    @Override
    protected void initTitle() {
        // Passes this as the left-button listener, so tapping back reaches onClick and finishes
        // the screen.
        TitleBuilderView builderView = new TitleBuilderView(mActivity);
        builderView.setLeftImageRes(R.mipmap.icon_back).setLeftTextOrImageListener(this)
                .setMiddleTitleText("我的公司信息");
    }

    @Override
    public void onItemClick(View view, int position) {
        // A tap on the add tile asks for image permission. If granted, the picker opens; if
        // denied, the app's settings page opens.
        if (position == IMAGE_ITEM_ADD) {
            permissionManager.requestImagePermission(new MediaPermissionManager.PermissionCallback() {
                @Override
                public void onPermissionGranted()
                {
                    selectPic();
                }

                @Override
                public void onPermissionDenied() {
                    Permissions.gotoPermissionSettings(mActivity);
                }
            });
        } else {
            viewPluImg(position);
        }
    }

    /**
     * 查看大图
     *
     * @param position
     */
    private void viewPluImg(int position) {
        Intent intentPreview = new Intent(mActivity, PlusImageActivity.class);
        intentPreview.putStringArrayListExtra("img_list", mPicList);
        intentPreview.putExtra("position", position);
        // Request code 10 pairs with result code 11 in onActivityResult. The preview returns the
        // edited "img_list" there.
        startActivityForResult(intentPreview, 10);
    }


    private void selectPic() {
        //选择新的图片
        MediaPickerManager.with(this)
                .multiSelect(true)
                .showImage(true)
                .showVideo(false)
                .maxSelectCount(6 - mPicList.size() + items.size())
                .preselected(items) //可选：传入之前已选中的数据，再次选择的时候会自动勾选
                .start(REQUEST_CODE_CHOOSE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //查看大图返回结果
        if (requestCode == 10 && resultCode == 11) {
            ArrayList<String> images = data.getStringArrayListExtra("img_list");
            //更新选中图片
            List<MediaItem> selectedList = new ArrayList<>();
            for (MediaItem media : items) {
                if (images.contains(media.getPath())) {
                    selectedList.add(media);
                }
            }
            items.clear();
            items.addAll(selectedList);

            mPicList.clear();
            mPicList.addAll(images);
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
                List<MediaItem> selectedMediaItems = MediaPickerManager.getSelectedMediaItems(data);
                //更新选中图片
                items.clear();
                items.addAll(selectedMediaItems);
                LogUtils.i(items.size() + "");
                LogUtils.i(mPicList.size() + "");
                for (MediaItem media : selectedMediaItems) {
                     String path = media.getPath();
                    // Paths already in mPicList are not added again, so re-ticked pictures do not
                    // appear twice.
                    if (path != null && !mPicList.contains(path)) {
                        mPicList.add(media.getPath());
                    }
                }
                LogUtils.i(mPicList.size() + "");
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initListener() {
        // Counts down from 500 characters. onTextChanged computes the remainder, and
        // afterTextChanged shows it.
        mEtCorporateName.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;
            private int MAX_LENGTH = 500;//总输入字数
            private int Rest_Length = MAX_LENGTH;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mControlInputTv.setText(Html.fromHtml("您还可以输入:<font color=\"red\">" + Rest_Length + "</font>字"));
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Rest_Length = MAX_LENGTH - mEtCorporateName.getText().length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                mControlInputTv.setText(Html.fromHtml("您还可以输入:<font color=\"red\">" + Rest_Length + "</font>字"));
                editStart = mEtCorporateName.getSelectionStart();
                editEnd = mEtCorporateName.getSelectionEnd();
                // Over the limit, this deletes the character before the cursor (and any selected
                // span), sets the text back, and puts the cursor where it was.
                if (temp.length() > MAX_LENGTH) {
                    ToastUtil.showShort(mActivity, "你输入的字数已经超过了限制！");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mEtCorporateName.setText(s);
                    mEtCorporateName.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_enterprise_certification;
    }

    @Override
    public void onClick(View v) {
        // Every click routed to this listener closes the screen.
        finish();
    }

    @OnClick(R.id.id_btn_determine)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_determine:
                //确定
                authentication();
                break;
        }
    }

    private void authentication() {
        // An empty description stops submission before the wait dialog or any upload.
        mStrCompanyName = mEtCorporateName.getText().toString();
        if (StringUtils.isEmpty(mStrCompanyName)) {
            ToastUtil.showShort(mActivity, "请上传公司简介");
            return;
        }
        // The wait dialog is dismissed in authentica's callbacks, or when the picture upload fails.
        radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "完善企业资料");
        productPictures();
    }

    private List<File> productPicturesFileList = new ArrayList<>();

    private StringBuffer productPicturesImgUrlS = new StringBuffer();

    private void productPictures() {
        // 重新提交时不重复拼接上次的地址，也不再上传上次的图片
        productPicturesImgUrlS.setLength(0);
        productPicturesFileList.clear();

        //上传新的图片
        if (null != mPicList && mPicList.size() > 0) {
            productPicturesFileList = new ArrayList<>();
            for (String url : mPicList) {
                if (url.indexOf("http") == -1) {
                    productPicturesFileList.add(new File(url));
                } else {
                    productPicturesImgUrlS.append(url).append(",");
                }
            }
        }
        // With no local files, no upload runs, and the URL string keeps the trailing comma left by
        // the loop above.
        if (null != productPicturesFileList && productPicturesFileList.size() > 0) {
            SavePhotoUtils.savePhotoMore(mActivity, "/authentication", productPicturesFileList, modelData -> {
                        // Success here is the int 1, not the "000" string used elsewhere. On
                        // failure nothing is submitted.
                        if (1 == modelData.getCode()) {
                            SavePhotoBean.UrlBean urlData = modelData.getUrl();
                            for (int i = 0; i < urlData.getHttps().size(); i++) {
                                if (urlData.getHttps().size() - 1 != i) {
                                    productPicturesImgUrlS.append(urlData.getHttps().get(i)).append(",");
                                } else {
                                    productPicturesImgUrlS.append(urlData.getHttps().get(i));
                                }
                            }
                        } else {
                            radishDialog.dismiss();
                            ToastUtil.showShort(mActivity, "图片上传失败");
                            return;
                        }
                        // Runs only on upload success, so the form is submitted with every picture
                        // already a URL.
                        authentica();
                    }
            );


        } else {
            //直接保存
            authentica();
        }
    }

    private void authentica() {
        /** 认证接口*/
        Map<String, String> map = new HashMap<>();
        map.put("certificationModule", "1");
        /** 公司简介*/
        map.put("companyDetail", mStrCompanyName);
        //姓名
        map.put("realName", (String) SPUtils.get(JGApplication.context, "name", ""));
        //实例图
        map.put("productPic", productPicturesImgUrlS.toString());
        LogUtils.i(map.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/authentica/add/authentica"));
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/authentica/add/authentica"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // On a network error the dialog closes with no message, and the user stays
                        // on the form.
                        radishDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response.toString());
                        // The dialog is closed before parsing. Any code other than "000" leaves
                        // the screen open without a message.
                        radishDialog.dismiss();
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(bean.getCode())) {
                            ToastUtil.showShort(mActivity, "保存成功");
                            finish();
                        }
                    }
                });
    }


    private void showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(
                this, R.style.transparentFrameWindowStyle, listener, names);
        // Shows the dialog only while the activity is not finishing, since a window cannot be
        // shown for an activity that is going away.
        if (!isFinishing()) {
            dialog.show();
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
