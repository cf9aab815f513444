/*
 * Keeps one TextView per TabItem in a horizontal LinearLayout inside the scroll view and tracks
 * the chosen index in selected. select is the single path for a change: it records the index,
 * restyles every tab through updateTabs and scrolls that tab into view. setTabTextSize restyles at
 * once, while setScrollOffset only stores its value for the next select.
 */
package com.cytato.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app719023.R;

import java.util.List;

/**
 * A scrolling strip of text tabs bound to a ViewPager: tapping a tab shows its page, paging selects
 * its tab (selected colour and size) and scrolls it into view, shifted by the scroll offset.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * A single listener instance, so setViewPager can remove it before adding it and a second call
     * never registers it twice.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };
    private float textSize = 14f;
    private float selectedTextSize = 14f;
    private int scrollOffset;
    private int selected;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the full width when the tabs together are narrower
        // than the view.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Text size in sp of the tabs and of the selected tab. */
    public void setTabTextSize(float normal, float selected) {
        this.textSize = normal;
        this.selectedTextSize = selected;
        // Called before setViewPager it has no tabs to touch yet; the sizes are still kept and
        // used once tabs exist.
        updateTabs();
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(ViewPager pager, List<TabItem> items) {
        this.viewPager = pager;
        // Each call rebuilds the strip from items, dropping the old tabs.
        tabsContainer.removeAllViews();
        // 10 dp of side padding in px, e.g. 20 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field, so a tab always drives the last pager passed in.
                    viewPager.setCurrentItem(position, true);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        // Selects the pager's current page at once so the strip starts in step with it.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        updateTabs();
        // getChildAt gives null for an index outside the tabs, e.g. before any are built, and the
        // scroll is then skipped.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Places the tab scrollOffset px from the left edge: left 300 with offset 100 scrolls
            // to 200, and a tab left of the offset clamps to 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - scrollOffset), 0);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean isSelected = i == selected;
            tab.setSelected(isSelected);
            // Sizes are in sp, so they follow the user's font scale.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? selectedTextSize : textSize);
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    isSelected ? R.color.color_tab_selected : R.color.color_tab_normal));
        }
    }
}
