/*
 * Hosts the discount screen: it supplies its layout, builds a DiscountActivityPresenter with
 * itself, and in initView inflates a custom tab layout into the tab container before asking the
 * presenter to load data. onCreate copies the view pager and the floating-button views into static
 * fields, which DiscountListFragment reads through static getters, and onDestroy clears them. It
 * implements DiscountHost by returning itself, the static view pager and the tab layout.
 */
package com.cytato.shoppingguide.page.discount;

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
import com.cytato.shoppingguide.page.discount.presenter.DiscountActivityPresenter;
import com.cytato.shoppingguide.page.discount.presenter.DiscountPresenter;
import com.cytato.shoppingguide.ui.activity.base.BaseActivity;
import com.cytato.shoppingguide.ui.widget.HackyViewPager;
import com.cytato.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.cytato.shoppingguide.util.PageTracker;

public class DiscountActivity extends BaseActivity implements DiscountHost {

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.img_title)
    ImageView img_title;

    private CustomTabLayout tabLayout;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    private DiscountPresenter presenter;
    /**
     * Public and static, so getViewPager returns whatever the latest onCreate stored, or null
     * before onCreate and after onDestroy.
     */
    public static HackyViewPager viewPager;
    private String title = "Title";
    /**
     * These views are static so DiscountListFragment can reach them through the static getters
     * without a reference to this activity. They stay null until onCreate runs, each new
     * instance's onCreate replaces them, and onDestroy clears them.
     */
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatNumLayout;
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatBtnLayout;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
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
    public BaseActivity getHostActivity() {
        return this;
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
    public int getLayoutId() {
        return R.layout.activity_discount;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups run after super.onCreate and find the views only if the activity's content
        // is in place by then; a missing id leaves the static null.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflates with tab as parent but attachToRoot false, so the returned view is the new tab
        // row carrying layout params from tab; addView then attaches it.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_discount, tab, false));
        // Searches inside tab, so it finds the custom tab only after the addView above.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);
        // getStringExtra returns null when the intent_title extra is absent, so title may become
        // null here.
        title = intent.getStringExtra("intent_title");
        // Needs presenter from initPresenter; if initView ran first, this call would throw a
        // NullPointerException.
        presenter.loadData();
        linear_left_back.setOnClickListener(this);
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void initPresenter() {
        presenter = new DiscountActivityPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back row is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closeActivity();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPager = null;
        currentNumText = null;
        totalNumText = null;
        floatNumLayout = null;
        floatToTopLayout = null;
        floatBtnLayout = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the page under the same fixed name DiscountListFragment passes in onVisible.
        PageTracker.trackPage(getApplicationContext(), "折上折");
    }
}
