/*
 * Holds one item number ID as a mutable string with a plain getter and setter.
 */
package com.cytato.shoppingguide.model.request;

/**
 * 请求 商品详情图
 **/

public class RequestDetailPic {

    String item_num_id;

    public String getItem_num_id() {
        return item_num_id;
    }

    public void setItem_num_id(String item_num_id) {
        this.item_num_id = item_num_id;
    }

}
