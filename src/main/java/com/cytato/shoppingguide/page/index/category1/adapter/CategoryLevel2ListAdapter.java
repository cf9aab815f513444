/*
 * Lists a level-2 page's items in a RecyclerView. Each item's type picks its layout, each row
 * shows the title, and a tap hands the item's title and jump type and value to JumpUtil.
 */
package com.cytato.shoppingguide.page.index.category1.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytato.shoppingguide.aapush.bean.IntentDataBean;
import com.cytato.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.cytato.shoppingguide.util.intent.jump.JumpUtil;
import com.dataoke.shoppingguide.app719023.R;

import java.util.List;

/** The items of a level-2 page by type (4 header, 2 banner, 1 sub class); a tap opens its jump. */
public class CategoryLevel2ListAdapter extends RecyclerView.Adapter<CategoryLevel2ListAdapter.ItemViewHolder> {

    private final Activity activity;
    private final List<CategoryLevel2> categoryLevel2List;

    public CategoryLevel2ListAdapter(Activity activity, List<CategoryLevel2> categoryLevel2List) {
        this.activity = activity;
        this.categoryLevel2List = categoryLevel2List;
    }

    @Override
    public int getItemViewType(int position) {
        // The item_type value is used directly as the view type.
        return categoryLevel2List.get(position).getItem_type();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 4 is the header layout and 2 the banner layout; every other type, including 1, gets the
        // sub class layout.
        int layout = viewType == 4 ? R.layout.item_category_level2_header
                : viewType == 2 ? R.layout.item_category_level2_banner : R.layout.item_category_level2_sub;
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final CategoryLevel2 item = categoryLevel2List.get(position);
        holder.title.setText(item.getTitle());
        // The listener is replaced on every bind, so a recycled view always opens the item now
        // bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentDataBean intentDataBean = new IntentDataBean();
                intentDataBean.setTitle(item.getTitle());
                intentDataBean.setType(item.getJump_type());
                intentDataBean.setUrl(item.getJump_value());
                JumpUtil.jump(intentDataBean, activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryLevel2List.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        final TextView title;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Every one of the three layouts must contain this id, because the holder looks it up
            // whatever the type.
            title = (TextView) itemView.findViewById(R.id.tv_category_level2_title);
        }
    }
}
