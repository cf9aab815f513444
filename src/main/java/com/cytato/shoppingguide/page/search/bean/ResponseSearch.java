/*
 * The envelope every search request is parsed into. Callers treat status 0 as success and read
 * data as HotData, GoodsPage or a list of related words, depending on the route.
 */
package com.cytato.shoppingguide.page.search.bean;

import com.cytato.shoppingguide.model.NormGoodsBean;
import com.cytato.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/** An answer of the search routes: status 0 and its data. */
public class ResponseSearch<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    /**
     * The data of the hot route: the two start-screen sections.
     */
    public static class HotData {

        private List<Goods_Search_Hot_New> hot_words;
        private List<Goods_Search_Hot_New> hot_categories;

        public List<Goods_Search_Hot_New> getHot_words() {
            return hot_words;
        }

        public List<Goods_Search_Hot_New> getHot_categories() {
            return hot_categories;
        }
    }

    public static class GoodsPage {

        /**
         * The count of all matches, not just this page. The presenter compares it to the loaded
         * size to stop load more.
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
