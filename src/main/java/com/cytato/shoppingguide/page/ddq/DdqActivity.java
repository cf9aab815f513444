/*
 * Hosts the rush-buy screen and hands its views to a presenter through the IndexDdqHostView
 * getters: a back button, a tab indicator, a view pager, and loading and error views. initView
 * relies on initPresenter having run first, because it ends with presenter.loadData. initView also
 * stores the floating-button views, the coordinator and the app bar in static fields, and records
 * the app bar offset there. This lets list fragments reach them without a reference to this
 * activity. onDestroy clears those statics, except the offset.
 */
package com.cytato.shoppingguide.page.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.page.ddq.presenter.DdqPresenter;
import com.cytato.shoppingguide.page.index.ddq.IndexDdqHostView;
import com.cytato.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.cytato.shoppingguide.ui.activity.base.BaseActivity;
import com.cytato.shoppingguide.ui.widget.HackyViewPager;
import com.cytato.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.cytato.shoppingguide.util.PageTracker;

/**
 * 咚咚抢 页面
 **/

public class DdqActivity extends BaseActivity implements IndexDdqHostView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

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
     * Created in initPresenter as a DdqPresenter, with this activity passed as its host view.
     */
    private IndexDdqPresenter presenter;
    private String title = "Title";

    /**
     * These views are static so DdqListFragment can reach them through the getters below. They are
     * null until initView assigns them, each new DdqActivity overwrites them, and onDestroy clears
     * them.
     */
    private static RelativeLayout floatBtnLayout; //悬浮按钮
    private static LinearLayout floatBtnNumLayout; //悬浮按钮- 数字提醒
    private static LinearLayout floatBtnToTopLayout; //悬浮按钮 置顶
    private static TextView tvFloatBtnNumCurrent; //当前页
    private static TextView tvFloatBtnNumTotal; //总页数
    /**
     * Written only by the offset listener added in initView. onDestroy does not reset it, so it
     * keeps the last value after the page closes.
     */
    public static int appBarOffset = 0;
    /**
     * Public and also exposed by a getter; initView sets it and onDestroy sets it back to null.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;


    /**
     * Each static getter returns what the latest initView stored: null before that runs and again
     * after onDestroy.
     */
    public static LinearLayout getFloatNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }


    /**
     * 获取 重新加载布局
     *
     * @return LinearLayout
     **/
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * 提醒 重新加载 Button
     *
     * @return btnErrorReload
     **/
    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        // These views use findViewById because they go into static fields rather than bound
        // fields. A missing id yields null, and casting null does not throw.
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);

        tvFloatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        // AppBarLayout reports 0 when fully expanded and increasingly negative values as it
        // collapses. For example, a bar collapsed by 120 pixels gives -120, and only that latest
        // value is kept.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                DdqActivity.appBarOffset = verticalOffset;
            }
        });


        // The activity itself is the listener, so onClick dispatches on the clicked view's id.
        linear_left_back.setOnClickListener(this);
        // Called last, so the views and statics above are assigned before loading begins.
        presenter.loadData();

    }


    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other id reaches default and does nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closePage();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the statics drops this activity's views. A fragment calling DdqActivity's static
        // getters after this receives null.
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this page is tracked again each time.
        PageTracker.trackPage(getApplicationContext(), "咚咚抢");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ddq_new;
    }

    @Override
    public void initPresenter() {
        presenter = new DdqPresenter(this);
    }


    public void closePage() {
        finish();
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    /**
     * These overrides give the host-view interface the activity itself, its support fragment
     * manager and its bound views, without exposing the DdqActivity type.
     */
    @Override
    public Activity getContextActivity() {
        return this;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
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
