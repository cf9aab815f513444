/*
 * Check state is kept as a set of item ids rather than on the views, so recycled rows redraw their
 * state from checkedIds on every bind. setData, setManageMode and checkItems each reset the set
 * and redraw every row. A tap in manage mode toggles one id and then calls the listener, so the
 * page can recount with getCheckedIds and getCheckedExpiredCount.
 */
package com.cytato.shoppingguide.page.favorite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cytato.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.dataoke.shoppingguide.app719023.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The favourites list; in manage mode each item shows a check box and a tap checks it. */
public class CollectGoodsAdapter extends RecyclerView.Adapter<CollectGoodsAdapter.ViewHolder> {

    public interface OnCheckChangedListener {
        void onCheckChanged();
    }

    private Context context;
    private List<CollectGoodsBean> list = new ArrayList<>();
    /**
     * Holds ids rather than positions, so an item stays checked however often its row is rebound
     * or moved.
     */
    private Set<String> checkedIds = new HashSet<>();
    private boolean manageMode;
    private OnCheckChangedListener onCheckChangedListener;

    public CollectGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Set this before manage mode is used, because every manage-mode tap calls the listener.
     */
    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.onCheckChangedListener = listener;
    }

    public void setData(List<CollectGoodsBean> data) {
        list = data;
        // Old checks are dropped, since their ids may not be in the new list.
        checkedIds.clear();
        notifyDataSetChanged();
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        // Both entering and leaving manage mode start with nothing checked.
        checkedIds.clear();
        notifyDataSetChanged();
    }

    /** Checks the expired items only (expiredOnly) or every item; unchecks all when checked is false. */
    public void checkItems(boolean checked, boolean expiredOnly) {
        // Clearing first makes this a replace: checkItems(true, true) leaves only the expired
        // items checked, even if other items were checked before.
        checkedIds.clear();
        for (CollectGoodsBean item : list) {
            if (checked && (!expiredOnly || item.isExpired())) {
                checkedIds.add(item.getId());
            }
        }
        notifyDataSetChanged();
    }

    public Set<String> getCheckedIds() {
        // Returns the live set rather than a copy, so changes made by the caller show on the next
        // redraw.
        return checkedIds;
    }

    public int getCheckedExpiredCount() {
        // Example: with three items, two of them expired, and one expired and one valid item
        // checked, the count is 1.
        int count = 0;
        for (CollectGoodsBean item : list) {
            if (item.isExpired() && checkedIds.contains(item.getId())) {
                count++;
            }
        }
        return count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CollectGoodsBean item = list.get(position);
        holder.title.setText(item.getTitle());
        // String.valueOf of the double prints at least one decimal: 9.9 gives "9.9" and 10 gives
        // "10.0".
        holder.price.setText(context.getString(R.string.collect_price, String.valueOf(item.getPrice())));
        holder.expired.setVisibility(item.isExpired() ? View.VISIBLE : View.GONE);
        // Check boxes show only in manage mode; outside it, a tap does nothing.
        holder.checkBox.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // Set on every bind, because a recycled row still shows the previous item's check.
        holder.checkBox.setChecked(checkedIds.contains(item.getId()));
        // A new listener on each bind captures this row's item, so a recycled row never toggles
        // the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!manageMode) {
                    return;
                }
                // remove returns false when the id was not checked, so this single call either
                // unchecks or leads to checking.
                if (!checkedIds.remove(item.getId())) {
                    checkedIds.add(item.getId());
                }
                // Redraws every row, then tells the listener once the set has already changed.
                notifyDataSetChanged();
                onCheckChangedListener.onCheckChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView title;
        TextView price;
        TextView expired;

        ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_collect_item);
            title = (TextView) itemView.findViewById(R.id.tv_collect_item_title);
            price = (TextView) itemView.findViewById(R.id.tv_collect_item_price);
            expired = (TextView) itemView.findViewById(R.id.tv_collect_item_expired);
        }
    }
}
