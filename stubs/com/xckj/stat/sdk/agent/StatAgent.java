/* Stand-in for the xckj analytics SDK (an outside service, not rebuilt): it only logs the call. */
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public class StatAgent {

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("StatAgent", "onEvent " + eventId + " " + label);
    }

    public static void onPageStart(String pageName) {
        Log.d("StatAgent", "onPageStart " + pageName);
    }

    public static void onPageEnd() {
        Log.d("StatAgent", "onPageEnd");
    }
}
