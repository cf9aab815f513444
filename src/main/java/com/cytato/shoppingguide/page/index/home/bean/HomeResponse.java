package com.cytato.shoppingguide.page.index.home.bean;

/** An answer of the shop API to a home request: status 0 and its data, or another status and msg. */
public class HomeResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
