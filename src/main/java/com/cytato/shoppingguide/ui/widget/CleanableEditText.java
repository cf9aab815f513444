/*
 * Keeps the end compound drawable in step with focus and text: showClear runs on construction, on
 * every text change and on every focus change. A release over the drawable's strip empties the
 * text, and that text change in turn hides the drawable.
 */
package com.cytato.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dataoke.shoppingguide.app719023.R;

/** An edit box with a clear control at its end, shown while it has focus and text; a tap clears. */
public class CleanableEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.search_clear_text);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to its
        // intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        showClear();
    }

    private void showClear() {
        // The super constructor can set text and call onTextChanged before clearDrawable is
        // assigned, so a null drawable is skipped.
        if (clearDrawable == null) {
            return;
        }
        // Keeps the left, top and bottom drawables and only swaps the right one, at index 2.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1],
                hasFocus() && length() > 0 ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        showClear();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is checked. The hit strip is as wide as the drawable, just left of the
        // right padding: width 600, padding 20 and drawable 40 give x ≥ 540. Returning true keeps
        // super from handling that release.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
