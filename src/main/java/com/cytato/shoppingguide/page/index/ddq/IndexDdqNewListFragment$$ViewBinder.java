/*
 * Binds the view fields of IndexDdqNewListFragment to views in its inflated layout and clears them
 * again. bind looks up each id with findRequiredView and then casts the view to the field's type
 * with castView, and the quoted string names the field in the error raised when a view is missing
 * or has the wrong type. The fragment's onCreateView calls ButterKnife.bind, which reaches bind,
 * and its onDestroyView calls ButterKnife.unbind, which reaches unbind, so the fields hold views
 * only between those two calls.
 */
package com.cytato.shoppingguide.page.index.ddq;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class IndexDdqNewListFragment$$ViewBinder<T extends IndexDdqNewListFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView call is given the id and field name
    // again so a type mismatch can report which view failed.
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = (BetterRecyclerView) finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = (ImageView) finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = (TextView) finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = (Button) finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = (LinearLayout) finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    // Every lookup here is required, so a layout lacking relative_empty_base makes bind fail
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.relative_empty_base, "field 'relativeEmptyBase'");
    target.relativeEmptyBase = (RelativeLayout) finder.castView(view, R.id.relative_empty_base, "field 'relativeEmptyBase'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in onDestroyView(). This nulls every field bound above, so each added
    // @Bind field needs a line here too.
    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.linearLoading = null;
    target.relativeEmptyBase = null;
  }
}
