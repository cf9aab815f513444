/*
 * Pages the 9.9 tab fragments, with titles taken from tabs and fragments from a parallel list.
 * setData must pass two lists of equal length, because the count comes from fragments and each
 * title is read from tabs at the same index.
 */
package com.cytato.shoppingguide.page.index.nine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.cytato.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.cytato.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/** The pages of the 9.9 tabs: a goods list fragment per category tab. */
public class NineNewListFgAdapter extends FragmentPagerAdapter {

    private List<NineNewTabBean> tabs = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    public NineNewListFgAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<NineNewTabBean> tabs, List<BaseFragment> fragments) {
        this.tabs = tabs;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    /** The page's fragment as the pager shows it (a page the manager already holds is reused). */
    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The manager may return a fragment it already holds for this position instead of the one
        // in the list; storing it back keeps getFragment pointing at the fragment on screen.
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
