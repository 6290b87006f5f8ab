/*
 * Fixes the start-up order for every page. onCreate sets the layout from initLayout, runs the
 * initLayoutAfter hook, binds the ButterKnife views, optionally registers with EventBus, and then
 * calls the init steps in a set order. onDestroy undoes the EventBus registration and the view
 * binding before the framework teardown.
 */
package com.tellalin.yarn.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：setContentView(initLayout()), ButterKnife.bind, initBundle, initTitle, initView,
 * initData, initListener.
 */
public abstract class MyBaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(initLayout());
        initLayoutAfter();
        // Binding must follow setContentView, since ButterKnife looks up the annotated views in
        // the content just set.
        unbinder = ButterKnife.bind(this);
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
        initBundle();
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        if (registerEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
        super.onDestroy();
    }

    protected abstract int initLayout();

    protected void initLayoutAfter() {
    }

    protected abstract void initBundle();

    protected abstract void initTitle();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Read in both onCreate and onDestroy, so it must return the same value for the activity's
     * whole life.
     */
    protected boolean registerEventBus() {
        return false;
    }
}
