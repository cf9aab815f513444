/*
 * Read-only tab data: GoodsListPresenterImpl sends its id as the cid of each goods request, and
 * NineNewListFgAdapter shows its title.
 */
package com.cytato.shoppingguide.page.index.nine.bean;

import java.io.Serializable;

/** One category tab of the 9.9 page; id is the category id, 0 for all. */
public class NineNewTabBean implements Serializable {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
