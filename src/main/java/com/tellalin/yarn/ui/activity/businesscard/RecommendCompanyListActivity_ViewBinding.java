/*
 * Wires a RecommendCompanyListActivity to its layout. The constructor looks up seven required
 * views into the activity's fields and attaches a debouncing click listener to three more, each
 * forwarding the clicked view to the activity's onViewClicked. unbind reverses this by clearing
 * the fields and the listeners, and it can run only once.
 */
package com.tellalin.yarn.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.view.ClearWriteEditText;

/**
 * Binds the list screen's views and sends the search, identity and area clicks to one handler.
 */
public class RecommendCompanyListActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here marks the binding as already
     * cleared.
     */
    private RecommendCompanyListActivity target;
    /**
     * The three clickable views are kept only so unbind can detach their listeners.
     */
    private View searchView;
    private View selectIdentityView;
    private View selectAreaView;

    public RecommendCompanyListActivity_ViewBinding(RecommendCompanyListActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout;
        // the content view must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public RecommendCompanyListActivity_ViewBinding(final RecommendCompanyListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException, with the quoted description in its message,
        // when the id is absent from the layout or the view has a different type.
        target.id_et_search = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'id_et_search'", ClearWriteEditText.class);
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        target.smRefresh = Utils.findRequiredViewAsType(source, R.id.sm_refresh, "field 'smRefresh'", SmartRefreshLayout.class);
        target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
        target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
        target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mIdentityIv'", ImageView.class);
        target.mIdentityNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_identity, "field 'mIdentityNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_search, "method 'onViewClicked'");
        searchView = view;
        // The debouncing listener ignores clicks that arrive before the previous one has been
        // handled on the main thread, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same method with the clicked view, so that method
                // can tell search, identity and area apart only by the view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_select_identity, "method 'onViewClicked'");
        selectIdentityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
        selectAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RecommendCompanyListActivity target = this.target;
        // A second call to unbind throws here, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.id_et_search = null;
        target.rlv = null;
        target.smRefresh = null;
        target.mAreaNameTv = null;
        target.mAreaIv = null;
        target.mIdentityIv = null;
        target.mIdentityNameTv = null;
        // The listeners are removed so the views no longer hold references to the activity through
        // the anonymous classes.
        searchView.setOnClickListener(null);
        searchView = null;
        selectIdentityView.setOnClickListener(null);
        selectIdentityView = null;
        selectAreaView.setOnClickListener(null);
        selectAreaView = null;
    }
}
