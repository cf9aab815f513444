/*
 * Reads the system clipboard through the application context that init saves.
 */
package com.cytato.shoppingguide.util.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** The clipboard's text; the search screen hands it the application context. */
public class ClipboardHelper {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The text of the clipboard's first item, or null when it holds none. */
    public static String getClipboardText() {
        // init must have run first; appContext is not checked here.
        ClipboardManager clipboard = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // A clip with no items, or whose first item carries no text, gives null just like an empty
        // clipboard.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        // Only the first item is read, and its text comes back as a plain String.
        return clip.getItemAt(0).getText().toString();
    }
}
