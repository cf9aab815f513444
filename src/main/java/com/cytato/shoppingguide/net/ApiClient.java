/*
 * getService builds a new Retrofit instance on every call, with RxJava call adapters and Gson
 * parsing. resolve lets one system property send every service to another server while keeping
 * each base URL's path.
 */
package com.cytato.shoppingguide.net;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the shop API service for a base URL. The system property shopguide.api (for example
 * http://127.0.0.1:8089/), when set, replaces the scheme, host and port of every base URL.
 */
public class ApiClient {

    public static final String API_PROPERTY = "shopguide.api";

    public static ApiService getService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(resolve(baseUrl))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static HttpUrl resolve(String baseUrl) {
        HttpUrl url = HttpUrl.get(baseUrl);
        String api = System.getProperty(API_PROPERTY);
        if (api == null || api.isEmpty()) {
            // If the property is unset or empty, the base URL is used unchanged.
            return url;
        }
        // HttpUrl.get throws IllegalArgumentException on a malformed value, both here and for
        // baseUrl.
        HttpUrl target = HttpUrl.get(api);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
