/*
 * Declares getters for the views of a goods-list page. These are the host activity, a
 * BetterRecyclerView with its swipe layout and grid layout manager, and the floating button with
 * its current and total number texts and to-top layout. It also covers the tab and sort layouts
 * with an order-by view, the loading and error-reload views with the reload button, a cut line,
 * and a keyword string.
 */
package com.cytato.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cytato.shoppingguide.ui.widget.GoodsListOrderByView;
import com.cytato.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface GoodsListPageView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();
    GridLayoutManager getGridLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();
    LinearLayout getFloatToTopLayout();

    LinearLayout getTabLayout();

    LinearLayout getSortLayout();

    GoodsListOrderByView getOrderByView();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();
    View getCutLineView();

    String getKeyword();
}
