package com.cytato.shoppingguide.net;

import com.cytato.shoppingguide.page.index.nine.bean.ResponseNineNew;
import com.cytato.shoppingguide.page.index.nine.bean.ResponseNineNewGoods;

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
    @GET("/")
    Observable<ResponseNineNew> getNineNewData(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseNineNewGoods> getNineNewGoods(@QueryMap Map<String, String> params);

    // rush-buy

    // me, editor says and favourites

    // discount, snap-up ranking and half fare
}
