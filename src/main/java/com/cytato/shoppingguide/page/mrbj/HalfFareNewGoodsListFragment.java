/*
 * Shows the half-price goods of one round as a vertical pull-to-refresh list. newInstance stores
 * the round bean as an argument, inflateView reads it back, and initView sets up the RecyclerView
 * and marks the fragment prepared. lazyLoad starts the first load through GoodsListPresenterImpl
 * only when the fragment is both visible and prepared. The presenter reaches the views through the
 * HalfFareGoodsListView getters, and the floating button getters forward to the activity's static
 * views.
 */
package com.cytato.shoppingguide.page.mrbj;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.model.RushBuyRoundBean;
import com.cytato.shoppingguide.page.mrbj.presenter.GoodsListPresenter;
import com.cytato.shoppingguide.page.mrbj.presenter.GoodsListPresenterImpl;
import com.cytato.shoppingguide.ui.fragment.base.BaseFragment;
import com.cytato.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cytato.shoppingguide.util.PageTracker;
import com.cytato.shoppingguide.util.log.LogUtil;
import com.cytato.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 描述：每日半价商品列表Fragment
 */

public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, HalfFareGoodsListView {
    /**
     * 传递过来的限购场次实体
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    /**
     * SwipeToLoadLayout 下拉刷新布局
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * RecyclerView
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    /**
     * 线性布局管理器
     */
    private LinearLayoutManager layoutManager;
    /**
     * 当前List页面
     */
    private int pageIndex = 0;
    /**
     * 当前FragmentUI表现层接口
     */
    private GoodsListPresenter presenter;

    /**
     * fragment可见状态 0/隐藏 1/显示
     */
    public static int visibilityState = 0;

    /**
     * Fragment 组件 - 网络异常状态重新加载
     */
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    /**
     * Fragment 组件 - 网络异常状态提示文本
     */
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    /**
     * Fragment 组件 - 网络异常状态显示图片
     */
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    /**
     * 网络重新加载
     */
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * 加载布局
     */
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * 商品列表空布局
     */
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields against the view from super.onCreateView, so they can be used
        // from here until onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle saveInstance) {
        super.onActivityCreated(saveInstance);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The "rushRound" key matches the one newInstance writes. getArguments() returns null for
        // a fragment made without newInstance, so this line relies on that factory.
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        //1.1 获取Bundle传递过来的数据
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushRound");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        //统计开始
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + rushBuyRound.getRound());
        //页面统计
        PageTracker.trackPage(getContext(), "每日半价");
    }

    @Override
    protected void initView() {
        //1.2 获取recycler布局管理器
        recyclerGoodsList.setHasFixedSize(true);
        // Kept in a field because lazyLoad reads its last visible position and getLayoutManager
        // hands it to the presenter.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        //1.3 Recyclerview添加分割线
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10016, 5));

        //2.1 标志位，标志已经初始化完成
        isPrepared = true;
        //2.2 是否在View创建完成之前可见
        lazyLoad();
        //2.3 SwipeLayout设置刷新监听器
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        //表现层初始化
        presenter = new GoodsListPresenterImpl(this);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        //统计结束
        if (isPageStarted) {
            // Pairs with onPageStart in onVisible, and is skipped while isPageStarted is false.
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Does nothing unless all three conditions hold. After onDestroyView unbinds,
        // recyclerGoodsList is null, so a later call does nothing.
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        //1.是否Fragment可见
        //2.是否已经初始化完成
        //3.是否Recycler已经实例化
        if (isVisible && isPrepared && recyclerGoodsList != null) {
            //页面索引值初始化
            presenter.updatePosition(1);
            //Adapter为空则首次加载数据
            if (recyclerGoodsList.getAdapter() == null) {
                // A null adapter marks the first load: the presenter is initialised and loadGoods
                // runs with 70004. The getActivity check skips both steps while the fragment is
                // detached.
                if (getActivity() != null) {
                    presenter.init();
                    //获取商品数据
                    presenter.loadGoods(70004);
                }
            } else {
                // Takes the value from layoutManager.findLastVisibleItemPosition() to replace the
                // position 1 set above, so the counter follows the current scroll.
                //更新全局浮动数字
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the same presenter call as the first load, but with
        // 70001.
        presenter.loadGoods(70001);
    }

    /**
     * Required by OnItemClickListener; clicks are ignored.
     */
    @Override
    public void onItemClick(int index) {

    }

    @Override
    public void onResume() {
        // visibilityState is static and shared by every instance, so with several rounds it shows
        // whichever fragment resumed or paused last.
        super.onResume();
        //每日半价界面显示
        visibilityState = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        //每日半价界面隐藏
        visibilityState = 0;
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound fields are null, so getters such as getRecyclerView return null
        // until the view is created again.
        super.onDestroyView();
        //解绑视图
        ButterKnife.unbind(this);
    }

    /**
     * 类方法：获取当前Fragment
     *
     * @param rushBuyRound Bundle数据
     * @return HalfFareNewGoodsListFragment
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        //创建bundle数据
        Bundle bundle = new Bundle();
        // This key must match the one inflateView reads.
        bundle.putSerializable("rushRound", rushBuyRound);
        //实例化fragment
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These five getters forward to HalfFareNewActivity's static views. Every fragment
        // instance therefore gets the same objects, and gets null whenever the activity has not
        // set them.
        return HalfFareNewActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return HalfFareNewActivity.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return HalfFareNewActivity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return HalfFareNewActivity.getTotalNumText();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return HalfFareNewActivity.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        // Returns the fragment's own loading layout, not the one from the activity's
        // getLoadingLayout.
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
