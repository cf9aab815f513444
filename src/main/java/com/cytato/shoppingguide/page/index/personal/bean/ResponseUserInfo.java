/*
 * Read-only answer holder with a status and a nested Data whose saved amount is a double.
 */
package com.cytato.shoppingguide.page.index.personal.bean;

/** The signed-in user's account: the money saved with coupons. */
public class ResponseUserInfo {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private double saved;

        public double getSaved() {
            return saved;
        }
    }
}
