/*
 * The adapter reads the rounds list and the selected index straight from the outer view, and
 * select redraws every entry whenever the index changes. setViewPager links both ways: the pager's
 * page listener calls select, and each entry's click sets the pager's item.
 */
package com.cytato.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytato.shoppingguide.model.RushBuyRoundBean;
import com.dataoke.shoppingguide.app719023.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of rounds bound to a ViewPager: one entry per round (its time and label), the
 * pager's page selected; tapping an entry shows its page, paging selects its entry.
 */
public class RecyclerIndicatorView extends RecyclerView {

    private ViewPager viewPager;
    /**
     * Empty until setViewPager, so no entry exists to tap while viewPager is still null.
     */
    private List<RushBuyRoundBean> rounds = new ArrayList<>();
    private int selected;

    public RecyclerIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new IndicatorAdapter());
    }

    public void setViewPager(ViewPager pager, List<RushBuyRoundBean> rounds) {
        this.viewPager = pager;
        // The list is kept by reference, so later changes to it show at the next refresh.
        this.rounds = rounds;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Brings the strip in step with the pager's current page at once, without waiting for a
        // page change.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        // Rebinds every entry so both the old and the new selection redraw; scrolling then brings
        // the new entry into view.
        getAdapter().notifyDataSetChanged();
        scrollToPosition(position);
    }

    private class IndicatorAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_indicator_ddq, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_indicator_round)).setText(rounds.get(position).getRound());
            ((TextView) holder.itemView.findViewById(R.id.tv_indicator_round_show)).setText(rounds.get(position).getRound_show());
            // Only the entry at selected gets the selected state, which the item layout can style.
            holder.itemView.setSelected(position == selected);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time; since select rebinds all entries, it
                    // stays current.
                    viewPager.setCurrentItem(position, true);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }
    }
}
