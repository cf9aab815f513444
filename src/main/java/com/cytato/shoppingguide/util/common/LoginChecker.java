/*
 * Stores the signed-in user's name under one key in a private preferences file, opened through the
 * application context; being signed in means only that a name is stored there.
 */
package com.cytato.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user, as the sign-in screen keeps it. */
public class LoginChecker {

    private static final String PREFS = "user_login";
    private static final String KEY_NAME = "user_name";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return getUserName(context) != null;
    }

    /** The signed-in user's name, or null when signed out. */
    public static String getUserName(Context context) {
        return prefs(context).getString(KEY_NAME, null);
    }

    public static void setUserName(Context context, String name) {
        // apply writes to disk in the background, but reads in this process see the new name
        // straight away.
        prefs(context).edit().putString(KEY_NAME, name).apply();
    }
}
