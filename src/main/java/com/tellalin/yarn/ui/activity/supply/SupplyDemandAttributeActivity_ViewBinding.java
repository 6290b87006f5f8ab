/*
 * Binds the attribute screen's list view to its field and sends clicks on the confirm button to
 * onViewClicked through a debouncing listener; unbind reverses both and throws if called twice.
 */
package com.tellalin.yarn.ui.activity.supply;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.yarn.R;

public class SupplyDemandAttributeActivity_ViewBinding implements Unbinder {
    private SupplyDemandAttributeActivity target;

    /**
     * The confirm button has no field on the activity, so this reference exists only to remove its
     * listener in unbind.
     */
    private View determineView;

    public SupplyDemandAttributeActivity_ViewBinding(SupplyDemandAttributeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SupplyDemandAttributeActivity_ViewBinding(final SupplyDemandAttributeActivity target, View source) {
        this.target = target;

        View view;
        // Required lookup: a missing id, or a view that is not a ListView, fails here with the
        // quoted field name.
        target.mLvSupplyAttribute = Utils.findRequiredViewAsType(source, R.id.id_lv_supply_attribute, "field 'mLvSupplyAttribute'", ListView.class);
        view = Utils.findRequiredView(source, R.id.id_btn_determine, "method 'onViewClicked'");
        determineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SupplyDemandAttributeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvSupplyAttribute = null;

        determineView.setOnClickListener(null);
        determineView = null;
    }
}
