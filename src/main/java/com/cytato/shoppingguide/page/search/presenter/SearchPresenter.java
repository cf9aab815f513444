/*
 * Contract of the search screen's presenter: load the screen's data, or search with a given word
 * record, with a separate call for a word taken from the clipboard.
 */
package com.cytato.shoppingguide.page.search.presenter;

import com.cytato.shoppingguide.model.db.Goods_Search_Hot_New;

public interface SearchPresenter {

    void loadData();

    void doSearch(Goods_Search_Hot_New word);

    void searchClipboardWord(Goods_Search_Hot_New word);
}
