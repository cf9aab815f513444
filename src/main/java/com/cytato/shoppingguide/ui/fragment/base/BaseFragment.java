/*
 * Same visibility tracking as BaseChildFragment, without binding, initData or passing changes to
 * child fragments. isVisible changes only on a real change, and the onHiddenChanged calls a parent
 * tab makes on its pages reach it like a normal hide or show. onCreateView returns rootView
 * unbound, after initPresenter and inflateView.
 */
package com.cytato.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the pages inside a pager (and of fragments shown straight in an activity, which count as
 * visible). Order: onAttach (mActivity) → initPresenter → inflateView (sets rootView, returned to the
 * subclass, which binds it) → initView → onVisible/lazyLoad once the page is visible.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected View rootView;
    protected boolean isVisible;
    /** Set by the subclass once its views are set up. */
    protected boolean isPrepared;
    /** Set when the page start is reported; still readable in onInvisible after super. */
    protected boolean isPageStarted;

    public abstract void initPresenter();

    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void lazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initPresenter();
        // inflateView must assign rootView; otherwise null is returned and the fragment has no
        // view.
        inflateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Catches the state missed while getView() was null, when hints set early by the pager
        // were ignored.
        changeVisibility(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            changeVisibility(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getView() != null) {
            // Both signals must agree: a page that is shown still stays invisible unless it is
            // also the pager's hinted page.
            changeVisibility(!hidden && getUserVisibleHint());
        }
    }

    /**
     * Unlike BaseChildFragment's version nothing runs after the two branches, so an unchanged
     * state falls through as a plain no-op.
     */
    private void changeVisibility(boolean visible) {
        if (visible && !isVisible) {
            isVisible = true;
            isPageStarted = true;
            onVisible();
        } else if (!visible && isVisible) {
            onInvisible();
            isVisible = false;
            isPageStarted = false;
        }
    }

    protected void onVisible() {
        // Called on each invisible-to-visible change, not once, so a load that must happen once
        // needs its own guard.
        lazyLoad();
    }

    protected void onInvisible() {
    }
}
