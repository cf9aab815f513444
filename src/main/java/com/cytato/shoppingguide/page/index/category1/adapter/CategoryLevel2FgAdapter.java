/*
 * Pages level-2 pages in a ViewPager and makes each fragment from its CategoryLevel2Base. setData
 * swaps the list and forces every page to be recreated.
 */
package com.cytato.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cytato.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.cytato.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/** One CategoryLevel2Fragment per level-2 page; new data rebuilds every page. */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel2Base> categoryLevel2BaseList;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> categoryLevel2BaseList) {
        super(fm);
        this.categoryLevel2BaseList = categoryLevel2BaseList;
    }

    public void setData(List<CategoryLevel2Base> categoryLevel2BaseList) {
        this.categoryLevel2BaseList = categoryLevel2BaseList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets its own data through the fragment arguments.
        return CategoryLevel2Fragment.newInstance(categoryLevel2BaseList.get(position));
    }

    @Override
    public int getCount() {
        return categoryLevel2BaseList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so pages never keep stale data after setData.
        return POSITION_NONE;
    }
}
