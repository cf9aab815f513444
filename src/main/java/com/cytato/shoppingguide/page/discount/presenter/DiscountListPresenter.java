/*
 * Drives one discount tab's page. init wires the adapter, the scroll listener and the back-to-top
 * click to the page's views, and loadData fetches the first 20 goods of the tab's category and
 * shows them or an error. behaviorCode decides how a load shows itself: 70001 loads quietly and
 * reports errors as a toast. Any other code shows the loading layer and, on error, the error layer
 * with a reload button that calls loadData(70002). The scroll listener and updatePosition keep the
 * float counter and the back-to-top button in step with the list.
 */
package com.cytato.shoppingguide.page.discount.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytato.shoppingguide.model.NormGoodsBean;
import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.discount.DiscountListView;
import com.cytato.shoppingguide.page.discount.adapter.RecDiscountGoodsAdapter;
import com.cytato.shoppingguide.page.discount.bean.GoodsPageBean;
import com.cytato.shoppingguide.page.discount.bean.ResponseData;
import com.cytato.shoppingguide.ui.widget.toast.ToastUtil;
import com.dataoke.shoppingguide.app719023.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DiscountListPresenter implements ListPresenter {

    private DiscountListView view;
    private Activity activity;
    private RecDiscountGoodsAdapter adapter;
    private View.OnClickListener toTopListener;

    public DiscountListPresenter(DiscountListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // init must run before loadData, because activity and adapter stay null until this point.
        activity = view.getFragmentActivity();
        adapter = new RecDiscountGoodsAdapter(activity, view.getBannerUrl());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While the list moves, the counter shows; once it stops, the back-to-top button
                // takes its place.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getFloatToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The counter follows the last visible row, and since the banner is row 0, that
                // position counts the goods seen so far.
                updatePosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
        toTopListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top without animation, then hides the float button because the top
                // has been reached.
                view.getRecyclerView().scrollToPosition(0);
                view.getFloatBtnLayout().setVisibility(View.GONE);
            }
        };
    }

    @Override
    public void loadData(final int behaviorCode) {
        view.getErrorLayout().setVisibility(View.GONE);
        // A 70001 load keeps the current content visible, with no loading layer over it.
        if (behaviorCode != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("discount/goods"));
        params.put("cid", view.getCategoryId());
        // Always requests the first page of 20; no later page is requested here.
        params.put("page", 1);
        params.put("size", 20);
        ApiClient.getService("http://mapi.shopguide.example/")
                .getDiscountGoods(RequestParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<GoodsPageBean>>() {
                    @Override
                    public void call(ResponseData<GoodsPageBean> response) {
                        // the page's view may be gone by the time the answer comes
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        // A nonzero status goes to showError with the server's message, and the
                        // goods already shown stay in the adapter.
                        if (response.getStatus() != 0) {
                            showError(behaviorCode, response.getMsg());
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        // Replaces the whole list, and an empty page shows the empty layer.
                        List<NormGoodsBean> goodsList = response.getData().getList();
                        adapter.setData(goodsList);
                        view.getEmptyLayout().setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // The same gone-view check as the success path, done before any view is
                        // touched.
                        if (view.getRecyclerView() != null) {
                            showError(behaviorCode, activity.getString(R.string.discount_net_error));
                        }
                    }
                });
    }

    private void showError(int behaviorCode, String msg) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // Quiet loads only toast, so content already on screen stays as it was.
        if (behaviorCode == 70001) {
            ToastUtil.show(msg);
            return;
        }
        view.getErrorLayout().setVisibility(View.VISIBLE);
        // The listener is set again on each error; a tap reloads with 70002, so the loading layer
        // shows again.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    /** Shows the float counter of this page: the goods up to position (the banner is 0) of all. */
    @Override
    public void updatePosition(int position) {
        // Example: with 20 goods and a last visible position of 5, the current text becomes "5"
        // and the total string is filled with 20.
        RelativeLayout floatBtnLayout = view.getFloatBtnLayout();
        // Returns without effect when called before init or while the page has no float button.
        if (adapter == null || floatBtnLayout == null) {
            return;
        }
        // the activity keeps the number texts; they sit in the number layout
        ((TextView) view.getFloatNumLayout().findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(position));
        ((TextView) view.getFloatNumLayout().findViewById(R.id.tv_float_btn_num_total))
                .setText(activity.getString(R.string.discount_total, adapter.getGoodsCount()));
        // Stays hidden while row 0, the banner, is still the first visible row; a first visible
        // position of 3 shows it.
        floatBtnLayout.setVisibility(view.getLayoutManager().findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
        // Binds the back-to-top click to this page's listener on every update, so the button
        // scrolls whichever page updated it last.
        view.getFloatToTopLayout().setOnClickListener(toTopListener);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Hides the float button when the page stops being visible.
        if (!visible && view.getFloatBtnLayout() != null) {
            view.getFloatBtnLayout().setVisibility(View.GONE);
        }
    }
}
