/*
 * Presenter contract for the personal page: setup, refreshing the user section, tracking
 * visibility and taps, sharing, the two update entries and the outside shop pages.
 */
package com.cytato.shoppingguide.page.index.personal.presenter;

public interface IndexPersonalPresenter {

    void init();

    /** Shows the signed-in user (name, money saved) or, signed out, the login/register text. */
    void refresh();

    void trackVisible();

    /** Tracks a row's tap and opens its screen where the app has one. */
    void trackClick(int code);

    void share();

    void openUpdateOld();

    void openUpdatePro();

    /** Opens a page of the shop outside the app: 30001 cart, 30002 orders. */
    void openPage(int code);
}
