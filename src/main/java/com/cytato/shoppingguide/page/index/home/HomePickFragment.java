/*
 * Shows the home page's picked-goods feed as a two-column grid and leaves data loading to a
 * NewsArrivalPresenter, which is given this fragment as its RecyclerPageView. initView reads the
 * page name, sets up the grid, marks the fragment prepared and calls lazyLoad. lazyLoad requests
 * data while the grid has no adapter and otherwise reports the last visible position.
 * Pull-to-refresh reloads this feed and also asks IndexHomeFragment and the hosting IndexActivity
 * to refresh their parts of the home page. Visibility changes start and end page statistics and
 * toggle isShowTop, and the floating-button views are static ones shared with
 * HomeCategoryFragment.
 */
package com.cytato.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.page.index.aindex.IndexActivity;
import com.cytato.shoppingguide.page.index.home.presenter.NewsArrivalPresenter;
import com.cytato.shoppingguide.page.index.home.presenter.PickPresenter;
import com.cytato.shoppingguide.ui.fragment.base.BaseFragment;
import com.cytato.shoppingguide.util.PageTracker;
import com.cytato.shoppingguide.util.log.LogUtil;
import com.cytato.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class HomePickFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, RecyclerPageView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private GridLayoutManager layoutManager;

    private PickPresenter presenter;

    /**
     * These flags are only logged in this class. lazyLoad and onVisible set isShowTop, and
     * onInvisible clears it.
     */
    private boolean isBuyTimerStarted = false;
    private boolean isShowTop = false;


    /**
     * Read from the "page_name" argument in initView and passed to PageTracker in onVisible;
     * Bundle.getString gives null when that argument is absent.
     */
    private String pageName;

    //    判断是否请求过数据
    private boolean isDataRequested = false;

    public static HomePickFragment newInstance(String pageName) {

        Bundle args = new Bundle();
        // initView reads this same key back, so the two strings must stay identical.
        args.putString("page_name", pageName);

        HomePickFragment fragment = new HomePickFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isBuyTimerStarted);
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;
        // Statistics end only when a page was started and the fragment still has an activity. The
        // fixed name "首页" matches the one onVisible passes to onPageStart.
        if (isPageStarted && mActivity != null) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void lazyLoad() {
        // Until both visible and prepared are true, nothing changes, not even the flags below.
        if (!isVisible || !isPrepared) {
            return;
        }

        presenter.updatePosition(1);

        isBuyTimerStarted = true;
        isDataRequested = true;
        isShowTop = true;

        // No adapter means no data yet, so the presenter requests it. Otherwise, e.g. with items 0
        // to 5 visible, position 5 replaces the 1 reported above.
        if (recyclerNewsArrival.getAdapter() == null) {

            presenter.requestData();

        } else {
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
        }

    }

    @Override
    protected void initView() {

        // This is read before lazyLoad so onVisible's page tracking has the name.
        pageName = getArguments().getString("page_name");

        recyclerNewsArrival.setHasFixedSize(true);
        // use a grid layout manager
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);

        // The decoration gets the application context rather than the activity.
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext(),5));

        // This must precede lazyLoad, or the first load is skipped.
        isPrepared = true;

        lazyLoad();

        //        下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh dereference presenter, so this must have run before lazyLoad
        // passes its guard.
        presenter = new NewsArrivalPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexHomeFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getViewCutLine();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isBuyTimerStarted);
        if (mActivity != null) {
            // isShowTop and the statistics are set only while an activity is attached.
            isShowTop = true;

            // The statistic names are fixed strings, while PageTracker gets the pageName argument,
            // which may be null.
            StatAgent.onPageStart("首页列表_精选");
            StatService.onPageStart(mActivity.getApplicationContext(), "首页");
            PageTracker.trackPage(getContext(), pageName);

        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the base call because the binder searches the view that call
        // returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, all six bound fields are null until onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageScrollStateChanged(int position) { }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onRefresh() {

        // Order of refresh: IndexHomeFragment's classify views first, then this feed's data, then
        // the activity's home data and view.
        IndexHomeFragment.refreshTodayClassify();

        presenter.requestData();

        // The cast throws ClassCastException unless getActivity() gives an IndexActivity.
        IndexActivity activity = (IndexActivity) getActivity();
        activity.refreshHomeData();
        activity.refreshHomeView();

    }

    @Override
    public void refreshPage() {
        // Only IndexHomeFragment's classify views are reset; this fragment's own list is not
        // reloaded here.
        IndexHomeFragment.resetClassifyViews();
    }
    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPageSelected(int arg0) {
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isBuyTimerStarted);
    }
}
