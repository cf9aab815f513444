package com.cytato.shoppingguide.net;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The shop API: one method per request the screens make. Every request goes to the root path with
 * its route in the encoded parameter "r" and the rest of its query from RequestParams.build.
 */
public interface ApiService {

    // home

    // category and search
    @GET("/")
    Observable<com.cytato.shoppingguide.page.index.category.bean.ResponseCategoryPro> fetchCategoryData(
            @QueryMap Map<String, String> params);

    @GET("/")
    Observable<com.cytato.shoppingguide.page.search.bean.ResponseSearch<
            com.cytato.shoppingguide.page.search.bean.ResponseSearch.HotData>> getSearchHotData(
            @QueryMap Map<String, String> params);

    @GET("/")
    Observable<com.cytato.shoppingguide.page.search.bean.ResponseSearch<java.util.List<String>>>
            getSearchRelativeWords(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<com.cytato.shoppingguide.page.search.bean.ResponseSearch<
            com.cytato.shoppingguide.page.search.bean.ResponseSearch.GoodsPage>> getSearchGoods(
            @QueryMap Map<String, String> params);

    // 9.9

    // rush-buy

    // me, editor says and favourites

    // discount, snap-up ranking and half fare
}
