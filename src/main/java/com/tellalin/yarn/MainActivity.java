/*
 * Hosts five tab fragments in one container, along with a release panel that slides up.
 * switchFragment hides the current fragment and shows or adds the target, driven both by tab taps
 * and by MinaSwitchFragmentBus events delivered through EventBus. initData shows the privacy
 * dialog until the user agrees and closes the screen if it is dismissed without agreement. A
 * release button opens its screen only after the double-click, login and profile checks all pass.
 * initListener relies on the tabs array that initView fills.
 */
package com.tellalin.yarn;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.UiManager;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.bus.MinaSwitchFragmentBus;
import com.tellalin.yarn.ui.activity.offer.ReleaseOfferActivity;
import com.tellalin.yarn.ui.activity.supply.DemandReleaseActivity;
import com.tellalin.yarn.ui.activity.supply.SupplyReleaseActivity;
import com.tellalin.yarn.ui.fragment.mine.CircleFragment;
import com.tellalin.yarn.ui.fragment.mine.DemandListFragment;
import com.tellalin.yarn.ui.fragment.mine.HomePageFragment;
import com.tellalin.yarn.ui.fragment.mine.MineFragment;
import com.tellalin.yarn.ui.fragment.mine.OfferFragment;
import com.tellalin.yarn.utlis.CheckLoginDialog;
import com.tellalin.yarn.view.dialog.AuthorityDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：首页、圈子、采购、报价、我的五个标签（MinaSwitchFragmentBus 按序号切换），首次启动的隐私授权，发布面板
 */
public class MainActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Indexes match the tabs array and bus positions. Each fragment is created once and then
     * hidden and shown, never replaced, so its state is kept.
     */
    private final Fragment[] fragments = {new HomePageFragment(), new CircleFragment(), new DemandListFragment(),
            new OfferFragment(), new MineFragment()};
    private TextView[] tabs;
    private View mReleasePanel;
    /**
     * Starting at -1 means the first switchFragment(0) has nothing to hide.
     */
    private int current = -1;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        tabs = new TextView[]{findViewById(R.id.id_tv_tab_home), findViewById(R.id.id_tv_tab_circle),
                findViewById(R.id.id_tv_tab_demand), findViewById(R.id.id_tv_tab_offer), findViewById(R.id.id_tv_tab_mine)};
        mReleasePanel = findViewById(R.id.id_ll_release_panel);
        switchFragment(0);
    }

    @Override
    protected void initData() {
        SharedPreferences preferences = getSharedPreferences("authority", MODE_PRIVATE);
        // The "agree" flag in the "authority" preferences records consent; until it is set, the
        // dialog appears on every start.
        if (!preferences.getBoolean("agree", false)) {
            AuthorityDialog authorityDialog = new AuthorityDialog(this);
            authorityDialog.setOnAuthorityClickListener(() -> {
                // The flag is written before dismiss, so the dismiss listener sees true and does
                // not close the screen.
                preferences.edit().putBoolean("agree", true).apply();
                authorityDialog.dismiss();
            });
            // 不同意则退出
            authorityDialog.setOnDismissListener(dialog -> {
                if (!preferences.getBoolean("agree", false)) {
                    finish();
                }
            });
            authorityDialog.show();
        }
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < tabs.length; i++) {
            // A per-loop copy lets each lambda capture its own index.
            int position = i;
            tabs[i].setOnClickListener(view -> switchFragment(position));
        }
        for (int id : new int[]{R.id.id_tv_release_supply, R.id.id_tv_release_demand, R.id.id_tv_release_offer, R.id.id_tv_release_close}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    private void switchFragment(int position) {
        // Tapping the tab that is already selected does nothing.
        if (position == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabs[current].setSelected(false);
        }
        // The first visit adds the fragment to the container; later visits only show it again.
        if (fragments[position].isAdded()) {
            transaction.show(fragments[position]);
        } else {
            transaction.add(R.id.id_fl_content, fragments[position]);
        }
        // Allowing state loss keeps a switch made after state is saved, for example from a bus
        // event, from throwing; such a switch may be lost on restore.
        transaction.commitAllowingStateLoss();
        // The tab highlight and current update right away, although the transaction itself runs
        // asynchronously.
        tabs[position].setSelected(true);
        current = position;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MinaSwitchFragmentBus bus) {
        // The event position must be from 0 to 4, or the array lookups throw.
        switchFragment(bus.getPosition());
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * 打开发布面板
     */
    public void inAnimator() {
        // 发布报价与报价页相同：仅有发布权限（isPublish 为 "true"）时显示
        findViewById(R.id.id_tv_release_offer).setVisibility("true".equals(SPUtils.get(this, "isPublish", ""))
                ? View.VISIBLE : View.GONE);
        // The panel slides from one panel height below up into place.
        mReleasePanel.setVisibility(View.VISIBLE);
        mReleasePanel.startAnimation(slide(1f, 0f));
    }

    private void outAnimator() {
        mReleasePanel.startAnimation(slide(0f, 1f));
        mReleasePanel.setVisibility(View.GONE);
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    @Override
    public void onClick(View view) {
        // Closing skips the login and profile checks.
        if (view.getId() == R.id.id_tv_release_close) {
            outAnimator();
            return;
        }
        // Checks run in order: repeated click, then login, then profile. If any one fails, the
        // panel stays open.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
        if (!CheckLoginDialog.isTheDataPerfect(mActivity)) return;
        // The panel closes only after all checks pass, just before the chosen screen opens.
        outAnimator();
        switch (view.getId()) {
            case R.id.id_tv_release_supply:
                UiManager.startActivity(this, SupplyReleaseActivity.class);
                break;
            case R.id.id_tv_release_demand:
                UiManager.startActivity(this, DemandReleaseActivity.class);
                break;
            case R.id.id_tv_release_offer:
                UiManager.startActivity(this, ReleaseOfferActivity.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open release panel first instead of leaving the screen.
        if (mReleasePanel.getVisibility() == View.VISIBLE) {
            outAnimator();
            return;
        }
        super.onBackPressed();
    }
}
