/*
 * Drives the search screen from typed words, hot-word tags, the clipboard and stored history.
 * Every test reads result titles from the list under frame_search_result. open starts the screen
 * with an optional preset word. dtk gives the panel that holds the input box, history, related and
 * hot words, and tests look up their views under it. waitForGoods polls until the result list has
 * titles, because results load asynchronously.
 */
package com.cytato.shoppingguide.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytato.shoppingguide.TestSupport;
import com.cytato.shoppingguide.data.cache.SearchHistoryCache;
import com.cytato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dataoke.shoppingguide.app719023.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchProActivityTest {

    /**
     * A null word opens the plain search screen; a word with act set makes the screen search that
     * word at once.
     */
    private GoodsSearchProActivity open(Goods_Search_Hot_New word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchProActivity.class);
        intent.putExtra("intent_search_data_from", word);
        return TestSupport.start(GoodsSearchProActivity.class, intent);
    }

    private static View dtk(GoodsSearchProActivity search) {
        return search.findViewById(R.id.frame_search_dtk);
    }

    /**
     * The list may not exist yet, so an empty list is returned instead, which lets idleUntil keep
     * polling.
     */
    private static List<String> titles(GoodsSearchProActivity search) {
        RecyclerView list = (RecyclerView) search.findViewById(R.id.frame_search_result).findViewById(R.id.swipe_target);
        return list == null ? new ArrayList<>() : TestSupport.texts(list, R.id.tv_search_goods_title);
    }

    private static List<String> waitForGoods(GoodsSearchProActivity search) {
        TestSupport.idleUntil("the goods", () -> !titles(search).isEmpty());
        return titles(search);
    }

    @Test
    public void aTypedSearchShowsOnlyMatchingGoodsAndLandsInTheHistory() {
        GoodsSearchProActivity search = open(null);
        EditText box = (EditText) dtk(search).findViewById(R.id.edt_search_keyword);
        box.setText("裙");
        ListView related = (ListView) dtk(search).findViewById(R.id.list_relative_search_word);
        // Typing must bring up the related-words list, with "连衣裙" as its first entry.
        TestSupport.idleUntil("related words", () -> related.isShown() && related.getAdapter().getCount() > 0);
        assertEquals("连衣裙", related.getAdapter().getItem(0));
        // The search icon must show only the four goods matching "裙". The search panel's input
        // must hide, and the result header must echo the keyword.
        dtk(search).findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals(Arrays.asList("碎花雪纺连衣裙", "高腰A字半身裙", "法式收腰连衣裙", "百褶半身裙"), waitForGoods(search));
        assertFalse(box.isShown());
        assertEquals("裙", ((TextView) search.findViewById(R.id.frame_search_all).findViewById(R.id.tv_search_keyword)).getText().toString());

        // A fresh screen must list the searched word in its history, so history outlives the first
        // activity.
        GoodsSearchProActivity again = open(null);
        assertEquals(Arrays.asList("裙"), TestSupport.texts(dtk(again).findViewById(R.id.flowlayout_search_history)));
    }

    @Test
    public void theSortBarReordersTheResults() {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setName("裙");
        word.setAct(1);
        GoodsSearchProActivity search = open(word);
        waitForGoods(search);
        ViewGroup order = (ViewGroup) search.findViewById(R.id.order_view_search);
        // The sort bar's child at index 2 must give the order asserted below, with 百褶半身裙 first.
        order.getChildAt(2).performClick();
        TestSupport.idleUntil("price order", () -> titles(search).get(0).equals("百褶半身裙"));
        assertEquals(Arrays.asList("百褶半身裙", "高腰A字半身裙", "碎花雪纺连衣裙", "法式收腰连衣裙"), titles(search));
        // a finger drags the list up: the float counter shows the last item in sight of all
        View list = search.findViewById(R.id.frame_search_result).findViewById(R.id.swipe_target);
        // A drag: DOWN at y 300, then MOVE to 200 and to 100, 20 ms apart. The counter should then
        // read 4 of 4, meaning the last of the four results is in sight.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, 100, 300 - i * 100, 0));
        }
        assertEquals(Arrays.asList("4", "/4"), TestSupport.texts(search.findViewById(R.id.relative_float_btn)));
    }

    @Test
    public void aWordWithAct1IsSearchedAtOnceAndAFailedSearchReloads() {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setName("耳机");
        word.setAct(1);
        TestSupport.serverDown();
        // The screen is built directly with the server already down, so the immediate search for
        // the act-1 word fails and the error panel shows. The reload button must then bring the
        // two earphone goods.
        GoodsSearchProActivity search = Robolectric.buildActivity(GoodsSearchProActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsSearchProActivity.class)
                        .putExtra("intent_search_data_from", word)).setup().get();
        View error = search.findViewById(R.id.linear_error_reload);
        TestSupport.idleUntil("the error panel", () -> error.isShown());
        TestSupport.serverUp();
        search.findViewById(R.id.btn_error_reload).performClick();
        assertEquals(Arrays.asList("蓝牙耳机", "入耳式耳机"), waitForGoods(search));
    }

    @Test
    public void clearHistoryEmptiesItAfterConfirming() {
        // "耳机", "裙", "耳机" are stored, but the screen must show ["耳机", "裙"], so the repeated word
        // appears once.
        SearchHistoryCache.init(RuntimeEnvironment.getApplication());
        SearchHistoryCache.addHistory("耳机");
        SearchHistoryCache.addHistory("裙");
        SearchHistoryCache.addHistory("耳机");
        GoodsSearchProActivity search = open(null);
        View history = dtk(search).findViewById(R.id.linear_history_list);
        assertEquals(Arrays.asList("耳机", "裙"), TestSupport.texts(dtk(search).findViewById(R.id.flowlayout_search_history)));

        dtk(search).findViewById(R.id.linear_clear_history).performClick();
        // The negative button must leave the history in place. Only the positive button in the
        // second dialog hides the list and empties the cache.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_negative).performClick();
        assertTrue(history.isShown());
        dtk(search).findViewById(R.id.linear_clear_history).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm_positive).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(SearchHistoryCache.getHistory().isEmpty());
    }

    @Test
    public void aTagTapSearchesItsWord() {
        GoodsSearchProActivity search = open(null);
        View hot = dtk(search).findViewById(R.id.flowlayout_search_hot);
        TestSupport.idleUntil("hot words", () -> hot.isShown());
        // Tapping a hot tag must search its word, fill the result header with it, and show its two
        // goods.
        TestSupport.tap(hot, "耳机");
        assertEquals(Arrays.asList("蓝牙耳机", "入耳式耳机"), waitForGoods(search));
        assertEquals("耳机", ((TextView) search.findViewById(R.id.frame_search_all).findViewById(R.id.tv_search_keyword)).getText().toString());
    }

    @Test
    public void theClipboardOfferSearchesTheClipboardWordOnConfirm() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled before the screen opens, so opening must offer "充电宝" in a
        // confirm dialog. Confirming searches that word.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "充电宝"));
        GoodsSearchProActivity search = open(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("充电宝", ((TextView) dialog.findViewById(R.id.tv_confirm_message)).getText().toString());
        dialog.findViewById(R.id.btn_confirm_positive).performClick();
        assertEquals(Arrays.asList("快充充电宝", "迷你充电宝"), waitForGoods(search));

        // the same clipboard word is offered once
        open(null);
        // A second open with the same clipboard word shows no new dialog, so the latest dialog is
        // still the first one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
