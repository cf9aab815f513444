/*
 * Owns a home goods adapter and follows its recycler's scrolling: the constructor registers this
 * object as scroll listener, each scroll step updates the counter from the last visible item, and
 * reaching the last item calls the owner back to load more. bind points the back-to-top button at
 * this grid; total is written by the presenter and only read here.
 */
package com.cytato.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytato.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;
import com.dataoke.shoppingguide.app719023.R;

/**
 * The goods grid of a home page and the home's float buttons: while the list scrolls the
 * "current / total" counter shows, at rest the back-to-top button, both only off the list's top;
 * when the last item shows, the end listener is called.
 */
class HomeGoodsGrid extends RecyclerView.OnScrollListener {

    interface OnEndListener {
        void onEnd();
    }

    /**
     * Package-visible so the presenter can set it on the recycler and read its item count.
     */
    final HomeGoodsAdapter adapter = new HomeGoodsAdapter();
    private final RecyclerView recycler;
    private final GridLayoutManager layoutManager;
    private final RelativeLayout floatBtn;
    private final LinearLayout numLayout;
    private final TextView tvCurrent;
    private final TextView tvTotal;
    private final LinearLayout toTop;
    private final OnEndListener endListener;
    /**
     * Goods count from the server, written by the presenter; shown as the counter's total and
     * compared with the item count to stop paging.
     */
    int total;

    HomeGoodsGrid(RecyclerView recycler, GridLayoutManager layoutManager, RelativeLayout floatBtn,
                  LinearLayout numLayout, TextView tvCurrent, TextView tvTotal, LinearLayout toTop,
                  OnEndListener endListener) {
        this.recycler = recycler;
        this.layoutManager = layoutManager;
        this.floatBtn = floatBtn;
        this.numLayout = numLayout;
        this.tvCurrent = tvCurrent;
        this.tvTotal = tvTotal;
        this.toTop = toTop;
        this.endListener = endListener;
        recycler.addOnScrollListener(this);
    }

    /** The page came on show: the float buttons now count and scroll this list. */
    void bind(int position) {
        // Each bind replaces the button's click listener; a click jumps to the top and hides the
        // float buttons without waiting for a scroll event.
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                floatBtn.setVisibility(View.GONE);
            }
        });
        show(position);
    }

    private void show(int position) {
        // position is shown as given, so callers pass a one-based number; onScrolled adds 1 to the
        // last visible index.
        tvCurrent.setText(String.valueOf(position));
        tvTotal.setText(recycler.getContext().getString(R.string.home_float_total, total));
        // canScrollVertically(-1) is false at the top, so the float buttons hide exactly when the
        // list sits at its start.
        floatBtn.setVisibility(recycler.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
        // While moving only the counter shows; at rest only the back-to-top button.
        numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
        toTop.setVisibility(idle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Returns -1 (RecyclerView.NO_POSITION) when no item is visible, as with an empty list.
        int last = layoutManager.findLastVisibleItemPosition();
        show(last + 1);
        // last >= 0 keeps an empty list from calling onEnd; with 20 goods, last index 19 triggers
        // it. It fires on every scroll step while the last item shows, so the listener must ignore
        // repeats, as the presenter's loading flag does.
        if (last >= 0 && last == adapter.getItemCount() - 1) {
            endListener.onEnd();
        }
    }
}
