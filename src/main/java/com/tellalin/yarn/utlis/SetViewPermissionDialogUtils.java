/*
 * Shows a one-button notice when a supply or demand poster's contact details can't be viewed,
 * titled with the poster's name and using the server's message as its text.
 */
package com.tellalin.yarn.utlis;

import android.app.Activity;
import android.view.View;

import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.yarn.entity.BaseBean;
import com.tellalin.yarn.entity.supply.SupplyDemandDetailsBean;

/**
 * 无权查看联系方式时的提示
 */
public class SetViewPermissionDialogUtils {

    private Activity activity;

    public SetViewPermissionDialogUtils(Activity activity) {
        this.activity = activity;
    }

    public void setSupplyDemandDetailsContactInformation(SupplyDemandDetailsBean.DataBean entity, BaseBean baseBean) {
        GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("查看" + entity.getUserName() + "的联系方式");
        dialog.setContentTxt(baseBean.getMessage());
        dialog.setYesTxt("知道了");
        // The cancel button is hidden, leaving only the acknowledge button, which dismisses the
        // dialog.
        dialog.setCure(View.GONE);
        dialog.setOnSureButtonClickListener(d -> d.dismiss());
        dialog.show();
    }
}
