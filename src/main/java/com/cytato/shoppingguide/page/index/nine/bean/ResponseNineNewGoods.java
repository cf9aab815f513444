/*
 * Read-only answer holder for one page of goods; GoodsListPresenterImpl reads it only when the
 * status is 0.
 */
package com.cytato.shoppingguide.page.index.nine.bean;

import com.cytato.shoppingguide.model.NormGoodsBean;

import java.util.List;

/** Answer of home/nine-point-nine-goods: one page of a 9.9 tab's goods and their total. */
public class ResponseNineNewGoods {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * GoodsListPresenterImpl shows total in the float counter and stops asking for pages once
         * it holds this many goods.
         */
        private int total;
        private List<NormGoodsBean> list;

        public int getTotal() {
            return total;
        }

        public List<NormGoodsBean> getList() {
            return list;
        }
    }
}
