/*
 * Only writes debug log lines through LogUtil: one for a shown page, and one per event, formatted
 * as page:event.
 */
package com.cytato.shoppingguide.util;

import android.content.Context;

import com.cytato.shoppingguide.util.log.LogUtil;

/** Page analytics: records which page was shown. */
public class PageTracker {

    public static void trackPage(Context context, String pageName) {
        LogUtil.debug("PageTracker_page--->" + pageName);
    }

    public static void track(String pageName, String event) {
        LogUtil.debug("PageTracker_event--->" + pageName + ":" + event);
    }
}
