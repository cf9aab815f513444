/*
 * A generic wrapper that Gson fills through the Retrofit method's declared type. Callers check
 * status first, because data is only used on status 0.
 */
package com.cytato.shoppingguide.page.discount.bean;

/** An answer of the shop API: status 0 with its data, or another status with a message. */
public class ResponseData<T> {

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
