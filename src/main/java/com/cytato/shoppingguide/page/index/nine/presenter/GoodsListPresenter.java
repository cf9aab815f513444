/*
 * Lets the goods list fragment reset goods, load them by a behavior code and set a position.
 */
package com.cytato.shoppingguide.page.index.nine.presenter;

public interface GoodsListPresenter {
    void clearGoods();
    void loadGoods(int behaviorCode);

    void updatePosition(int position);
}
