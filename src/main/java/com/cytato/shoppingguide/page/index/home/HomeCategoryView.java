/*
 * Gives CategoryListPresenter the page's own widgets and values, so it can build the goods grid,
 * show loading and error states and read the chosen sort and category without knowing the page
 * class.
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

/** A home category page as CategoryListPresenter drives it; getKeyword is the category id. */
public interface HomeCategoryView {

    Activity getCurrentActivity();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    /**
     * HomeGoodsGrid writes the one-based current position here and the total into the text below.
     */
    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderView();

    Button getReloadButton();

    View getCutLineView();

    /**
     * CategoryListPresenter sends it as the cid request parameter.
     */
    String getKeyword();
}
