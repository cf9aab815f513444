/*
 * Drives the category tab of IndexActivity: its vertical level-1 tab strip, the vertical pager of
 * sub-class pages, a sub-class tap that starts a search, the error panel and reload, and the
 * search bar's hot keyword. Views are looked up inside the shown IndexCategoryPro1Fg, and pages
 * are read through the pager's adapter.
 */
package com.cytato.shoppingguide.page.index.category1;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cytato.shoppingguide.TestSupport;
import com.cytato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cytato.shoppingguide.page.index.aindex.IndexActivity;
import com.cytato.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.cytato.shoppingguide.page.index.home.presenter.TodayClassifyController;
import com.cytato.shoppingguide.page.search.GoodsSearchProActivity;
import com.cytato.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabItemView;
import com.cytato.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.dataoke.shoppingguide.app719023.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {

    private IndexActivity activity;

    /**
     * Builds the activity directly rather than through TestSupport.start, which would call
     * server() and undo a serverDown set just before. A test that has already built its own
     * activity keeps it.
     */
    private void openCategoryTab() {
        if (activity == null) {
            activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        }
        TestSupport.tapTab(activity, "分类");
    }

    /** The category tab's own views (other tabs use the same ids). */
    private View view(int id) {
        return TestSupport.shown(activity, IndexCategoryPro1Fg.class).getView().findViewById(id);
    }

    private ViewGroup tabStrip() {
        // The layout's first child is the container that holds one VerticalTabItemView per level-1
        // class.
        return (ViewGroup) ((VerticalTabLayout) view(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private VerticalViewPager pager() {
        return (VerticalViewPager) view(R.id.vertical_viewpager_category_level1);
    }

    @Before
    public void startServer() {
        // The server is started before each test so that openCategoryTab's direct build still
        // reaches a live server.
        TestSupport.server();
    }

    @Test
    public void showsTheLevel1TabsAndTheFirstPage() {
        openCategoryTab();
        // Six children means the category tree has answered and the strip is filled.
        TestSupport.idleUntil("the category tree", () -> tabStrip().getChildCount() == 6);
        assertEquals(Arrays.asList("女装", "男装", "美食", "美妆", "居家", "数码"), TestSupport.texts(tabStrip()));
        // header, banner, then the sub classes
        assertEquals(Arrays.asList("女装", "女装", "连衣裙", "T恤", "半身裙"), pageTexts(pager()));
        assertEquals(View.GONE, view(R.id.linear_loading).getVisibility());
    }

    @Test
    public void aSubClassTapSearchesItsWord() {
        openCategoryTab();
        TestSupport.idleUntil("the category tree", () -> tabStrip().getChildCount() == 6);
        TestSupport.idleUntil("the first page", () -> pageTexts(pager()).contains("T恤"));
        // The adapter is asked for the fragment at position 0 to reach the first page's list of
        // sub-classes.
        Fragment page = (Fragment) pager().getAdapter().instantiateItem(pager(), 0);
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycler_category_level2);
        // Child 3 is the fourth row. It follows the header, the banner and the first sub-class, so
        // it is the second sub-class, and the search word must carry that name.
        list.getChildAt(3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Goods_Search_Hot_New word = (Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from");
        assertEquals(GoodsSearchProActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("T恤", word.getName());
        // act is 1, the same value JumpUtil sets for its search jumps.
        assertEquals(1, word.getAct());
    }

    @Test
    public void aFailedRequestShowsTheErrorPanelAndReloadRecovers() {
        // The server is taken down before the tab opens, so the tab's first request fails.
        TestSupport.serverDown();
        openCategoryTab();
        // The view is looked up once, and the same view must turn GONE after the reload.
        View error = view(R.id.linear_error_reload);
        TestSupport.idleUntil("the error panel", () -> error.getVisibility() == View.VISIBLE);
        TestSupport.serverUp();
        view(R.id.btn_error_reload).performClick();
        TestSupport.idleUntil("the category tree", () -> tabStrip().getChildCount() == 6);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.linear_category_base).getVisibility());
    }

    @Test
    public void theSearchBarShowsTheHotKeywordAndOpensTheSearchScreen() {
        // hotSearchList is static and outlives earlier tests, so it is cleared to make the wait
        // below depend on this activity's load.
        TodayClassifyController.hotSearchList.clear();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // the home tab loads the shared hot word list
        TestSupport.idleUntil("the home data", () -> !TodayClassifyController.hotSearchList.isEmpty());
        openCategoryTab();
        TextView keyword = (TextView) view(R.id.tv_search_keyword);
        assertEquals("连衣裙", keyword.getText().toString());
        view(R.id.linear_title_search_bac).performClick();
        // The next started intent is the one the search bar click sent. Starting the search screen
        // with it shows the hint the intent carried over.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        GoodsSearchProActivity search = TestSupport.start(GoodsSearchProActivity.class, intent);
        EditText box = (EditText) search.findViewById(R.id.frame_search_dtk).findViewById(R.id.edt_search_keyword);
        assertEquals("连衣裙", box.getHint().toString());
    }

    private List<String> pageTexts(VerticalViewPager pager) {
        // Reads the page at the pager's current item, whichever page the pager shows.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return TestSupport.texts(page.getView());
    }

    private int checkedTab() {
        for (int i = 0; i < tabStrip().getChildCount(); i++) {
            if (((VerticalTabItemView) tabStrip().getChildAt(i)).isChecked()) {
                return i;
            }
        }
        // Returns -1 when no tab is checked.
        return -1;
    }

    @Test
    public void swipingMovesTheTabAndTappingATabMovesThePage() {
        openCategoryTab();
        TestSupport.idleUntil("the category tree", () -> tabStrip().getChildCount() == 6);
        VerticalViewPager pager = pager();
        // an upward swipe over the pages
        long t = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        int h = pager.getHeight();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.9f, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, h * (0.9f - i * 0.1f), 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 180, MotionEvent.ACTION_UP, x, h * 0.1f, 0));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, checkedTab());

        // Child 4 is the fifth tab. Its page's text is awaited before the pager position and the
        // checked tab are compared.
        tabStrip().getChildAt(4).performClick();
        TestSupport.idleUntil("page 4", () -> pageTexts(pager).contains("收纳"));
        assertEquals(4, pager.getCurrentItem());
        assertEquals(4, checkedTab());
    }
}
