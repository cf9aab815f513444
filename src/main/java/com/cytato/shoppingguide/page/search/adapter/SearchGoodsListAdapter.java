/*
 * This adapter binds each NormGoodsBean from a list to one search result cell. It formats the
 * money fields with at most two decimals and fills string resources with the values. The list is
 * the presenter's own instance. The presenter fills it and then calls notifyDataSetChanged, so the
 * adapter keeps no copy.
 */
package com.cytato.shoppingguide.page.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytato.shoppingguide.model.NormGoodsBean;
import com.dataoke.shoppingguide.app719023.R;

import java.text.DecimalFormat;
import java.util.List;

/** A search result cell: title, price after coupon, coupon value and sales. */
public class SearchGoodsListAdapter extends RecyclerView.Adapter<SearchGoodsListAdapter.GoodsViewHolder> {

    /**
     * Drops trailing zeros, so 19.90 shows as "19.9" and 20.0 shows as "20".
     */
    private static final DecimalFormat MONEY = new DecimalFormat("0.##");

    private final Context context;
    /**
     * The same list instance the presenter clears and appends to, so changes show after
     * notifyDataSetChanged.
     */
    private final List<NormGoodsBean> goodsList;

    public SearchGoodsListAdapter(Context context, List<NormGoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        NormGoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        // The formatted number fills the placeholder of the price string resource. The coupon line
        // below works the same way.
        holder.price.setText(context.getString(R.string.search_goods_price, MONEY.format(goods.getPrice())));
        holder.coupon.setText(context.getString(R.string.search_goods_coupon, MONEY.format(goods.getCoupon_value())));
        holder.sales.setText(context.getString(R.string.search_goods_sales, goods.getSell_num()));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Caches the four text views once per cell, so binding does no view lookups.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView price;
        final TextView coupon;
        final TextView sales;

        GoodsViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_search_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_search_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_search_goods_coupon);
            sales = (TextView) itemView.findViewById(R.id.tv_search_goods_sales);
        }
    }
}
