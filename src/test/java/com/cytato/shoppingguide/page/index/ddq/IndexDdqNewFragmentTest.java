/*
 * Tests the rush-buy rounds, both on IndexActivity's tab and on DdqActivity. It covers the round
 * indicator, switching rounds, refresh, failure and reload, closing while loading, and the app
 * bar's gesture handling. Expectations come from the same server data: roundTimes sorts the goods'
 * round times, currentRound picks the round started last by the clock, and assertRoundsShown waits
 * for the indicator and the chosen round's first titles.
 */
package com.cytato.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cytato.shoppingguide.TestSupport;
import com.cytato.shoppingguide.page.ddq.DdqActivity;
import com.cytato.shoppingguide.page.index.aindex.IndexActivity;
import com.cytato.shoppingguide.util.intent.jump.JumpUtil;
import com.dataoke.shoppingguide.app719023.R;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    /**
     * Set by openTab; page() reads the round page shown inside this fragment.
     */
    private IndexDdqNewFragment ddq;

    /** Taps the rush-buy tab of the app and gives its view (other tabs use the same ids). */
    private View openTab(IndexActivity activity) {
        TestSupport.tapTab(activity, "咚咚抢");
        ddq = TestSupport.shown(activity, IndexDdqNewFragment.class);
        return ddq.getView();
    }

    /** The view of the round page shown. */
    private View page() {
        // The tab's child fragment manager holds the round pages, and the shown one is the visible
        // page.
        return TestSupport.shown(ddq, IndexDdqNewListFragment.class).getView();
    }

    @Test
    public void tabShowsRoundsWithCurrentSelectedAndItsGoods() {
        View tab = openTab(TestSupport.start(IndexActivity.class));
        assertRoundsShown(tab, currentRound());
        assertEquals(View.GONE, tab.findViewById(R.id.linear_loading).getVisibility());
    }

    @Test
    public void tappingAnotherRoundShowsItsGoods() {
        View tab = openTab(TestSupport.start(IndexActivity.class));
        List<String> times = roundTimes();
        // Picks the round two ahead, wrapping around. With five rounds and round 4 current, other
        // is (4+2)%5 = 1.
        int other = (currentRound() + 2) % times.size();
        assertRoundsShown(tab, currentRound());
        ((ViewGroup) tab.findViewById(R.id.recycler_indicator)).getChildAt(other).performClick();
        assertEquals(other, ((ViewPager) tab.findViewById(R.id.viewpager)).getCurrentItem());
        assertRoundsShown(tab, other);
    }

    @Test
    public void pullToRefreshReloadsTheRound() {
        View tab = openTab(TestSupport.start(IndexActivity.class));
        assertRoundsShown(tab, currentRound());
        final SwipeToLoadLayout refresh = (SwipeToLoadLayout) page().findViewById(R.id.swipeToLoadLayout);
        refresh.setRefreshing(true);
        // setRefreshing(true) takes effect at once, and the wait then runs until the reload clears
        // it.
        assertTrue(refresh.isRefreshing());
        TestSupport.idleUntil("refresh done", () -> !refresh.isRefreshing());
        assertTrue(TestSupport.texts(page())
                .containsAll(roundTitles(roundTimes().get(currentRound()))));
    }

    @Test
    public void failedRoundsShowTheErrorLayoutAndReloadRecovers() {
        // The activity is built directly below because TestSupport.start would call server() and
        // restore the live URL before the first request.
        TestSupport.serverDown();
        final View tab = openTab(Robolectric.buildActivity(IndexActivity.class).setup().get());
        final View error = tab.findViewById(R.id.linear_error_reload);
        TestSupport.idleUntil("error layout", () -> error.getVisibility() == View.VISIBLE);
        // While the rounds have failed, the round bar stays hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.relative_tab_bac).getVisibility());
        TestSupport.serverUp();
        tab.findViewById(R.id.btn_error_reload).performClick();
        assertRoundsShown(tab, currentRound());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void failedRefreshShowsTheListErrorAndItsReloadRecovers() {
        View tab = openTab(TestSupport.start(IndexActivity.class));
        assertRoundsShown(tab, currentRound());
        final View page = page();
        SwipeToLoadLayout refresh = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        // The server is taken down only after the rounds have loaded, so only the refresh fails.
        TestSupport.serverDown();
        refresh.setRefreshing(true);
        TestSupport.idleUntil("list error", () -> page.findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        // A failed refresh must also end the refreshing state.
        assertFalse(refresh.isRefreshing());
        TestSupport.serverUp();
        page.findViewById(R.id.btn_error_reload).performClick();
        // Both panels being gone means the reload answered and the list shows again.
        TestSupport.idleUntil("list reloaded", () -> page.findViewById(R.id.linear_error_reload).getVisibility() == View.GONE
                && page.findViewById(R.id.linear_loading).getVisibility() == View.GONE);
    }

    @Test
    public void closingTheAppWhileTheRoundsLoadDoesNotCrash() throws Exception {
        TestSupport.server();
        ActivityController<IndexActivity> app = Robolectric.buildActivity(IndexActivity.class).setup();
        // Opening the tab starts the rounds request. Destroying the screen right after leaves the
        // answer to arrive on a destroyed screen.
        openTab(app.get());
        assertEquals(Collections.emptyList(), TestSupport.destroyAndSettle(app));
    }

    @Test
    public void aNewGestureIsMeasuredFromItsOwnStart() {
        View tab = openTab(TestSupport.start(IndexActivity.class));
        assertRoundsShown(tab, currentRound());
        SwipeToLoadLayout refresh = (SwipeToLoadLayout) page().findViewById(R.id.swipeToLoadLayout);
        // First a 10px downward drag, ending at y 310.
        drag(refresh, 300, 310);
        // appBarLayout and verticalOffset are static fields of IndexDdqNewFragment, read and
        // written here without an instance.
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        TestSupport.idleUntil("collapsed", () -> IndexDdqNewFragment.verticalOffset < 0);
        // starts below where the last one ended, then moves up: the bar stays collapsed
        drag(refresh, 500, 490);
        assertTrue(IndexDdqNewFragment.verticalOffset < 0);
    }

    /** One gesture from y to y2 (screen coordinates), as the list's refresh layout listens to it. */
    private static void drag(View view, int y, int y2) {
        // The listener is taken from the shadow and called directly, so the events reach the
        // refresh layout's listener without any touch dispatch.
        View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
        long t = SystemClock.uptimeMillis();
        listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y2, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y2, 0));
        // a second later, the app bar has moved where the gesture sent it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void ddqActivityShowsTheRoundsAndBackCloses() {
        DdqActivity activity = TestSupport.jump(JumpUtil.TYPE_RUSH_BUY, "咚咚抢", DdqActivity.class);
        assertRoundsShown(activity.getWindow().getDecorView(), currentRound());
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The day's rush-buy rounds as the data file's goods name them, in time order. */
    private static List<String> roundTimes() {
        // A TreeSet drops repeated rounds and orders them as strings. That is time order for
        // zero-padded HH:mm values, which LocalTime.parse also accepts.
        TreeSet<String> times = new TreeSet<>();
        for (JsonElement goods : TestSupport.server().data.root.getAsJsonArray("goods")) {
            times.add(goods.getAsJsonObject().get("round").getAsString());
        }
        return new ArrayList<>(times);
    }

    /** The last started round, or the first while none has started. */
    private static int currentRound() {
        List<String> times = roundTimes();
        int current = 0;
        for (int i = 0; i < times.size(); i++) {
            // Keeps the last round whose time is not after now. With rounds at 08:00, 10:00 and
            // 12:00 and the time at 11:00, this gives 1; before 08:00 it stays 0.
            if (!LocalTime.parse(times.get(i)).isAfter(LocalTime.now())) {
                current = i;
            }
        }
        return current;
    }

    /** The first goods titles of a round, in the server's order. */
    private static List<String> roundTitles(String round) {
        List<String> titles = new ArrayList<>();
        for (JsonElement goods : TestSupport.server().data.root.getAsJsonArray("goods")) {
            // Takes at most three titles, in the order the data file lists the goods.
            if (goods.getAsJsonObject().get("round").getAsString().equals(round) && titles.size() < 3) {
                titles.add(goods.getAsJsonObject().get("title").getAsString());
            }
        }
        return titles;
    }

    /** Waits for the rounds under root (rush-buy tab or screen); asserts their times, the selected one, its goods. */
    private static void assertRoundsShown(View root, int selected) {
        List<String> times = roundTimes();
        ViewGroup indicator = (ViewGroup) root.findViewById(R.id.recycler_indicator);
        // Waits until the indicator has one row per round before reading the rows.
        TestSupport.idleUntil("rounds", () -> indicator.getChildCount() == times.size());
        List<String> shown = TestSupport.texts(indicator, R.id.tv_indicator_round);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Only the selected index may report isSelected.
            assertEquals("entry " + i + " selected", i == selected, indicator.getChildAt(i).isSelected());
        }
        assertEquals(times, shown);
        // All of the selected round's first titles must appear somewhere under root, which may
        // take another load.
        TestSupport.idleUntil("goods of " + times.get(selected), () -> TestSupport.texts(root).containsAll(roundTitles(times.get(selected))));
    }
}
