/*
 * Binds nine views from a DdqActivity layout into that activity's fields, and unbind clears them
 * again. bind looks up each id with the ButterKnife Finder's findRequiredView, which fails and
 * names the quoted field if the view is absent. It then uses castView to convert the view to the
 * field's type. unbind nulls the same nine fields, so any field added to bind must also be cleared
 * there.
 */
package com.cytato.shoppingguide.page.ddq;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app719023.R;

public class DdqActivity$$ViewBinder<T extends com.cytato.shoppingguide.page.ddq.DdqActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The single view variable is reused for every lookup. The target fields are
        // package-private in DdqActivity, which lets this same-package binder assign them
        // directly.
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");


        view = finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'");
        target.relativeTabBac = finder.castView(view, R.id.relative_tab_bac, "field 'relativeTabBac'");

        view = finder.findRequiredView(source, R.id.recycler_indicator, "field 'recIndicator'");
        target.recIndicator = finder.castView(view, R.id.recycler_indicator, "field 'recIndicator'");

        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");

        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");

        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");

        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");

        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");

        view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    /**
     * After this runs, the activity object no longer points at the old views. Any later
     * dereference of these fields throws NullPointerException until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.linear_left_back = null;

        target.relativeTabBac = null;
        target.recIndicator = null;
        target.viewpager = null;

        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
