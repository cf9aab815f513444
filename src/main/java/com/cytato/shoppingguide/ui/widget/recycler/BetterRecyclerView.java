/*
 * A RecyclerView with nothing of its own: both constructors pass straight to the parent, so it
 * behaves exactly like one.
 */
package com.cytato.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The app's goods list view. */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context) {
        super(context);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
