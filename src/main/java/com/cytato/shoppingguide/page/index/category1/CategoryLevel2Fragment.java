/*
 * Shows one level-2 page whose items come from the fragment arguments, not from a request. A
 * three-column grid lets sub classes sit three to a row, while headers and banners take a full
 * row. The same item list feeds both the span lookup and the adapter, so positions line up.
 */
package com.cytato.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytato.shoppingguide.page.index.category1.adapter.CategoryLevel2ListAdapter;
import com.cytato.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.cytato.shoppingguide.ui.fragment.base.BaseFragment;
import com.dataoke.shoppingguide.app719023.R;

/** One level-2 page: its header and banner across the width, its sub classes three to a row. */
public class CategoryLevel2Fragment extends BaseFragment {

    private RecyclerView recyclerCategoryLevel2;

    public static CategoryLevel2Fragment newInstance(CategoryLevel2Base categoryLevel2Base) {
        Bundle args = new Bundle();
        // Passed through arguments so the page can be rebuilt from them after the fragment is
        // recreated.
        args.putSerializable("category_level2", categoryLevel2Base);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category_level2, container, false);
        recyclerCategoryLevel2 = (RecyclerView) rootView.findViewById(R.id.recycler_category_level2);
    }

    @Override
    protected void initView() {
        final CategoryLevel2Base categoryLevel2Base =
                (CategoryLevel2Base) getArguments().getSerializable("category_level2");
        // Three columns: item_type 1 takes one span, so three sub classes share a row, while
        // headers, banners and any other type take all three.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return categoryLevel2Base.getCategoryLevel2().get(position).getItem_type() == 1 ? 1 : 3;
            }
        });
        recyclerCategoryLevel2.setLayoutManager(layoutManager);
        recyclerCategoryLevel2.setAdapter(new CategoryLevel2ListAdapter(mActivity,
                categoryLevel2Base.getCategoryLevel2()));
        // Sets the base class's isPrepared flag once the list is set up.
        isPrepared = true;
    }

    /**
     * Nothing to load lazily: all the data arrived with the arguments.
     */
    @Override
    protected void lazyLoad() {
    }
}
