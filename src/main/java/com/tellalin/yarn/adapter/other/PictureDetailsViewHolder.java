/*
 * Shows one media path as a picture and shows the suspend icon over it only when the path's file
 * type is video.
 */
package com.tellalin.yarn.adapter.other;

import android.view.View;
import android.widget.ImageView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.yarn.R;
import com.tellalin.yarn.utlis.FormatUtils;

public class PictureDetailsViewHolder extends BaseRecyclerViewHolder<String> {
    ImageView mIvPicture;
    ImageView mIvSuspend;

    public PictureDetailsViewHolder(View itemView) {
        super(itemView);
        mIvPicture = itemView.findViewById(R.id.id_iv_picture);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);
    }

    @Override
    public void setEntityView(String path) {
        ImageLoaderManager.loadImage(itemView.getContext(), path, mIvPicture);
        // Visibility is set in both branches because holders are recycled. A holder last used for
        // a video would otherwise keep its icon on an image row.
        if ("video".equals(FormatUtils.getFileType(path))) {
            mIvSuspend.setVisibility(View.VISIBLE);
        } else {
            mIvSuspend.setVisibility(View.GONE);
        }
    }
}
