/*
 * Binds ExcellentSupplierBean entries to RecyclerView rows by inflating item_layout_supplier for
 * each new holder and wrapping it in a SupplierViewHolder that displays the entry.
 */
package com.tellalin.yarn.adapter.supplier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supplier.ExcellentSupplierBean;

import java.util.List;

public class SupplierRecyclerAdapter extends BaseRecyclerViewAdapter<SupplierViewHolder, ExcellentSupplierBean> {

    public SupplierRecyclerAdapter(Context context, List<ExcellentSupplierBean> datas) {
        super(context, datas);
    }

    @Override
    public SupplierViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params
        // and leaves the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_supplier, parent, false);
        return new SupplierViewHolder(view);
    }
}
