package com.cytato.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cytato.shoppingguide.TestSupport;
import com.cytato.shoppingguide.page.index.aindex.IndexActivity;
import com.dataoke.shoppingguide.app719023.R;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    @After
    public void serverUp() {
        TestSupport.serverUp();
    }

    /** The day's rounds as the data file's goods name them, in time order. */
    public static List<String> roundTimes() {
        TreeSet<String> times = new TreeSet<>();
        for (JsonElement goods : TestSupport.server().data.root.getAsJsonArray("goods")) {
            times.add(goods.getAsJsonObject().get("round").getAsString());
        }
        return new ArrayList<>(times);
    }

    /** The last started round, or the first while none has started. */
    public static int currentRound(List<String> times) {
        int current = 0;
        for (int i = 0; i < times.size(); i++) {
            if (!LocalTime.parse(times.get(i)).isAfter(LocalTime.now())) {
                current = i;
            }
        }
        return current;
    }

    /** The first goods titles of a round, in the server's order. */
    public static List<String> titles(String round) {
        List<String> titles = new ArrayList<>();
        for (JsonElement goods : TestSupport.server().data.root.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("round").getAsString().equals(round) && titles.size() < 3) {
                titles.add(goods.getAsJsonObject().get("title").getAsString());
            }
        }
        return titles;
    }

    /** Waits for the indicator's rounds; asserts their times, the selected one and its goods. */
    public static void assertRoundsShown(Activity activity, int selected) {
        final List<String> times = roundTimes();
        final ViewGroup indicator = (ViewGroup) root(activity).findViewById(R.id.recycler_indicator);
        TestSupport.idleUntil("rounds", () -> indicator.getChildCount() == times.size());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            View entry = indicator.getChildAt(i);
            shown.add(((TextView) entry.findViewById(R.id.tv_indicator_round)).getText().toString());
            assertEquals("entry " + i + " selected", i == selected, entry.isSelected());
        }
        assertEquals(times, shown);
        final View root = activity.getWindow().getDecorView();
        TestSupport.idleUntil("goods of " + times.get(selected),
                () -> TestSupport.texts(root).containsAll(titles(times.get(selected))));
    }

    /** The rush-buy tab's view inside IndexActivity (other tabs use the same ids), else the screen. */
    public static View root(Activity activity) {
        if (activity instanceof IndexActivity) {
            for (android.support.v4.app.Fragment fragment : ((IndexActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof IndexDdqNewFragment) {
                    return fragment.getView();
                }
            }
        }
        return activity.getWindow().getDecorView();
    }

    /** The view of the pager's current page. */
    public static View currentPage(FragmentManager fragmentManager, ViewPager pager) {
        return fragmentManager.findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem())
                .getView();
    }

    private IndexActivity openTab() {
        return tapTab(TestSupport.start(IndexActivity.class));
    }

    private IndexActivity tapTab(IndexActivity activity) {
        ViewGroup tabBar = (ViewGroup) activity.findViewById(R.id.index_tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            if ("咚咚抢".equals(((TextView) tabBar.getChildAt(i)).getText().toString())) {
                tabBar.getChildAt(i).performClick();
            }
        }
        return activity;
    }

    private View currentPage(IndexActivity activity) {
        FragmentManager fragmentManager = null;
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexDdqNewFragment) {
                fragmentManager = fragment.getChildFragmentManager();
            }
        }
        return currentPage(fragmentManager, (ViewPager) root(activity).findViewById(R.id.viewpager));
    }

    @Test
    public void tabShowsRoundsWithCurrentSelectedAndItsGoods() {
        IndexActivity activity = openTab();
        assertRoundsShown(activity, currentRound(roundTimes()));
        assertEquals(View.GONE, root(activity).findViewById(R.id.linear_loading).getVisibility());
    }

    @Test
    public void tappingAnotherRoundShowsItsGoods() {
        IndexActivity activity = openTab();
        List<String> times = roundTimes();
        int other = (currentRound(times) + 2) % times.size();
        assertRoundsShown(activity, currentRound(times));
        ((ViewGroup) root(activity).findViewById(R.id.recycler_indicator)).getChildAt(other).performClick();
        assertEquals(other, ((ViewPager) root(activity).findViewById(R.id.viewpager)).getCurrentItem());
        assertRoundsShown(activity, other);
    }

    @Test
    public void pullToRefreshReloadsTheRound() {
        IndexActivity activity = openTab();
        assertRoundsShown(activity, currentRound(roundTimes()));
        final SwipeToLoadLayout refresh = (SwipeToLoadLayout) currentPage(activity).findViewById(R.id.swipeToLoadLayout);
        refresh.setRefreshing(true);
        assertTrue(refresh.isRefreshing());
        TestSupport.idleUntil("refresh done", () -> !refresh.isRefreshing());
        assertTrue(TestSupport.texts(currentPage(activity))
                .containsAll(titles(roundTimes().get(currentRound(roundTimes())))));
    }

    @Test
    public void failedRoundsShowTheErrorLayoutAndReloadRecovers() {
        TestSupport.server();
        TestSupport.serverDown();
        final IndexActivity activity = tapTab(Robolectric.buildActivity(IndexActivity.class).setup().get());
        final View error = root(activity).findViewById(R.id.linear_error_reload);
        TestSupport.idleUntil("error layout", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root(activity).findViewById(R.id.relative_tab_bac).getVisibility());
        TestSupport.serverUp();
        root(activity).findViewById(R.id.btn_error_reload).performClick();
        assertRoundsShown(activity, currentRound(roundTimes()));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void failedRefreshShowsTheListErrorAndItsReloadRecovers() {
        IndexActivity activity = openTab();
        List<String> times = roundTimes();
        assertRoundsShown(activity, currentRound(times));
        final View page = currentPage(activity);
        SwipeToLoadLayout refresh = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        TestSupport.serverDown();
        refresh.setRefreshing(true);
        TestSupport.idleUntil("list error", () -> page.findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        assertFalse(refresh.isRefreshing());
        TestSupport.serverUp();
        page.findViewById(R.id.btn_error_reload).performClick();
        TestSupport.idleUntil("list reloaded", () -> page.findViewById(R.id.linear_error_reload).getVisibility() == View.GONE
                && page.findViewById(R.id.linear_loading).getVisibility() == View.GONE);
    }
}
