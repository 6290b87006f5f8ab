/*
 * Shows one editable row for each SupplyAttributeBean and writes the user's choice straight back
 * into that bean. Rows whose click type is 0 show a label that opens a single-choice dialog. The
 * dialog's options come from splitting the bean's comma-separated detail string. Rows whose click
 * type is 1 show an edit field, and every keystroke in it is stored as the bean's selected value.
 * Row views are recycled through a holder kept in each view's tag. The list is the caller's own,
 * so the caller reads the selections from it afterward.
 */
package com.tellalin.yarn.adapter.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supply.SupplyAttributeBean;

import java.util.List;

public class AttributeAdapter extends BaseAdapter {

    /**
     * Held as an Activity, not a plain Context, because the row callbacks call runOnUiThread and
     * the dialog is built on it.
     */
    private Activity context;
    /**
     * Holds the holder of the row bound most recently, and getView reassigns it from the current
     * row's tag before using it.
     */
    private ViewHolder viewHolder;
    /**
     * This is the caller's list, so each selection written into a bean stays visible to the
     * caller.
     */
    private List<SupplyAttributeBean> attributeList;

    public AttributeAdapter(Activity context, List<SupplyAttributeBean> list) {
        this.context = context;
        this.attributeList = list;
    }

    @Override
    public int getCount() {
        return this.attributeList.size();
    }

    @Override
    public SupplyAttributeBean getItem(int position) {
        return this.attributeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                // The row is inflated against the parent without being attached; the list view
                // attaches the returned row itself.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_attribute_class, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.mTvName = convertView.findViewById(R.id.id_tv_name);
                viewHolder.mTvChoice = convertView.findViewById(R.id.id_tv_choice);
                viewHolder.mLlChoice = convertView.findViewById(R.id.id_ll_choice);
                viewHolder.mEtNumerical = convertView.findViewById(R.id.id_et_numerical);
                convertView.setTag(viewHolder);
            }
            SupplyAttributeBean supplyAttributeBean = getItem(position);
            // A recycled row gets back the holder that was stored in its tag when it was inflated.
            viewHolder = (ViewHolder) convertView.getTag();
            // Shows the attribute name followed by a colon; a name "Color" shows as "Color:".
            viewHolder.mTvName.setText(supplyAttributeBean.getName() + ":");
            // A click type other than 0 or 1 changes neither child's visibility, so the row keeps
            // whatever the previous bind set.
            if (supplyAttributeBean.getClickType() == 0) {
                viewHolder.mLlChoice.setVisibility(View.VISIBLE);
                viewHolder.mEtNumerical.setVisibility(View.GONE);
                viewHolder.mTvChoice.setText(supplyAttributeBean.getSelectAttribute());
                LogUtils.i(supplyAttributeBean.getSelectAttribute());
                viewHolder.mLlChoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String attributeDetails = supplyAttributeBean.getProductAttributesDetails();
                        // Each comma-separated part becomes one dialog option; the detail "a,b,c"
                        // gives three options.
                        String[] attributeArray = attributeDetails.split(",");//分解字符串

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                                context);

                        alertDialog.setTitle(supplyAttributeBean.getName());
                        // A checked index of -1 opens the dialog with nothing pre-selected, even
                        // when the bean already holds a value.
                        alertDialog.setSingleChoiceItems(attributeArray, -1,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            final int which) {
                                        // The click already runs on the UI thread, so
                                        // runOnUiThread runs the action at once, and the log call
                                        // after it sees the new value.
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                String content = attributeArray[which];
                                                supplyAttributeBean.setSelectAttribute(content);
                                                viewHolder.mTvChoice.setText(supplyAttributeBean.getSelectAttribute());
                                                // Rebinding the visible rows redraws each row from
                                                // its bean, so the new value shows on the correct
                                                // row.
                                                AttributeAdapter.this.notifyDataSetChanged();
                                            }
                                        });
                                        LogUtils.i(supplyAttributeBean.getSelectAttribute());
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();
                    }
                });
            } else if (supplyAttributeBean.getClickType() == 1) {
                viewHolder.mLlChoice.setVisibility(View.GONE);
                viewHolder.mEtNumerical.setVisibility(View.VISIBLE);
                // A reused row drops the previous row's watcher first, so typing writes only into
                // this row's bean.
                viewHolder.mEtNumerical.removeTextChangedListener(viewHolder.mTextWatcher);
                // The old watcher is already removed and the new one is not yet added, so setting
                // the bean's text here writes nothing back into any bean.
                viewHolder.mEtNumerical.setText(supplyAttributeBean.getSelectAttribute());
                viewHolder.mTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                        // onTextChanged runs on the UI thread, so the value is stored at once;
                        // each change overwrites the bean's value with the field's full current
                        // text.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                supplyAttributeBean.setSelectAttribute(s.toString());
                                LogUtils.i(supplyAttributeBean.getSelectAttribute());
                            }
                        });
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                // The watcher is kept in the holder so the next bind of this recycled view can
                // remove it.
                viewHolder.mEtNumerical.addTextChangedListener(viewHolder.mTextWatcher);
            }
        } catch (Exception e) {
            // Any failure during binding is printed and the row is returned as far as it was
            // bound; if inflation itself threw, convertView is still null.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the four child views of one row and its field's text watcher; it is stored in that
     * row's tag.
     */
    class ViewHolder {
        TextView mTvName;
        TextView mTvChoice;
        RelativeLayout mLlChoice;
        EditText mEtNumerical;
        TextWatcher mTextWatcher;
    }
}
