/*
 * Contract a round's list page uses to reset its views, load its goods and report scrolling.
 */
package com.cytato.shoppingguide.page.index.ddq.presenter;

/** Presenter of one round's goods list; codes: 70004 first load, 70001 refresh. */
public interface IndexDdqListPresenter {

    void setCurrentPosition(int position);

    void initData();

    void loadData(int code);
}
