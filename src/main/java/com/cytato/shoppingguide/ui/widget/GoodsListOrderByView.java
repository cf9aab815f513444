/*
 * Builds the four options in code and keeps the current sort value in sort, which getSort returns
 * and the listener receives after every tap. Option index i maps to SORTS[i]; only the price
 * option has a second value, chosen by looking at the current sort.
 */
package com.cytato.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app719023.R;

/**
 * The sort bar over a goods list: 综合, 销量, 价格 (a second tap turns ascending into descending)
 * and 券额. Each choice hands the server's sort value (default, sales, price_asc, price_desc,
 * coupon) to the listener.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangedListener {
        void onOrderChanged(String sort);
    }

    private static final String[] TITLES = {"综合", "销量", "价格", "券额"};
    private static final String[] SORTS = {"default", "sales", "price_asc", "coupon"};

    private OnOrderChangedListener listener;
    private String sort = "default";

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TITLES.length; i++) {
            TextView option = new TextView(context);
            option.setText(TITLES[i]);
            option.setGravity(Gravity.CENTER);
            // The index is copied into a final local so the click listener can capture it.
            final int index = i;
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(index);
                }
            });
            // Width 0 with weight 1 makes the options share the bar equally.
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Highlights the first option to match the initial sort; the listener is not called for
        // this.
        showSelected(0);
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    public String getSort() {
        return sort;
    }

    private void choose(int index) {
        String chosen = SORTS[index];
        // Price flips only from price_asc: three price taps in a row give price_asc, price_desc,
        // price_asc, since from price_desc the check fails and price_asc is kept.
        if (chosen.equals("price_asc") && sort.equals("price_asc")) {
            chosen = "price_desc";
        }
        sort = chosen;
        showSelected(index);
        // The listener is told on every tap, even when the same option is tapped again and the
        // sort does not change.
        if (listener != null) {
            listener.onOrderChanged(sort);
        }
    }

    private void showSelected(int index) {
        // Every child is recoloured; the cast relies on all children being the TextViews added in
        // the constructor.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == index ? R.color.color_tab_selected : R.color.color_tab_normal));
        }
    }
}
