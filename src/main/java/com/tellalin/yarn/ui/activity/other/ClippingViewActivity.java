/*
 * Crops a picked image to its centred square, shows it, and when the title's confirm text is
 * tapped writes it as a JPEG to the path in the "news" extra. It then returns RESULT_CLIPPING with
 * that same path. Decoding happens once in initBundle, so a file that cannot be read or decoded
 * leaves square null, and clipping refuses to write.
 */
package com.tellalin.yarn.ui.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.tellalin.yarn.R;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.view.TitleBuilderView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 头像裁剪：取 fileNews 图片居中的正方形，写入 news 路径，返回 666 与 news
 */
public class ClippingViewActivity extends MyBaseActivity {

    /**
     * Callers such as EditEnterpriseInformationActivity compare the result code with this constant
     * before reading "news".
     */
    public static final int RESULT_CLIPPING = 666;
    private String news;
    /**
     * This holds null when the source file could not be opened or decoded.
     */
    private Bitmap square;

    @Override
    protected int initLayout() {
        return R.layout.activity_clipping_view;
    }

    @Override
    protected void initBundle() {
        File file = (File) getIntent().getSerializableExtra("fileNews");
        news = getIntent().getStringExtra("news");
        Bitmap source = null;
        // The stream is closed automatically; an IOException is only logged and leaves source
        // null, and decodeStream also returns null for data it cannot decode.
        try (InputStream in = new FileInputStream(file)) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LogUtils.e(e.toString());
        }
        if (source != null) {
            // side is the shorter edge, and the offsets centre the square. For example, a 400x300
            // image gives side 300, x offset 50 and y offset 0, which keeps columns 50 to 349.
            int side = Math.min(source.getWidth(), source.getHeight());
            square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        }
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("裁剪头像")
                .setRightText("确定")
                .setLeftTextOrImageListener(view -> finish())
                .setRightTextListener(view -> clipping());
    }

    @Override
    protected void initView() {
        ImageView imageView = findViewById(R.id.id_iv_clipping);
        imageView.setImageBitmap(square);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private void clipping() {
        if (square == null) {
            ToastUtil.showShort(mActivity, "图片无法读取");
            return;
        }
        try (FileOutputStream out = new FileOutputStream(news)) {
            // The square is written at JPEG quality 90 over any file already at that path.
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // If the write fails, no result is set and the screen stays open.
            LogUtils.e(e.toString());
            ToastUtil.showShort(mActivity, "裁剪失败");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("news", news);
        // The result carries the same output path the caller supplied, so the caller knows where
        // the cropped file is.
        setResult(RESULT_CLIPPING, intent);
        finish();
    }
}
