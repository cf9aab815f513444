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

    // 9.9

    // rush-buy

    // me, editor says and favourites
    @GET("/") Observable<com.cytato.shoppingguide.page.index.personal.bean.ResponseUserInfo> getUserInfo(@QueryMap Map<String, String> params);

    @GET("/") Observable<com.cytato.shoppingguide.page.index.personal.bean.ResponseVersion> getLatestVersion(@QueryMap Map<String, String> params);

    @GET("/") Observable<com.cytato.shoppingguide.page.favorite.bean.ResponseCollect> getCollectList(@QueryMap Map<String, String> params);

    @GET("/") Observable<com.cytato.shoppingguide.page.favorite.bean.ResponseCollect> deleteCollect(@QueryMap Map<String, String> params);

    // discount, snap-up ranking and half fare
}
