/*
 * Hosts the snap-up screen: a back button, a title, a custom tab strip and a view pager, plus
 * floating counter, back-to-top and button views shared through static fields. onCreate fills the
 * statics from the layout after super.onCreate, and onDestroy clears them. SnapUpListFragment
 * reads the floating views through the static getters. initView inflates the tab strip into the
 * tab container, stores the title extra and starts the presenter, which reaches the pager, tabs
 * and activity through the SnapUpActivityView getters. Each onResume records a page view.
 */
package com.cytato.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.page.rank.presenter.SnapUpActivityPresenter;
import com.cytato.shoppingguide.page.rank.presenter.SnapUpActivityPresenterImpl;
import com.cytato.shoppingguide.ui.activity.base.BaseActivity;
import com.cytato.shoppingguide.ui.widget.HackyViewPager;
import com.cytato.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.cytato.shoppingguide.util.PageTracker;

public class SnapUpNewActivity extends BaseActivity implements SnapUpActivityView {

    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;
    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;
    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;
    @Bind(R.id.tab)
    FrameLayout tab;

    /**
     * These statics are reassigned on every onCreate, so all readers see the newest instance's
     * views. onDestroy clears them, so a finished instance's views are not kept.
     */
    public static HackyViewPager viewPager;
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatNumLayout;
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatButtonLayout;
    /**
     * An instance field, unlike the pager, so only this activity's getTabLayout returns it. It is
     * null until initView runs.
     */
    private CustomTabLayout tabLayout;

    private SnapUpActivityPresenter presenter;
    private String title = "Title";

    /**
     * These static getters let fragments reach the floating views without a reference to the
     * activity. Each returns null while no instance has run onCreate, and again after onDestroy.
     */
    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void initPresenter() {

        presenter = new SnapUpActivityPresenterImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflating with attachToRoot false and then calling addView puts the tab layout inside
        // the tab container once. The lookup on the next line searches only within that container.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        tabLayout = (CustomTabLayout)tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);
        // intent comes from the base class. If the extra is absent, getStringExtra returns null
        // and title loses its "Title" default.
        title = intent.getStringExtra("intent_title");

        // tabLayout is assigned above, so any getTabLayout call made while the presenter
        // initializes returns the tab strip.
        presenter.init();

        linear_snap_up_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back container is handled; clicks from any other view passed here fall through
        // with no action.
        switch (v.getId()) {
            case R.id.linear_snap_up_back:
                goBack();
                break;
        }
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return SnapUpNewActivity.this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lookups follow super.onCreate because findViewById returns null unless the content
        // view is already set by then.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);


    }

    public void goBack() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy. From here on, the fragment's floating-view getters and
        // this activity's getViewPager return null.
        viewPager = null;
        currentNumText = null;
        totalNumText = null;
        floatNumLayout = null;
        floatToTopLayout = null;
        floatButtonLayout = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as SnapUpListFragment.onVisible, so both an activity resume and
        // a visible, prepared list record it.
        PageTracker.trackPage(getApplicationContext(), "榜单");
    }
}
