/*
 * Shows one circle post. The post id comes from the launching intent, a GET request fetches the
 * detail by that id, and a "000" code has the parsed CircleBean fill the avatar, name, time, text
 * and a three-column picture grid. Tapping a picture opens ImagePreActivity with the picture list
 * and the tapped position. Network failures are logged, and any other code shows the server
 * message as a toast.
 */
package com.tellalin.yarn.ui.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.circle.CirclePictureRecyclerAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.entity.circle.CircleBean;
import com.tellalin.yarn.ui.activity.other.ImagePreActivity;
import com.tellalin.yarn.utlis.DateUtils;
import com.tellalin.yarn.view.TitleBuilderView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 圈子详情（circleId）：作者、时间、内容、图片
 */
public class CircleDetailsActivity extends MyBaseActivity {

    private String circleId;
    private ImageView mIvHeadPortrait;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvContent;
    private RecyclerView mRecyclerViewPicture;

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_details;
    }

    @Override
    protected void initBundle() {
        // initData reads circleId, so this must run before it; if the extra is absent, circleId is
        // null, and that null is what goes into the request map.
        circleId = getIntent().getStringExtra("circleId");
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("圈子详情")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        mIvHeadPortrait = findViewById(R.id.id_iv_head_portrait);
        mTvName = findViewById(R.id.id_tv_name);
        mTvTime = findViewById(R.id.id_tv_time);
        mTvContent = findViewById(R.id.id_tv_content);
        mRecyclerViewPicture = findViewById(R.id.id_recycler_view_picture);
        mRecyclerViewPicture.setLayoutManager(new GridLayoutManager(mActivity, 3));
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged; the screen keeps its empty views and
                        // the user gets no message.
                        LogUtils.i("圈子详情" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("圈子详情" + response);
                        // Only code "000" counts as success; the data object is then mapped into a
                        // CircleBean.
                        JSONObject bean = JSON.parseObject(response);
                        if ("000".equals(bean.getString("code"))) {
                            setCircleView(bean.getObject("data", CircleBean.class));
                        } else {
                            ToastUtil.showShort(mActivity, bean.getString("message"));
                        }
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    private void setCircleView(CircleBean circleBean) {
        GlideUtils.loadCircularImg(mActivity, circleBean.getAvatarUrl(), mIvHeadPortrait);
        mTvName.setText(circleBean.getName());
        // The pattern gives minute precision, and HH gives a 24-hour clock.
        mTvTime.setText(DateUtils.convertToString(circleBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
        mTvContent.setText(circleBean.getContent());
        // 图片地址以逗号分隔，空项不显示
        ArrayList<String> pictures = new ArrayList<>();
        // For pic "a.jpg,,b.jpg" the split gives a.jpg, an empty item and b.jpg, and the list
        // keeps a.jpg and b.jpg; for an empty pic the split gives one empty item, so the list ends
        // up empty.
        for (String pic : circleBean.getPic().split(",")) {
            if (StringUtils.isNotEmpty(pic)) {
                pictures.add(pic);
            }
        }
        // The grid is hidden only when no non-empty picture remains.
        mRecyclerViewPicture.setVisibility(pictures.isEmpty() ? View.GONE : View.VISIBLE);
        CirclePictureRecyclerAdapter adapter = new CirclePictureRecyclerAdapter(mActivity, pictures);
        mRecyclerViewPicture.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            // The filtered list is passed, so the tapped position indexes the same list the
            // adapter shows; passing the raw split would shift positions after any empty item.
            bundle.putStringArrayList("imageList", pictures);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
    }
}
