/*
 * Binds the classification screen's single list view to its field, looking it up as a required
 * ListView, and clears that field in unbind.
 */
package com.tellalin.yarn.ui.activity.supply;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalin.yarn.R;

public class SupplyDemandClassificationActivity_ViewBinding implements Unbinder {
    private SupplyDemandClassificationActivity target;

    public SupplyDemandClassificationActivity_ViewBinding(SupplyDemandClassificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SupplyDemandClassificationActivity_ViewBinding(SupplyDemandClassificationActivity target, View source) {
        this.target = target;

        target.mLvSupplyDemandClassification = Utils.findRequiredViewAsType(source, R.id.id_lv_supply_demand_classification, "field 'mLvSupplyDemandClassification'", ListView.class);
    }

    @Override
    public void unbind() {
        SupplyDemandClassificationActivity target = this.target;
        // A null target marks the binding as released, so a second unbind throws instead of
        // repeating the clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvSupplyDemandClassification = null;

    }
}
