/*
 * Opens the "疯抢排行" ranking screen through the app's jump path and checks the category tabs and the
 * order by sales. It also covers the tabs switching rankings, pull-to-refresh, error recovery, the
 * floating position counter and back. The setup waits for the overall best seller before any test
 * runs. shownSales reads the sold counts in on-screen order so the tests can compare them.
 */
package com.cytato.shoppingguide.page.rank;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SnapUpNewActivityTest {

    private SnapUpNewActivity activity;
    private View tabs;

    @Before
    public void open() {
        activity = TestSupport.jump(JumpUtil.TYPE_SNAP_UP, "疯抢排行", SnapUpNewActivity.class);
        tabs = activity.findViewById(R.id.custom_smart_text_tab);
        // the best seller of every category comes first
        TestSupport.waitFor(activity, "三合一数据线");
    }

    /**
     * Collects every "已售" text in page order as a number by deleting all non-digits; "已售979", for
     * example, gives 979.
     */
    private List<Integer> shownSales() {
        List<Integer> sales = new ArrayList<>();
        for (String text : TestSupport.pageTexts(activity)) {
            if (text.startsWith("已售")) {
                sales.add(Integer.parseInt(text.replaceAll("\\D", "")));
            }
        }
        return sales;
    }

    @Test
    public void showsTheTabsAndTheFirstRanking() {
        assertEquals(Arrays.asList("全部", "男装", "美妆", "数码"), TestSupport.texts(tabs));
        // The page's first two texts are the rank badge "1" and the top goods' title.
        assertEquals(Arrays.asList("1", "三合一数据线"), TestSupport.pageTexts(activity).subList(0, 2));
    }

    @Test
    public void theRankingFallsBySales() {
        List<Integer> sales = shownSales();
        assertTrue(sales.size() > 2);
        for (int i = 1; i < sales.size(); i++) {
            // The list is passed as the failure message so a broken order shows all the counts.
            assertTrue(sales.toString(), sales.get(i - 1) >= sales.get(i));
        }
    }

    @Test
    public void anotherTabRanksItsOwnGoods() {
        TestSupport.tap(tabs, "男装");
        TestSupport.waitFor(activity, "商务修身衬衫");
        List<String> texts = TestSupport.pageTexts(activity);
        assertEquals(Arrays.asList("1", "商务修身衬衫"), texts.subList(0, 2));
        assertFalse(texts.contains("三合一数据线"));
        // The top three 男装 counts must be 979, 929 and 739, in that order.
        assertEquals(Arrays.asList(979, 929, 739), shownSales().subList(0, 3));
    }

    @Test
    public void pullToRefreshReloadsTheRanking() {
        // Raises g1's sold count to 5000 so that, after a refresh, its title should sit right
        // after rank "1", at index 1. The finally block restores 157 for later reads of the data.
        TestSupport.server().data.goodsById("g1").addProperty("sell_num", 5000);
        try {
            TestSupport.shown(activity, SnapUpListFragment.class).getSwipeLayout().setRefreshing(true);
            TestSupport.idleUntil("new ranking", () -> TestSupport.pageTexts(activity).indexOf("碎花雪纺连衣裙") == 1);
        } finally {
            TestSupport.server().data.goodsById("g1").addProperty("sell_num", 157);
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorAndReloadRecovers() {
        // The server goes down before the tap, so the 美妆 tab's first load fails. After the server
        // is back, the error button must load its goods and hide the panel.
        TestSupport.serverDown();
        TestSupport.tap(tabs, "美妆");
        SnapUpListFragment page = TestSupport.shown(activity, SnapUpListFragment.class);
        TestSupport.idleUntil("error", () -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        TestSupport.serverUp();
        page.getErrorReloadButton().performClick();
        TestSupport.waitFor(activity, "氨基酸洗面奶");
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
    }

    @Test
    public void theFloatCounterFollowsTheListAndTakesItBackToTheTop() {
        SnapUpListFragment page = TestSupport.shown(activity, SnapUpListFragment.class);
        // Position 19 is the 20th item. The counter must read "20" over a total of "/20", with the
        // float button visible.
        page.getRecyclerView().scrollToPosition(19);
        TestSupport.idleUntil("counter", () -> "20".equals(page.getCurrentNumText().getText().toString()));
        assertEquals("/20", page.getTotalNumText().getText().toString());
        assertEquals(View.VISIBLE, page.getFloatButtonLayout().getVisibility());
        // The to-top button must bring the list back to its first goods and hide the float button
        // again.
        page.getFloatToTopLayout().performClick();
        TestSupport.waitFor(activity, "三合一数据线");
        assertEquals(View.GONE, page.getFloatButtonLayout().getVisibility());
    }

    @Test
    public void backClosesTheScreen() {
        activity.findViewById(R.id.linear_snap_up_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
