/*
 * Uses the system display density, not that of an app context.
 */
package com.cytato.shoppingguide.util.common;

import android.content.res.Resources;

/** dp to px with the system display metrics. */
public class DisplayUtil {

    public static int dip2px(double dp) {
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5, which is 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
