/*
 * Shows a list of image paths from the intent in a ViewPager, with an "n/total" counter. After a
 * confirmation dialog it deletes the image on the current page. It hands the remaining list back
 * as result code 11 when the user leaves by the back row, by the back key, or by deleting the last
 * image. onPageSelected keeps mPosition on the visible page, so deletePic removes that page's path
 * from imgList, and setPosition then clamps the index and refreshes the adapter and counter.
 */
package com.tellalin.yarn.ui.activity.other;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.ViewPagerAdapter;
import com.tellalin.yarn.base.MyBaseActivity;

import java.util.ArrayList;

/**
 * @describe:   显示大图和删除
 */

public class PlusImageActivity extends MyBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private TextView positionTv;
    /**
     * Read from the "img_list" extra and handed to the adapter. deletePic removes items from it in
     * place, and back() returns it under the same key.
     */
    private ArrayList<String> imgList;
    private ViewPagerAdapter mAdapter;
    /**
     * Zero-based index of the visible page; the counter shows mPosition + 1.
     */
    private int mPosition;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_plus_image;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // The caller must supply "img_list", since imgList.size() is called below. A missing
        // "position" defaults to the first page.
        imgList = getIntent().getStringArrayListExtra("img_list");
        mPosition = getIntent().getIntExtra("position",0);
        viewPager = findViewById(R.id.viewPager);
        positionTv = findViewById(R.id.position_tv);
        findViewById(R.id.rl_go_back).setOnClickListener(this);
        findViewById(R.id.delete_iv).setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        mAdapter = new ViewPagerAdapter(this, imgList);
        viewPager.setAdapter(mAdapter);
        // The int addition runs before the string joins, so position 0 with 3 images shows "1/3".
        positionTv.setText(mPosition + 1 + "/" + imgList.size());
        viewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the index in step with swipes so a delete targets the page on screen.
        mPosition = position;
        positionTv.setText(position + 1 + "/" + imgList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.delete_iv:
                deletePic();
                break;
            case R.id.rl_go_back:
                back();
                break;
        }
    }
    private void deletePic() {
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setContentTxt("要删除这张图片吗?");
        generalDialog.setYesTxt("确定");
        generalDialog.setCureTxt("取消");
        generalDialog.setOnSureButtonClickListener(dialog -> {
            // Removes the path at the current index from the list shared with the adapter;
            // setPosition redraws everything afterwards.
            imgList.remove(mPosition);
            setPosition();
            generalDialog.dismiss();
        });
        generalDialog.setOnCureButtonClickListener(v -> generalDialog.dismiss());
        generalDialog.show();
    }

    private void setPosition() {
        // Deleting the only image leaves nothing to show, so the screen closes and returns the
        // empty list.
        if (imgList.size() == 0) {
            back();
        } else {
            // keep the index inside the list after the last page was deleted
            if (mPosition >= imgList.size()) {
                // Example: with 3 images, deleting index 2 leaves size 2, so mPosition becomes 1
                // and the counter reads "2/2".
                mPosition = imgList.size() - 1;
            }
            positionTv.setText(mPosition + 1 + "/" + imgList.size());
            // The adapter is told about the removal before the page is selected again, so
            // setCurrentItem works on the shortened list.
            mAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(mPosition);
        }
    }
    private void back() {
        Intent intent = getIntent();
        // The result goes back on the launching intent, under the key the list arrived with.
        intent.putStringArrayListExtra("img_list", imgList);
        setResult(11, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through back() so the edited list is always returned. Returning
        // true consumes the key, so the default handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
