/*
 * Looks up the four annotated views of GetDiscountDialog by id, stores them in its fields, and
 * clears them again on unbind.
 */
package com.tellalin.yarn.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalin.yarn.R;

public class GetDiscountDialog_ViewBinding implements Unbinder {
  private GetDiscountDialog target;

  public GetDiscountDialog_ViewBinding(GetDiscountDialog target) {
    // Uses the dialog's decor view as the search root, so the dialog's content must already be set
    // for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public GetDiscountDialog_ViewBinding(GetDiscountDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted field
    // name appears in that error.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    GetDiscountDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvTime = null;
    target.tvOk = null;
    target.ivClose = null;
  }
}
