package com.tellalin.yarn.ui.activity.businesscard;

/**
 * 企业信息：与 supplier 包的同名页面为同一页面，只为本包的 ViewBinding 提供目标类
 */
public class EditEnterpriseInformationActivity extends com.tellalin.yarn.ui.activity.supplier.EditEnterpriseInformationActivity {
}
