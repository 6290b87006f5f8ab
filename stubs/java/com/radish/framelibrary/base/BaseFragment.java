// Stand-in for com.radish.framelibrary (an outside library no registry serves): base fragment
// that inflates initLayout(), binds ButterKnife, runs the init hooks in order and registers
// with EventBus when asked.
package com.radish.framelibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected View mView;
    private Unbinder unbinder;

    protected abstract int initLayout();

    protected abstract void initBundle();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /** Return true to have @Subscribe methods registered while the view exists. */
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(initLayout(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBundle();
        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public View getContentView() {
        return mView;
    }

    /** The hosting activity (a LifecycleOwner). */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
