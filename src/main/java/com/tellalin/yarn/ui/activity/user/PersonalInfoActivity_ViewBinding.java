/*
 * Looks up the profile screen's views by resource id, stores them in the activity's fields, and
 * gives seven of them debounced click listeners that all forward to the activity's single
 * onViewClicked method. The constructor searches the view tree it is given, so the activity's
 * layout must already be set, and findRequiredView throws if any id below is missing from it. Each
 * clickable view is also kept in a private field here, because unbind clears the activity's fields
 * first and then needs these copies to detach the listeners; unbind works only once.
 */
package com.tellalin.yarn.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.yarn.R;
import com.tellalin.yarn.view.ClearWriteEditText;

/**
 * Binds the profile screen's views and sends the avatar, identity and area clicks to one handler.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    private PersonalInfoActivity target;
    /**
     * Only views that got a click listener are kept here; the three edit-text views have no
     * private copy because unbind only has to null their activity fields.
     */
    private View headPortraitView;
    private View headPortraitRowView;
    private View identityView;
    private View identityRowView;
    private View provinceView;
    private View cityView;
    private View districtView;

    /**
     * Convenience constructor that binds against the window's decor view, so it only works once
     * the activity's content view has been set.
     */
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error thrown when the id cannot be found or
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
        target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        headPortraitView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before it re-enables
        // clicks, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The avatar image and the row that holds it both forward to the same handler, so
        // onViewClicked has to tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait' and method 'onViewClicked'");
        target.mLlHeadPortrait = Utils.castView(view, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait'", LinearLayout.class);
        headPortraitRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Edit fields are bound by type only and get no listener.
        target.mEtCorporateName = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_name, "field 'mEtCorporateName'", ClearWriteEditText.class);
        view = Utils.findRequiredView(source, R.id.id_tv_identity, "field 'mTvIdentity' and method 'onViewClicked'");
        target.mTvIdentity = Utils.castView(view, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
        identityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_identity, "field 'mLlIdentity' and method 'onViewClicked'");
        target.mLlIdentity = Utils.castView(view, R.id.id_ll_identity, "field 'mLlIdentity'", LinearLayout.class);
        identityRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.id_et_member_name, "field 'mEtMemberName'", ClearWriteEditText.class);
        // Province, city and district each get their own listener instance but share the one
        // handler.
        view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
        target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
        provinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
        target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
        target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
        districtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtPosition = Utils.findRequiredViewAsType(source, R.id.id_et_position, "field 'mEtPosition'", ClearWriteEditText.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any cleanup, so a second
        // call finds null and throws instead of running the cleanup twice.
        PersonalInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvHeadPortrait = null;
        target.mLlHeadPortrait = null;
        target.mEtCorporateName = null;
        target.mTvIdentity = null;
        target.mLlIdentity = null;
        target.mEtMemberName = null;
        target.mTvProvince = null;
        target.mTvCity = null;
        target.mTvDistrict = null;
        target.mEtPosition = null;
        // Listeners are removed through the private copies, because the activity's fields holding
        // the same views were nulled just above.
        headPortraitView.setOnClickListener(null);
        headPortraitView = null;
        headPortraitRowView.setOnClickListener(null);
        headPortraitRowView = null;
        identityView.setOnClickListener(null);
        identityView = null;
        identityRowView.setOnClickListener(null);
        identityRowView = null;
        provinceView.setOnClickListener(null);
        provinceView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        districtView.setOnClickListener(null);
        districtView = null;
    }
}
