/*
 * Holds the three text views of one contact row and looks each one up once, in the constructor.
 * setEntityView fills them from a BooksListBean with the contact name, the phone number and a
 * registration label.
 */
package com.tellalin.yarn.adapter.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.mine.BooksListBean;

public class MyBooksViewHolder extends BaseRecyclerViewHolder<BooksListBean> {
    TextView mNameTv;
    TextView mMobileTv;
    TextView mBtn;

    public MyBooksViewHolder(View itemView) {
        super(itemView);
        mNameTv = itemView.findViewById(R.id.my_book_name_tv);
        mMobileTv = itemView.findViewById(R.id.my_book_phone_tv);
        mBtn = itemView.findViewById(R.id.my_book_btn);
    }

    @Override
    public void setEntityView(BooksListBean entity) {
        try {
            mNameTv.setText(entity.getContactName());
            mMobileTv.setText(entity.getPhoneNumber());
            // Only the exact string "1" counts as registered; null, empty or any other value shows
            // the other label.
            if (!TextUtils.isEmpty(entity.getIsRegister()) && "1".equals(entity.getIsRegister())) {
                mBtn.setText("已注册 ");
            } else {
                mBtn.setText("未注册");
            }
        } catch (Exception e) {
            // A failure is printed, and the row may be left only partly filled.
            e.printStackTrace();
        }
    }
}
