/*
 * Shows one category's discount goods list and hands its views to a DiscountListPresenter through
 * the DiscountListView getters. newInstance stores the category id and banner URL as arguments,
 * inflateView reads them back, and initView sets up the recycler view, marks the fragment prepared
 * and calls lazyLoad. lazyLoad starts the first load only when the fragment is both visible and
 * prepared; later visible calls update the presenter's position instead. Pull-to-refresh and
 * visibility changes are forwarded to the presenter, and the floating-button views come from
 * DiscountActivity's static fields.
 */
package com.cytato.shoppingguide.page.discount;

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
import com.cytato.shoppingguide.page.discount.presenter.DiscountListPresenter;
import com.cytato.shoppingguide.page.discount.presenter.ListPresenter;
import com.cytato.shoppingguide.ui.fragment.base.BaseFragment;
import com.cytato.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cytato.shoppingguide.util.PageTracker;
import com.cytato.shoppingguide.util.log.LogUtil;
import com.cytato.shoppingguide.util.recycler.SpaceItemDecoration;

public class DiscountListFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        DiscountListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // error or loading reminder view are begin
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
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
    // error or loading reminder view are end

    private ListPresenter presenter;
    private LinearLayoutManager layoutManager;

    /**
     * -1 until inflateView reads the cid argument; inflateView calls getArguments() without a
     * check, so the fragment needs the arguments newInstance sets.
     */
    private int categoryId = -1;
    private String bannerUrl = "";
    private int loadedPage = 0;

    // 1 while the page is resumed, 0 once it is paused
    public static int resumed = 0;

    /**
     * The id is autoboxed and stored with putSerializable; Bundle.getInt in inflateView still
     * reads it back because the stored object is an Integer.
     */
    public static DiscountListFragment newInstance(int categoryId, String bannerUrl) {
        Bundle args = new Bundle();
        args.putSerializable("cid", categoryId);
        args.putSerializable("cBanner", bannerUrl);
        DiscountListFragment fragment = new DiscountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed is static, so it reflects whichever instance last paused or resumed, not this
        // one alone.
        resumed = 0;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Both visibility hooks check isPrepared and presenter, since they can fire before
        // either exists; nothing is forwarded then.
        if (isPrepared && presenter != null) {
            presenter.onVisibilityChanged(false);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page is tracked and logged only after initView has run.
        if (isPrepared) {
            PageTracker.trackPage(getContext(), "折上折");
            LogUtil.log("DiscountListFragment_onVisible---->" + categoryId);
            if (presenter != null) {
                presenter.onVisibilityChanged(true);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);
        // Loads only once both flags are true. isPrepared is set in initView just before it
        // calls this, so a fragment not visible then waits for a later call.
        if (isVisible && isPrepared) {
            // The position is set to 1 on every call; on the first load it stays 1, and when an
            // adapter already exists it is replaced by the last visible row, e.g. 6 when rows 0 to
            // 6 are on screen.
            presenter.updatePosition(1);
            if (recyclerGoodsList != null) {
                // No adapter means nothing was loaded yet, so this branch runs the first load;
                // once an adapter is set, later calls take the else branch.
                if (recyclerGoodsList.getAdapter() == null) {
                    // Without an activity the first load is skipped and waits for a later call.
                    if (mActivity != null) {
                        presenter.init();
                        presenter.loadData(70004);
                    }
                } else {
                    presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
                }
            }
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getInt returns 0 and getString returns null when a key is missing, so categoryId would
        // become 0 rather than stay -1.
        rootView = inflater.inflate(R.layout.fragment_discount_list, container, false);
        categoryId = getArguments().getInt("cid");
        bannerUrl = getArguments().getString("cBanner");
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);//true : 固定大小  false：不固定大小
        //即刷新adapter中数据后重新测量各item的大小  false：当adapter中数据大小可变时，即需要measure
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10015, 5));
        // isPrepared must be true before lazyLoad runs, since lazyLoad does nothing while it is
        // false.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields against the view BaseFragment returns; ButterKnife.unbind in
        // onDestroyView nulls them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001, whereas the first load in lazyLoad passes 70004.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set to 1 on every resume and back to 0 in onPause.
        resumed = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void initPresenter() {
        presenter = new DiscountListPresenter(this);
    }

    @Override
    public Activity getFragmentActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getBannerUrl() {
        return bannerUrl;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        // Null until initView creates it.
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The three float getters read DiscountActivity's statics, so they return null before that
        // activity's onCreate and after its onDestroy.
        return DiscountActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return DiscountActivity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return DiscountActivity.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
