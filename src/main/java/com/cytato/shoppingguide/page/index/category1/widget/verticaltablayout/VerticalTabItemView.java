/*
 * An abstract FrameLayout base for tab item views; it declares Checkable but leaves the
 * checked-state methods to concrete subclasses.
 */
package com.cytato.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class VerticalTabItemView extends FrameLayout implements Checkable {
    public VerticalTabItemView(Context context) {
        super(context);
    }
}
