/*
 * Gives IndexNinePresenterImpl the host page's widgets: the tab strip and its frame, the view
 * pager, the navigation grid, the refresh, loading and error layouts, and the reload button that
 * showErrorView wires.
 */
package com.cytato.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cytato.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexNineView {

    CustomTabLayout getTabLayout();

    FrameLayout getTabFrame();

    /**
     * Read only once, when IndexNinePresenterImpl is constructed, and kept for the presenter's
     * lifetime.
     */
    Activity getHostActivity();

    FragmentManager getTabFragmentManager();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    ViewPager getViewPager();

    RecyclerView getNavRecycler();

    SwipeToLoadLayout getRefreshLayout();

    Button getReloadButton();

}
