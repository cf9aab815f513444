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
        home = (IndexHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TestSupport.idleUntil("picked goods", () -> shown(HomePickFragment.class) != null
                && list(shown(HomePickFragment.class)).getChildCount() > 0);
    }

    /** The pager page on show, if it is of the type. */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getUserVisibleHint() && page.getView() != null) {
                return type.cast(page);
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.swipe_target);
    }

    private static List<String> shownTexts(Fragment page, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = list(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Titles of the goods the query gives, in its order. */
    private static List<String> titles(String... query) {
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

    private void tapTab(String title) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (((TextView) strip.getChildAt(i)).getText().toString().equals(title)) {
                strip.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void homeTabShowsTheCategoriesAndThePickedGoods() {
        startHome();
        List<String> texts = TestSupport.texts(home.getView());
        for (String category : new String[]{"精选", "女装", "男装", "美食", "美妆", "居家", "数码"}) {
            assertTrue(category, texts.contains(category));
        }
        assertEquals("夏季连衣裙", home.getTvTitleSearchDesc().getText().toString());
        List<String> shown = shownTexts(shown(HomePickFragment.class), R.id.tv_home_goods_title);
        assertEquals(titles("sort", "sales", "size", "" + shown.size()), shown);
    }

    @Test
    public void categoryPageShowsOnlyItsGoodsAndASortReordersThem() {
        startHome();
        tapTab("美食");
        TestSupport.idleUntil("category goods", () -> shown(HomeCategoryFragment.class) != null
                && list(shown(HomeCategoryFragment.class)).getChildCount() > 0);
        HomeCategoryFragment page = shown(HomeCategoryFragment.class);
        assertTrue(titles("cid", "3").containsAll(shownTexts(page, R.id.tv_home_goods_title)));

        ((ViewGroup) page.getView().findViewById(R.id.order_view_today_category)).getChildAt(2).performClick();
        List<String> byPrice = titles("cid", "3", "sort", "price_asc");
        assertFalse(byPrice.equals(titles("cid", "3")));
        TestSupport.idleUntil("goods by price", () -> byPrice.subList(0, list(page).getChildCount())
                .equals(shownTexts(page, R.id.tv_home_goods_title)));
    }

    @Test
    public void theListsEndLoadsTheNextPage() {
        startHome();
        RecyclerView list = list(shown(HomePickFragment.class));
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        TestSupport.idleUntil("next page", () -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        String twentieth = titles("sort", "sales", "page", "2", "size", "10").get(9);
        TestSupport.idleUntil("20th goods shown", () -> TestSupport.texts(list).contains(twentieth));
    }

    @Test
    public void pullToRefreshReloadsThePicksAndTheFloatAd() {
        startHome();
        View ad = home.getDragFloatView();
        TestSupport.idleUntil("float ad", () -> ad.getVisibility() == View.VISIBLE);
        home.getLinearFloatClose().performClick();
        assertEquals(View.GONE, ad.getVisibility());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) shown(HomePickFragment.class).getView().findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        TestSupport.idleUntil("refreshed", () -> !swipe.isRefreshing() && ad.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefreshAfterAPushShowsThePushedCategory() {
        startHome();
        IndexActivity.isFromPush = true;
        CategoryPrefs.setCurrentCid("4");
        ((SwipeToLoadLayout) shown(HomePickFragment.class).getView().findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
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
        TestSupport.idleUntil("grid", () -> grid.getChildCount() == 7);
        assertEquals("男装", ((TextView) grid.getChildAt(2)).getText().toString());

        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(2, home.getViewPager().getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.color_big_title),
                ((TextView) home.getView().findViewById(R.id.tv_tab_pick)).getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, pop.getVisibility());

        home.getView().findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, pop.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailingHomeRequestShowsTheErrorAndReloadRecovers() {
        TestSupport.server();
        TestSupport.serverDown();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home = (IndexHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View error = home.getLinearErrorReload();
        TestSupport.idleUntil("error", () -> error.getVisibility() == View.VISIBLE);

        TestSupport.serverUp();
        error.findViewById(R.id.btn_error_reload).performClick();
        TestSupport.idleUntil("picked goods", () -> error.getVisibility() == View.GONE
                && shown(HomePickFragment.class) != null && list(shown(HomePickFragment.class)).getChildCount() > 0);
    }

    @Test
    public void aFailingCategoryRequestShowsItsErrorAndReloadRecovers() {
        startHome();
        TestSupport.serverDown();
        tapTab("男装");
        TestSupport.idleUntil("category error", () -> shown(HomeCategoryFragment.class) != null
                && shown(HomeCategoryFragment.class).getErrorReloadLayout().getVisibility() == View.VISIBLE);
        HomeCategoryFragment page = shown(HomeCategoryFragment.class);

        TestSupport.serverUp();
        page.getReloadButton().performClick();
        TestSupport.idleUntil("category goods", () -> list(page).getChildCount() > 0
                && page.getErrorReloadLayout().getVisibility() == View.GONE);
    }

    @Test
    public void theFootprintEntryOpensBrowseGoods() {
        startHome();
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
        assertEquals("连衣裙", ((Goods_Search_Hot_New) next.getSerializableExtra("intent_search_data_from")).getName());
    }
}
