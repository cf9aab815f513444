/*
 * Drives one home category's goods grid. The grid is built lazily from the view's widgets,
 * initData picks page 1 and the sort bar's current sort, and initList attaches the adapter and the
 * sort and reload listeners. loadGoodsList requests a page on a background thread and, on the main
 * thread, either replaces the list (first load, refresh, new order) or appends to it (next page),
 * storing the server's total so the grid knows when to stop asking.
 */
package com.cytato.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.discount.bean.ResponseData;
import com.cytato.shoppingguide.page.index.home.HomeCategoryView;
import com.cytato.shoppingguide.page.index.home.bean.HomeGoodsPage;
import com.cytato.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads one category's goods (the view's keyword is its id) a page at a time in the order the sort
 * bar chose: a new order loads the first page again, the list's end the next page.
 */
public class CategoryListPresenter implements CategoryPresenter {

    /**
     * Goods asked for per request, sent as size.
     */
    private static final int PAGE_SIZE = 10;
    private final HomeCategoryView view;
    /**
     * Built on first use; always reach it through grid() so it exists.
     */
    private HomeGoodsGrid grid;
    /**
     * Last page loaded with success; it moves only when an answer arrives, so a failed next page
     * is asked for again.
     */
    private int page;
    private String sort;
    /**
     * True from the start of any request until its answer or error, so the list's end cannot start
     * a second next-page load meanwhile.
     */
    private boolean loading;

    public CategoryListPresenter(HomeCategoryView view) {
        this.view = view;
    }

    private HomeGoodsGrid grid() {
        // Built once; every later call returns the same grid, so the scroll listener its
        // constructor adds to the recycler is added only once.
        if (grid == null) {
            grid = new HomeGoodsGrid(view.getRecyclerView(), view.getGridLayoutManager(), view.getFloatBtnLayout(),
                    view.getFloatNumLayout(), view.getCurrentNumText(), view.getTotalNumText(), view.getFloatToTopLayout(),
                    new HomeGoodsGrid.OnEndListener() {
                        @Override
                        public void onEnd() {
                            // Asks for the next page only when no request runs and fewer goods
                            // show than the total: 20 shown of 35 loads page 3, while 35 of 35
                            // stops.
                            if (!loading && grid.adapter.getItemCount() < grid.total) {
                                loadGoodsList(70003);
                            }
                        }
                    });
        }
        return grid;
    }

    @Override
    public void updatePosition(int position) {
        // Also points the back-to-top button at this page's list.
        grid().bind(position);
    }

    @Override
    public void initData() {
        // Resets paging and takes the sort bar's current order; call it before the first load so
        // the request carries a sort.
        page = 1;
        sort = view.getOrderView().getSort();
    }

    @Override
    public void initList() {
        view.getRecyclerView().setAdapter(grid().adapter);
        view.getOrderView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(String order) {
                // A new order starts again from page 1 with the loading view and replaces the
                // list.
                sort = order;
                loadGoodsList(70002);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoodsList(70002);
            }
        });
    }

    @Override
    public void loadGoodsList(final int type) {
        loading = true;
        // Only a next-page load advances; every other type asks for page 1. After page 2 is shown,
        // 70003 asks for page 3 while 70001 or 70002 asks for page 1.
        final int requestPage = type == 70003 ? page + 1 : 1;
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Only a first load shows the full loading view; a refresh or a next page shows none.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("home/category-goods"));
        params.put("cid", view.getKeyword());
        params.put("sort", sort);
        params.put("page", requestPage);
        params.put("size", PAGE_SIZE);
        ApiClient.getService("http://api.shopguide.example/")
                .getHomeCategoryGoods(RequestParams.build(params, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<HomeGoodsPage>>() {
                    @Override
                    public void call(ResponseData<HomeGoodsPage> response) {
                        // A non-zero status counts as a failure, like a thrown error.
                        if (response.getStatus() != 0) {
                            onFailed(type);
                            return;
                        }
                        // Clears the loading flag and hides the busy views before the list
                        // changes.
                        onLoaded();
                        // page moves to the requested page only now, so a failed next page leaves
                        // it where it was.
                        page = requestPage;
                        // The server's total replaces the grid's; the end check compares it with
                        // the item count.
                        grid().total = response.getData().getTotal();
                        if (type == 70003) {
                            // A next page appends; every other type replaces the list, which also
                            // drops goods of an earlier sort.
                            grid().adapter.addList(response.getData().getList());
                        } else {
                            grid().adapter.setList(response.getData().getList());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(type);
                    }
                });
    }

    private void onLoaded() {
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }

    /** A failed next page is tried again at the list's end; any other failure shows the error view. */
    private void onFailed(int type) {
        // Clears the loading flag too, so the next scroll to the end may retry the failed page.
        onLoaded();
        if (type != 70003) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }
}
