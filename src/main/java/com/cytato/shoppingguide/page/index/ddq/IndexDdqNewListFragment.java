package com.cytato.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.cytato.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.cytato.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.cytato.shoppingguide.ui.fragment.base.BaseFragment;
import com.cytato.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cytato.shoppingguide.util.PageTracker;
import com.cytato.shoppingguide.util.log.LogUtil;
import com.cytato.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * List page for one rush-buy round. It implements IndexDdqListView, so IndexDdqNewListPresenter,
 * which is built with this fragment, can reach the views through the getters below.
 */
public class IndexDdqNewListFragment
    extends BaseFragment
    implements OnRefreshListener, OnItemClickListener, IndexDdqListView {

  /**
   * Static, so every instance shares it. onResume() sets it to 1 and onPause() sets it to 0, so whichever
   * instance ran last decides the value.
   */
  public static int pageVisible = 0;
  @Bind(R.id.swipe_target)
  BetterRecyclerView recyclerGoodsList;
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @Bind(R.id.image_error_reminder)
  ImageView imageErrorReminder;
  @Bind(R.id.tv_error_reminder)
  TextView tvErrorReminder;
  @Bind(R.id.btn_error_reload)
  Button btnErrorReload;
  @Bind(R.id.linear_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.linear_loading)
  LinearLayout linearLoading;
  @Bind(R.id.relative_empty_base)
  RelativeLayout relativeEmptyBase;
  /**
   * Starts as an empty bean. inflateView replaces it with the "rushBuyRound" argument, which is
   * null if the fragment was not built through newInstance.
   */
  private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
  private LinearLayoutManager layoutManager;
  private IndexDdqListPresenter presenter;
  private int pendingPosition = 0;

  @Override
  public Activity getContextActivity() {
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
  public SwipeToLoadLayout getRefreshLayout() {
    return mSwipeToLoadLayout;
  }

  @Override
  public LinearLayoutManager getLayoutManager() {
    return layoutManager;
  }

  /**
   * inflateView reads the same "rushBuyRound" key, so the two key strings must stay identical.
   */
  public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRound) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("rushBuyRound", rushBuyRound);
    IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onResume() {
    super.onResume();
    pageVisible = 1;
  }

  @Override
  public void onPause() {
    super.onPause();
    pageVisible = 0;
  }

  @Override
  public void onItemClick(int position) {
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    if (!isPageStarted || rushBuyRound.getRound_show() == null) {
      return;
    }
  }

  @Override
  public RelativeLayout getEmptyBaseLayout() {
    return relativeEmptyBase;
  }

  @Override
  public RelativeLayout getFloatBtnLayout() {
    // The three float layouts come from static accessors on IndexDdqNewFragment, so every list page
    // returns the same shared views.
    return IndexDdqNewFragment.getFloatBtnLayout();
  }

  @Override
  public LinearLayout getFloatNumLayout() {
    return IndexDdqNewFragment.getFloatBtnNumLayout();
  }

  @Override
  public LinearLayout getFloatToTopLayout() {
    return IndexDdqNewFragment.getToTopLayout();
  }

  @Override
  protected void lazyLoad() {
    // Loads only once the page is visible and initView has run. initView sets isPrepared
    // right before calling this.
    if (!isVisible
        || !isPrepared) {
      return;
    }
    // Position 1 stays in effect only on the first load, before any adapter exists.
    presenter.setCurrentPosition(1);

    if (recyclerGoodsList.getAdapter() == null) {
      // No request is made while mActivity is null; a later lazyLoad call tries again.
      if (mActivity != null) {
        presenter.initData();
        presenter.loadData(70004);
      }
    } else {
      // Once an adapter exists, no request is made here. Only layoutManager.findLastVisibleItemPosition() is passed on,
      // replacing the 1 set above.
      presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The @Bind fields stay null until this runs. onDestroyView() unbinds them again.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected void inflateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
    rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
  }

  @Override
  protected void initView() {

    recyclerGoodsList.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    recyclerGoodsList.setLayoutManager(layoutManager);
    recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
    // This must come before lazyLoad(), which returns early while it is false.
    isPrepared = true;
    lazyLoad();

    // 初始化监听器
    mSwipeToLoadLayout.setOnRefreshListener(this);
    mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        int offsetX, offsetY;
        int action = event.getAction();
        int eventX = (int) event.getRawX();
        int eventY = (int) event.getRawY();
        // A new gesture (its own down time) is measured from the first point of it seen here, not
        // from where the previous gesture ended.
        if (event.getDownTime() != lastDownTime) {
          lastDownTime = event.getDownTime();
          lastTouchX = eventX;
          lastTouchY = eventY;
        }
        switch (action) {
          case MotionEvent.ACTION_MOVE:
            // Raw screen coordinates keep the delta independent of view scrolling. Example: last
            // 300, now 320 gives offsetY 20, a downward drag.
            offsetX = eventX - lastTouchX;
            offsetY = eventY - lastTouchY;
            lastTouchX = eventX;
            lastTouchY = eventY;
            if (offsetY > 0) {
              // On a downward drag with the app bar collapsed (negative offset), the bar expands
              // and pull-to-refresh is off, so the drag opens the header instead of refreshing.
              // Refresh is enabled again once the offset is no longer negative.
              if (IndexDdqNewFragment.verticalOffset < 0) {
                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                mSwipeToLoadLayout.setRefreshEnabled(false);
              } else {
                mSwipeToLoadLayout.setRefreshEnabled(true);
              }
            }
            LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
            break;
        }
        // Returning false leaves the event to the layout's own touch handling.
        return false;
      }
    });
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    // Nothing is tracked when the page is hidden or the round has no round_show.
    if (!isPageStarted || rushBuyRound.getRound_show() == null) {
      return;
    }
    PageTracker.trackPage(getContext(), "\u549a\u549a\u62a2");
  }


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void initPresenter() {
    presenter = new IndexDdqNewListPresenter(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this, getters returning bound views give null.
    ButterKnife.unbind(this);
  }

  @Override
  public LinearLayout getErrorReloadLayout() {
    return linearErrorReload;
  }

  @Override
  public LinearLayout getLoadingLayout() {
    return linearLoading;
  }

  @Override
  public Button getErrorReloadButton() {
    return btnErrorReload;
  }

  @Override
  public CoordinatorLayout getCoordinatorLayout() {
    return IndexDdqNewFragment.getCoordinatorLayout();
  }

  @Override
  public AppBarLayout getAppBarLayout() {
    return IndexDdqNewFragment.getAppBarLayout();
  }


  @Override
  public void onRefresh() {
    // The refresh request uses code 70001. The first load in lazyLoad uses 70004.
    presenter.loadData(70001);
  }

  /**
   * These persist across gestures and are read and written by the touch listener in initView.
   */
  int lastTouchX = 0;
  int lastTouchY = 0;
  long lastDownTime = 0;
}
