/*
 * Has getters only and is filled by Gson from the discount/tabs answer. id serves both as the
 * page's category id and as the tab item's id.
 */
package com.cytato.shoppingguide.page.discount.bean;

/** A discount tab: its category id, title and banner. */
public class DiscountTabBean {

    private int id;
    private String title;
    private String banner;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }
}
