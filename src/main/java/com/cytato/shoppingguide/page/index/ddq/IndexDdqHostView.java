/*
 * Declares the accessors a host page exposes so other code can reach its context Activity,
 * fragment manager, pager, tab background, indicator, and the loading and error-reload views
 * without depending on the page class.
 */
package com.cytato.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cytato.shoppingguide.ui.widget.HackyViewPager;
import com.cytato.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqHostView {

  /** 获取支持上下文的Activity */
  Activity getContextActivity();

  FragmentManager getHostFragmentManager();

  /** 获取ViewPager */
  HackyViewPager getViewPager();

  /** 获取Tab底层 */
  RelativeLayout getTabBackLayout();

  /** 获取指示器 */
  RecyclerIndicatorView getIndicatorView();

  LinearLayout getLoadingLayout();

  Button getErrorReloadButton();

  /** 获取错误提示框 */
  LinearLayout getErrorReloadLayout();
}
