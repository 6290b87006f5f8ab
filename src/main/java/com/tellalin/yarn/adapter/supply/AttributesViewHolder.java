/*
 * Holds the two text views of one attribute row and fills them from an AttributesBean, showing the
 * name with a trailing colon beside its attribute value.
 */
package com.tellalin.yarn.adapter.supply;

import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.other.AttributesBean;

public class AttributesViewHolder extends BaseRecyclerViewHolder<AttributesBean>
{

    private TextView mTvName;
    private TextView mTvAttribute;

    public AttributesViewHolder(View itemView) {
        super(itemView);
        // The views are looked up once here, so each rebind only sets text.
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mTvAttribute = itemView.findViewById(R.id.id_tv_attribute);
    }

    @Override
    public void setEntityView(AttributesBean bean) {


        // Both texts are reset on every bind, so a recycled row keeps no earlier bean's values.
        // For example, name Color and value Red show as Color: and Red.
        mTvName.setText(bean.getName()+":");
        mTvAttribute.setText(bean.getAttributes());

    }

}
