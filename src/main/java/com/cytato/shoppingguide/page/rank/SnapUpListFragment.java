/*
 * Shows one category's goods list in a recycler inside a swipe layout, and defers loading until
 * the page is both visible and prepared. initPresenter creates the presenter with this fragment as
 * its view. The fragment exposes the recycler, layout manager, category id and error, loading and
 * empty layouts to it through the SnapUpListView getters. The floating counter and back-to-top
 * views are not owned here; they are read from SnapUpNewActivity's statics. onCreateView binds the
 * @Bind fields and onDestroyView unbinds them, so the bound getters return null outside that
 * window.
 */
package com.cytato.shoppingguide.page.rank;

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
import com.cytato.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.cytato.shoppingguide.page.rank.presenter.SnapUpListPresenterImpl;
import com.cytato.shoppingguide.ui.fragment.base.BaseFragment;
import com.cytato.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cytato.shoppingguide.util.PageTracker;
import com.cytato.shoppingguide.util.log.LogUtil;
import com.cytato.shoppingguide.util.recycler.SpaceItemDecoration;

public class SnapUpListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, SnapUpListView {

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
     * Created in initPresenter. lazyLoad and onRefresh call it without a null check, so
     * initPresenter must run before either of them.
     */
    private SnapUpListPresenter presenter;
    /**
     * Set in initView and read by lazyLoad's findLastVisibleItemPosition. It stays null until
     * initView runs, and getLayoutManager returns that null until then.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Stays -1 until inflateView reads the "cid" argument.
     */
    private int categoryId = -1;
    /**
     * Static, so it is shared by every instance. onPause resets it to 0 and onResume sets it to 1.
     */
    public static int resumedFlag = 0;

    /**
     * The key "cid" must match the one inflateView reads. The int is stored boxed, and
     * Bundle.getInt still reads it back as an int.
     */
    public static SnapUpListFragment newInstance(int cid) {
        Bundle args = new Bundle();
        args.putSerializable("cid", cid);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumedFlag = 0;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {

        }
    }

    /**
     * 懒加载 -> 一切数据初始化操作，在这里进行
     */
    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);

        // isPrepared is only set at the end of initView, so calls made before the views are set up
        // do nothing. A call while the fragment is not visible also does nothing, which is how
        // loading waits until the fragment becomes visible.
        if (isVisible && isPrepared) {
                // Runs on every visible and prepared call, before the adapter check. Example: on a
                // return visit with the last visible row at 7, the presenter receives 1 and then
                // 7.
                presenter.updatePosition(1);
                // A missing adapter means nothing has been loaded yet. Later calls only pass
                // layoutManager.findLastVisibleItemPosition() to the presenter and do not reload.
                if (recyclerGoodsList.getAdapter() == null) {
                    // Without a host activity neither init nor the first load runs. The adapter
                    // then stays null, so a later call retries both.
                    if (mActivity != null) {
                        presenter.init();
                        // 70004 is passed for this first load; onRefresh passes 70001 instead.
                        presenter.loadData(70004);
                    }
                } else {
                    presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        // These settings must come before isPrepared = true, because lazyLoad checks the
        // recycler's adapter and may read layoutManager once the flag is true.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10014, 5));

        // Setting the flag and then calling lazyLoad directly covers a page that is already
        // visible when its views are ready. If isVisible is false, this call does nothing.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The listener is attached but pull-to-refresh is turned off. While it stays off, a pull
        // gesture does not reach onRefresh.
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind runs on the view that super returns, so the @Bind fields are filled
        // only after super.onCreateView has finished.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
        // Needs the arguments set by newInstance, because getArguments() is null for a fragment
        // built any other way. A Bundle without "cid" yields 0 here, replacing the initial -1.
        categoryId = getArguments().getInt("cid");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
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
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        // The five floating-view getters delegate to SnapUpNewActivity's statics. They return null
        // before that activity's onCreate and after its onDestroy.
        return SnapUpNewActivity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return SnapUpNewActivity.getFloatToTopLayout();
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        return SnapUpNewActivity.getFloatButtonLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return SnapUpNewActivity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return SnapUpNewActivity.getTotalNumText();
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

    private int pageIndex = 0;


    @Override
    protected void onVisible() {
        super.onVisible();
        // Page tracking and logging happen only once initView has set isPrepared.
        if (isPrepared) {
                PageTracker.trackPage(getContext(), "榜单");
            LogUtil.log("SnapUpListFragment_onVisible---->" + categoryId);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        resumedFlag = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


}
