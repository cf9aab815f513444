package com.cytato.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cytato.shoppingguide.model.RushBuyRoundBean;
import com.cytato.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Contract implemented by IndexDdqNewListFragment. Getters for bound views return null once the
 * fragment's views are unbound.
 */
public interface IndexDdqListView {

  /** 返回Activity对象 */
  Activity getContextActivity();

  /** 获取RecycleView */
  BetterRecyclerView getRecyclerView();

  /** 获取RushBuyRound */
  RushBuyRoundBean getRushBuyRound();

  /** 获取下拉刷新布局 */
  SwipeToLoadLayout getRefreshLayout();

  /** 获取线性布局管理器 */
  LinearLayoutManager getLayoutManager();

  /** 获取无数据布局 */
  RelativeLayout getEmptyBaseLayout();

  /**
   * Float layouts, coordinator and app bar belong to the enclosing page. IndexDdqNewListFragment
   * returns them from static accessors on IndexDdqNewFragment.
   */
  RelativeLayout getFloatBtnLayout();

  LinearLayout getFloatNumLayout();

  LinearLayout getFloatToTopLayout();

  CoordinatorLayout getCoordinatorLayout();

  AppBarLayout getAppBarLayout();

  /** 获取错误提示框 */
  LinearLayout getErrorReloadLayout();

  /** 获取加载indicator */
  LinearLayout getLoadingLayout();

  Button getErrorReloadButton();
}
