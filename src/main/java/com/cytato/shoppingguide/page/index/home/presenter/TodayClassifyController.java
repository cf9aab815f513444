package com.cytato.shoppingguide.page.index.home.presenter;

import com.cytato.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/** Drives the home header: categories, tab strip and pager, pop grid, search word, float ad. */
public class TodayClassifyController {

    /** The hot search words the home header loaded; the search bars show the one assigned. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
}
