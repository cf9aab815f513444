/*
 * Robolectric tests cover the home tab of IndexActivity: category tabs and the hot search word,
 * the picked-goods list, category pages and their sort, paging, pull-to-refresh with the floating
 * ad, a push-driven category change, the pop-up category grid, error recovery, and the footprint
 * and search entries. startHome starts the activity, keeps its IndexHomeFragment and waits until
 * the HomePickFragment page shows rows, so most tests call it first. Expected goods titles come
 * from titles, which asks the test server's goodsPage with the same query parameters the app
 * sends, so the checks follow the server's data.
 */
package com.cytato.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cytato.shoppingguide.TestSupport;
import com.cytato.shoppingguide.data.prefs.CategoryPrefs;
import com.cytato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cytato.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.cytato.shoppingguide.page.index.aindex.IndexActivity;
import com.cytato.shoppingguide.page.search.GoodsSearchProActivity;
import com.dataoke.shoppingguide.app719023.R;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private IndexActivity activity;
    private IndexHomeFragment home;

    private void startHome() {
        activity = TestSupport.start(IndexActivity.class);
        home = TestSupport.shown(activity, IndexHomeFragment.class);
        TestSupport.idleUntil("picked goods", () -> rows(HomePickFragment.class) > 0);
    }

    /** The goods rows the shown page of the type shows; none while none shows. */
    private int rows(Class<? extends Fragment> type) {
        // TestSupport.shown may give null while the page is not yet built; returning 0 then lets
        // idleUntil keep polling. The count is of laid-out child views, not adapter items.
        Fragment page = TestSupport.shown(home, type);
        return page == null ? 0 : list(page).getChildCount();
    }

    private static RecyclerView list(Fragment page) {
        // Every goods page keeps its RecyclerView under the swipe_target id.
        return (RecyclerView) page.getView().findViewById(R.id.swipe_target);
    }

    /** Titles of the goods the query gives, in its order. */
    private static List<String> titles(String... query) {
        // Arguments are read as key/value pairs: ("cid", "3", "sort", "price_asc") becomes {cid=3,
        // sort=price_asc}. A repeated key keeps its last value, and an odd count throws at query[i
        // + 1].
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < query.length; i += 2) {
            params.put(query[i], query[i + 1]);
        }
        List<String> titles = new ArrayList<>();
        for (JsonElement goods : TestSupport.server().data.goodsPage(params).getAsJsonArray("list")) {
            titles.add(goods.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    @Test
    public void homeTabShowsTheCategoriesAndThePickedGoods() {
        startHome();
        List<String> texts = TestSupport.texts(home.getView());
        // Every category label must appear somewhere among the home view's texts.
        for (String category : new String[]{"精选", "女装", "男装", "美食", "美妆", "居家", "数码"}) {
            assertTrue(category, texts.contains(category));
        }
        assertEquals("夏季连衣裙", home.getTvTitleSearchDesc().getText().toString());
        List<String> shown = TestSupport.texts(list(TestSupport.shown(home, HomePickFragment.class)),
                R.id.tv_home_goods_title);
        // The number of rows laid out is passed as the page size, so only the goods actually shown
        // are compared, in the server's sales order. For example, 6 shown rows ask for size=6.
        assertEquals(titles("sort", "sales", "size", "" + shown.size()), shown);
    }

    @Test
    public void categoryPageShowsOnlyItsGoodsAndASortReordersThem() {
        startHome();
        TestSupport.tap(home.getView().findViewById(R.id.custom_smart_text_tab), "美食");
        TestSupport.idleUntil("category goods", () -> rows(HomeCategoryFragment.class) > 0);
        HomeCategoryFragment page = TestSupport.shown(home, HomeCategoryFragment.class);
        // The test treats the 美食 tab as cid 3; every shown title must belong to that category.
        assertTrue(titles("cid", "3").containsAll(TestSupport.texts(list(page), R.id.tv_home_goods_title)));

        ((ViewGroup) page.getView().findViewById(R.id.order_view_today_category)).getChildAt(2).performClick();
        // The test treats child 2 of the order view as the ascending-price sort. The next line
        // ensures this order differs from the default one, so the wait below cannot pass without
        // the sort taking effect.
        List<String> byPrice = titles("cid", "3", "sort", "price_asc");
        assertFalse(byPrice.equals(titles("cid", "3")));
        // Only as many leading titles as there are laid-out rows are compared with the shown
        // titles.
        TestSupport.idleUntil("goods by price", () -> byPrice.subList(0, list(page).getChildCount())
                .equals(TestSupport.texts(list(page), R.id.tv_home_goods_title)));
    }

    @Test
    public void theListsEndLoadsTheNextPage() {
        startHome();
        RecyclerView list = list(TestSupport.shown(home, HomePickFragment.class));
        // The first page holds 10 goods; scrolling to position 9, the last one, must fetch page 2
        // and bring the adapter to 20.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        TestSupport.idleUntil("next page", () -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        // The twentieth goods is index 9 of page 2 at size 10.
        String twentieth = titles("sort", "sales", "page", "2", "size", "10").get(9);
        TestSupport.idleUntil("20th goods shown", () -> TestSupport.texts(list).contains(twentieth));
    }

    @Test
    public void pullToRefreshReloadsThePicksAndTheFloatAd() {
        startHome();
        // The ad must first appear; closing it hides it, and the refresh below must bring it back.
        View ad = home.getDragFloatView();
        TestSupport.idleUntil("float ad", () -> ad.getVisibility() == View.VISIBLE);
        home.getLinearFloatClose().performClick();
        assertEquals(View.GONE, ad.getVisibility());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) TestSupport.shown(home, HomePickFragment.class).getView()
                .findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        TestSupport.idleUntil("refreshed", () -> !swipe.isRefreshing() && ad.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefreshAfterAPushShowsThePushedCategory() {
        startHome();
        // Both the static flag and the stored cid are set before the refresh. The checks follow
        // with no idling, so the refresh must switch the pager to item 4 and clear the flag
        // synchronously.
        IndexActivity.isFromPush = true;
        CategoryPrefs.setCurrentCid("4");
        ((SwipeToLoadLayout) TestSupport.shown(home, HomePickFragment.class).getView()
                .findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        assertEquals(4, home.getViewPager().getCurrentItem());
        assertFalse(IndexActivity.isFromPush);
    }

    @Test
    public void thePopGridOpensAPickSwitchesThePageAndBackClosesIt() {
        startHome();
        View pop = home.getView().findViewById(R.id.layout_today_pop);
        GridView grid = home.getGridTodayDeployPop();
        home.getView().findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        // The grid fills asynchronously; its 7 children match the 7 home categories, and index 2
        // is 男装.
        TestSupport.idleUntil("grid", () -> grid.getChildCount() == 7);
        assertEquals("男装", ((TextView) grid.getChildAt(2)).getText().toString());

        // Picking grid item 2 must move the pager to item 2 and give tv_tab_pick the
        // color_big_title colour.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(2, home.getViewPager().getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.color_big_title),
                ((TextView) home.getView().findViewById(R.id.tv_tab_pick)).getCurrentTextColor());
        // One second of main-looper time lets the pop finish closing before its visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, pop.getVisibility());

        home.getView().findViewById(R.id.linear_today_deploy).performClick();
        // With the pop open, the back key must be consumed (returning true) and close the pop
        // instead of finishing the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, pop.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailingHomeRequestShowsTheErrorAndReloadRecovers() {
        // The server is down before the activity is built, so the very first home request fails.
        TestSupport.serverDown();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home = TestSupport.shown(activity, IndexHomeFragment.class);
        View error = home.getLinearErrorReload();
        TestSupport.idleUntil("error", () -> error.getVisibility() == View.VISIBLE);

        TestSupport.serverUp();
        error.findViewById(R.id.btn_error_reload).performClick();
        TestSupport.idleUntil("picked goods", () -> error.getVisibility() == View.GONE && rows(HomePickFragment.class) > 0);
    }

    @Test
    public void aFailingCategoryRequestShowsItsErrorAndReloadRecovers() {
        startHome();
        // The server goes down only after the picks have loaded, so only the category request
        // fails. The wait checks for a null page first because the category page may not exist
        // yet.
        TestSupport.serverDown();
        TestSupport.tap(home.getView().findViewById(R.id.custom_smart_text_tab), "男装");
        TestSupport.idleUntil("category error", () -> TestSupport.shown(home, HomeCategoryFragment.class) != null
                && TestSupport.shown(home, HomeCategoryFragment.class).getErrorReloadLayout().getVisibility() == View.VISIBLE);
        HomeCategoryFragment page = TestSupport.shown(home, HomeCategoryFragment.class);

        TestSupport.serverUp();
        page.getReloadButton().performClick();
        TestSupport.idleUntil("category goods", () -> list(page).getChildCount() > 0
                && page.getErrorReloadLayout().getVisibility() == View.GONE);
    }

    @Test
    public void theFootprintEntryOpensBrowseGoods() {
        startHome();
        // The footprint entry must start BrowseGoodsActivity.
        home.getView().findViewById(R.id.linear_title_foot).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowseGoodsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theSearchBarOpensTheSearchWithTheHotWord() {
        startHome();
        home.getView().findViewById(R.id.linear_title_search_bac).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), next.getComponent().getClassName());
        // The search screen receives a Goods_Search_Hot_New named 连衣裙, while the search bar shows
        // 夏季连衣裙.
        assertEquals("连衣裙", ((Goods_Search_Hot_New) next.getSerializableExtra("intent_search_data_from")).getName());
    }
}
