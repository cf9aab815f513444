/*
 * Binds half-fare goods rows for a RecyclerView. setData swaps in a list and redraws every row,
 * and each bind fills in the title, price and original price of the goods at that position through
 * formatted string resources.
 */
package com.cytato.shoppingguide.page.mrbj.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytato.shoppingguide.model.NormGoodsBean;
import com.dataoke.shoppingguide.app719023.R;

import java.util.ArrayList;
import java.util.List;

/** A half-fare round's list: each goods at its half price beside its struck original price. */
public class RecHalfFareGoodsAdapter extends RecyclerView.Adapter<RecHalfFareGoodsAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount works before setData; setData must not pass null, since size()
     * is called on the list.
     */
    private List<NormGoodsBean> goodsList = new ArrayList<>();

    public RecHalfFareGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NormGoodsBean> goodsList) {
        // Keeps the caller's list itself, so later changes to that list show up only after another
        // notify.
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_half_fare_goods, parent, false));
        // The strike-through flag is set once per holder, since recycled holders keep their paint
        // flags and bind only changes text.
        holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, the list's size.
        NormGoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText(context.getString(R.string.discount_price, goods.getPrice()));
        holder.originalPrice.setText(context.getString(R.string.discount_original_price, goods.getOriginal_price()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView price;
        TextView originalPrice;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            originalPrice = (TextView) itemView.findViewById(R.id.tv_goods_original_price);
        }
    }
}
