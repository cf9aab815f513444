/*
 * Shows each NineNewNavigationBean's title in a row of item_recycler_nine_new_navigation and
 * reports taps to one optional listener. The owner maps the reported position back to its bean
 * with getItemData. setData swaps in a new list and redraws every cell.
 */
package com.cytato.shoppingguide.page.index.nine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytato.shoppingguide.page.index.nine.bean.NineNewNavigationBean;
import com.dataoke.shoppingguide.app719023.R;

import java.util.List;

/** The 9.9 navigation grid: a cell per navigation item, a tap goes to the listener. */
public class RecNineNewNavigationAdapter extends RecyclerView.Adapter<RecNineNewNavigationAdapter.ViewHolder> {

    /**
     * Receives the tapped row view and its layout position at the time of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int layoutPosition);
    }

    private final Context context;
    /**
     * Not final, because setData replaces it.
     */
    private List<NineNewNavigationBean> data;
    private OnItemClickListener onItemClickListener;

    public RecNineNewNavigationAdapter(Context context, List<NineNewNavigationBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<NineNewNavigationBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public NineNewNavigationBean getItemData(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_nine_new_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).getTitle());
        // A new click listener is set on each bind; it reads the holder's layout position when
        // tapped rather than the bind position, so it still matches after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_nine_new_navigation_title);
        }
    }
}
