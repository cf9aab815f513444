/*
 * Binds rush-buy goods to RecyclerView rows: each holder looks up its four text views once, and
 * onBindViewHolder fills them from the item at that position through string resources. The list is
 * kept by reference, so setData swaps in a new one and redraws every row.
 */
package com.cytato.shoppingguide.page.index.ddq.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytato.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.dataoke.shoppingguide.app719023.R;

import java.util.List;

/** The goods of a rush-buy round: title, price after coupon, coupon value, sales. */
public class RecDdqGoodsListAdapter extends RecyclerView.Adapter<RecDdqGoodsListAdapter.GoodsViewHolder> {

    /**
     * Kept as given, not copied; getItemCount calls size on it, so it must never be null.
     */
    private List<DdqNewListBean> list;

    public RecDdqGoodsListAdapter(List<DdqNewListBean> list) {
        this.list = list;
    }

    public void setData(List<DdqNewListBean> list) {
        this.list = list;
        // A whole-set change notice, since the new list may differ from the old in length and
        // order.
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params come from it.
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_ddq_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        DdqNewListBean goods = list.get(position);
        holder.title.setText(goods.getTitle());
        // The numbers go in unformatted as format arguments of their string resources, unlike
        // HomeGoodsAdapter, which formats money with DecimalFormat first.
        holder.price.setText(holder.itemView.getContext().getString(R.string.ddq_goods_price, goods.getPrice()));
        holder.coupon.setText(holder.itemView.getContext().getString(R.string.ddq_goods_coupon, goods.getCoupon_value()));
        holder.sellNum.setText(holder.itemView.getContext().getString(R.string.ddq_goods_sell_num, goods.getSell_num()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView price;
        TextView coupon;
        TextView sellNum;

        /**
         * Looks the views up once per holder, so binding a recycled row does no view lookups.
         */
        GoodsViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_ddq_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_ddq_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_ddq_goods_coupon);
            sellNum = (TextView) itemView.findViewById(R.id.tv_ddq_goods_sell_num);
        }
    }
}
