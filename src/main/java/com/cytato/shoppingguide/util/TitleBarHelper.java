/*
 * Maps the scroll position to a background alpha for the title bar, using the title bar colour
 * resource.
 */
package com.cytato.shoppingguide.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;

import com.cytato.shoppingguide.util.common.DisplayUtil;
import com.dataoke.shoppingguide.app719023.R;

/** A title bar over a scrolling page: clear at the top, its colour fading in as the page scrolls. */
public class TitleBarHelper {

    private static final int FADE_DP = 120;

    public static void updateOnScroll(Context context, int y, int oldY, View titleBar) {
        // Alpha grows linearly over 120 dp and is clamped to 0..255; at density 2 that span is 240
        // px, so y = 120 gives 127 and y = 300 gives 255.
        int alpha = Math.max(0, Math.min(255, y * 255 / DisplayUtil.dip2px(FADE_DP)));
        titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(
                ContextCompat.getColor(context, R.color.color_title_bar), alpha));
    }
}
