package com.cytato.shoppingguide.page.index.nine.presenter;

public interface IndexNinePresenter {

    void refreshCurrentTab();

    void loadData(int behaviorCode);

    /** Cancels the running load, so its answer never reaches a destroyed view. */
    void cancel();
}
