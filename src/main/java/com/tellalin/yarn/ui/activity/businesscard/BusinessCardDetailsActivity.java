/*
 * Shows one business card's details and three tabbed lists for its owner. The card arrives in the
 * starting intent as a serialized CardDetailBean. initView reads it and fills the header views,
 * initTitle sets up the title bar and the tab titles, and initData builds the tabs and the
 * fragments, each fragment receiving the card's user id. initData reads mTitleDatas from initTitle
 * and userId from initView, so it must run after both. Two listeners keep the TabLayout and the
 * ViewPager on the same position, going from page position to tab and from tab title to page
 * index.
 */
package com.tellalin.yarn.ui.activity.businesscard;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.yarn.R;
import com.tellalin.yarn.adapter.mine.TabFragmentPagerAdapter;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.entity.businesscard.CardDetailBean;
import com.tellalin.yarn.ui.fragment.card.CardCircleFragment;
import com.tellalin.yarn.ui.fragment.card.CardDemandFragment;
import com.tellalin.yarn.ui.fragment.card.CardSupplyFragment;
import com.tellalin.yarn.utlis.CallPhoneUtils;
import com.tellalin.yarn.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的介绍 名片详情
 */
public class BusinessCardDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_tv_demand)
    TextView mTvDemand;
    @BindView(R.id.id_tv_supply)
    TextView mTvSupply;
    @BindView(R.id.id_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.id_tab_classification)
    TabLayout mTabClassification;
    @BindView(R.id.id_view_pager)
    ViewPager mViewPager;

    /**
     * Tab titles filled in initTitle; a title's index is also its page index, so this order must
     * match the order of fragments added in initData.
     */
    List<String> mTitleDatas = new ArrayList<>();
    /**
     * Tabs created in initData in title order, so onPageSelected can pick the tab by page
     * position.
     */
    private ArrayList<TabLayout.Tab> mTabList; //TabLayout列表
    private TabFragmentPagerAdapter tabFragmentPagerAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Card read from the intent extra "cardDetailBean"; initView dereferences it directly, so the
     * starting screen must always supply it.
     */
    CardDetailBean cardDetailBean;
    private String userId;

    /**
     * Card data shown on screen; onViewClicked also reads the phone number from it, which relies
     * on initView having run.
     */
    private CardDetailBean.DataBean entity;

    @Override
    protected int initLayout() {
        return R.layout.activity_business_card_details;
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(manager);
        // getSerializableExtra returns null when the extra is absent, and the getData() call on
        // the next line would then throw a NullPointerException.
        cardDetailBean =  (CardDetailBean) getIntent().getSerializableExtra("cardDetailBean");
        // Kept so the three fragments created in initData load data for this card's user.
        userId = cardDetailBean.getData().getUserId();
        setBusinessCardDetails(cardDetailBean);
    }

    private ArrayList<String> pictureList;

    private void setBusinessCardDetails(CardDetailBean cardDetailBean) {
        entity = cardDetailBean.getData();
        ImageLoaderManager.loadRoundImage(mActivity, entity.getAvatarUrl(), mIvHeadPortrait, 100);
        mTvName.setText(entity.getName());
        String phone=String.valueOf(entity.getPhone());
        mTvPhone.setText(phone);
        mTvIdentity.setText(entity.getUserType());

        mTvDistrict.setText(entity.getDistrict());


        // Only the bracketed label is wrapped in a black font tag. For demand info "cotton yarn",
        // the text becomes the label in black followed by "cotton yarn" in the view's own colour.
        // The info text also passes through Html.fromHtml, so any markup inside it is interpreted.
        String demandInfo = "<font color=\"#000000\">" + "【采购】" + "</font>" + entity.getDemandInfo();
        String supplyInfo = "<font color=\"#000000\">" + "【供应】" + "</font>" + entity.getSupplyInfo();


        mTvDemand.setText(Html.fromHtml(demandInfo));
        mTvSupply.setText(Html.fromHtml(supplyInfo));

    }

    @Override
    protected void initTitle() {
        // Registers this activity as the back button's listener, which is why onClick simply
        // finishes.
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("黄页详情")
                .setLeftTextOrImageListener(this);

        // Tab order is supply, purchase, circle, and it matches the CardSupplyFragment,
        // CardDemandFragment, CardCircleFragment order in initData.
        mTitleDatas.add("供应");
        mTitleDatas.add("求购");
        mTitleDatas.add("圈子");
    }

    @Override
    protected void initData() {

        mTabList = new ArrayList<>();
        fragments = new ArrayList<>();
        // Each tab goes both into mTabList and onto the TabLayout, so both hold the same indexes.
        for (int i = 0; i < mTitleDatas.size(); i++) {
            mTabList.add(mTabClassification.newTab().setText(mTitleDatas.get(i)));
            mTabClassification.addTab(mTabList.get(i));
        }
        // The adapter maps page position to fragment in list order, so position 0 is supply, 1
        // demand and 2 circle.
        fragments.add(new CardSupplyFragment(userId));
        fragments.add(new CardDemandFragment(userId));
        fragments.add(new CardCircleFragment(userId));
        //绑定适配器
        setTabFragmentPagerAdapter();
        //设置tab样式
        mTabClassification.setTabMode(TabLayout.MODE_FIXED);
        // Explicitly selects the first tab and the first page so the two start in step.
        mTabClassification.selectTab(mTabList.get(0));
        mViewPager.setCurrentItem(0);
    }

    private void setTabFragmentPagerAdapter() {
        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(tabFragmentPagerAdapter);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which sets the ViewPager to the page it
                // is already on.
                mTabClassification.selectTab(mTabList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabClassification.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is matched back to its page by looking its text up in mTitleDatas, which
                // relies on titles being unique. With duplicate titles, indexOf returns the first
                // match and the wrong page could open.
                String title = tab.getText().toString();
                mViewPager.setCurrentItem(mTitleDatas.indexOf(title));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's left button is given this listener, so any click here closes the
        // screen.
        finish();
    }

    @OnClick(R.id.id_tv_contact_number)
    public void onViewClicked() {
        // Dials the number of the card being shown, taken from entity as set in
        // setBusinessCardDetails.
        CallPhoneUtils.DIALPhone(mActivity, entity.getPhone());
    }
}
