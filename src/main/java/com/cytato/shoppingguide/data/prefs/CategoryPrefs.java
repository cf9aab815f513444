/*
 * One static field shared by every caller in the process. It starts at "-1" and is never
 * persisted, so a restart resets it.
 */
package com.cytato.shoppingguide.data.prefs;

/** The id of the home category page on show ("-1": none), kept while the app runs. */
public class CategoryPrefs {

    private static String currentCid = "-1";

    public static String getCurrentCid() {
        return currentCid;
    }

    public static void setCurrentCid(String cid) {
        currentCid = cid;
    }
}
