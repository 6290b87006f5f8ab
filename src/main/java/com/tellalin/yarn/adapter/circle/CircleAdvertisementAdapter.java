/*
 * Binds advertisement pictures into a row: BaseQuickAdapter inflates
 * item_layout_circle_advertisement for each entry, and convert loads only the pic address into its
 * image view. Title, url and type are not shown here.
 */
package com.tellalin.yarn.adapter.circle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.advertisement.AdvertisementBean;

/**
 * 圈子广告：一行横向滑动的广告图片
 */
public class CircleAdvertisementAdapter extends BaseQuickAdapter<AdvertisementBean, BaseViewHolder> {

    public CircleAdvertisementAdapter() {
        super(R.layout.item_layout_circle_advertisement);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvertisementBean item) {
        GlideUtils.loadImg(getContext(), item.getPic(), 6, helper.getView(R.id.id_iv_circle_advertisement));
    }
}
