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
import com.cytato.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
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
   * Static, so every instance shares it. s() sets it to 1 and G_() sets it to 0, so whichever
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
   * Starts as an empty bean. inflateLayout replaces it with the "rushBuyRound" argument, which is
   * null if the fragment was not built through newInstance.
   */
  private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
  private LinearLayoutManager layoutManager;
  private IndexDdqPresenter presenter;
  private int pendingPosition = 0;

  @Override
  public Activity getContextActivity() {
    return hostActivity;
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
   * inflateLayout reads the same "rushBuyRound" key, so the two key strings must stay identical.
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
  public void s() {
    super.s();
    pageVisible = 1;
  }

  @Override
  public void G_() {
    super.G_();
    pageVisible = 0;
  }

  @Override
  public void onItemClick(int position) {
  }

  @Override
  protected void onFragmentShown() {
    super.onFragmentShown();
    if (!isPageShown || rushBuyRound.getRound_show() == null) {
      return;
    }
  }

  @Override
  public RelativeLayout getEmptyBaseLayout() {
    return relativeEmptyBase;
  }

  @Override
  public RelativeLayout getTopEmptyLayout() {
    // The three top layouts come from static accessors on IndexDdqNewFragment, so every list page
    // returns the same shared views.
    return IndexDdqNewFragment.getTopEmptyLayout();
  }

  @Override
  public LinearLayout getTopErrorLayout() {
    return IndexDdqNewFragment.getFloatBtnNumLayout();
  }

  @Override
  public LinearLayout getTopLoadingLayout() {
    return IndexDdqNewFragment.getToTopLayout();
  }

  @Override
  protected void loadData() {
    // Loads only once the page is visible and initView has run. initView sets isViewInitialized
    // right before calling this.
    if (!isVisibleToUser
        || !isViewInitialized) {
      return;
    }
    // Position 1 stays in effect only on the first load, before any adapter exists.
    presenter.setPosition(1);

    if (recyclerGoodsList.getAdapter() == null) {
      // No request is made while hostActivity is null; a later loadData call tries again.
      if (hostActivity != null) {
        presenter.reset();
        presenter.requestData(70004);
      }
    } else {
      // Once an adapter exists, no request is made here. Only layoutManager.o() is passed on,
      // replacing the 1 set above.
      presenter.setPosition(layoutManager.o());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The @Bind fields stay null until this runs. f() unbinds them again.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
    rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
  }

  @Override
  protected void initView() {

    recyclerGoodsList.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
    recyclerGoodsList.setLayoutManager(layoutManager);
    recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(j().getApplicationContext(), 10018, 15));
    // This must come before loadData(), which returns early while it is false.
    isViewInitialized = true;
    loadData();

    // 初始化监听器
    mSwipeToLoadLayout.setOnRefreshListener(this);
    mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        int offsetX, offsetY;
        int action = event.getAction();
        int eventX = (int) event.getRawX();
        int eventY = (int) event.getRawY();
        switch (action) {
          case MotionEvent.ACTION_MOVE:
            // Raw screen coordinates keep the delta independent of view scrolling. Only
            // ACTION_MOVE updates lastTouchX/Y, so a gesture's first move is measured from the
            // previous gesture's last point (0,0 at first). Example: last 300, now 320 gives
            // offsetY 20, a downward drag.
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
  protected void trackPageShow() {
    super.trackPageShow();
    // Nothing is tracked when the page is hidden or the round has no round_show.
    if (!isPageShown || rushBuyRound.getRound_show() == null) {
      return;
    }
    PageTracker.trackPage(E_(), "\u549a\u549a\u62a2");
  }


  @Override
  public void b(Bundle savedInstanceState) {
    super.b(savedInstanceState);
  }

  @Override
  public void createPresenter() {
    presenter = new IndexDdqNewListPresenter(this);
  }

  @Override
  public void f() {
    super.f();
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
    // The refresh request uses code 70001. The first load in loadData uses 70004.
    presenter.requestData(70001);
  }

  /**
   * These persist across gestures and are read and written by the touch listener in initView.
   */
  int lastTouchX = 0;
  int lastTouchY = 0;
}
