/*
 * Wraps the reply to both the list and the delete request: a status of 0 means success, and data
 * holds the favourites to show.
 */
package com.cytato.shoppingguide.page.favorite.bean;

import java.util.List;

/** The signed-in user's favourites (after a delete: those left). */
public class ResponseCollect {

    private int status;
    private String msg;
    private List<CollectGoodsBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<CollectGoodsBean> getData() {
        return data;
    }
}
