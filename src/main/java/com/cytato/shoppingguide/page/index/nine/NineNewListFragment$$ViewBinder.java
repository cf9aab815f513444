/*
 * Binds and releases the eight view fields of NineNewListFragment for ButterKnife. bind looks up
 * each view by id in source and casts it to the field's declared type. unbind clears the same
 * fields so the fragment holds no views after its view is destroyed.
 */
package com.cytato.shoppingguide.page.index.nine;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class NineNewListFragment$$ViewBinder<T extends NineNewListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing from the inflated
    // layout; the quoted text only feeds that message. The list field comes from swipe_target, not
    // from an id named after the field.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    // castView converts the view to the target field's type, so a layout whose swipe_target is not
    // a BetterRecyclerView fails here rather than later.
    target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
    view = finder.findRequiredView(source, R.id.scroll_load_status_base, "field 'scrollLoadStatusBase'");
    target.scrollLoadStatusBase = finder.castView(view, R.id.scroll_load_status_base, "field 'scrollLoadStatusBase'");
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    view = finder.findRequiredView(source, R.id.relative_empty_base, "field 'relativeEmptyBase'");
    target.relativeEmptyBase = finder.castView(view, R.id.relative_empty_base, "field 'relativeEmptyBase'");
  }

  @Override
  public void unbind(T target) {
    // Reached from ButterKnife.unbind in the fragment's onDestroyView. Every field set in bind is
    // nulled here, so a new field must be added to both methods.
    target.recyclerGoodsList = null;
    target.scrollLoadStatusBase = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.linearLoading = null;
    target.relativeEmptyBase = null;
  }
}
