/*
 * Call init once first, then loadData, updatePosition and onVisibilityChanged as events come;
 * DiscountListPresenter needs init before the others.
 */
package com.cytato.shoppingguide.page.discount.presenter;

public interface ListPresenter {
    void init();

    void loadData(int behaviorCode);

    void updatePosition(int position);

    void onVisibilityChanged(boolean visible);
}
