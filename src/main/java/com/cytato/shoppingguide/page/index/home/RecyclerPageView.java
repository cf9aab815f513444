/*
 * Declares getters for the views of a list page: the host activity, a RecyclerView with its swipe
 * layout and grid layout manager, the floating button with its number and to-top parts, and a cut
 * line, plus a refreshPage call. Compared with GoodsListPageView, it uses a plain RecyclerView and
 * has no tab, sort, loading or error views and no keyword.
 */
package com.cytato.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface RecyclerPageView {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();
    LinearLayout getFloatToTopLayout();

    View getCutLineView();

    void refreshPage();

    GridLayoutManager getGridLayoutManager();
}
