/*
 * Builds a vertical strip of tabs inside a ScrollView from an adapter's groups. A tap selects the
 * tab, then tells every listener whether it was a new selection or a repeat. setTabSelected keeps
 * the checked state and the selected index in step and scrolls the tab to the centre.
 */
package com.cytato.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/** A scrolling column of tabs, one per group of its adapter; a tap selects a tab. */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTabItemView tab, int position);

        void onTabReselected(VerticalTabItemView tab, int position);
    }

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Read in setTabAdapter, so setTabHeight must be called before it to take effect.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * -1 until a tab is selected; reset on every new adapter.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void setTabAdapter(VerticalTabAdapter adapter) {
        // A new adapter replaces every tab and forgets the old selection.
        tabStrip.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final VerticalTabView tab = new VerticalTabView(getContext(), adapter.getGroup(i).getTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Worked out before setTabSelected changes the selected index; otherwise every
                    // tap would count as a reselect.
                    boolean reselected = position == selected;
                    setTabSelected(position);
                    for (OnTabSelectedListener listener : listeners) {
                        if (reselected) {
                            listener.onTabReselected(tab, position);
                        } else {
                            listener.onTabSelected(tab, position);
                        }
                    }
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        // The first tab starts selected without any listener being called; with no groups, the
        // range check makes this do nothing.
        setTabSelected(0);
    }

    /** Marks the tab at position and scrolls it into view; the listeners are not called. */
    public void setTabSelected(int position) {
        // Out-of-range positions are ignored, leaving the selection unchanged.
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((VerticalTabItemView) tabStrip.getChildAt(i)).setChecked(i == position);
        }
        final View tab = tabStrip.getChildAt(position);
        post(new Runnable() {
            @Override
            public void run() {
                // Scrolls so the tab is centred. E.g. top 400, tab height 100 and view height 600
                // give 400 − 250 = 150. It is posted so positions from a layout still pending are
                // used.
                smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
            }
        });
    }
}
