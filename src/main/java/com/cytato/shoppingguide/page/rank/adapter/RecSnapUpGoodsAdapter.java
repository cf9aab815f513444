/*
 * Binds ranked goods rows for a RecyclerView. setData swaps in a list and redraws every row, and
 * each bind writes the row's rank, title, price and sales through formatted string resources.
 */
package com.cytato.shoppingguide.page.rank.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytato.shoppingguide.model.NormGoodsBean;
import com.dataoke.shoppingguide.app719023.R;

import java.util.ArrayList;
import java.util.List;

/** A ranking list: each goods with its rank, price and sales. */
public class RecSnapUpGoodsAdapter extends RecyclerView.Adapter<RecSnapUpGoodsAdapter.ViewHolder> {

    private Context context;
    /**
     * Empty until setData, so getItemCount returns 0 instead of failing; a null list passed to
     * setData would fail at size().
     */
    private List<NormGoodsBean> goodsList = new ArrayList<>();

    public RecSnapUpGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NormGoodsBean> goodsList) {
        // The list's order is the ranking, since ranks come from positions and not from the goods.
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Nothing is set on the holder at creation; all of its text comes from bind.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_snap_up_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NormGoodsBean goods = goodsList.get(position);
        // Rank is the position plus one: position 0 shows 1, and position 9 shows 10.
        holder.rank.setText(String.valueOf(position + 1));
        holder.title.setText(goods.getTitle());
        holder.price.setText(context.getString(R.string.discount_price, goods.getPrice()));
        holder.sales.setText(context.getString(R.string.snap_up_sales, goods.getSell_num()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView rank;
        TextView title;
        TextView price;
        TextView sales;

        ViewHolder(View itemView) {
            super(itemView);
            rank = (TextView) itemView.findViewById(R.id.tv_goods_rank);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
