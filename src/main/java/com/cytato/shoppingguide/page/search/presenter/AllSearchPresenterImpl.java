/*
 * This presenter drives the result screen's bar. A submitted word is added to the search history
 * and the bar collapses to its text form. The host activity then shows that word's goods.
 */
package com.cytato.shoppingguide.page.search.presenter;

import com.cytato.shoppingguide.data.cache.SearchHistoryCache;
import com.cytato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cytato.shoppingguide.page.search.AllSearchView;
import com.cytato.shoppingguide.page.search.GoodsSearchProActivity;
import com.cytato.shoppingguide.util.helper.KeyboardUtils;

/** The result screen's bar: every search passes here, lands in the history and shows its goods. */
public class AllSearchPresenterImpl implements SearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // No default word, so an empty box submits the empty keyword as it is.
        SearchBarHelper.bind(view, null);
    }

    @Override
    public void doSearch(Goods_Search_Hot_New word) {
        // The word goes into the history before the list shows, so the start screen's history
        // includes it when refreshed.
        SearchHistoryCache.addHistory(word.getName());
        SearchBarHelper.showEditBox(view, false);
        KeyboardUtils.hideKeyboard(view.getSearchEditText(), 0);
        ((GoodsSearchProActivity) view.getHostActivity()).showGoodsList(word.getName());
    }

    /**
     * This path goes through the activity, so the result screen is shown first and the word then
     * comes back through searchKeyword.
     */
    @Override
    public void searchClipboardWord(Goods_Search_Hot_New word) {
        ((GoodsSearchProActivity) view.getHostActivity()).search(word.getName());
    }
}
