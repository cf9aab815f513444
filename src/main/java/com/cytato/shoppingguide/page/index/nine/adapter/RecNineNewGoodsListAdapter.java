/*
 * Binds a list of NormGoodsBean to rows of item_recycler_nine_new_goods, one row per item. The
 * list is kept by reference, so the owner changes it and calls notifyDataSetChanged rather than
 * handing in a new one, as GoodsListPresenterImpl does.
 */
package com.cytato.shoppingguide.page.index.nine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytato.shoppingguide.model.NormGoodsBean;
import com.dataoke.shoppingguide.app719023.R;

import java.util.List;

/** The goods of a 9.9 tab: title, price after the coupon and the coupon's value. */
public class RecNineNewGoodsListAdapter extends RecyclerView.Adapter<RecNineNewGoodsListAdapter.ViewHolder> {

    private final Context context;
    private final List<NormGoodsBean> data;

    public RecNineNewGoodsListAdapter(Context context, List<NormGoodsBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_nine_new_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NormGoodsBean goods = data.get(position);
        holder.tvTitle.setText(goods.getTitle());
        // Price and coupon value are turned into text with String.valueOf and placed into the
        // nine_goods_price and nine_goods_coupon format strings.
        holder.tvPrice.setText(context.getString(R.string.nine_goods_price, String.valueOf(goods.getPrice())));
        holder.tvCoupon.setText(context.getString(R.string.nine_goods_coupon, String.valueOf(goods.getCoupon_value())));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvPrice;
        final TextView tvCoupon;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvCoupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
        }
    }
}
