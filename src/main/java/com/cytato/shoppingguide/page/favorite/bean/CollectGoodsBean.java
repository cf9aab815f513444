/*
 * Holds one favourite as the favourites response gives it: its id, title, price and whether its
 * offer has ended, all read-only.
 */
package com.cytato.shoppingguide.page.favorite.bean;

/** A collected goods: expired once its offer has ended. */
public class CollectGoodsBean {

    private String id;
    private String title;
    private double price;
    private boolean expired;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public boolean isExpired() {
        return expired;
    }
}
