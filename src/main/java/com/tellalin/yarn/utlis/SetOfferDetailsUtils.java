/*
 * Opens a caller-chosen detail activity with the whole offer serialized into the Bundle under
 * OFFER_BEAN, which the detail screen must read back with the same key.
 */
package com.tellalin.yarn.utlis;

import android.content.Context;
import android.os.Bundle;

import com.radish.framelibrary.utils.UiManager;
import com.tellalin.yarn.entity.offer.OfferBean;

/**
 * 打开报价详情：整条报价以 Serializable 的 "offerBean" 交给详情页
 */
public class SetOfferDetailsUtils {

    /**
     * Shared key so the sending and receiving screens agree.
     */
    public static final String OFFER_BEAN = "offerBean";

    private Context context;

    public SetOfferDetailsUtils(Context context) {
        this.context = context;
    }

    public void getOfferDetails(OfferBean offerBean, Class<?> detailActivity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(OFFER_BEAN, offerBean);
        UiManager.startActivity(context, detailActivity, bundle);
    }
}
