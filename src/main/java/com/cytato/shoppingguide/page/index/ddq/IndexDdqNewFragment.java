/*
 * Hosts a page whose views are partly exposed through static fields and partly bound by
 * ButterKnife, and acts as the host view its presenter drives. inflateView inflates the layout and
 * assigns the static views. initViews then registers an app-bar offset listener, marks the
 * fragment prepared and tries a lazy load. lazyLoad asks the presenter for data only when the
 * fragment is visible, prepared and its pager has no adapter yet. Visibility changes report page
 * start and end to statistics services, and onDestroyView cancels the presenter and clears both
 * bound and static views.
 */
package com.cytato.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.cytato.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.cytato.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cytato.shoppingguide.ui.widget.HackyViewPager;
import com.cytato.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.cytato.shoppingguide.util.PageTracker;
import com.cytato.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqHostView {
    /**
     * These views sit in static fields so other classes can reach them through the static getters.
     * Each inflateView call overwrites them with the newest instance's views; onDestroyView
     * clears them.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout toTopLayout;
    private static LinearLayout floatBtnNumLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    // Latest vertical offset reported by the app bar
    public static int verticalOffset = 0;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    /**
     * The result depends on the key code alone: true for every code except KEYCODE_BACK.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;

    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    /**
     * Created in initPresenter with this fragment as its host view; lazyLoad and onDestroyView
     * call it without a null check, so initPresenter must run first.
     */
    private IndexDdqPresenter presenter;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;


    /**
     * Storing the tag through setArguments rather than a field keeps it when the framework
     * re-creates the fragment.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These host-view getters hand bound views to the presenter; they return null before binding
     * and after onDestroyView.
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    /**
     * Both flags are needed: the page must be on screen and its views must exist. An exception
     * from the load is logged rather than rethrown.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                // Loading is skipped once the pager has an adapter, so later visibility changes do
                // not reload. For example, a second onVisible after a successful load does nothing
                // here.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the page becomes visible, the same page title is reported to two statistics
        // services and to the page tracker.
        StatService.onPageStart(getActivity(), "咚咚抢");
        // The name joins the class name and the page title, for example "IndexDdqNewFragment_咚咚抢".
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + "咚咚抢");
        PageTracker.trackPage(getContext(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // End events are sent only while the inherited pageStarted flag is set, so end calls are
        // not issued without that flag.
        if (pageStarted) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Uses the static appBarLayout, so this must run after inflateView has assigned it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // verticalOffset is static, so it keeps the offset from the most recently scrolled
                // app bar of any instance.
                verticalOffset = i;
            }
        });

        // isPrepared is set only after the offset listener is registered. The immediate lazyLoad
        // call covers a fragment that became visible before its views existed.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters; the caller
        // attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        // Each cast assumes the layout gives the id that view type. A missing id leaves the field
        // null, and initViews would then fail on appBarLayout.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is cancelled before the views are unbound.
        presenter.cancel();
        // Clears the bound fields after the superclass call, then the static views. lazyLoad's
        // null check on viewpager covers calls after this point.
        ButterKnife.unbind(this);
        // These fields are static, so after any instance's onDestroyView the static getters return
        // null until the next inflateView.
        floatBtnLayout = null;
        toTopLayout = null;
        floatBtnNumLayout = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getContextActivity() {
        // Returns the activity field held by the base fragment.
        return activity;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // The child manager is used rather than the activity's, so fragments added through it
        // follow this fragment's lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

}
