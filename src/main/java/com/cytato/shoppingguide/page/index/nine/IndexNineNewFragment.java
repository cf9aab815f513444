/*
 * Shows the IndexNine page: a top navigation list, a tab strip, a view pager and the loading and
 * error panels. An IndexNinePresenterImpl drives the page and reaches these views through the
 * IndexNineView getters. inflateView builds the root view and fills the static refresh,
 * coordinator and app bar fields. initViews then adds the tab strip, ties pull-to-refresh to the
 * app bar offset and calls lazyLoad, which asks the presenter for data once the page is both
 * visible and prepared. onDestroyView cancels the presenter and nulls the bound and static views.
 */
package com.cytato.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.cytato.shoppingguide.page.index.nine.presenter.IndexNinePresenterImpl;
import com.cytato.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cytato.shoppingguide.ui.widget.HackyViewPager;
import com.cytato.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.cytato.shoppingguide.util.PageTracker;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Nine page fragment. Several views are kept in static fields so other classes can reach them
 * through the static getters. Each new instance overwrites them, so they always point at the views
 * of the most recently created fragment; onDestroyView clears them.
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {
    /**
     * Public and static, reassigned in inflateView each time a view is built and cleared in
     * onDestroyView.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * This field is not bound by id: initViews finds it inside the inflated tab layout, so
     * getTabLayout returns null before initViews runs.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * These static float button views are filled in initViews from rootView and nulled in
     * onDestroyView, so the getters return null outside that span.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    /**
     * Set from rootView in inflateView and nulled in onDestroyView; initViews adds its offset
     * listener to appBarLayout, so that field must be set first.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Holds the last offset reported by the app bar listener, which is 0 when the bar is fully
     * expanded and negative as it collapses; onDestroyView does not reset it.
     */
    public static int verticalOffset = 0;

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code; event is not read.
     */
    public static boolean isNonBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    public static IndexNineNewFragment newInstance(String tag) {
        Bundle arguments = new Bundle();
        arguments.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Starts page statistics each time the fragment becomes visible, and onInvisible ends them
     * through onPageHide.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        onPageShow();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        onPageHide();
    }

    /**
     * Created in initPresenter and used by lazyLoad, onRefresh and onDestroyView, so it must exist
     * before any of those run.
     */
    IndexNinePresenter presenter;

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenterImpl(this);
    }

        //可见且视图已初始化、尚未加载过数据时才加载
        @Override
        protected void lazyLoad() {
            // Both flags must hold. initViews sets isPrepared and then calls lazyLoad itself, so a
            // page that became visible before its views existed still loads.
            if (isVisibleToUser && isPrepared) {
                try {
                    // Loads only while the pager has no adapter, so once one is attached, later
                    // visible calls do not reload. Any exception thrown here is caught and
                    // dropped.
                    if (viewpager.getAdapter() == null) {
                        presenter.loadData(70002);
                    }
                } catch (Exception ignored) {
                }
            }
        }

    protected void onPageShow() {
        // The stats page name is the class's simple name followed by a fixed suffix, and
        // PageTracker gets its own label.
        StatAgent.onPageStart(getClass().getSimpleName() + "_九块九");
        PageTracker.trackPage(getContext(),"9块9");
    }

    protected void onPageHide() {
        // StatAgent.onPageEnd is called only when pageStarted is true, and onPageShow itself does
        // not set that flag.
        if (pageStarted) {
            StatAgent.onPageEnd();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public RecyclerView getNavRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initViews() {
        // Inflating with attachToRoot false uses indicatorBase only for the layout params, and
        // addView then attaches the result.
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        // If the id is missing, tabLayout is null and the next call throws; if the view has
        // another type, the cast throws.
        tabLayout =
                (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        // swipeToLoadLayout must already be set by inflateView. Refresh starts disabled and is only
        // switched on by the app bar listener below.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(false);

        // These views are looked up on rootView rather than bound, and stored in the static fields
        // that the static getters expose.
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        //仅在折叠栏完全展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
          @Override
          public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
              // Records the offset for other readers, then turns refresh on at 0 and off below it;
              // for example, an offset of -120 while collapsing disables pull-to-refresh.
              verticalOffset = i;
              if (verticalOffset >= 0) {
                  swipeToLoadLayout.setRefreshEnabled(true);
              } else {
                  swipeToLoadLayout.setRefreshEnabled(false);
              }
          }
      });
        // isPrepared must be set before lazyLoad runs, because otherwise its guard would return
        // without loading.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView =
                layoutInflater.inflate(R.layout.fragment_index_nine_new, viewGroup, false);

        // initViews reads swipeToLoadLayout and appBarLayout, so a layout without these ids makes
        // it fail.
        swipeToLoadLayout =
                (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout =
                (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout =
                (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getTabFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancel();
        // Clears the @Bind fields through the generated binder, then the static view fields, so
        // they keep no destroyed view (and its activity) reachable.
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
    }

    @Override
    public void onRefresh() {
        // Refresh is passed to presenter.refreshCurrentTab, and this listener fires only while the
        // app bar listener keeps refresh enabled.
        presenter.refreshCurrentTab();
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        // Returns the static field, so the result is null after onDestroyView and otherwise refers
        // to the most recently inflated layout.
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getTabFrame() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
