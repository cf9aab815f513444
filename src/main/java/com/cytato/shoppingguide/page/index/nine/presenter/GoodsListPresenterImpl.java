/*
 * Loads one 9.9 tab's goods page by page into a RecyclerView, sending the tab's id as cid.
 * clearGoods must run first: it creates the layout manager and the adapter over goodsList, and
 * hooks the scroll listener that drives the float counter and next-page loads. loadGoods picks the
 * page from the behavior code. On success it updates page and total, clears goodsList for page 1
 * and then appends. The swipe layout and app bar it touches are static fields of
 * IndexNineNewFragment.
 */
package com.cytato.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cytato.shoppingguide.model.NormGoodsBean;
import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.cytato.shoppingguide.page.index.nine.NineNewListView;
import com.cytato.shoppingguide.page.index.nine.adapter.RecNineNewGoodsListAdapter;
import com.cytato.shoppingguide.page.index.nine.bean.ResponseNineNewGoods;
import com.dataoke.shoppingguide.app719023.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The goods list of one 9.9 tab: first load (70004), refresh (70001) and the next page (70003) when
 * the list reaches its end; the float counter and back-to-top button of IndexNineNewFragment follow
 * the list shown.
 */
public class GoodsListPresenterImpl implements GoodsListPresenter {

    private static final int PAGE_SIZE = 10;

    private NineNewListView view;
    private Activity activity;
    private LinearLayoutManager layoutManager;
    private RecNineNewGoodsListAdapter adapter;
    /**
     * Shared by reference with the adapter, so changing it and calling notifyDataSetChanged is how
     * new goods appear.
     */
    private List<NormGoodsBean> goodsList = new ArrayList<>();
    private int page;
    /**
     * The server's total; a next page is requested only while goodsList holds fewer goods than
     * this.
     */
    private int total;
    /**
     * Set when a request starts and cleared on success and failure; onScrolled checks it so quick
     * scroll events do not send the same next page twice.
     */
    private boolean loading;

    /**
     * Scrolls to the first item, expands the app bar and sets the counter to 1, which also hides
     * the float buttons.
     */
    private final View.OnClickListener toTop = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            view.getGoodsListView().scrollToPosition(0);
            IndexNineNewFragment.appBarLayout.setExpanded(true, true);
            updatePosition(1);
        }
    };

    public GoodsListPresenterImpl(NineNewListView view) {
        this.view = view;
        this.activity = view.getHostActivity();
    }

    @Override
    public void clearGoods() {
        goodsList.clear();
        layoutManager = new LinearLayoutManager(activity);
        view.getGoodsListView().setLayoutManager(layoutManager);
        adapter = new RecNineNewGoodsListAdapter(activity, goodsList);
        view.getGoodsListView().setAdapter(adapter);
        // When idle it shows the back-to-top layout and hides the counter; while scrolling it does
        // the reverse.
        view.getGoodsListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatNumLayout().setVisibility(scrolling ? View.VISIBLE : View.GONE);
                view.getFloatToTopLayout().setVisibility(scrolling ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The counter is 1-based, so last visible index 9 shows 10; with 10 goods held and
                // a total of 35, reaching index 9 asks for the next page.
                int last = layoutManager.findLastVisibleItemPosition();
                updatePosition(last + 1);
                if (!loading && last == goodsList.size() - 1 && goodsList.size() < total) {
                    loadGoods(70003);
                }
            }
        });
    }

    /** The float counter shows position / total; past the first page the float buttons show. */
    @Override
    public void updatePosition(int position) {
        ((TextView) view.getFloatNumLayout().findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(position));
        ((TextView) view.getFloatNumLayout().findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(total));
        // Visible only past the first page: position 11 shows the buttons and position 10 hides
        // them.
        view.getFloatBtnLayout().setVisibility(position > PAGE_SIZE ? View.VISIBLE : View.GONE);
        view.getFloatToTopLayout().setOnClickListener(toTop);
    }

    @Override
    public void loadGoods(final int behaviorCode) {
        loading = true;
        // 70003 asks for page + 1, for example 3 after page 2; 70001 and 70004 start again at page
        // 1.
        final int nextPage = behaviorCode == 70003 ? page + 1 : 1;
        // Only the first load shows the loading layout; a refresh or next page keeps the list on
        // screen.
        if (behaviorCode == 70004) {
            view.getLoadStatusScroll().setVisibility(View.VISIBLE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("home/nine-point-nine-goods"));
        params.put("cid", view.getTabBean().getId());
        params.put("page", nextPage);
        params.put("size", PAGE_SIZE);
        ApiClient.getService("http://mapi.shopguide.example/")
                .getNineNewGoods(RequestParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseNineNewGoods>() {
                    @Override
                    public void call(ResponseNineNewGoods response) {
                        if (response.getStatus() != 0) {
                            showError(behaviorCode);
                            return;
                        }
                        loading = false;
                        stopRefresh(behaviorCode);
                        // page moves only on success, so a failed next page is retried with the
                        // same number.
                        page = nextPage;
                        total = response.getData().getTotal();
                        // Page 1 replaces the list, so a refresh does not append duplicates.
                        if (nextPage == 1) {
                            goodsList.clear();
                        }
                        goodsList.addAll(response.getData().getList());
                        adapter.notifyDataSetChanged();
                        // An empty result keeps the load status scroll visible with its empty
                        // view; otherwise the whole scroll is hidden.
                        int empty = goodsList.isEmpty() ? View.VISIBLE : View.GONE;
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        view.getLoadStatusScroll().findViewById(R.id.relative_empty_base).setVisibility(empty);
                        view.getLoadStatusScroll().setVisibility(empty);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(behaviorCode);
                    }
                });
    }

    private void showError(int behaviorCode) {
        loading = false;
        stopRefresh(behaviorCode);
        // Refresh and next-page failures only clear loading and the spinner, and the list stays as
        // it was.
        if (behaviorCode != 70004) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getLoadStatusScroll().findViewById(R.id.relative_empty_base).setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The reload button repeats the first load with 70004.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods(70004);
            }
        });
    }

    private void stopRefresh(int behaviorCode) {
        // Only a refresh turns off the spinner; the null check covers the case where the static
        // layout is not set.
        if (behaviorCode == 70001 && IndexNineNewFragment.swipeToLoadLayout != null) {
            IndexNineNewFragment.swipeToLoadLayout.setRefreshing(false);
        }
    }
}
