/*
 * Robolectric tests cover the 9块9 tab. They check its navigation entries and category tabs, each
 * tab's goods and prices, paging with the floating buttons, and pull-to-refresh on the first tab
 * and on other tabs. They also check that pulling refreshes only while the app bar is open, the
 * error layouts, an answer with no tabs, teardown while loading and the screens the navigation
 * opens. openTab keeps the activity and fragment in fields, and open also waits for goods. page()
 * reaches the current tab's fragment through NineNewListFgAdapter.getFragment, and list and count
 * are built on it.
 */
package com.cytato.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cytato.shoppingguide.TestSupport;
import com.cytato.shoppingguide.page.index.aindex.IndexActivity;
import com.cytato.shoppingguide.page.index.nine.adapter.NineNewListFgAdapter;
import com.dataoke.shoppingguide.app719023.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    private IndexActivity activity;
    private IndexNineNewFragment nine;

    /** Taps the 9.9 tab of the app and keeps it. */
    private void openTab(IndexActivity started) {
        activity = started;
        TestSupport.tapTab(activity, "9块9");
        nine = TestSupport.shown(activity, IndexNineNewFragment.class);
    }

    /** Starts the app, taps the 9.9 tab and waits for the first tab's goods. */
    private void open() {
        openTab(TestSupport.start(IndexActivity.class));
        TestSupport.idleUntil("first tab's goods", () -> count() > 0);
    }

    /** The view of the tab page shown. */
    private View page() {
        ViewPager pager = nine.getViewPager();
        PagerAdapter adapter = pager.getAdapter();
        // Before the tabs are loaded the pager has no adapter, so page() returns null and count()
        // reports 0, which lets idleUntil keep polling.
        return adapter == null ? null : ((NineNewListFgAdapter) adapter).getFragment(pager.getCurrentItem()).getView();
    }

    private RecyclerView list() {
        // list() dereferences page() directly, so it is only called once count() has shown that a
        // page exists.
        return (RecyclerView) page().findViewById(R.id.swipe_target);
    }

    private int count() {
        View page = page();
        // Unlike the laid-out child count, this is the adapter's item count, so it includes goods
        // scrolled off screen.
        return page == null || list().getAdapter() == null ? 0 : list().getAdapter().getItemCount();
    }

    private void scrollToEnd() {
        // Scrolling to the last adapter position, for example position 9 of 10, is what triggers
        // the next page.
        list().scrollToPosition(count() - 1);
    }

    @Test
    public void showsNavigationTabsAndFirstTabGoods() {
        open();
        RecyclerView nav = nine.getNavRecycler();
        assertEquals(Arrays.asList("咚咚抢", "超值折扣", "疯抢排行", "每日半价", "搜耳机"), TestSupport.texts(nav));
        // The first navigation entry must be twice as wide as the second, within a 2-pixel
        // tolerance.
        assertEquals(2 * nav.getChildAt(1).getWidth(), nav.getChildAt(0).getWidth(), 2);
        assertEquals(Arrays.asList("精选", "女装", "美食", "美妆", "数码"), TestSupport.texts(nine.getTabLayout()));
        assertEquals(10, count());
        // The list must not be empty, so the price loop below cannot pass with no prices.
        assertFalse(TestSupport.texts(list(), R.id.tv_goods_price).isEmpty());
        for (String price : TestSupport.texts(list(), R.id.tv_goods_price)) {
            // The first character of each price text is dropped before parsing, and every price
            // must be at most 9.9.
            assertTrue(price, Double.parseDouble(price.substring(1)) <= 9.9);
        }
        assertEquals(View.GONE, nine.getLoadingLayout().getVisibility());
    }

    @Test
    public void anotherTabShowsItsOwnGoods() {
        open();
        TestSupport.tap(nine.getTabLayout(), "美食");
        TestSupport.idleUntil("美食 goods", () -> count() > 0);
        // 美食 is the third tab, so the pager must be at index 2.
        assertEquals(2, nine.getViewPager().getCurrentItem());
        assertEquals(Arrays.asList("乌龙茶包", "辣条零食组合", "柠檬茶饮", "芒果干"), TestSupport.texts(list(), R.id.tv_goods_title));
    }

    @Test
    public void endOfListLoadsNextPageAndTheFloatButtonsFollow() {
        open();
        scrollToEnd();
        // The second page adds 2 goods, taking the total from 10 to 12.
        TestSupport.idleUntil("second page", () -> count() == 12);
        scrollToEnd();
        TestSupport.idleUntil("list end", () -> TestSupport.texts(list(), R.id.tv_goods_title).contains("三合一数据线"));
        View floatBtn = nine.getView().findViewById(R.id.relative_float_btn);
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        // At the end of the list, the floating button shows 12 for both the current position and
        // the total.
        assertEquals("12", ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("12", ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total)).getText().toString());

        // Back-to-top must scroll to the first goods and hide the floating button.
        floatBtn.findViewById(R.id.linear_float_btn_to_top).performClick();
        TestSupport.idleUntil("top", () -> TestSupport.texts(list(), R.id.tv_goods_title).contains("条纹短袖T恤"));
        assertEquals(View.GONE, floatBtn.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsThePage() {
        open();
        scrollToEnd();
        TestSupport.idleUntil("second page", () -> count() == 12);
        // Refreshing the first tab rebuilds the pager adapter (assertNotSame) and drops back to
        // the first 10 goods.
        PagerAdapter before = nine.getViewPager().getAdapter();
        SwipeToLoadLayout swipe = nine.getRefreshLayout();
        swipe.setRefreshing(true);
        TestSupport.idleUntil("first page again", () -> !swipe.isRefreshing() && count() == 10);
        assertNotSame(before, nine.getViewPager().getAdapter());
    }

    @Test
    public void pullToRefreshOnAnotherTabReloadsOnlyItsGoods() {
        open();
        TestSupport.tap(nine.getTabLayout(), "美妆");
        TestSupport.idleUntil("美妆 goods", () -> count() == 2);
        // On a tab other than the first, refreshing must keep both the pager adapter and the
        // list's adapter, reloading only that tab's 2 goods.
        PagerAdapter before = nine.getViewPager().getAdapter();
        RecyclerView.Adapter goods = list().getAdapter();
        SwipeToLoadLayout swipe = nine.getRefreshLayout();
        swipe.setRefreshing(true);
        TestSupport.idleUntil("refreshed", () -> !swipe.isRefreshing());
        assertSame(before, nine.getViewPager().getAdapter());
        assertSame(goods, list().getAdapter());
        assertEquals(Arrays.asList("便携口红小样", "卸妆湿巾"), TestSupport.texts(list(), R.id.tv_goods_title));
    }

    @Test
    public void pullRefreshesOnlyWhileTheAppBarIsOpen() {
        open();
        SwipeToLoadLayout swipe = nine.getRefreshLayout();
        AppBarLayout appBar = (AppBarLayout) nine.getView().findViewById(R.id.app_bar_layout);
        // Collapsing without animation drives the static verticalOffset below zero; a pull must
        // then not start a refresh.
        appBar.setExpanded(false, false);
        TestSupport.idleUntil("collapsed", () -> IndexNineNewFragment.verticalOffset < 0);
        pull(swipe);
        assertFalse(swipe.isRefreshing());
        // Once the bar is fully expanded the offset is exactly 0, and the same pull must start a
        // refresh.
        appBar.setExpanded(true, false);
        TestSupport.idleUntil("expanded", () -> IndexNineNewFragment.verticalOffset == 0);
        pull(swipe);
        assertTrue(swipe.isRefreshing());
        TestSupport.idleUntil("refreshed", () -> !swipe.isRefreshing());
    }

    private static void pull(View view) {
        // A synthetic downward drag from y=10 to y=300 over 150 ms, with every event sharing the
        // same down time t.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    @Test
    public void failingRequestShowsTheErrorLayoutAndReloadRecovers() {
        TestSupport.serverDown();
        openTab(Robolectric.buildActivity(IndexActivity.class).setup().get());
        // A failed request must show the error layout and also hide the loading layout.
        TestSupport.idleUntil("error layout", () -> nine.getErrorLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, nine.getLoadingLayout().getVisibility());
        TestSupport.serverUp();
        nine.getReloadButton().performClick();
        TestSupport.idleUntil("goods after reload", () -> count() > 0);
        assertEquals(View.GONE, nine.getErrorLayout().getVisibility());
        // After the reload, all 5 navigation entries are back.
        assertEquals(5, TestSupport.texts(nine.getNavRecycler()).size());
    }

    @Test
    public void answerWithoutTabsShowsTheNavigationAndHidesTheLoading() {
        // The server's shared "nine" data is changed in place to have no tabs; the finally block
        // restores the original array so other tests still see the tabs.
        JsonObject data = TestSupport.server().data.root.getAsJsonObject("nine");
        JsonArray tabs = data.getAsJsonArray("category");
        data.add("category", new JsonArray());
        try {
            openTab(TestSupport.start(IndexActivity.class));
            TestSupport.idleUntil("navigation", () -> TestSupport.texts(nine.getNavRecycler()).size() == 5);
            assertEquals(View.GONE, nine.getLoadingLayout().getVisibility());
        } finally {
            data.add("category", tabs);
        }
    }

    @Test
    public void closingTheAppWhileTheTabLoadsNeitherCrashesNorKeepsItsViews() throws Exception {
        TestSupport.server();
        ActivityController<IndexActivity> app = Robolectric.buildActivity(IndexActivity.class).setup();
        openTab(app.get());
        // The activity is destroyed while the tab is still loading. TestSupport.destroyAndSettle
        // must return an empty list, and the fragment's static view fields must be cleared to
        // null.
        assertEquals(Collections.emptyList(), TestSupport.destroyAndSettle(app));
        assertNull(IndexNineNewFragment.getRelativeFloatBtn());
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexNineNewFragment.swipeToLoadLayout);
    }

    @Test
    public void failingGoodsRequestShowsTheListErrorAndReloadRecovers() {
        open();
        // The server goes down only after the first tab has loaded, so only the 数码 tab's goods
        // request fails and its page shows the list's own error layout.
        TestSupport.serverDown();
        TestSupport.tap(nine.getTabLayout(), "数码");
        View error = page().findViewById(R.id.linear_error_reload);
        TestSupport.idleUntil("list error", () -> error.getVisibility() == View.VISIBLE);
        TestSupport.serverUp();
        page().findViewById(R.id.btn_error_reload).performClick();
        TestSupport.idleUntil("数码 goods", () -> count() == 2);
        assertEquals(View.GONE, error.getVisibility());
        // After the reload the page's scroll_load_status_base view is also hidden.
        assertEquals(View.GONE, page().findViewById(R.id.scroll_load_status_base).getVisibility());
    }

    @Test
    public void navigationTapOpensTheScreenItsTypeNames() {
        open();
        // Class names are given relative to com.cytato.shoppingguide.page. Navigation entry i must
        // start screens[i] and pass its own label as intent_title.
        String[] screens = {"ddq.DdqActivity", "discount.DiscountActivity", "rank.SnapUpNewActivity",
                "mrbj.HalfFareNewActivity", "search.GoodsSearchProActivity"};
        RecyclerView nav = nine.getNavRecycler();
        for (int i = 0; i < screens.length; i++) {
            nav.getChildAt(i).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.cytato.shoppingguide.page." + screens[i], intent.getComponent().getClassName());
            assertEquals(((TextView) nav.getChildAt(i)).getText().toString(), intent.getStringExtra("intent_title"));
        }
    }
}
