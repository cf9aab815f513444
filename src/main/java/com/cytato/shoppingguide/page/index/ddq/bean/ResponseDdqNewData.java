/*
 * IndexDdqNewListPresenter treats status 0 as success and only then reads the goods list from
 * data.
 */
package com.cytato.shoppingguide.page.index.ddq.bean;

public class ResponseDdqNewData {

    private int status;
    private DdqNewDataBean data;

    public int getStatus() {
        return status;
    }

    public DdqNewDataBean getData() {
        return data;
    }
}
