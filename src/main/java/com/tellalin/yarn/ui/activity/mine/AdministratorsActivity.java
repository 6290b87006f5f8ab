/*
 * Reuses the parent supply-and-demand list screen. It supplies a different title, an
 * administration row adapter, an administration details screen and request parameters with no
 * extra fields.
 */
package com.tellalin.yarn.ui.activity.mine;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.yarn.adapter.supply.SupplyDemandAdministrationRecyclerAdapter;
import com.tellalin.yarn.entity.supply.SupplyDemandBean;
import com.tellalin.yarn.ui.activity.supply.MySupplyDemandListActivity;
import com.tellalin.yarn.ui.activity.supply.SupplyDemandAdministrationDetailsActivity;

import java.util.HashMap;

/**
 * 我的管理员：全部供求（含已屏蔽的），点击进入审核详情
 */
public class AdministratorsActivity extends MySupplyDemandListActivity {

    @Override
    protected String getListTitle() {
        return "供求管理";
    }

    @Override
    protected BaseRecyclerViewAdapter<?, SupplyDemandBean> createAdapter() {
        // supplyDemandBeans is the parent's list, so this adapter shows whatever the parent loads
        // into it.
        return new SupplyDemandAdministrationRecyclerAdapter(mActivity, supplyDemandBeans);
    }

    @Override
    protected Class<?> getDetailsActivity() {
        return SupplyDemandAdministrationDetailsActivity.class;
    }

    @Override
    protected HashMap<String, String> getListParams() {
        // An empty map adds no filter fields to the parent's list request.
        return new HashMap<>();
    }
}
