/*
 * Row 0 is always a banner placeholder made in code, and every later row binds one goods item, so
 * an adapter position is the goods index plus one. setData replaces the list and redraws every
 * row. DiscountListPresenter reads getGoodsCount for its float counter's total.
 */
package com.cytato.shoppingguide.page.discount.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytato.shoppingguide.model.NormGoodsBean;
import com.cytato.shoppingguide.util.common.DisplayUtil;
import com.dataoke.shoppingguide.app719023.R;

import java.util.ArrayList;
import java.util.List;

/** A discount tab's list: its banner first, then its goods. */
public class RecDiscountGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_GOODS = 1;

    private Context context;
    private String bannerUrl;
    /**
     * Starts empty, so only the banner row shows before any data arrives.
     */
    private List<NormGoodsBean> goodsList = new ArrayList<>();

    public RecDiscountGoodsAdapter(Context context, String bannerUrl) {
        this.context = context;
        this.bannerUrl = bannerUrl;
    }

    public void setData(List<NormGoodsBean> goodsList) {
        // Keeps the caller's list itself rather than a copy, and redraws all rows.
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * Counts goods only, without the banner: always one less than getItemCount.
     */
    public int getGoodsCount() {
        return goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_BANNER : TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        // The extra one is the banner, which shows even when there are no goods.
        return goodsList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            ImageView banner = new ImageView(context);
            // Full width and 120dp tall. No image is loaded here; the view only shows a
            // placeholder color.
            banner.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(120)));
            banner.setBackgroundResource(R.color.discount_placeholder);
            banner.setContentDescription(bannerUrl);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // banner.
            return new RecyclerView.ViewHolder(banner) {
            };
        }
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discount_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The banner holder has nothing to bind, so only goods rows are filled.
        if (holder instanceof GoodsViewHolder) {
            // Adapter position 1 is goods index 0, because row 0 is the banner.
            NormGoodsBean goods = goodsList.get(position - 1);
            GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
            goodsHolder.title.setText(goods.getTitle());
            // Each amount is passed as a double to a format string, so the string resources decide
            // how many decimals show.
            goodsHolder.price.setText(context.getString(R.string.discount_price, goods.getPrice()));
            goodsHolder.originalPrice.setText(context.getString(R.string.discount_original_price, goods.getOriginal_price()));
            goodsHolder.coupon.setText(context.getString(R.string.discount_coupon, goods.getCoupon_value()));
        }
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView price;
        TextView originalPrice;
        TextView coupon;

        GoodsViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            originalPrice = (TextView) itemView.findViewById(R.id.tv_goods_original_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
        }
    }
}
