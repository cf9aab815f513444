/*
 * Lists what the list presenter needs from its screen: the recycler with its layout manager, the
 * category id, the swipe layout, the empty, error and loading layouts with the reload button, and
 * the floating counter, back-to-top and button views. SnapUpListFragment returns its own bound
 * views for most of these and forwards the floating ones to SnapUpNewActivity's statics.
 */
package com.cytato.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cytato.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface SnapUpListView {

    LinearLayoutManager getLayoutManager();

    RelativeLayout getFloatButtonLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    int getCategoryId();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getEmptyBaseLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

}
