/*
 * Read-only answer holder with a status and a nested DataBean that carries the navigation cells
 * and category tabs, both exposed only through getters.
 */
package com.cytato.shoppingguide.page.index.nine.bean;

import java.util.List;

/** Answer of home/nine-point-nine: status 0 and the navigation grid and category tabs in data. */
public class ResponseNineNew {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Holds the answer's two lists; getNavigation and getCategory return them as stored.
     */
    public static class DataBean {

        private List<NineNewNavigationBean> navigation;
        private List<NineNewTabBean> category;

        public List<NineNewNavigationBean> getNavigation() {
            return navigation;
        }

        public List<NineNewTabBean> getCategory() {
            return category;
        }
    }
}
