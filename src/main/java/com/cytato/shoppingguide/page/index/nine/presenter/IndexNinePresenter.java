package com.cytato.shoppingguide.page.index.nine.presenter;

public interface IndexNinePresenter {

    void refreshCurrentTab();

    void loadData(int behaviorCode);
}
