/*
 * Pairs a list of NormGoodsBean goods with a saving amount kept as a long; both are plain fields
 * with a getter and setter each, and the list starts null.
 */
package com.cytato.shoppingguide.page.index.home.bean;

import com.cytato.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {
    private List<NormGoodsBean> list;
    private long saving;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
