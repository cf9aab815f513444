/*
 * Sets item offsets by the kind of layout manager: grid cells get equal padding on all sides, and
 * any other list gets space below each item only.
 */
package com.cytato.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytato.shoppingguide.util.common.DisplayUtil;

/**
 * Spacing of a list page; type is the page's code (10005 home category, 10014 snap-up, 10015
 * discount, 10016 half fare, 10018/10023 rush-buy, 10019 9.9 navigation). Grids get the space around
 * each cell, lists under each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(Context context, int type, int space) {
        this.space = DisplayUtil.dip2px(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // Every grid side gets half the space, so two neighbouring cells add up to the full
            // space while the outer edges get half. At 20px that gives 10 at the edges and 20
            // between cells; an odd 21px gives 10 and 20.
            int half = space / 2;
            outRect.set(half, half, half, half);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
