/*
 * Keeps its own list of home goods, which setList replaces and addList extends, and binds each to
 * a row of title, price and coupon, formatting the money values with one shared DecimalFormat.
 */
package com.cytato.shoppingguide.page.index.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytato.shoppingguide.model.NormGoodsBean;
import com.dataoke.shoppingguide.app719023.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** The goods of a home page: title, price after coupon and the coupon's value of each. */
public class HomeGoodsAdapter extends RecyclerView.Adapter<HomeGoodsAdapter.Holder> {

    /**
     * 0.## drops trailing zeros and keeps at most two decimals: 12.50 shows as 12.5, 9.0 as 9,
     * 3.456 as 3.46.
     */
    private static final DecimalFormat MONEY = new DecimalFormat("0.##");
    /**
     * Owned by the adapter: callers' lists are copied in with addAll, so later changes to those
     * lists do not reach the rows.
     */
    private final List<NormGoodsBean> goodsList = new ArrayList<>();

    public void setList(List<NormGoodsBean> list) {
        // Clearing and adding share the single notifyDataSetChanged that addList issues.
        goodsList.clear();
        addList(list);
    }

    public void addList(List<NormGoodsBean> list) {
        // addAll throws on a null list, so callers must pass an empty list, not null.
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NormGoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText(holder.itemView.getContext().getString(R.string.home_goods_price, MONEY.format(goods.getPrice())));
        holder.coupon.setText(holder.itemView.getContext().getString(R.string.home_goods_coupon, MONEY.format(goods.getCoupon_value())));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView coupon;

        /**
         * Looks the views up once per holder, so binding a recycled row does no view lookups.
         */
        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_home_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_home_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_home_goods_coupon);
        }
    }
}
