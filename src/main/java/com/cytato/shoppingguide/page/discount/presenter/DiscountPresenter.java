/*
 * One call: loadData fetches the tabs and fills the host's pager.
 */
package com.cytato.shoppingguide.page.discount.presenter;

public interface DiscountPresenter {
    void loadData();
}
