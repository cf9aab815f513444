/*
 * Exposes a goods list page to its presenter: the list and the scroll view holding the load
 * states, the loading, error and reload widgets, the tab bean, the host activity, and three
 * floating-button layouts.
 */
package com.cytato.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cytato.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.cytato.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface NineNewListView {

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Activity getHostActivity();

    LinearLayout getFloatToTopLayout();

    LinearLayout getFloatNumLayout();

    RelativeLayout getFloatBtnLayout();

    NineNewTabBean getTabBean();

    BetterRecyclerView getGoodsListView();

    NestedScrollView getLoadStatusScroll();

    Button getReloadButton();
}
