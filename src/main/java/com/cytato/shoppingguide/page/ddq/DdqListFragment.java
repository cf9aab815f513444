/*
 * Shows one rush-buy round as a vertical list with pull-to-refresh and empty, loading and error
 * views, and serves them to a presenter through the IndexDdqListView getters. The round arrives
 * through newInstance arguments and is read back in inflateView. Loading is lazy: initView marks
 * the views prepared and calls lazyLoad, which acts only when the base class also reports the page
 * visible. lazyLoad then either starts the first load or records the last visible row. The
 * floating-button and app bar views come from DdqActivity's statics, not from this layout.
 */
package com.cytato.shoppingguide.page.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.cytato.shoppingguide.page.ddq.presenter.DdqListPresenter;
import com.cytato.shoppingguide.page.index.ddq.IndexDdqListView;
import com.cytato.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.cytato.shoppingguide.ui.fragment.base.BaseFragment;
import com.cytato.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cytato.shoppingguide.util.PageTracker;
import com.cytato.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 咚咚抢 轮次 列表
 **/

public class DdqListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        IndexDdqListView {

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
     * Static, so all round fragments share it. onResume sets it to 1 and onPause to 0, so it
     * reflects whichever fragment changed last.
     */
    public static int visibleFlag = 0; //当前 Fragment 是否可见

    /**
     * Created in initPresenter as a DdqListPresenter, with this fragment passed as its view.
     */
    private IndexDdqListPresenter presenter;

    /**
     * Assigned in initView. lazyLoad reads it only when the recycler already has an adapter, which
     * cannot happen before initView.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Placeholder until inflateView replaces it with the argument value. It becomes null if the
     * arguments lack the "rushBuyRound" key.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();


    private int scrollOffset = 0;

    int loadedPage = 0;
    int pendingCount = 0;


    /**
     * The round travels in the arguments so it survives fragment recreation. inflateView reads it
     * back with the same "rushBuyRound" key.
     */
    public static DdqListFragment newInstance(RushBuyRoundBean roundBean) {
        Bundle bundle = new Bundle();
        // putSerializable requires RushBuyRoundBean to be Serializable; the bean is stored in the
        // Bundle.
        bundle.putSerializable("rushBuyRound", roundBean);
        DdqListFragment fragment = new DdqListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();

        visibleFlag = 0;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (isPageStarted && rushBuyRound.getRound_show() != null) {

        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();


        // Tracking needs both isPageStarted and a non-null round_show. rushBuyRound itself must
        // not be null here, or the call throws.
        if (isPageStarted && rushBuyRound.getRound_show() != null) {
            PageTracker.trackPage(getContext(), "咚咚抢");
        }


    }


    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            // Position 1 is the default for a fresh list. If the list already has an adapter, the
            // branch below overwrites it.
            presenter.setCurrentPosition(1);

            // A missing adapter means this round has not loaded yet, so the presenter is
            // initialised and a load starts. An existing adapter means the data is already shown.
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.initData();
                    // The first load passes 70004, while a pull-to-refresh passes 70001.
                    presenter.loadData(70004);
                }
            } else {
                // For example, with rows 0 to 7 on screen the position becomes 7.
                // LinearLayoutManager returns -1 when no row is visible.
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);

        // Replaces the placeholder bean. getArguments is null if the fragment was not built
        // through newInstance, and then this line throws.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }


    @Override
    protected void initView() {

        // Tells RecyclerView that adapter changes do not change the list view's own size, so it
        // can skip relayout of the list itself.
        recyclerGoodsList.setHasFixedSize(true); //recyclerView大小固定
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        // The decoration is given the application context, so it holds no reference to the
        // activity.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10023, 15));

        // Must be set before lazyLoad, or its view check fails. layoutManager must already
        // be assigned because that method may read it.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The generated DdqListFragment$$ViewBinder fills the view fields here; they stay null
        // until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so the view fields become null once the view is destroyed. The
        // fragment's other fields, such as rushBuyRound and presenter, are kept.
        ButterKnife.unbind(this);
    }


    @Override
    public void initPresenter() {
        presenter = new DdqListPresenter(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh loads with a different code from the first load in lazyLoad.
        presenter.loadData(70001);
    }

    @Override
    public void onResume() {
        super.onResume();

        visibleFlag = 1;

    }

    @Override
    public Activity getContextActivity() {
        return mActivity;
    }

    /**
     * Like the getters after it up to the floating-button ones, this returns a view bound from
     * this fragment's own layout. These are null after onDestroyView.
     */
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

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * This getter and the four after it return views from DdqActivity's static fields, not from
     * this fragment's layout. They are null if DdqActivity.initView has not run.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return DdqActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return DdqActivity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return DdqActivity.getFloatToTopLayout();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return DdqActivity.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return DdqActivity.getAppBarLayout();
    }

    /**
     * The error, loading and reload-button getters also use this fragment's bound views, unlike
     * the five DdqActivity-backed getters above.
     */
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

}
