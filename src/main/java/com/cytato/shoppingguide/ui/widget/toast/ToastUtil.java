/*
 * Keeps the application context in a static field so callers need no context of their own to show
 * a toast.
 */
package com.cytato.shoppingguide.ui.widget.toast;

import android.content.Context;
import android.widget.Toast;

/** Short toasts from anywhere; BaseActivity hands it the application context. */
public class ToastUtil {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String text) {
        // Before init has run nothing is shown and no error is raised.
        if (appContext != null) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        }
    }
}
