/*
 * Connects a MineFragment to its layout. The constructor looks up each required view in the source
 * view and stores thirteen of them in the fragment's fields. It attaches a debouncing click
 * listener to twenty-four views, and every listener forwards to the fragment's single
 * onViewClicked(View), which must tell the views apart itself. This object keeps its own reference
 * to each clicked view so that unbind can detach the listeners later. One instance serves one
 * bind/unbind cycle: unbind clears the fragment's fields, detaches every listener and drops the
 * target, and a second unbind throws.
 */
package com.tellalin.yarn.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.yarn.R;

/**
 * Implements Unbinder so the owner can release every view reference this binding created through
 * one unbind() call.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as the sign that the
     * bindings are already cleared.
     */
    private MineFragment target;

    /**
     * Holds the administrators row so its listener can be removed in unbind. Each View field below
     * follows the same pattern, one per clickable view, and is set to null once its listener is
     * detached.
     */
    private View businessServiceAdministratorsView;
    private View mineIntroductionView;
    private View mineNameView;
    private View rlMemberView;
    private View myCustomSetLoginoutView;
    /**
     * From this field on, the views are bound only for their clicks and have no matching field on
     * the fragment, so this object's reference is the only one the binding keeps for them.
     */
    private View tvMemberView;
    private View myMemberView;
    private View meTopHeaderView;
    private View mineNewsView;
    private View myServiceSupplyView;
    private View myCollectionView;
    private View myServiceDemandView;
    private View myServiceAuthenticationView;
    private View myServiceDataView;
    private View mySetUpView;
    private View businessServiceCustomerServiceView;
    private View myTheSameView;
    private View myCooperateView;
    private View businessServiceShareView;
    private View myCircleView;
    private View videoView;
    private View orderView;
    private View discountView;
    private View videoCollectView;

    /**
     * Takes the fragment and the root of its inflated layout. Every lookup is a required one, so
     * if the layout lacks any of these ids, or one has the wrong view class, the constructor
     * throws instead of leaving a field null. The quoted strings only name the field or method for
     * that error message.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Scratch reference, reused for each view that needs both a field and a listener, or a
        // listener alone.
        View view;
        target.mTvNewsNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_news_number, "field 'mTvNewsNumber'", TextView.class);
        // Found as a plain View first because the same object is used twice: it is cast to
        // LinearLayout for the fragment field and kept uncast here for detaching its listener.
        view = Utils.findRequiredView(source, R.id.id_ll_business_service_administrators, "field 'mRlMyAdministrators' and method 'onViewClicked'");
        target.mRlMyAdministrators = Utils.castView(view, R.id.id_ll_business_service_administrators, "field 'mRlMyAdministrators'", LinearLayout.class);
        businessServiceAdministratorsView = view;
        // The listener passes the clicked view itself, so onViewClicked receives this row and must
        // switch on its id. DebouncingOnClickListener drops clicks that arrive, on any debounced
        // view, before the main thread has finished with the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter, captured by this anonymous class, so
                // the listener keeps the fragment reachable for as long as the view holds it;
                // unbind detaches it for that reason.
                target.onViewClicked(p0);
            }
        });
        // Stored only on the fragment. It gets no listener, so this class keeps no View field for
        // it.
        target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        // The name text is both a bound field and clickable, so clicks on it reach the same
        // handler as the rows.
        view = Utils.findRequiredView(source, R.id.id_tv_mine_name, "field 'mNameTv' and method 'onViewClicked'");
        target.mNameTv = Utils.castView(view, R.id.id_tv_mine_name, "field 'mNameTv'", TextView.class);
        mineNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvIndustry = Utils.findRequiredViewAsType(source, R.id.id_tv_industry, "field 'mTvIndustry'", TextView.class);
        target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
        target.mGradenameTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_gradename_tv, "field 'mGradenameTv'", TextView.class);
        target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_version_tv, "field 'mVersionTv'", TextView.class);
        target.mRemainingTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_remaining_time_tv, "field 'mRemainingTv'", TextView.class);
        // llVip takes the view uncast, so any view class the layout uses for this id is accepted.
        view = Utils.findRequiredView(source, R.id.id_rl_mine_introduction, "field 'llVip' and method 'onViewClicked'");
        target.llVip = view;
        mineIntroductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like llVip, the fragment field takes this view without a cast.
        view = Utils.findRequiredView(source, R.id.id_rl_member, "field 'id_rl_member' and method 'onViewClicked'");
        target.id_rl_member = view;
        rlMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The logout view must be a TextView in the layout, or castView throws.
        view = Utils.findRequiredView(source, R.id.id_tv_my_custom_set_loginout, "field 'mTvLoginOut' and method 'onViewClicked'");
        target.mTvLoginOut = Utils.castView(view, R.id.id_tv_my_custom_set_loginout, "field 'mTvLoginOut'", TextView.class);
        myCustomSetLoginoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, views are bound only for their clicks; the fragment has no field for them.
        view = Utils.findRequiredView(source, R.id.id_tv_member, "method 'onViewClicked'");
        tvMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_my_member, "method 'onViewClicked'");
        myMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_me_top_header, "method 'onViewClicked'");
        meTopHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_mine_news, "method 'onViewClicked'");
        mineNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_my_service_supply, "method 'onViewClicked'");
        myServiceSupplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_my_collection, "method 'onViewClicked'");
        myCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_my_service_demand, "method 'onViewClicked'");
        myServiceDemandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_my_service_authentication, "method 'onViewClicked'");
        myServiceAuthenticationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_my_service_data, "method 'onViewClicked'");
        myServiceDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_my_set_up, "method 'onViewClicked'");
        mySetUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_business_service_customer_service, "method 'onViewClicked'");
        businessServiceCustomerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_my_the_same, "method 'onViewClicked'");
        myTheSameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_my_cooperate, "method 'onViewClicked'");
        myCooperateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_business_service_share, "method 'onViewClicked'");
        businessServiceShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_my_circle, "method 'onViewClicked'");
        myCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLlVideo, "method 'onViewClicked'");
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_discount, "method 'onViewClicked'");
        discountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last binding. Any clickable view added to the layout needs a field here, a binding in
        // this constructor and a matching clear in unbind, or its listener will outlive the
        // binding.
        view = Utils.findRequiredView(source, R.id.ll_video_collect, "method 'onViewClicked'");
        videoCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases both links between views and fragment: the fragment's fields and the listeners that
     * capture the fragment.
     */
    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of the method can still reach
        // the fragment.
        MineFragment target = this.target;
        // A second call finds target already null and fails here, before touching anything. The
        // View fields were nulled on the first call, so going further would dereference null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeat call is still rejected even if a later line throws.
        this.target = null;

        // Clears exactly the thirteen fields the constructor assigned; the click-only views never
        // had fragment fields.
        target.mTvNewsNumber = null;
        target.mRlMyAdministrators = null;
        target.mIvHeadPortrait = null;
        target.mNameTv = null;
        target.mTvPhone = null;
        target.mTvIndustry = null;
        target.mTvCorporateName = null;
        target.mGradenameTv = null;
        target.mVersionTv = null;
        target.mRemainingTv = null;
        target.llVip = null;
        target.id_rl_member = null;
        target.mTvLoginOut = null;

        // Detaching the listener drops the view's reference to the anonymous listener and, through
        // it, to the fragment. Nulling the field then stops this object holding the view.
        businessServiceAdministratorsView.setOnClickListener(null);
        businessServiceAdministratorsView = null;
        mineNameView.setOnClickListener(null);
        mineNameView = null;
        mineIntroductionView.setOnClickListener(null);
        mineIntroductionView = null;
        rlMemberView.setOnClickListener(null);
        rlMemberView = null;
        myCustomSetLoginoutView.setOnClickListener(null);
        myCustomSetLoginoutView = null;
        tvMemberView.setOnClickListener(null);
        tvMemberView = null;
        myMemberView.setOnClickListener(null);
        myMemberView = null;
        meTopHeaderView.setOnClickListener(null);
        meTopHeaderView = null;
        mineNewsView.setOnClickListener(null);
        mineNewsView = null;
        myServiceSupplyView.setOnClickListener(null);
        myServiceSupplyView = null;
        myCollectionView.setOnClickListener(null);
        myCollectionView = null;
        myServiceDemandView.setOnClickListener(null);
        myServiceDemandView = null;
        myServiceAuthenticationView.setOnClickListener(null);
        myServiceAuthenticationView = null;
        myServiceDataView.setOnClickListener(null);
        myServiceDataView = null;
        mySetUpView.setOnClickListener(null);
        mySetUpView = null;
        businessServiceCustomerServiceView.setOnClickListener(null);
        businessServiceCustomerServiceView = null;
        myTheSameView.setOnClickListener(null);
        myTheSameView = null;
        myCooperateView.setOnClickListener(null);
        myCooperateView = null;
        businessServiceShareView.setOnClickListener(null);
        businessServiceShareView = null;
        myCircleView.setOnClickListener(null);
        myCircleView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        orderView.setOnClickListener(null);
        orderView = null;
        discountView.setOnClickListener(null);
        discountView = null;
        // Last of the twenty-four views. Each View field has one detach-and-null pair here, in the
        // same order the constructor binds them.
        videoCollectView.setOnClickListener(null);
        videoCollectView = null;
    }
}
