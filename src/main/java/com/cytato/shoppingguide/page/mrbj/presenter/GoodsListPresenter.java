/*
 * Calls a half-fare goods page makes: init first, then loads and counter updates.
 */
package com.cytato.shoppingguide.page.mrbj.presenter;

public interface GoodsListPresenter {
    void init();

    void loadGoods(int behaviorCode);

    void updatePosition(int position);
}
