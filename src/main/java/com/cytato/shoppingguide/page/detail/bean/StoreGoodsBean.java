/*
 * Holds one goods entry tied to a store: ids, title, image, prices, coupon and tag strings, int
 * flags and a nested DetailStoreBean. It is a plain data holder; each field has only a getter and
 * a setter that store or return the value unchanged.
 */
package com.cytato.shoppingguide.page.detail.bean;

public class StoreGoodsBean {

    private int ci;
    /**
     * start_time is an int here, whereas GoodsDetailNewBean keeps its start_time as a long, so
     * copying a value from there into this field needs an explicit narrowing cast.
     */
    private int start_time;
    private String id;
    private String type;
    private int cn;
    private String image;
    private String sell_num;
    /**
     * is_new, is_video and is_tmall are ints that read 0 until their setters run.
     */
    private int is_new;
    private String price_tag;
    private String title;
    /**
     * coupon_value, price and original_price are Strings, so any arithmetic on them needs parsing;
     * each is null until its setter runs.
     */
    private String coupon_value;
    private int is_video;
    private String original_price;
    private String price;
    private int is_tmall;
    private String goods_tag_icon;
    private String goods_id;
    /**
     * Same type GoodsDetailNewBean uses for its store field; null until setDict runs.
     */
    private DetailStoreBean dict;
    private String coupon_id;

    public int getCi() {
        return ci;
    }

    public int getCn() {
        return cn;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public DetailStoreBean getDict() {
        return dict;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_tag_icon() {
        return goods_tag_icon;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public int getIs_video() {
        return is_video;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_tag() {
        return price_tag;
    }

    public String getSell_num() {
        return sell_num;
    }

    public int getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCi(int ci) {
        this.ci = ci;
    }

    public void setCn(int cn) {
        this.cn = cn;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setDict(DetailStoreBean dict) {
        this.dict = dict;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_tag_icon(String goods_tag_icon) {
        this.goods_tag_icon = goods_tag_icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_tag(String price_tag) {
        this.price_tag = price_tag;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    /**
     * Takes an int, so a long time value must be narrowed before it is passed, and values above
     * Integer.MAX_VALUE do not fit.
     */
    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
