/*
 * Shows one home-page category as a two-column goods grid and leaves loading and filling it to a
 * CategoryListPresenter, which is given this fragment as its view. newInstance stores the
 * arguments and inflateView reads them back. onCreateView binds the views, and initView prepares
 * the grid and makes the first lazyLoad call. lazyLoad runs the first load only while the grid has
 * no adapter; otherwise it just reports the scroll position. Visibility changes open and close
 * page statistics under the category name, and the floating-button views are the same static ones
 * HomePickFragment returns.
 */
package com.cytato.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.page.index.home.presenter.CategoryListPresenter;
import com.cytato.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.cytato.shoppingguide.ui.fragment.base.BaseFragment;
import com.cytato.shoppingguide.ui.widget.GoodsListOrderByView;
import com.cytato.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cytato.shoppingguide.util.PageTracker;
import com.cytato.shoppingguide.util.log.LogUtil;
import com.cytato.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * One category's goods grid on the home page, acting as the view for CategoryPresenter. The
 * floating-button getters hand back views from IndexHomeFragment, not from this fragment's own
 * layout.
 */
public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        HomeCategoryView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Assigned in initView and null before that; getGridLayoutManager hands this same object to
     * the presenter.
     */
    private GridLayoutManager layoutManager;

    /**
     * Set by initPresenter. lazyLoad and onRefresh dereference it once lazyLoad passes its guard,
     * so initPresenter must have run by then.
     */
    private CategoryPresenter presenter;

    /*类目ID*/
    private String categoryId = "";
    /*类目标题*/
    private String categoryName = "";

    /**
     * Concatenating with "" turns the int id into text, e.g. 12 becomes "12", and turns a null
     * name into "null", which inflateView then treats as a real name.
     */
    public static HomeCategoryFragment newInstance(String categoryName, int categoryId) {

        Bundle args = new Bundle();
        // These keys must match the ones read back in inflateView.
        args.putString("category_id", categoryId + "");
        args.putString("category_name", categoryName + "");
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends statistics only when a page was started, passing the same categoryName that
        // onVisible gave to onPageStart so the two calls pair up.
        if (isPageStarted) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void lazyLoad() {
        // Returns until the fragment is both visible and prepared; initView sets isPrepared, so
        // calls before initView do nothing.
        if (!isVisible || !isPrepared) {
            return;
        }

        // Position 1 is reported first, and on a repeat showing it is replaced at once by the real
        // last visible position below.
        presenter.updatePosition(1);

        // A grid without an adapter is taken as never loaded, so the full first-load sequence
        // runs: presenter data setup, list setup, then a goods request.
        if (recyclerGoodsList.getAdapter() == null) {

            presenter.initData();
            presenter.initList();
            presenter.loadGoodsList(70002);

        } else {
            // Example: with items 0 to 7 on screen, findLastVisibleItemPosition gives 7 and the
            // presenter is told 7.
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
        }

    }

    /**
     * The layout manager must be set before lazyLoad, because its else branch reads layoutManager.
     */
    @Override
    protected void initView() {

        recyclerGoodsList.setHasFixedSize(true);
        // use a grid layout manager
        layoutManager = new GridLayoutManager(getActivity(), 2);
        // The same manager object is returned by getGridLayoutManager, so the presenter and
        // lazyLoad read one grid.
        recyclerGoodsList.setLayoutManager(layoutManager);

        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));

        //        下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // This must come before lazyLoad, or lazyLoad returns early and nothing loads on first
        // show.
        isPrepared = true;
        lazyLoad();

    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getViewCutLine();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // One agent gets "首页列表_" plus the category name, while the other agent and PageTracker get
        // the bare name.
        StatAgent.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(mActivity.getApplicationContext(), categoryName);
        PageTracker.trackPage(getContext(), categoryName);
    }

    @Override
    public void initPresenter() {
        // The presenter is given this fragment, which implements HomeCategoryView.
        presenter = new CategoryListPresenter(this);
    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getKeyword() {
        // The presenter's keyword is the category id text, "" when no id argument was given.
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    /**
     * These float-button getters return static views held by IndexHomeFragment. This fragment owns
     * none of them, and HomePickFragment returns the same objects.
     */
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
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        //获取商品分类ID参数
        String cid = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(cid)) {
            categoryId = cid;
        }
        //获取商品分类名称参数
        String cName = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(cName)) {
            categoryName = cName;
        }
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call produces the view, and binding must follow it because the binder looks the
        // ids up inside that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, so view access after this point fails until
        // onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Pull-to-refresh loads with 70001, where the first load in lazyLoad uses 70002.
     */
    @Override
    public void onRefresh() {

        // Runs on pull-down because initView registered this fragment as the swipe layout's
        // refresh listener.
        presenter.loadGoodsList(70001);

    }
}
