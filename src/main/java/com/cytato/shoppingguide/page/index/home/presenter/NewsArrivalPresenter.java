/*
 * Pages the picked goods into the home grid through a HomeGoodsGrid that it builds lazily from the
 * view's widgets. requestData loads page 1 and replaces the list. The grid's end callback asks for
 * page + 1, but only while the last page was full and no request is in flight. Each request runs
 * on the io scheduler and answers on the main thread. There it clears the loading flag and the
 * swipe spinner, records the page and whether more may follow, and sets or appends the list. A
 * failure before anything was shown hands over to view.refreshPage().
 */
package com.cytato.shoppingguide.page.index.home.presenter;

import com.cytato.shoppingguide.model.NormGoodsBean;
import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.discount.bean.ResponseData;
import com.cytato.shoppingguide.page.index.home.RecyclerPageView;
import com.cytato.shoppingguide.page.index.home.bean.HomePickGoods;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the picked goods a page at a time into the 精选 grid: the first page on show and on
 * refresh, the next one when the list's end shows, until a page comes back short.
 */
public class NewsArrivalPresenter implements PickPresenter {

    private static final int PAGE_SIZE = 10;
    private final RecyclerPageView view;
    private HomeGoodsGrid grid;
    /**
     * Updated only on success, so a failed next page is asked for again with the same number on
     * the next end callback.
     */
    private int page;
    /**
     * Set when every request starts and cleared on both success and failure; it keeps repeated end
     * callbacks from sending the same next page twice.
     */
    private boolean loading;
    /**
     * True when the last page came back with exactly PAGE_SIZE items; a short page, such as 7 of
     * 10, stops paging until page 1 is loaded again.
     */
    private boolean hasMore;

    public NewsArrivalPresenter(RecyclerPageView view) {
        this.view = view;
    }

    private HomeGoodsGrid grid() {
        if (grid == null) {
            grid = new HomeGoodsGrid(view.getRecyclerView(), view.getGridLayoutManager(), view.getFloatBtnLayout(),
                    view.getFloatNumLayout(), view.getCurrentNumText(), view.getTotalNumText(), view.getFloatToTopLayout(),
                    new HomeGoodsGrid.OnEndListener() {
                        @Override
                        public void onEnd() {
                            if (hasMore && !loading) {
                                loadPage(page + 1);
                            }
                        }
                    });
        }
        return grid;
    }

    @Override
    public void updatePosition(int position) {
        grid().bind(position);
    }

    @Override
    public void requestData() {
        loadPage(1);
    }

    private void loadPage(final int requestPage) {
        loading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("home/pick-goods"));
        params.put("page", requestPage);
        params.put("size", PAGE_SIZE);
        ApiClient.getService("http://api.shopguide.example/")
                .getHomePickGoods(RequestParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<HomePickGoods>>() {
                    @Override
                    public void call(ResponseData<HomePickGoods> response) {
                        if (response.getStatus() != 0) {
                            onFailed(requestPage);
                            return;
                        }
                        loading = false;
                        view.getSwipeLayout().setRefreshing(false);
                        List<NormGoodsBean> list = response.getData().getList();
                        page = requestPage;
                        hasMore = list.size() == PAGE_SIZE;
                        // The adapter is attached on the first successful answer only, so a null
                        // adapter in onFailed means nothing has been shown yet.
                        if (view.getRecyclerView().getAdapter() == null) {
                            view.getRecyclerView().setAdapter(grid().adapter);
                        }
                        // Page 1 comes from requestData, so it replaces the list as a refresh;
                        // later pages append.
                        if (requestPage == 1) {
                            grid().adapter.setList(list);
                        } else {
                            grid().adapter.addList(list);
                        }
                        // total follows the adapter's count, for example 10 after page 1 and 20
                        // after page 2.
                        grid().total = grid().adapter.getItemCount();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(requestPage);
                    }
                });
    }

    /** A failed first load reloads the whole home page, whose header shows the error. */
    private void onFailed(int requestPage) {
        loading = false;
        view.getSwipeLayout().setRefreshing(false);
        if (requestPage == 1 && view.getRecyclerView().getAdapter() == null) {
            view.refreshPage();
        }
    }
}
