/*
 * Tests EditEnterpriseInformationActivity. It loads the logged-in user's company details, rejects
 * an empty company name, and enforces that a city is chosen before a district. It then saves a
 * changed name, business and region and checks the stored user record.
 */
package com.tellalin.yarn.ui.activity.supplier;

import static com.tellalin.yarn.testing.AppTesting.login;
import static com.tellalin.yarn.testing.AppTesting.settle;
import static com.tellalin.yarn.testing.AppTesting.tap;
import static com.tellalin.yarn.testing.AppTesting.waitUntil;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.tellalin.yarn.R;
import com.tellalin.yarn.testing.AppTesting.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditEnterpriseInformationActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void loadsChangesAndSaves() {
        login("13800000001");
        EditEnterpriseInformationActivity a = Robolectric.buildActivity(EditEnterpriseInformationActivity.class).setup().get();
        settle();
        // The fields start filled from user 10001's stored company name and province.
        assertEquals("苏州恒丰纺织有限公司", a.mEtCorporateName.getText().toString());
        assertEquals("江苏省", a.mTvProvince.getText().toString());

        // An empty company name stops the save with a toast.
        a.mEtCorporateName.setText("");
        tap(a.findViewById(R.id.id_btn_preservation));
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());

        a.mEtCorporateName.setText("嘉兴恒丰纺织有限公司");
        a.mEtMainBusiness.setText("棉纱、混纺纱");
        // The region callbacks are called directly rather than through the picker.
        a.OnProvinceClickListener("浙江省", "330000");
        // Choosing a province alone is not enough: tapping the district first asks for a city.
        tap(a.mTvDistrict);
        assertEquals("请先选择市区", ShadowToast.getTextOfLatestToast());
        // The city and county arrive with empty codes. The saved district joins the three names
        // with "/".
        a.OnCityClickListener("嘉兴市", "");
        a.OnCountyClickListener("海宁市", "");
        tap(a.findViewById(R.id.id_btn_preservation));
        // The save finishes the activity once the request returns, so the test waits for that.
        waitUntil(a::isFinishing);

        JSONObject user = backend.store().userById("10001");
        assertEquals("浙江省/嘉兴市/海宁市", user.getString("district"));
        assertEquals("棉纱、混纺纱", user.getString("mainBusiness"));
        assertEquals("嘉兴恒丰纺织有限公司", user.getString("companyName"));
    }
}
