/*
 * Retrofit turns each method into a GET whose query is the given map. Because the path "/" starts
 * with a slash, it resolves against the host root, and any path in the base URL is dropped. The
 * returned Observables are cold: nothing is sent until subscribe, and each subscribe sends the
 * request again. Gson parses each answer into the declared type, and callers check status and msg
 * before reading data wherever a ResponseData wraps it.
 */
package com.cytato.shoppingguide.net;

import com.cytato.shoppingguide.page.discount.bean.ResponseData;
import com.cytato.shoppingguide.page.index.home.bean.HomeClassifyData;
import com.cytato.shoppingguide.page.index.home.bean.HomeFloatAd;
import com.cytato.shoppingguide.page.index.home.bean.HomeGoodsPage;
import com.cytato.shoppingguide.page.index.home.bean.HomePickGoods;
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
    @GET("/")
    Observable<ResponseData<HomeClassifyData>> getHomeClassify(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseData<HomePickGoods>> getHomePickGoods(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseData<HomeGoodsPage>> getHomeCategoryGoods(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseData<HomeFloatAd>> getHomeFloatAd(@QueryMap Map<String, String> params);

    // category and search
    @GET("/")
    Observable<com.cytato.shoppingguide.page.index.category.bean.ResponseCategoryPro> fetchCategoryData(
            @QueryMap Map<String, String> params);

    /**
     * Search answers use ResponseSearch instead of ResponseData, with the data type as its type
     * parameter; HotData and GoodsPage are nested classes of ResponseSearch.
     */
    @GET("/")
    Observable<com.cytato.shoppingguide.page.search.bean.ResponseSearch<
            com.cytato.shoppingguide.page.search.bean.ResponseSearch.HotData>> getSearchHotData(
            @QueryMap Map<String, String> params);

    /**
     * Related words come back as a plain list of strings inside ResponseSearch.
     */
    @GET("/")
    Observable<com.cytato.shoppingguide.page.search.bean.ResponseSearch<java.util.List<String>>>
            getSearchRelativeWords(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<com.cytato.shoppingguide.page.search.bean.ResponseSearch<
            com.cytato.shoppingguide.page.search.bean.ResponseSearch.GoodsPage>> getSearchGoods(
            @QueryMap Map<String, String> params);

    // 9.9
    @GET("/")
    Observable<ResponseNineNew> getNineNewData(@QueryMap Map<String, String> params);

    /**
     * The 9.9 calls return their own response types rather than a generic wrapper, so their status
     * fields are read through those types.
     */
    @GET("/")
    Observable<ResponseNineNewGoods> getNineNewGoods(@QueryMap Map<String, String> params);

    // rush-buy
    @GET("/")
    Observable<com.cytato.shoppingguide.page.index.ddq.bean.ResponseDdqRound> getDdqRounds(@QueryMap Map<String, String> params);

    /**
     * The rush-buy round and goods calls likewise parse into their own response classes.
     */
    @GET("/")
    Observable<com.cytato.shoppingguide.page.index.ddq.bean.ResponseDdqNewData> getDdqGoods(@QueryMap Map<String, String> params);

    // me, editor says and favourites
    @GET("/") Observable<com.cytato.shoppingguide.page.index.personal.bean.ResponseUserInfo> getUserInfo(@QueryMap Map<String, String> params);

    @GET("/") Observable<com.cytato.shoppingguide.page.index.personal.bean.ResponseVersion> getLatestVersion(@QueryMap Map<String, String> params);

    @GET("/") Observable<com.cytato.shoppingguide.page.favorite.bean.ResponseCollect> getCollectList(@QueryMap Map<String, String> params);

    /**
     * Also a GET, and it parses into the same ResponseCollect as the list call. Whatever is to be
     * deleted can only be named in the query map, its one input.
     */
    @GET("/") Observable<com.cytato.shoppingguide.page.favorite.bean.ResponseCollect> deleteCollect(@QueryMap Map<String, String> params);

    // discount, snap-up ranking and half fare
    @GET("/")
    Observable<com.cytato.shoppingguide.page.discount.bean.ResponseData<java.util.List<com.cytato.shoppingguide.page.discount.bean.DiscountTabBean>>> getDiscountTabs(@QueryMap Map<String, String> params);

    /**
     * DiscountListPresenter calls this with the route discount/goods plus cid, page and size, and
     * reads the goods from data.list.
     */
    @GET("/")
    Observable<com.cytato.shoppingguide.page.discount.bean.ResponseData<com.cytato.shoppingguide.page.discount.bean.GoodsPageBean>> getDiscountGoods(@QueryMap Map<String, String> params);

    /**
     * Snap-up tabs parse into SnapUpTabBean rather than DiscountTabBean, although the snap-up
     * goods below share GoodsPageBean.
     */
    @GET("/")
    Observable<com.cytato.shoppingguide.page.discount.bean.ResponseData<java.util.List<com.cytato.shoppingguide.page.rank.bean.SnapUpTabBean>>> getSnapUpTabs(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<com.cytato.shoppingguide.page.discount.bean.ResponseData<com.cytato.shoppingguide.page.discount.bean.GoodsPageBean>> getSnapUpGoods(@QueryMap Map<String, String> params);

    /**
     * Half-fare rounds parse into the same RushBuyRoundBean that rush-buy pages take.
     */
    @GET("/")
    Observable<com.cytato.shoppingguide.page.discount.bean.ResponseData<java.util.List<com.cytato.shoppingguide.model.RushBuyRoundBean>>> getHalfFareRounds(@QueryMap Map<String, String> params);

    /**
     * Discount, snap-up and half-fare goods all parse into GoodsPageBean, so all three lists read
     * the same NormGoodsBean fields.
     */
    @GET("/")
    Observable<com.cytato.shoppingguide.page.discount.bean.ResponseData<com.cytato.shoppingguide.page.discount.bean.GoodsPageBean>> getHalfFareGoods(@QueryMap Map<String, String> params);
}
