package com.cytato.shoppingguide.page.mrbj;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cytato.shoppingguide.ui.activity.base.BaseActivity;
import com.cytato.shoppingguide.ui.widget.HackyViewPager;
import com.cytato.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 描述：每日半价Activity表现层接口
 */

public interface HalfFareActivityView {
    /**
     * @return HalfFareActivity
     */
    BaseActivity getBaseActivity();

    /**
     * @return Activity滑动指示器
     */
    CustomTabLayout getTabLayout();

    /**
     * @return Tab ViewPager
     */
    HackyViewPager getViewPager();

    /**
     * @return Activity/fragment加载布局
     */
    LinearLayout getLoadingLayout();

    /**
     * @return Tab底层
     */
    RelativeLayout getTabBackLayout();
}
