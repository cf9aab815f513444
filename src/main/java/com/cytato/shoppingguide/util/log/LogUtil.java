/*
 * Writes messages to Android's log under one shared tag, at debug, info or error level; log and
 * info both write at info level.
 */
package com.cytato.shoppingguide.util.log;

import android.util.Log;

/** The app's logger (one class for every package that logs). */
public class LogUtil {

    private static final String TAG = "shopguide";

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text null rather than passing null on.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
