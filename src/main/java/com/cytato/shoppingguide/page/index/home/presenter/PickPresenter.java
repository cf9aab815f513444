package com.cytato.shoppingguide.page.index.home.presenter;

/** Drives the home's 精选 page. */
public interface PickPresenter {

    /** Shows position as the float counter's current item. */
    void updatePosition(int position);

    /** Loads the first page of the picked goods. */
    void requestData();
}
