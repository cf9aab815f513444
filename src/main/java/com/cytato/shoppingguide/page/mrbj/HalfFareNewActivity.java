/*
 * Runs the daily half-price screen: a title bar, a tab strip inflated into a frame, a view pager,
 * a loading layout and a floating button group. onCreate binds the annotated views. initView reads
 * the title extra, builds the tab layout, stores the floating button views in static fields, and
 * then starts the ActivityPresenterImpl made in initPresenter. The presenter reaches the screen
 * only through the HalfFareActivityView getters, while goods-list fragments reach the floating
 * views through the static getters until onDestroy clears them.
 */
package com.cytato.shoppingguide.page.mrbj;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.page.mrbj.presenter.ActivityPresenter;
import com.cytato.shoppingguide.page.mrbj.presenter.ActivityPresenterImpl;
import com.cytato.shoppingguide.ui.activity.base.BaseActivity;
import com.cytato.shoppingguide.ui.widget.HackyViewPager;
import com.cytato.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.cytato.shoppingguide.util.PageTracker;

/**
 * 描述：每日半价Activity
 */

public class HalfFareNewActivity extends BaseActivity implements HalfFareActivityView {

    /**
     * ImageView标题
     */
    @Bind(R.id.img_title)
    ImageView imgTitle;
    /**
     * tv_title
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * 左页返回
     */
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    /**
     * tab
     */
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * tab viewPager
     */
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    /**
     * tab滑动控件
     */
    CustomTabLayout tabLayout;
    /**
     * Tab底层
     */
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    /**
     * Activity表现层
     */
    private ActivityPresenter presenter;
    /**
     * Title文本 - 待赋值
     */
    private String title = "Title";

    /**
     * Activity/fragment加载布局
     */
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * 浮动按钮布局
     */
    private static RelativeLayout floatBtnLayout;
    /**
     * 浮动按钮中key布局
     */
    private static LinearLayout floatNumLayout;
    /**
     * 返回顶部显示布局
     */
    private static LinearLayout toTopLayout;
    /**
     * 浮动按钮 - List位置显示
     */
    private static TextView currentNumText;
    /**
     * 浮动按钮 - List总数显示
     */
    private static TextView totalNumText;

    /**
     * @return 浮动按钮布局
     */
    public static RelativeLayout getFloatBtnLayout() {
        // These static fields let HalfFareNewGoodsListFragment reach the floating button views
        // without holding the activity. They stay null until initView assigns them, and onDestroy
        // clears them.
        return floatBtnLayout;
    }

    /**
     * @return 浮动按钮中key布局
     */
    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    /**
     * @return currentNumText
     */
    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    /**
     * @return totalNumText
     */
    public static TextView getTotalNumText() {
        return totalNumText;
    }

    /**
     * @return 返回顶部显示布局
     */
    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    @Override
    public void initPresenter() {
        //Activity表现层初始化
        presenter = new ActivityPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        //设置Activity布局视图
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //接收传递过来的Title数据,进行修改
        title = intent.getStringExtra("intent_title");

        // The indicator is inflated with attachToRoot false so it takes layout params from
        // indicatorBase, and is then added by hand. The lookup on the next line finds the tab
        // layout only after this addView.
        indicatorBase.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_half_fare, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        tabLayout.setTabTextSize(17.0F, 20.0F);
        tabLayout.setScrollOffset(35);

        //底部浮动按钮组件初始化
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);

        //设置标题
        tvTitle.setText(title);
        //设置Activity的监听器
        linearLeftBack.setOnClickListener(this);
        // Runs last, after the tab layout, title and floating views are assigned, so any getter
        // the presenter calls returns the views set above.
        presenter.init();
    }

    @Override
    public void onClick(View v) {
        // The back layout is the only view initView registers this listener on; any other id falls
        // through to default.
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackLayout() {
        return relativeTabBac;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields are assigned only here, after super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on, fragment getters such as HalfFareNewGoodsListFragment.getFloatBtnLayout
        // return null.
        floatBtnLayout = null;
        floatNumLayout = null;
        toTopLayout = null;
        currentNumText = null;
        totalNumText = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        /*页面统计*/
        PageTracker.trackPage(getApplicationContext(), "每日半价");
    }

    public void goBack() {
        finish();
    }
}
