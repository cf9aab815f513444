/* Stand-in for Baidu's analytics SDK (an outside service, not rebuilt): it only logs the call. */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static void onPageStart(Context context, String pageName) {
        Log.d("StatService", "onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d("StatService", "onPageEnd " + pageName);
    }
}
