/*
 * Callers put the encoded route "r" and their own values into a map. build turns every value into
 * text and adds the signed-in user, which gives the map that the ApiService methods take.
 */
package com.cytato.shoppingguide.net;

import android.content.Context;
import android.util.Base64;

import com.cytato.shoppingguide.util.common.LoginChecker;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/** The query of a shop API request: the caller's parameters plus the common ones. */
public class RequestParams {

    /** The protocol's encoding of a value (the route among them): Base64 of its UTF-8 bytes. */
    public static String encode(String value) {
        // URL_SAFE uses - and _ in place of + and /, and NO_WRAP leaves out line breaks, so the
        // result can sit in a query; = padding is kept.
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /** The query map: every parameter as text, and the signed-in user when there is one. */
    public static Map<String, String> build(Map<String, Object> params, Context context) {
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns the Integer 1 into "1" and a null value into the text "null".
            query.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // The user is added after the caller's values, so it replaces any "user" the caller put.
        // When signed out, no user key is sent.
        String user = LoginChecker.getUserName(context);
        if (user != null) {
            query.put("user", user);
        }
        return query;
    }
}
