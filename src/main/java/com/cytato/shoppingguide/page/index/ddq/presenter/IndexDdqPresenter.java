/*
 * Called by the host page: loadData starts the rounds request and cancel stops it when the page
 * goes away.
 */
package com.cytato.shoppingguide.page.index.ddq.presenter;

/** Presenter of a rush-buy host page: the day's rounds into the indicator and the pager. */
public interface IndexDdqPresenter {

    void loadData();

    /** Cancels the running load, so its answer never reaches a destroyed view. */
    void cancel();
}
