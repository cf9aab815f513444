/*
 * Holds a home header answer: a list of Today_Classify category records and a list of
 * Goods_Search_Hot_New hot search records, both returned without copying.
 */
package com.cytato.shoppingguide.page.index.home.bean;

import com.cytato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cytato.shoppingguide.model.db.Today_Classify;

import java.util.List;

/** The home header's data: its categories and the hot search words. */
public class HomeClassifyData {

    private List<Today_Classify> categories;
    private List<Goods_Search_Hot_New> hot_words;

    public List<Today_Classify> getCategories() {
        return categories;
    }

    public List<Goods_Search_Hot_New> getHot_words() {
        return hot_words;
    }
}
