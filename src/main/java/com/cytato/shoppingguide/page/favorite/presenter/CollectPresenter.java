/*
 * Declares what the favourites screen asks of its presenter: one-time wiring first, then first
 * loads and refreshes of the list.
 */
package com.cytato.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {

    /** Sets up the list, the manage bar and the reload and login buttons. */
    void initData();

    /** Lists the signed-in user's favourites: 70002 the first load (loading panel, error layout), 70001 a refresh. */
    void loadData(int behaviorCode);
}
