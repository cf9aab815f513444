/*
 * SearchGoodsListPresenter loads the goods for the view's keyword in pages of twenty, sorted by
 * the order bar. It keeps the loaded items, the last page loaded and the server's total count.
 * initList() must run first, because it builds the adapter and the listeners that loadGoods relies
 * on. A fresh load asks for page one and replaces the list; load more asks for page + 1 and
 * appends it. A scroll listener drives the floating counter and the back-to-top button.
 */
package com.cytato.shoppingguide.page.search.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytato.shoppingguide.model.NormGoodsBean;
import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.index.home.GoodsListPageView;
import com.cytato.shoppingguide.page.search.adapter.SearchGoodsListAdapter;
import com.cytato.shoppingguide.page.search.bean.ResponseSearch;
import com.cytato.shoppingguide.ui.widget.GoodsListOrderByView;
import com.cytato.shoppingguide.ui.widget.toast.ToastUtil;
import com.cytato.shoppingguide.util.log.LogUtil;
import com.cytato.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dataoke.shoppingguide.app719023.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the search result pages of the view's keyword in the sort bar's order. A fresh load
 * (first, refresh, new sort, reload) replaces the list; load more appends the next page.
 */
public class SearchGoodsListPresenter {

    static final int PAGE_SIZE = 20;

    private final GoodsListPageView view;
    /**
     * The adapter shares this list, so every change here must be followed by notifyDataSetChanged.
     */
    private final List<NormGoodsBean> goodsList = new ArrayList<>();
    private SearchGoodsListAdapter adapter;
    /**
     * This is the last page that loaded successfully, and stays zero until then.
     */
    private int page;
    /**
     * This is the match count from the server's last successful answer, and stays zero until the
     * first one.
     */
    private int total;

    public SearchGoodsListPresenter(GoodsListPageView view) {
        this.view = view;
    }

    public void initList() {
        adapter = new SearchGoodsListAdapter(view.getHostActivity(), goodsList);
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addItemDecoration(new SpaceItemDecoration(view.getHostActivity(), 10005, 5));
        view.getOrderByView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(String sort) {
                // A new sort starts again from page one.
                loadGoods(false);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods(false);
            }
        });
        view.getFloatToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
                view.getFloatBtnLayout().setVisibility(View.GONE);
            }
        });
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While scrolling the counter shows. At rest the back-to-top button shows in its
                // place.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getFloatToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The position counts from zero, so if the last visible index is 19 the counter
                // reads "20".
                view.getCurrentNumText().setText(String.valueOf(view.getGridLayoutManager().findLastVisibleItemPosition() + 1));
                view.getTotalNumText().setText(view.getHostActivity().getString(R.string.search_float_total, total));
                // The floating button shows only when the list can still scroll up, so it is
                // hidden at the top.
                view.getFloatBtnLayout().setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void loadGoods(final boolean more) {
        // With a total of 45, load more runs at 40 items and stops at 45. Before any answer the
        // total is 0, so load more stops at once.
        if (more && goodsList.size() >= total) {
            view.getSwipeLayout().setLoadingMore(false);
            return;
        }
        // A pull refresh already shows its own indicator, so the center loading panel only appears
        // for other fresh loads.
        if (!more && !view.getSwipeLayout().isRefreshing()) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Here more selects the page: with page at 2, load more asks for 3, and any fresh load
        // asks for 1.
        final int nextPage = more ? page + 1 : 1;
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("search/goods"));
        params.put("keyword", RequestParams.encode(view.getKeyword()));
        params.put("sort", view.getOrderByView().getSort());
        params.put("page", nextPage);
        params.put("size", PAGE_SIZE);
        ApiClient.getService("http://api.shopguide.example/")
                .getSearchGoods(RequestParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearch<ResponseSearch.GoodsPage>>() {
                    @Override
                    public void call(ResponseSearch<ResponseSearch.GoodsPage> response) {
                        if (response.getStatus() != 0) {
                            showError(more);
                            return;
                        }
                        // The page advances only on success, so a failed load more asks for the
                        // same page again.
                        page = nextPage;
                        total = response.getData().getTotal();
                        if (!more) {
                            // A fresh load replaces the list. Load more keeps it and appends.
                            goodsList.clear();
                        }
                        goodsList.addAll(response.getData().getList());
                        adapter.notifyDataSetChanged();
                        stopLoading();
                        // The sort bar shows only when something matched. With no matches a toast
                        // says so.
                        view.getTabLayout().setVisibility(total > 0 ? View.VISIBLE : View.GONE);
                        if (total == 0) {
                            ToastUtil.show(view.getHostActivity().getString(R.string.search_goods_empty));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("SearchGoodsListPresenter-goods->" + throwable);
                        showError(more);
                    }
                });
    }

    /** A failed fresh load shows the reload panel; a failed load more keeps the list. */
    private void showError(boolean more) {
        // The loading state is cleared whatever kind of load failed.
        stopLoading();
        if (!more) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }

    private void stopLoading() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getSwipeLayout().setLoadingMore(false);
    }
}
