/*
 * Adapts level-1 categories for VerticalTabLayout. Each category becomes one group whose title is
 * the category title. Groups have no children and share a single group type.
 */
package com.cytato.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.cytato.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.cytato.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabAdapter;
import com.cytato.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabData;

import java.util.List;

/** One tab per level-1 category, titled with its name; tabs have no children. */
public class CategoryLevel1TabAdapter implements VerticalTabAdapter {

    private final List<CategoryLevel1> categoryLevel1List;

    public CategoryLevel1TabAdapter(Context context, List<CategoryLevel1> categoryLevel1List) {
        this.categoryLevel1List = categoryLevel1List;
    }

    @Override
    public int getCount() {
        return categoryLevel1List.size();
    }

    @Override
    public int getChildCount(int position) {
        // No tab has children, so getChild is never needed.
        return 0;
    }

    @Override
    public VerticalTabData.VerticalTabGroup getGroup(int groupPosition) {
        return new VerticalTabData.VerticalTabGroup(categoryLevel1List.get(groupPosition).getTitle());
    }

    @Override
    public VerticalTabData.VerticalTabChild getChild(int groupPosition) {
        // Returns null because getChildCount is always 0.
        return null;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Every tab uses the same type.
        return 0;
    }
}
