package com.cytato.shoppingguide.page.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cytato.shoppingguide.TestSupport;
import com.cytato.shoppingguide.util.intent.jump.JumpUtil;
import com.dataoke.shoppingguide.app719023.R;

import org.junit.After;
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
        activity = Screens.open(JumpUtil.TYPE_DISCOUNT, DiscountActivity.class);
        tabs = activity.findViewById(R.id.custom_smart_text_tab);
        Screens.waitFor(activity, "碎花雪纺连衣裙");
    }

    @After
    public void up() {
        TestSupport.serverUp();
    }

    @Test
    public void showsTheTabsAndTheFirstTabsGoods() {
        assertEquals(Arrays.asList("女装", "美食", "居家"), Screens.tabs(tabs));
        assertFalse(Screens.pageTexts(activity).contains("坚果大礼包"));
    }

    @Test
    public void anotherTabShowsItsOwnGoods() {
        Screens.tapTab(tabs, "美食");
        Screens.waitFor(activity, "坚果大礼包");
        assertFalse(Screens.pageTexts(activity).contains("碎花雪纺连衣裙"));
    }

    @Test
    public void pullToRefreshReloads() {
        Screens.goods("g1").addProperty("title", "碎花连衣裙新款");
        try {
            ((DiscountListFragment) Screens.page(activity)).getSwipeLayout().setRefreshing(true);
            Screens.waitFor(activity, "碎花连衣裙新款");
        } finally {
            Screens.goods("g1").addProperty("title", "碎花雪纺连衣裙");
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorAndReloadRecovers() {
        TestSupport.serverDown();
        Screens.tapTab(tabs, "美食");
        DiscountListFragment page = (DiscountListFragment) Screens.page(activity);
        TestSupport.idleUntil("error", () -> page.getErrorLayout().getVisibility() == View.VISIBLE);
        TestSupport.serverUp();
        page.getReloadButton().performClick();
        Screens.waitFor(activity, "坚果大礼包");
        assertEquals(View.GONE, page.getErrorLayout().getVisibility());
    }

    @Test
    public void backClosesTheScreen() {
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
