/*
 * Plain data holder for one entry of the list in DdqNewDataBean, with a getter/setter pair per
 * field and no logic beyond storing and returning values. Each setter keeps exactly what it is
 * given, including null, so no field has a default other than Java's null or 0. The list field
 * holds nested ListBean entries, which repeat the outer fields but have no list or type of their
 * own, so nesting goes only one level deep.
 */
package com.cytato.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewListBean {

    /**
     * coupon_value, price, quan_num, quan_over and sell_num are Strings rather than numbers, so a
     * caller that compares or adds them must parse them first, and an unset value reads as null
     * rather than 0.
     */
    private String coupon_value;
    private String goods_id;
    private String huodong_type;
    private String id;
    private String image;
    /**
     * is_video, overdue and tag are plain ints, so a value never set reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int is_video;
    private String new_words;
    private int overdue;
    private String price;
    private String quan_num;
    private String quan_over;
    private String sell_num;
    /**
     * A long with no unit or conversion applied here; whatever setStart_time receives is returned
     * unchanged by getStart_time.
     */
    private long start_time;
    private int tag;
    private String title;
    /**
     * Null until setList runs; an empty list is kept as empty, not replaced by null.
     */
    private List<ListBean> list;
    /**
     * Defaults to 0 when never set, like the other int fields.
     */
    private int type;
    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getHuodong_type() {
        return huodong_type;
    }

    public void setHuodong_type(String huodong_type) {
        this.huodong_type = huodong_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public String getNew_words() {
        return new_words;
    }

    public void setNew_words(String new_words) {
        this.new_words = new_words;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuan_num() {
        return quan_num;
    }

    public void setQuan_num(String quan_num) {
        this.quan_num = quan_num;
    }

    public String getQuan_over() {
        return quan_over;
    }

    public void setQuan_over(String quan_over) {
        this.quan_over = quan_over;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list reference itself, so changes made to the returned list show up in
     * this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Nested entry type with the same fields as the outer class minus list and type, so an entry
     * stored here cannot hold entries of its own.
     */
    public static class ListBean {

        /**
         * As in the outer class, the price, coupon and count fields are Strings and read as null
         * when unset.
         */
        private String coupon_value;
        private String goods_id;
        private String huodong_type;
        private String id;
        private String image;
        private int is_video;
        private String new_words;
        private int overdue;
        private String price;
        private String quan_num;
        private String quan_over;
        private String sell_num;
        /**
         * Stored as a long exactly as given, with no unit conversion.
         */
        private long start_time;
        private int tag;
        private String title;

        public String getCoupon_value() {
            return coupon_value;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getHuodong_type() {
            return huodong_type;
        }

        public void setHuodong_type(String huodong_type) {
            this.huodong_type = huodong_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIs_video() {
            return is_video;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public String getNew_words() {
            return new_words;
        }

        public void setNew_words(String new_words) {
            this.new_words = new_words;
        }

        public int getOverdue() {
            return overdue;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuan_num() {
            return quan_num;
        }

        public void setQuan_num(String quan_num) {
            this.quan_num = quan_num;
        }

        public String getQuan_over() {
            return quan_over;
        }

        public void setQuan_over(String quan_over) {
            this.quan_over = quan_over;
        }

        public String getSell_num() {
            return sell_num;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
