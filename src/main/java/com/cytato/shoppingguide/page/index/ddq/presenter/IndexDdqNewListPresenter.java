/*
 * Fetches one rush-buy round's goods off the main thread and shows them on it, switching the
 * host's loading, error and empty views. initData resets those views and arms the reload button,
 * and loadData asks the server for the round the view holds. The first successful answer creates
 * the adapter and a scroll listener that feeds setCurrentPosition; later answers only swap the
 * adapter's data. The size of the last answer is shared with the float counter as total.
 */
package com.cytato.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.index.ddq.IndexDdqListView;
import com.cytato.shoppingguide.page.index.ddq.adapter.RecDdqGoodsListAdapter;
import com.cytato.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.cytato.shoppingguide.page.index.ddq.bean.ResponseDdqNewData;
import com.cytato.shoppingguide.util.log.LogUtil;
import com.dataoke.shoppingguide.app719023.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The goods of one round. The float views belong to the host page: getFloatBtnLayout holds them,
 * getFloatNumLayout is the "current / total" counter (shown while scrolling) and
 * getFloatToTopLayout the back-to-top button (shown at rest).
 */
public class IndexDdqNewListPresenter implements IndexDdqListPresenter {

    private IndexDdqListView view;
    private RecDdqGoodsListAdapter adapter;
    private int currentPosition;
    /**
     * Size of the latest list shown; 0 until the first answer, so the counter's total reads 0
     * before then.
     */
    private int total;

    public IndexDdqNewListPresenter(IndexDdqListView view) {
        this.view = view;
    }

    /** position: the last visible item's index. */
    @Override
    public void setCurrentPosition(int position) {
        currentPosition = position;
        // The float buttons show only once the last visible index passes 5, so index 5 hides them
        // and index 6, the seventh item, shows them. The counter is one-based: index 9 of 30 goods
        // reads 10 and 30.
        view.getFloatBtnLayout().setVisibility(position > 5 ? View.VISIBLE : View.GONE);
        ((TextView) view.getFloatNumLayout().findViewById(R.id.tv_float_btn_num_current))
                .setText(String.valueOf(currentPosition + 1));
        ((TextView) view.getFloatNumLayout().findViewById(R.id.tv_float_btn_num_total))
                .setText(String.valueOf(total));
        // The click listener is replaced on every call, which comes on each scroll step; a click
        // scrolls to the top, expands the app bar and resets the counter, which also hides the
        // float buttons because 0 is not above 5.
        view.getFloatToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
                view.getAppBarLayout().setExpanded(true, true);
                setCurrentPosition(0);
            }
        });
    }

    @Override
    public void initData() {
        // Only the views are reset here; the request starts separately through loadData, so a
        // reload must call both, as the button below does.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getEmptyBaseLayout().setVisibility(View.GONE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
                // A reload counts as a first load, code 70004.
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int code) {
        Map<String, Object> params = new HashMap<>();
        // The route goes through RequestParams.encode, and the round number comes from the bean
        // the view holds.
        params.put("r", RequestParams.encode("ddq/goods"));
        params.put("round", view.getRushBuyRound().getRound());
        // The request runs on the io scheduler and both callbacks on the main thread, so they may
        // touch views directly.
        ApiClient.getService("http://api.shopguide.example/")
                .getDdqGoods(RequestParams.build(params, view.getContextActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseDdqNewData>() {
                    @Override
                    public void call(ResponseDdqNewData response) {
                        // Only status 0 is a success; any other status goes to the same error view
                        // as a thrown error.
                        if (response.getStatus() == 0) {
                            // data and its list are read without a null check, so a success answer
                            // must carry both.
                            showGoods(response.getData().getList());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexDdqNewListPresenter-goods-->" + throwable);
                        showError();
                    }
                });
    }

    private void showGoods(List<DdqNewListBean> list) {
        // Ends pull-to-refresh whatever the load was, first load or refresh.
        view.getRefreshLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // An empty list still goes to the adapter below; the empty view is shown in addition.
        view.getEmptyBaseLayout().setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // Set before the adapter changes, so the counter's next update shows the new size.
        total = list.size();
        // The first answer creates the adapter and adds the scroll listener once; later answers
        // reuse both, so no listener is ever added twice.
        if (adapter == null) {
            adapter = new RecDdqGoodsListAdapter(list);
            view.getRecyclerView().setAdapter(adapter);
            view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Each scroll step reports the last visible index, which drives the counter
                    // and the float buttons' visibility.
                    setCurrentPosition(view.getLayoutManager().findLastVisibleItemPosition());
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // While the list moves the counter shows and the back-to-top button hides; at
                    // rest it is the reverse.
                    boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                    view.getFloatNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                    view.getFloatToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            adapter.setData(list);
        }
    }

    /**
     * Leaves the empty view and the adapter as they were, so goods from an earlier success stay in
     * the list.
     */
    private void showError() {
        view.getRefreshLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }
}
