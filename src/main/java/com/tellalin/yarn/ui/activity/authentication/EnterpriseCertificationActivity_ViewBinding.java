/*
 * Wires EnterpriseCertificationActivity to its layout. It finds the four views by id under a root
 * view, assigns them to the activity's fields, and routes confirm-button clicks to onViewClicked
 * through a DebouncingOnClickListener. unbind clears those fields and the listener.
 */
package com.tellalin.yarn.ui.activity.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.yarn.R;

public class EnterpriseCertificationActivity_ViewBinding implements Unbinder {
  private EnterpriseCertificationActivity target;

  private View determineView;

  public EnterpriseCertificationActivity_ViewBinding(EnterpriseCertificationActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseCertificationActivity_ViewBinding(final EnterpriseCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.id_btn_determine, "field 'mBtnDetermine' and method 'onViewClicked'");
    target.mBtnDetermine = Utils.castView(view, R.id.id_btn_determine, "field 'mBtnDetermine'", Button.class);
    determineView = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so a fast
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mControlInputTv = Utils.findRequiredViewAsType(source, R.id.circle_release_input_num_tv, "field 'mControlInputTv'", TextView.class);
    target.mEtCorporateName = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_name, "field 'mEtCorporateName'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_product_pictures, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EnterpriseCertificationActivity target = this.target;
    // The binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnDetermine = null;
    target.mControlInputTv = null;
    target.mEtCorporateName = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    determineView.setOnClickListener(null);
    determineView = null;
  }
}
