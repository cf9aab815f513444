/*
 * CategoryListPresenter stores total in the grid to stop paging once that many goods are shown,
 * and appends or swaps in list.
 */
package com.cytato.shoppingguide.page.index.home.bean;

import com.cytato.shoppingguide.model.NormGoodsBean;

import java.util.List;

/** One page of a category's goods and how many goods the category has. */
public class HomeGoodsPage {

    private int total;
    private List<NormGoodsBean> list;

    public int getTotal() {
        return total;
    }

    public List<NormGoodsBean> getList() {
        return list;
    }
}
