/*
 * Holds one goods detail record: titles and texts, prices kept as strings, two timestamps as long,
 * several int flags, a nested label and store object, and lists of tags, picture strings,
 * recommend entries and sales entries. It has no logic of its own; each field is read and written
 * only through its getter and setter, and none of them validates, converts or copies the value.
 */
package com.cytato.shoppingguide.page.detail.bean;

import java.util.List;

public class GoodsDetailNewBean {

    /**
     * A String, not a number, so any count shown or compared must be parsed by the caller; it is
     * null until setSell_num runs.
     */
    private String sell_num;
    private DetailLabelBean label;
    /**
     * The int fields overdue, is_video, collected and is_tmall read 0 when no setter is called, so
     * 0 cannot be told apart from a value never set.
     */
    private int overdue;
    private int is_video;
    private String id;
    private String title;
    private String goods_price_type;
    private int collected;
    private String goods_quan_text;
    private String video_url;
    /**
     * price, original_price, quan_price and goods_price_text are all Strings; arithmetic such as
     * the difference between original_price and price needs parsing first, and any of them may be
     * null.
     */
    private String price;
    private String goods_button_text;
    private String image;
    private String details;
    private String url;
    /**
     * start_time and goods_end_time are long and default to 0, while quan_start_time and quan_time
     * are Strings, so the two kinds of time cannot be compared without converting one.
     */
    private long start_time;
    /**
     * Nested object of the same type StoreGoodsBean uses for its dict field; null until setStore
     * runs.
     */
    private DetailStoreBean store;
    private String quan_start_time;
    private String original_price;
    private int is_tmall;
    private String goods_price_text;
    private String quan_price;
    private String quan_time;
    /**
     * The four lists stay null until set, so callers must check for null as well as for an empty
     * list.
     */
    private List<String> goods_tag;
    private List<String> pic_list;
    /**
     * recommend and sales use the same element types as RecommendHotBean, so those lists can be
     * handed between the two beans by reference.
     */
    private List<DetailRecommendBean> recommend;
    private List<DetailSalesBean> sales;
    private long goods_end_time;
    private String goods_id;

    public int getCollected() {
        return collected;
    }

    public String getDetails() {
        return details;
    }

    public String getGoods_button_text() {
        return goods_button_text;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public String getGoods_quan_text() {
        return goods_quan_text;
    }

    /**
     * Returns the held list itself, so a caller that adds or removes items changes this bean's
     * contents too.
     */
    public List<String> getGoods_tag() {
        return goods_tag;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public int getIs_video() {
        return is_video;
    }

    public DetailLabelBean getLabel() {
        return label;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public int getOverdue() {
        return overdue;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public String getPrice() {
        return price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getQuan_start_time() {
        return quan_start_time;
    }

    public String getQuan_time() {
        return quan_time;
    }

    public List<DetailRecommendBean> getRecommend() {
        return recommend;
    }

    public List<DetailSalesBean> getSales() {
        return sales;
    }

    public String getSell_num() {
        return sell_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public DetailStoreBean getStore() {
        return store;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * Stores any int without a range check; no setter in this class rejects a value.
     */
    public void setCollected(int collected) {
        this.collected = collected;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setGoods_button_text(String goods_button_text) {
        this.goods_button_text = goods_button_text;
    }

    public void setGoods_end_time(long goods_end_time) {
        this.goods_end_time = goods_end_time;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_price_text(String goods_price_text) {
        this.goods_price_text = goods_price_text;
    }

    public void setGoods_price_type(String goods_price_type) {
        this.goods_price_type = goods_price_type;
    }

    public void setGoods_quan_text(String goods_quan_text) {
        this.goods_quan_text = goods_quan_text;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getGoods_tag.
     */
    public void setGoods_tag(List<String> goods_tag) {
        this.goods_tag = goods_tag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public void setLabel(DetailLabelBean label) {
        this.label = label;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setPic_list(List<String> pic_list) {
        this.pic_list = pic_list;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuan_price(String quan_price) {
        this.quan_price = quan_price;
    }

    public void setQuan_start_time(String quan_start_time) {
        this.quan_start_time = quan_start_time;
    }

    public void setQuan_time(String quan_time) {
        this.quan_time = quan_time;
    }

    public void setRecommend(List<DetailRecommendBean> recommend) {
        this.recommend = recommend;
    }

    public void setSales(List<DetailSalesBean> sales) {
        this.sales = sales;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStore(DetailStoreBean store) {
        this.store = store;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
