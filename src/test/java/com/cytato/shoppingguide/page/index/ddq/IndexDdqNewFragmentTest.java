package com.cytato.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cytato.shoppingguide.TestSupport;
import com.cytato.shoppingguide.page.index.aindex.IndexActivity;
import com.dataoke.shoppingguide.app719023.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    private IndexDdqNewFragment ddq;

    /** Taps the rush-buy tab of the app and gives its view (other tabs use the same ids). */
    private View openTab(IndexActivity activity) {
        TestSupport.tapTab(activity, "咚咚抢");
        ddq = TestSupport.shown(activity, IndexDdqNewFragment.class);
        return ddq.getView();
    }

    /** The view of the round page shown. */
    private View page() {
        return TestSupport.shown(ddq, IndexDdqNewListFragment.class).getView();
    }

    @Test
    public void tabShowsRoundsWithCurrentSelectedAndItsGoods() {
        View tab = openTab(TestSupport.start(IndexActivity.class));
        TestSupport.assertRoundsShown(tab, TestSupport.currentRound());
        assertEquals(View.GONE, tab.findViewById(R.id.linear_loading).getVisibility());
    }

    @Test
    public void tappingAnotherRoundShowsItsGoods() {
        View tab = openTab(TestSupport.start(IndexActivity.class));
        List<String> times = TestSupport.roundTimes();
        int other = (TestSupport.currentRound() + 2) % times.size();
        TestSupport.assertRoundsShown(tab, TestSupport.currentRound());
        ((ViewGroup) tab.findViewById(R.id.recycler_indicator)).getChildAt(other).performClick();
        assertEquals(other, ((ViewPager) tab.findViewById(R.id.viewpager)).getCurrentItem());
        TestSupport.assertRoundsShown(tab, other);
    }

    @Test
    public void pullToRefreshReloadsTheRound() {
        View tab = openTab(TestSupport.start(IndexActivity.class));
        TestSupport.assertRoundsShown(tab, TestSupport.currentRound());
        final SwipeToLoadLayout refresh = (SwipeToLoadLayout) page().findViewById(R.id.swipeToLoadLayout);
        refresh.setRefreshing(true);
        assertTrue(refresh.isRefreshing());
        TestSupport.idleUntil("refresh done", () -> !refresh.isRefreshing());
        assertTrue(TestSupport.texts(page())
                .containsAll(TestSupport.roundTitles(TestSupport.roundTimes().get(TestSupport.currentRound()))));
    }

    @Test
    public void failedRoundsShowTheErrorLayoutAndReloadRecovers() {
        TestSupport.serverDown();
        final View tab = openTab(Robolectric.buildActivity(IndexActivity.class).setup().get());
        final View error = tab.findViewById(R.id.linear_error_reload);
        TestSupport.idleUntil("error layout", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.relative_tab_bac).getVisibility());
        TestSupport.serverUp();
        tab.findViewById(R.id.btn_error_reload).performClick();
        TestSupport.assertRoundsShown(tab, TestSupport.currentRound());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void failedRefreshShowsTheListErrorAndItsReloadRecovers() {
        View tab = openTab(TestSupport.start(IndexActivity.class));
        TestSupport.assertRoundsShown(tab, TestSupport.currentRound());
        final View page = page();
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
