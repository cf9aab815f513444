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
    @GET("/")
    Observable<com.cytato.shoppingguide.page.index.ddq.bean.ResponseDdqRound> getDdqRounds(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<com.cytato.shoppingguide.page.index.ddq.bean.ResponseDdqNewData> getDdqGoods(@QueryMap Map<String, String> params);

    // me, editor says and favourites

    // discount, snap-up ranking and half fare
}
