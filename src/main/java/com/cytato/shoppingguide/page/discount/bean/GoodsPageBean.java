/*
 * Only the list is read; it is null when the answer has no list key.
 */
package com.cytato.shoppingguide.page.discount.bean;

import com.cytato.shoppingguide.model.NormGoodsBean;

import java.util.List;

/** One page of a goods list. */
public class GoodsPageBean {

    private List<NormGoodsBean> list;

    public List<NormGoodsBean> getList() {
        return list;
    }
}
