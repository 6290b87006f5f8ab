/*
 * Lists membership plans with BaseQuickAdapter. convert writes the name, a ¥-prefixed price and a
 * period line, and the open button is registered for child clicks.
 */
package com.tellalin.yarn.adapter.member;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.member.MemberTypeBean;

/**
 * 会员类型：名称、价格、期限（天数或条数）、开通
 */
public class MemberTypeAdapter extends BaseQuickAdapter<MemberTypeBean, BaseViewHolder> {

    public MemberTypeAdapter() {
        super(R.layout.item_layout_member_type);
        addChildClickViewIds(R.id.id_tv_open);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberTypeBean item) {
        helper.setText(R.id.id_tv_name, item.getMemberTypeDesc());
        helper.setText(R.id.id_tv_price, "¥" + item.getPrice());
        // limitType "2" shows the times count, e.g. times 10 gives "可发布10条"; any other value, null
        // included, shows days, e.g. 30 gives "30天".
        helper.setText(R.id.id_tv_period, "2".equals(item.getLimitType()) ? "可发布" + item.getTimes() + "条" : item.getDays() + "天");
    }
}
