package com.cytato.shoppingguide.net;

import com.cytato.shoppingguide.page.index.home.bean.HomeClassifyData;
import com.cytato.shoppingguide.page.index.home.bean.HomeFloatAd;
import com.cytato.shoppingguide.page.index.home.bean.HomeGoodsPage;
import com.cytato.shoppingguide.page.index.home.bean.HomePickGoods;
import com.cytato.shoppingguide.page.index.home.bean.HomeResponse;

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
    @GET("/")
    Observable<HomeResponse<HomeClassifyData>> getHomeClassify(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<HomeResponse<HomePickGoods>> getHomePickGoods(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<HomeResponse<HomeGoodsPage>> getHomeCategoryGoods(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<HomeResponse<HomeFloatAd>> getHomeFloatAd(@QueryMap Map<String, String> params);

    // category and search

    // 9.9

    // rush-buy

    // me, editor says and favourites

    // discount, snap-up ranking and half fare
}
