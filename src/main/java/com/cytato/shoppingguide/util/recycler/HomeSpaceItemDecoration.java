/*
 * Gives each cell of a two-column GridLayoutManager grid offsets so that the outer edges and the
 * gap between the columns are the same width.
 */
package com.cytato.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytato.shoppingguide.util.common.DisplayUtil;

/** Spacing of the home's two-column goods grid: space dp at the outer edges and between cells. */
public class HomeSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomeSpaceItemDecoration(Context context, int space) {
        // The space argument is in dp and is converted to pixels once, here.
        this.space = DisplayUtil.dip2px(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast fails unless the RecyclerView uses a GridLayoutManager. Any span other than 0
        // gets the right-column offsets.
        boolean left = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0;
        // Span 0 gets space on its left and half on its right, and the other span the reverse.
        // With space at 30px the two halves make a 30px gap; an odd 25px gives 12+12=24.
        outRect.set(left ? space : space / 2, space, left ? space / 2 : space, 0);
    }
}
