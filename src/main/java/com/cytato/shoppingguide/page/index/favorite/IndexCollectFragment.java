/*
 * Shows the signed-in user's favourite goods as a swipe-refreshable list. It does so as a child
 * fragment that hands loading and list management to a CollectPresenter. The views are bound after
 * the base class builds the root view and unbound when the view is destroyed. The presenter
 * reaches those views only through the CollectView getters. The list is reloaded on resume, on
 * becoming visible and on pull-to-refresh. The first time the fragment becomes visible it also
 * opens the login screen if no user is logged in. The presenter must be created in initPresenter
 * before initViews, onVisible, onResume or onRefresh run.
 */
package com.cytato.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.page.favorite.CollectView;
import com.cytato.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.cytato.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.cytato.shoppingguide.page.personal.login.UserLoginActivity;
import com.cytato.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cytato.shoppingguide.util.PageTracker;
import com.cytato.shoppingguide.util.common.LoginChecker;
import com.cytato.shoppingguide.util.log.LogUtil;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the view half of the collect screen. It passes itself to CollectPresenterImpl and is the
 * listener for the swipe layout's refresh gesture.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener,
        CollectView {

    /**
     * Bound fields are package-private rather than private because
     * IndexCollectFragment$$ViewBinder, in the same package, writes them directly.
     */
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;

    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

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
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Starts as a placeholder and becomes the screen title in initViews. onVisible sends it to
     * PageTracker, so a visibility callback before initViews would track the placeholder.
     */
    private String title = "Title";
    /**
     * Set on the first checkLogin call whether or not a user is logged in. This keeps the login
     * screen from opening more than once per fragment instance.
     */
    private boolean loginChecked = false;
    private CollectPresenter presenter;

    /**
     * Replaced with a new CompositeSubscription each time inflateView builds a layout.
     */
    protected CompositeSubscription subscriptions;

    /**
     * 检查用户是否登录
     */
    private void checkLogin() {
        // If no user is logged in, it starts UserLoginActivity and does not stop loading.
        // onVisible has already asked the presenter for data before it calls this. Once
        // loginChecked is true, later calls do nothing even if the user signs out.
        if (!loginChecked) {
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * Puts the tag in the arguments Bundle under "tag" so it survives the fragment being
     * recreated.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This getter and the other CollectView getters return the bound fields as they are. They
     * return null before onCreateView binds them and after onDestroyView unbinds them, so the
     * presenter may call them only while the view exists.
     */
    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from another screen (sign-in among them): list the user's favourites as they are now.
        if (isVisibleToUser) {
            presenter.loadData(70001);
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public void initPresenter() {
        // initViews, onVisible and onRefresh use presenter without a null check, so this must run
        // before any of them.
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    /**
     * Runs its body only once isPrepared is true and isDataLoaded is still false. Because
     * isDataLoaded is set true here, later calls skip the body until a base-class field reset.
     */
    @Override
    protected void lazyLoad() {
        if (!isDataLoaded && isPrepared) {
            try {

                isDataLoaded = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    /**
     * Runs when the fragment is shown. It reloads with the same code as onResume and onRefresh,
     * then checks login, then records a page view under the current title.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin(); // 检查登录
            PageTracker.trackPage(getContext(), title);
        }
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    /**
     * Logs only when isVisibleToUser is true. Any state change belongs to the base class call.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    /**
     * Binding happens on the view returned by the base class, so the bound fields are null while
     * super.onCreateView runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews() {
        // Set before lazyLoad at the end of this method, which reads it.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // initData is called before the first loadData. The first load passes 70002, while
        // refresh, resume and visibility pass 70001.
        presenter.initData();
        presenter.loadData(70002);
        lazyLoad();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself. Each new layout also gets new subscriptions.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        subscriptions = new CompositeSubscription();
    }

    /**
     * Unbinding after super.onDestroyView nulls every bound field. The getters return null until
     * onCreateView binds again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Called by SwipeToLoadLayout when the user pulls to refresh, because initViews registered
     * this fragment as its listener.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        }
    }

    /**
     * Only the base class call and a log line run here. No loading is paused or cancelled.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }
}
