/*
 * Exposes the views and values DiscountListFragment supplies: its activity, recycler view and
 * layout manager, category id and banner URL, the swipe layout, the empty, error and loading
 * views, the reload button, and the three floating-button views it takes from DiscountActivity.
 */
package com.cytato.shoppingguide.page.discount;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cytato.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface DiscountListView {

    Activity getFragmentActivity();

    BetterRecyclerView getRecyclerView();

    String getBannerUrl();

    int getCategoryId();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();


    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();

}
