/*
 * Calls a ranking list page makes: init first, then loads and counter updates.
 */
package com.cytato.shoppingguide.page.rank.presenter;

public interface SnapUpListPresenter {
    void init();

    void loadData(int behaviorCode);

    void updatePosition(int position);
}
