/*
 * A page calls initData before loadGoodsList, since initData sets the sort that every request
 * sends.
 */
package com.cytato.shoppingguide.page.index.home.presenter;

/** Drives a home category page. */
public interface CategoryPresenter {

    /** Shows position as the float counter's current item. */
    void updatePosition(int position);

    void initData();

    void initList();

    /** 70002: first load (loading view), 70001: refresh, 70003: the next page. */
    void loadGoodsList(int type);
}
