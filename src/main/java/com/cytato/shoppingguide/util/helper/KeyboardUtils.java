/*
 * Hides the soft keyboard of a view's window after a delay, running the hide on the view's own
 * message queue.
 */
package com.cytato.shoppingguide.util.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /** Hides the soft keyboard of the view's window after delay milliseconds. */
    public static void hideKeyboard(final View view, long delay) {
        // The window token and the input service are read when the Runnable runs, not when it is
        // posted.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager manager = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }, delay);
    }
}
