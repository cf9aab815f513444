/*
 * Connects an IndexDdqNewFragment to its inflated views for ButterKnife. bind looks up each
 * required view by resource id in the source, casts it to the field's declared type and assigns it
 * to the matching fragment field. unbind sets the same eight fields back to null. The fields are
 * therefore usable only between a bind call and the following unbind.
 */
package com.cytato.shoppingguide.page.index.ddq;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app719023.R;

public class IndexDdqNewFragment$$ViewBinder<T extends IndexDdqNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One reusable local holds each found view until it is cast and stored.
        View view;
        // findRequiredView fails with an exception that names the quoted field if the id is absent
        // from the source, so a layout missing any of these ids makes binding fail.
        view = finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'");
        // castView converts the found view to the field's type and fails with the same description
        // if the view's actual class does not match.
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

    @Override
    public void unbind(T target) {
        // Clearing every field stops the fragment from holding views of a destroyed hierarchy; the
        // host getters return null afterwards.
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
