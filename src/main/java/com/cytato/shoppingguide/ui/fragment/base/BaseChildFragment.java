/*
 * Turns two visibility signals into single onVisible and onInvisible events and passes each change
 * on to the fragments of its child manager. changeVisibility keeps the last state in
 * isVisibleToUser and acts only when it changes, so repeated hints or hide calls do nothing.
 * rootView, which the subclass's inflateView sets, is bound before it is returned, so initViews
 * can already use the bound fields.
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

import butterknife.ButterKnife;

/**
 * Base of the index tabs (the fragments IndexActivity shows). Order: onAttach (activity) →
 * initPresenter → inflateView (sets rootView) → bind → the subclass's own onCreateView → initViews →
 * initData → onVisible/lazyLoad once the tab is visible. Visibility comes from the user-visible
 * hint (pager) and from show/hide (tab bar); a tab shown straight in an activity counts as visible.
 * The pages of the tab's own pager follow it.
 */
public abstract class BaseChildFragment extends Fragment {

    /** Host activity; static because IndexHomeFragment's static pop methods read it. */
    protected static Activity activity;
    protected View rootView;
    /**
     * Last state that changeVisibility acted on; the checks that feed it read the framework's hint
     * and hidden flag, not this field.
     */
    protected boolean isVisibleToUser;
    /** Set by the subclass once its views are set up. */
    protected boolean isPrepared;
    /** Set when the page start is reported; still readable in onInvisible after super. */
    protected boolean pageStarted;
    protected boolean isDataLoaded;

    public abstract void initPresenter();

    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void lazyLoad();

    public void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initPresenter();
        inflateView(inflater, container, savedInstanceState);
        // inflateView must have set rootView first, since this bind and the return both use it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initData();
        // Hints and hide calls that came before the view existed were dropped by the getView()
        // checks, so the state is taken here once.
        changeVisibility(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Here isVisibleToUser is the parameter, which hides the field of the same name. A pager
        // may set the hint before the view exists; onActivityCreated picks it up later.
        if (getView() != null) {
            changeVisibility(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getView() != null) {
            changeVisibility(!hidden && getUserVisibleHint());
        }
    }

    /**
     * Only a real change acts: becoming visible when not visible, or hidden when visible; anything
     * else returns before the child pages are told.
     */
    private void changeVisibility(boolean visible) {
        if (visible && !isVisibleToUser) {
            isVisibleToUser = true;
            pageStarted = true;
            onVisible();
        } else if (!visible && isVisibleToUser) {
            onInvisible();
            isVisibleToUser = false;
            pageStarted = false;
        } else {
            return;
        }
        // the pages of this tab's pager are shown and hidden with it
        for (Fragment page : getChildFragmentManager().getFragments()) {
            // Only the callback is invoked; the page's own hidden flag stays as it is. A page
            // whose onHiddenChanged also checks its user-visible hint, as BaseFragment's does,
            // becomes visible only if it is the pager's current page.
            page.onHiddenChanged(!visible);
        }
    }

    protected void onVisible() {
        // Runs on every change from hidden to visible, not only the first, so lazyLoad has to
        // guard any load that must happen once.
        lazyLoad();
    }

    protected void onInvisible() {
    }
}
