package com.cytato.shoppingguide.page.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cytato.shoppingguide.model.RushBuyRoundBean;
import com.cytato.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 描述：每日半价商品FragmentUI表现层接口
 */
public interface HalfFareGoodsListView {

    /**
     * @return Fragment依附的Activity
     */
    Activity getHostActivity();

    /**
     * @return 商品列表Recyclerview
     */
    BetterRecyclerView getRecyclerView();

    /**
     * @return 传递过来的限购实体类
     */
    RushBuyRoundBean getRushBuyRound();

    /**
     * @return 下拉刷新布局
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * @return 线性布局管理器
     */
    LinearLayoutManager getLayoutManager();

    /**
     * @return 商品列表空布局
     */
    RelativeLayout getEmptyBaseLayout();

    /**
     * @return 底部浮动按钮父布局
     */
    RelativeLayout getFloatBtnLayout();

    /**
     * @return 底部浮动按钮 - 数字布局
     */
    LinearLayout getFloatNumLayout();

    /**
     * @return 底部浮动按钮 - 当前Key值
     */
    TextView getCurrentNumText();

    /**
     * @return 底部浮动按钮 - 总数Key值
     */
    TextView getTotalNumText();

    /**
     * @return 底部浮动按钮 - 返回顶部
     */
    LinearLayout getToTopLayout();

    /**
     * @return 网络异常状态重新加载
     */
    LinearLayout getErrorReloadLayout();

    /**
     * @return 加载布局
     */
    LinearLayout getLoadingLayout();

    /**
     * @return Fragment组件 - 网络异常状态重新加载
     */
    Button getReloadButton();
}
