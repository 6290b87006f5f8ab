/*
 * Supplies the views for a RecyclerView list of BooksListBean contacts. It inflates each row and
 * wraps it in a MyBooksViewHolder, whose setEntityView fills in that row.
 */
package com.tellalin.yarn.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.mine.BooksListBean;

import java.util.List;

public class MyBooksRecyclerAdapter extends BaseRecyclerViewAdapter<MyBooksViewHolder,BooksListBean> {
    public MyBooksRecyclerAdapter(Context mContext, List<BooksListBean> list) {
        super(mContext, list);
    }

    @Override
    public MyBooksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context field comes from the superclass; the row is inflated against the parent
        // without being attached, so its layout parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_item_my_books_list, parent, false);
        return new MyBooksViewHolder(view);
    }
}
