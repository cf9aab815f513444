/*
 * Copies views from the inflated layout into seven annotated fields of a HalfFareNewActivity, and
 * clears them again. bind looks up each view by its resource id and casts it to the field's
 * declared type, so each id must resolve to a view of that type. unbind sets the same fields back
 * to null.
 */
package com.cytato.shoppingguide.page.mrbj;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app719023.R;

public class HalfFareNewActivity$$ViewBinder<T extends HalfFareNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id, or a view of the wrong class, makes the bind fail with a message naming
        // the field. For example, R.id.tab must be a FrameLayout to fill indicatorBase.
        target.indicatorBase = finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'"), R.id.tab, "field 'indicatorBase'");
        target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    	target.relativeTabBac = finder.castView((View) finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'"), R.id.relative_tab_bac, "field 'relativeTabBac'");
    	target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    	target.imgTitle = finder.castView((View) finder.findRequiredView(source, R.id.img_title, "field 'imgTitle'"), R.id.img_title, "field 'imgTitle'");
    	target.linearLeftBack = finder.castView((View) finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'"), R.id.linear_left_back, "field 'linearLeftBack'");
    	target.linearLoading = finder.castView((View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
    }

    @Override
    public void unbind(T target) {
    	// Clears exactly the fields bind assigned, so a new binding needs a line in both methods.
    	target.indicatorBase = null;
        target.viewpager = null;
        target.relativeTabBac = null;
        target.tvTitle = null;
        target.imgTitle = null;
        target.linearLeftBack = null;
        target.linearLoading = null;
    }
}
