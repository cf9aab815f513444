/*
 * Opens the daily half-price screen through the app's jump path and checks its rounds: which round
 * it opens on, each round's goods, prices, refresh, error recovery and back. The setup reads the
 * round the first page shows into shown. The tests then compare titles against FIRST, which is
 * indexed the same way as ROUNDS. other picks a different round to switch to.
 */
package com.cytato.shoppingguide.page.mrbj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cytato.shoppingguide.TestSupport;
import com.cytato.shoppingguide.util.intent.jump.JumpUtil;
import com.dataoke.shoppingguide.app719023.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HalfFareNewActivityTest {

    /**
     * Round start times in the order the tab strip must list them. The first test asserts that
     * order, and FIRST uses the same indices.
     */
    private static final String[] ROUNDS = {"10:00", "15:00", "20:00"};
    // each round's first goods in the data file: id and title
    private static final String[][] FIRST = {{"g9", "弹力休闲裤"}, {"g3", "高腰A字半身裙"}, {"g6", "百褶半身裙"}};

    private HalfFareNewActivity activity;
    private View tabs;
    /**
     * Index into ROUNDS of the round the first page displays. If the page's round were missing
     * from ROUNDS this would be -1, and FIRST[shown] would throw in open.
     */
    private int shown;

    @Before
    public void open() {
        activity = TestSupport.jump(JumpUtil.TYPE_HALF_FARE, "每日半价", HalfFareNewActivity.class);
        tabs = activity.findViewById(R.id.custom_smart_text_tab_half_fare);
        TestSupport.idleUntil("round page", () -> TestSupport.shown(activity, HalfFareNewGoodsListFragment.class) != null);
        // The round is read from the fragment itself, so the tests do not depend on the clock when
        // they pick which titles to expect.
        String round = TestSupport.shown(activity, HalfFareNewGoodsListFragment.class).getRushBuyRound().getRound();
        shown = Arrays.asList(ROUNDS).indexOf(round);
        TestSupport.waitFor(activity, FIRST[shown][1]);
    }

    /**
     * Any round but the shown one. For example, shown 2 gives 0 and shown 0 gives 1.
     */
    private int other() {
        return shown == 0 ? 1 : 0;
    }

    @Test
    public void opensOnTheLatestStartedRound() {
        List<String> titles = TestSupport.texts(tabs);
        assertEquals(3, titles.size());
        int started = 0;
        for (int i = 0; i < 3; i++) {
            assertTrue(titles.get(i).startsWith(ROUNDS[i]));
            // A round counts as started when its time is not after now, and the last such round
            // wins. At 16:30, for example, 10:00 and 15:00 have started, so started is 1. Before
            // 10:00 none has started and it stays 0.
            if (!LocalTime.parse(ROUNDS[i]).isAfter(LocalTime.now())) {
                started = i;
            }
        }
        assertEquals(started, shown);
    }

    @Test
    public void anotherRoundShowsItsOwnGoods() {
        // Taps the other round's tab by its visible title, then waits for that round's first
        // goods. The shown round's first title must then be gone from the page.
        TestSupport.tap(tabs, TestSupport.texts(tabs).get(other()));
        TestSupport.waitFor(activity, FIRST[other()][1]);
        assertFalse(TestSupport.pageTexts(activity).contains(FIRST[shown][1]));
    }

    @Test
    public void thePricesAreHalfTheOriginalPrices() {
        List<String> texts = TestSupport.pageTexts(activity);
        int checked = 0;
        // Looks for a price text directly followed by its original price. The code strips one
        // character ("¥") and three characters ("原价¥"). The 0.011 tolerance allows cent rounding,
        // so ¥19.9 against 原价¥39.8 passes.
        for (int i = 0; i + 1 < texts.size(); i++) {
            if (texts.get(i).startsWith("¥") && texts.get(i + 1).startsWith("原价¥")) {
                double price = Double.parseDouble(texts.get(i).substring(1));
                assertEquals(price * 2, Double.parseDouble(texts.get(i + 1).substring(3)), 0.011);
                checked++;
            }
        }
        // At least two pairs must have been found, so a page with no prices, or with one by
        // chance, cannot pass.
        assertTrue(checked > 1);
    }

    @Test
    public void pullToRefreshReloads() {
        // Renames the shown round's first goods in the server data and expects a pull-to-refresh
        // to show the new title. The finally block puts the title back so later reads of the data
        // see it again.
        TestSupport.server().data.goodsById(FIRST[shown][0]).addProperty("title", "新品");
        try {
            TestSupport.shown(activity, HalfFareNewGoodsListFragment.class).getSwipeLayout().setRefreshing(true);
            TestSupport.waitFor(activity, "新品");
        } finally {
            TestSupport.server().data.goodsById(FIRST[shown][0]).addProperty("title", FIRST[shown][1]);
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorAndReloadRecovers() {
        // The server is taken down before the tab tap, so the other round's first load fails and
        // the error panel appears. The panel must hide again once reload succeeds.
        TestSupport.serverDown();
        TestSupport.tap(tabs, TestSupport.texts(tabs).get(other()));
        HalfFareNewGoodsListFragment page = TestSupport.shown(activity, HalfFareNewGoodsListFragment.class);
        TestSupport.idleUntil("error", () -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        TestSupport.serverUp();
        page.getReloadButton().performClick();
        TestSupport.waitFor(activity, FIRST[other()][1]);
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
    }

    @Test
    public void backClosesTheScreen() {
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
