/*
 * Binds message entries into item_message rows. Each row shows the message content and its
 * creation time, both exactly as the bean holds them.
 */
package com.tellalin.yarn.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.mine.MessageListBean;

public class MessageAdapter extends BaseQuickAdapter<MessageListBean.DataBean.ContentBean, BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.DataBean.ContentBean item) {
        // The content goes into the view with id tv_name.
        helper.setText(R.id.tv_name,item.getContent());
        helper.setText(R.id.tv_time,item.getCreateTime());
    }
}
