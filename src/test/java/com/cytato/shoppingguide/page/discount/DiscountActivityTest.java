/*
 * Tests the discount screen, opened the way JumpUtil opens it, against the in-process ShopServer.
 * It covers the tab strip, the goods list of each tab, pull-to-refresh, the error panel and
 * reload, and the back button.
 */
package com.cytato.shoppingguide.page.discount;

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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DiscountActivityTest {

    private DiscountActivity activity;
    private View tabs;

    @Before
    public void open() {
        activity = TestSupport.jump(JumpUtil.TYPE_DISCOUNT, "超值折扣", DiscountActivity.class);
        tabs = activity.findViewById(R.id.custom_smart_text_tab);
        // Every test begins once the first tab's goods have loaded.
        TestSupport.waitFor(activity, "碎花雪纺连衣裙");
    }

    @Test
    public void showsTheTabsAndTheFirstTabsGoods() {
        assertEquals(Arrays.asList("女装", "美食", "居家"), TestSupport.texts(tabs));
        // A goods title that belongs to the second tab must not appear on the first tab's page.
        assertFalse(TestSupport.pageTexts(activity).contains("坚果大礼包"));
    }

    @Test
    public void anotherTabShowsItsOwnGoods() {
        TestSupport.tap(tabs, "美食");
        TestSupport.waitFor(activity, "坚果大礼包");
        assertFalse(TestSupport.pageTexts(activity).contains("碎花雪纺连衣裙"));
    }

    @Test
    public void pullToRefreshReloads() {
        // The server's data object is shared by all tests, so the changed title is restored in the
        // finally block.
        TestSupport.server().data.goodsById("g1").addProperty("title", "碎花连衣裙新款");
        try {
            TestSupport.shown(activity, DiscountListFragment.class).getSwipeLayout().setRefreshing(true);
            TestSupport.waitFor(activity, "碎花连衣裙新款");
        } finally {
            TestSupport.server().data.goodsById("g1").addProperty("title", "碎花雪纺连衣裙");
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorAndReloadRecovers() {
        // This is set after the load in @Before, so only the tapped tab's request fails.
        TestSupport.serverDown();
        TestSupport.tap(tabs, "美食");
        DiscountListFragment page = TestSupport.shown(activity, DiscountListFragment.class);
        TestSupport.idleUntil("error", () -> page.getErrorLayout().getVisibility() == View.VISIBLE);
        TestSupport.serverUp();
        // The page instance is kept from before, so the reload is checked on the same fragment
        // that showed the error.
        page.getReloadButton().performClick();
        TestSupport.waitFor(activity, "坚果大礼包");
        assertEquals(View.GONE, page.getErrorLayout().getVisibility());
    }

    @Test
    public void backClosesTheScreen() {
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
