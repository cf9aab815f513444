/*
 * Exposes a detail page's launch intent, host activity, list, swipe layout, empty, progress,
 * header and footer layouts, title texts and error and retry widgets through getters only, so the
 * view itself holds no load state.
 */
package com.cytato.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NineNewDetailView {

    Intent getLaunchIntent();

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getEmptyStateLayout();

    RelativeLayout getEmptyContainer();

    LinearLayout getProgressLayout();

    LinearLayout getFooterLayout();

    LinearLayout getHeaderLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    TextView getErrorText();

    Button getRetryButton();
}
