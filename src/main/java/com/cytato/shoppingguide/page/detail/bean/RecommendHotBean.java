/*
 * Pairs a recommend list and a sales list, using the same element types as GoodsDetailNewBean;
 * both are null until set, and the setters keep the exact list reference passed in.
 */
package com.cytato.shoppingguide.page.detail.bean;

import java.util.List;

public class RecommendHotBean {

    List<DetailRecommendBean> recommend;
    List<DetailSalesBean> sales;

    public List<DetailRecommendBean> getRecommend() {
        return recommend;
    }

    public List<DetailSalesBean> getSales() {
        return sales;
    }

    public void setRecommend(List<DetailRecommendBean> recommend) {
        this.recommend = recommend;
    }

    public void setSales(List<DetailSalesBean> sales) {
        this.sales = sales;
    }
}
