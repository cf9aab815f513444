/*
 * Has getters only, so values arrive only through Gson. The field names are the keys Gson reads
 * from the answer, so renaming a field stops that value from being parsed.
 */
package com.cytato.shoppingguide.model;

/** A goods item as the goods lists show it. price is the price after the coupon. */
public class NormGoodsBean {

    private String id;
    private String title;
    private double price;
    private double original_price;
    private double coupon_value;
    private int sell_num;
    private int cid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public int getSell_num() {
        return sell_num;
    }

    public int getCid() {
        return cid;
    }
}
