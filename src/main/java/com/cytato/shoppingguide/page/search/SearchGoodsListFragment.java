/*
 * A two-column grid of the goods found for one keyword. The keyword is fixed in the fragment's
 * arguments. initView wires the list and hands all loading to SearchGoodsListPresenter. lazyLoad
 * starts the first page once the fragment is both visible and prepared. Pull to refresh reloads
 * page one, and load more asks for the next page. The getters let the presenter reach every view
 * it drives: the floating counter, the sort bar, and the loading and error panels.
 */
package com.cytato.shoppingguide.page.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cytato.shoppingguide.page.index.home.GoodsListPageView;
import com.cytato.shoppingguide.page.search.presenter.SearchGoodsListPresenter;
import com.cytato.shoppingguide.ui.fragment.base.BaseFragment;
import com.cytato.shoppingguide.ui.widget.GoodsListOrderByView;
import com.cytato.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dataoke.shoppingguide.app719023.R;

/** The goods whose titles match a searched word, with the sort bar, pull to refresh and load more. */
public class SearchGoodsListFragment extends BaseFragment implements GoodsListPageView,
        OnRefreshListener, OnLoadMoreListener {

    private SearchGoodsListPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * Set on the first lazy load, so the first page is requested only once per fragment instance.
     */
    private boolean dataLoaded;

    /**
     * Keeping the keyword in the arguments lets it survive the fragment being recreated.
     */
    public static SearchGoodsListFragment newInstance(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        SearchGoodsListFragment fragment = new SearchGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new SearchGoodsListPresenter(this);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_goods_list, container, false);
    }

    @Override
    protected void initView() {
        // The presenter reads this manager through getGridLayoutManager() to compute the floating
        // counter.
        layoutManager = new GridLayoutManager(mActivity, 2);
        getRecyclerView().setLayoutManager(layoutManager);
        getSwipeLayout().setOnRefreshListener(this);
        getSwipeLayout().setOnLoadMoreListener(this);
        // The adapter and listeners must be in place before isPrepared lets lazyLoad request data.
        presenter.initList();
        isPrepared = true;
    }

    @Override
    protected void lazyLoad() {
        // All three conditions must hold. A fragment that is prepared but not yet visible waits
        // for a later lazyLoad call.
        if (isVisible && isPrepared && !dataLoaded) {
            dataLoaded = true;
            presenter.loadGoods(false);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads from page one and replaces the list.
        presenter.loadGoods(false);
    }

    @Override
    public void onLoadMore() {
        // Appends the next page. The presenter stops it at once when every result is already
        // loaded.
        presenter.loadGoods(true);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        // Every getter looks its view up again on each call, so it only works once rootView has
        // been inflated.
        return (BetterRecyclerView) rootView.findViewById(R.id.swipe_target);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
    }

    @Override
    public TextView getCurrentNumText() {
        return (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
    }

    @Override
    public TextView getTotalNumText() {
        return (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
    }

    @Override
    public LinearLayout getTabLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_search_tab);
    }

    @Override
    public LinearLayout getSortLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_search_sort);
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return (GoodsListOrderByView) rootView.findViewById(R.id.order_view_search);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_loading);
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_error_reload);
    }

    @Override
    public Button getReloadButton() {
        return (Button) rootView.findViewById(R.id.btn_error_reload);
    }

    @Override
    public View getCutLineView() {
        return rootView.findViewById(R.id.view_search_cut_line);
    }

    @Override
    public String getKeyword() {
        // The word given to newInstance. The presenter sends it with every page request.
        return getArguments().getString("keyword");
    }
}
