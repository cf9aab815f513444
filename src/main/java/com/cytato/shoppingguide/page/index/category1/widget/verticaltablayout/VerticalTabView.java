/*
 * A checkable tab that builds its own title view and shows its state only through the title's text
 * colour and its own background colour. setChecked stores the flag and repaints both, and toggle
 * goes through setChecked, so the flag and the colours always agree.
 */
package com.cytato.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dataoke.shoppingguide.app719023.R;

/** A text tab; the checked one is marked by its colours. */
public class VerticalTabView extends VerticalTabItemView {

    private final TextView titleView;
    private boolean checked;

    public VerticalTabView(Context context, String title) {
        super(context);
        // attachToRoot is true, so the inflated views become children of this tab and findViewById
        // below can reach the title.
        LayoutInflater.from(context).inflate(R.layout.layout_vertical_tab_item, this, true);
        titleView = (TextView) findViewById(R.id.tv_vertical_tab_title);
        titleView.setText(title);
        // Paints the unchecked colours at once; the field is already false, but without this call
        // the tab would keep no state colours until first checked.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        titleView.setTextColor(ContextCompat.getColor(getContext(),
                checked ? R.color.color_tab_selected : R.color.color_tab_normal));
        setBackgroundColor(ContextCompat.getColor(getContext(),
                checked ? R.color.color_white : R.color.color_background));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
