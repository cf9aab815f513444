/*
 * Plain mutable holder for a product-detail-image response: four top-level fields plus a nested
 * DataBean with two string lists, all reached only through getters and setters. Setters store the
 * caller's reference as given, and getters return that same object.
 */
package com.cytato.shoppingguide.model.response;

import java.util.List;

/**
 * 返回 淘宝商品详情图
 **/

public class ResponseTaoGoodsDetail {

    private String api;
    private DataBean data;
    private List<String> ret;
    private String v;

    public String getApi() {
        return api;
    }

    public DataBean getData() {
        return data;
    }

    public List<String> getRet() {
        return ret;
    }

    public String getV() {
        return v;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(List<String> ret) {
        this.ret = ret;
    }

    public void setV(String v) {
        this.v = v;
    }

    /**
     * Static nested class, so it can be created without an outer instance; images and pages stay
     * null until their setters run.
     */
    public static class DataBean {
        private List<String> images;
        private List<String> pages;

        public List<String> getImages() {
            return images;
        }

        public List<String> getPages() {
            return pages;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setPages(List<String> pages) {
            this.pages = pages;
        }
    }
}
