/*
 * Both values live in one private preferences file. The history is stored as a single
 * newline-joined string that every call re-reads and rewrites, and the clipboard word is stored
 * under its own key. init must run before any other call, because prefs stays null until then.
 */
package com.cytato.shoppingguide.data.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search history (newest first, each word once, at most MAX_HISTORY words) and the last
 * clipboard word offered for a search, kept across starts.
 */
public class SearchHistoryCache {

    static final int MAX_HISTORY = 10;
    private static final String KEY_HISTORY = "history";
    private static final String KEY_CLIPBOARD = "clipboard_keyword";

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public static List<String> getHistory() {
        String history = prefs.getString(KEY_HISTORY, "");
        // An absent or empty entry gives an empty list rather than one empty word. Copying into an
        // ArrayList makes the list growable for addHistory.
        return history.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(history.split("\n")));
    }

    public static void addHistory(String keyword) {
        List<String> history = getHistory();
        // Removing an existing copy before inserting moves a repeated word to the front: with
        // "a\nb" stored, adding "b" stores "b\na".
        history.remove(keyword);
        history.add(0, keyword);
        // Only the first MAX_HISTORY words are written, so adding an eleventh word drops the
        // oldest; apply writes in the background.
        prefs.edit().putString(KEY_HISTORY,
                TextUtils.join("\n", history.subList(0, Math.min(history.size(), MAX_HISTORY)))).apply();
    }

    public static void clearHistory() {
        prefs.edit().remove(KEY_HISTORY).apply();
    }

    /** The last clipboard word offered, or "". */
    public static String getClipboardKeyword() {
        return prefs.getString(KEY_CLIPBOARD, "");
    }

    public static void saveClipboardKeyword(String keyword) {
        prefs.edit().putString(KEY_CLIPBOARD, keyword).apply();
    }
}
