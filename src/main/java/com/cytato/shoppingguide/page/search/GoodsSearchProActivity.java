/*
 * A single activity hosts two search screens stacked in separate frames, plus a third frame for
 * results. DtkSearchFragment is the start screen, and AllSearchFragment is the result screen's
 * bar, which starts hidden. search() hides the start screen, shows the bar and hands it the word.
 * Each finished search then calls showGoodsList(), which swaps a new SearchGoodsListFragment into
 * the result frame. Both fragments are held in fields so that search() can switch between them.
 */
package com.cytato.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.cytato.shoppingguide.data.cache.SearchHistoryCache;
import com.cytato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cytato.shoppingguide.ui.activity.base.BaseActivity;
import com.cytato.shoppingguide.util.helper.ClipboardHelper;
import com.dataoke.shoppingguide.app719023.R;

/**
 * The search screen: takes intent_search_data_from (a Goods_Search_Hot_New). It opens on
 * DtkSearchFragment (hot words, history) unless the word has act 1, which is searched at once; a
 * search shows AllSearchFragment's bar over the goods list of the word.
 */
public class GoodsSearchProActivity extends BaseActivity {

    private DtkSearchFragment dtkSearchFragment;
    private AllSearchFragment allSearchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both helpers are set up before super.onCreate, so they are ready before anything that
        // call runs touches them.
        SearchHistoryCache.init(this);
        ClipboardHelper.init(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search_pro;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager restores both fragments under their tags, so
        // they are reused instead of being added a second time.
        dtkSearchFragment = (DtkSearchFragment) fragmentManager.findFragmentByTag("dtk");
        allSearchFragment = (AllSearchFragment) fragmentManager.findFragmentByTag("all");
        // New fragments are created only on a fresh start. This means the act 1 word from the
        // intent is searched once, and not again after a restore.
        if (dtkSearchFragment == null) {
            dtkSearchFragment = DtkSearchFragment.newInstance("dtk");
            allSearchFragment = AllSearchFragment.newInstance("all");
            fragmentManager.beginTransaction()
                    .add(R.id.frame_search_dtk, dtkSearchFragment, "dtk")
                    .add(R.id.frame_search_all, allSearchFragment, "all")
                    .hide(allSearchFragment)
                    .commitNowAllowingStateLoss();
            Goods_Search_Hot_New word = (Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from");
            if (word != null && word.getAct() == 1) {
                search(word.getName());
            }
        }
    }

    /** Shows the result screen and searches the word there. */
    public void search(String keyword) {
        // The screens are only switched the first time. Later searches from the result bar just
        // pass the new word on.
        if (allSearchFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction()
                    .hide(dtkSearchFragment)
                    .show(allSearchFragment)
                    .commitNowAllowingStateLoss();
        }
        allSearchFragment.searchKeyword(keyword);
    }

    /** Shows the goods list of the word under the result screen's bar. */
    public void showGoodsList(String keyword) {
        // Replace rather than add, so each search drops the previous list. The new fragment
        // carries its keyword in its arguments.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_search_result, SearchGoodsListFragment.newInstance(keyword))
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
    }
}
