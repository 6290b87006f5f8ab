/*
 * Wires OfferFragment's layout views into its fields when constructed and clears them again on
 * unbind. The constructor looks up each required view by id inside the source view, casts it to
 * the field's type and assigns it, and fails with the quoted field name if a view is absent or of
 * another type. Only the search text view gets a click listener, and it is kept in idTvSearchView
 * so unbind can detach it. unbind may run once; a second call throws because target is already
 * null.
 */
package com.tellalin.yarn.ui.fragment.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.yarn.R;
import com.tellalin.yarn.view.ClearWriteEditText;

/**
 * Binds OfferFragment's views and sends the search click to onViewClicked.
 */
public class OfferFragment_ViewBinding implements Unbinder {
    private OfferFragment target;
    /**
     * Held apart from target.mTvSearch so the listener can still be removed after the fragment's
     * field has been nulled.
     */
    private View idTvSearchView;

    public OfferFragment_ViewBinding(final OfferFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.id_tv_search, "field 'mTvSearch'", TextView.class);
        idTvSearchView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'", RecyclerView.class);
        target.mSmartRefreshLayoutOffer = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer, "field 'mSmartRefreshLayoutOffer'", SmartRefreshLayout.class);
        target.mGridViewClassification = Utils.findRequiredViewAsType(source, R.id.id_crid_view_classification, "field 'mGridViewClassification'", GridView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    }

    @Override
    public void unbind() {
        OfferFragment target = this.target;
        // A second unbind lands here, because target is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewOffer = null;
        target.mSmartRefreshLayoutOffer = null;
        target.mGridViewClassification = null;
        target.mEtSearch = null;
        target.mTvSearch = null;

        idTvSearchView.setOnClickListener(null);
        idTvSearchView = null;
    }
}
