/*
 * Entry the ranking screen calls to start its presenter, as SnapUpActivityPresenterImpl does.
 */
package com.cytato.shoppingguide.page.rank.presenter;

public interface SnapUpActivityPresenter {
    void init();
}
