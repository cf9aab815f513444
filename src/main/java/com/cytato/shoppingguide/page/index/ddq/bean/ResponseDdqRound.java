/*
 * Answer of the rounds request; IndexDdqPresenterImpl builds pages from data only when status is
 * 0, otherwise it shows its error view.
 */
package com.cytato.shoppingguide.page.index.ddq.bean;

import com.cytato.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

public class ResponseDdqRound {

    private int status;
    private List<RushBuyRoundBean> data;

    public int getStatus() {
        return status;
    }

    public List<RushBuyRoundBean> getData() {
        return data;
    }
}
