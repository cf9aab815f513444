/*
 * The start search screen's steps: wiring, loading, redrawing the history and searching.
 */
package com.cytato.shoppingguide.page.search.presenter;

import com.cytato.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {

    void init();

    void loadData();

    void refresh();

    void doSearch(Goods_Search_Hot_New word);
}
