/*
 * Entry the half-fare screen calls to start its presenter, as ActivityPresenterImpl does.
 */
package com.cytato.shoppingguide.page.mrbj.presenter;

public interface ActivityPresenter {
    void init();
}
