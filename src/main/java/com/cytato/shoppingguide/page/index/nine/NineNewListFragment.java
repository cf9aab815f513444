/*
 * Shows one category tab's goods list and holds back the first load until the page is both laid
 * out and visible. initView sets isPrepared and onVisible sets isVisible, and each then calls
 * lazyLoad, so whichever comes second starts GoodsListPresenterImpl loading, and only while the
 * list has no adapter. The presenter works on the widgets through the NineNewListView getters. The
 * floating buttons come from static getters on IndexNineNewFragment, so every tab returns the same
 * ones. The tab's bean arrives through the arguments that newInstance writes.
 */
package com.cytato.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.page.index.nine.presenter.GoodsListPresenter;
import com.cytato.shoppingguide.page.index.nine.presenter.GoodsListPresenterImpl;
import com.cytato.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.cytato.shoppingguide.ui.fragment.base.BaseFragment;
import com.cytato.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cytato.shoppingguide.util.PageTracker;

public class NineNewListFragment extends BaseFragment implements OnItemClickListener, NineNewListView {

    /**
     * Static, so all instances share it: 1 after any instance resumes, 0 after any instance
     * pauses.
     */
    public static int resumedFlag;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.scroll_load_status_base)
    NestedScrollView scrollLoadStatusBase;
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

    private GoodsListPresenter listPresenter;

    /**
     * Replaced in inflateView by the bean passed to newInstance; this default only covers the time
     * before that.
     */
    private NineNewTabBean tabBean = new NineNewTabBean();

    public static NineNewListFragment newInstance(NineNewTabBean tabBean) {
        Bundle args = new Bundle();
        // The key must match the one inflateView reads back.
        args.putSerializable("rushBuyRound", tabBean);
        NineNewListFragment fragment = new NineNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumedFlag = 0;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field through NineNewListFragment$$ViewBinder, so the view getters
        // return null until the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted && tabBean.getTitle() != null) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Returns early while either flag is unset. For example, a tab made visible before
        // initView ran loads later, from initView, instead.
        if (!isPrepared || !isVisible) {
            return;
        }
        listPresenter.updatePosition(1);
        // An attached adapter skips the fetch, so showing the tab again only resets the position
        // to 1.
        if (recyclerGoodsList.getAdapter() == null) {
            if (mActivity != null) {
                listPresenter.clearGoods();
                listPresenter.loadGoods(70004);
            }
        }
    }

    protected void onBecomeVisible() {
        isVisible = true;
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumedFlag = 1;
    }

    @Override
    public void initPresenter() {
        listPresenter = new GoodsListPresenterImpl(this);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new_list, container, false);
        // getArguments is null unless the fragment was made through newInstance, so any other
        // construction fails here.
        tabBean = (NineNewTabBean) this.getArguments().getSerializable("rushBuyRound");
    }

    public void reloadGoods() {
        // Called by IndexNinePresenterImpl.refreshCurrentTab for tabs after the first. Unlike
        // lazyLoad, it neither clears the goods nor checks for an adapter.
        listPresenter.loadGoods(70001);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view the base class returned; onDestroyView undoes this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public BetterRecyclerView getGoodsListView() {
        return recyclerGoodsList;
    }

    @Override
    public NineNewTabBean getTabBean() {
        return tabBean;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexNineNewFragment.getRelativeFloatBtn();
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
    public NestedScrollView getLoadStatusScroll() {
        return scrollLoadStatusBase;
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexNineNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        // Marks the page visible and may start the first load before the title goes to
        // PageTracker. Tracking needs both isPageStarted and a non-null title.
        onBecomeVisible();
        if (isPageStarted && tabBean.getTitle() != null) {
            PageTracker.track(tabBean.getTitle(), "");
        }
    }
}
