/*
 * Takes a gesture from its children once the finger moves past the touch slop, then moves itself
 * by changing its translation. Raw screen coordinates are used because the view's own coordinates
 * shift as it moves.
 */
package com.cytato.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/** A floating container the user drags about (the home's float ad); a tap still reaches its children. */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float lastX;
    private float lastY;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getRawX();
            lastY = ev.getRawY();
            // The down is left to the children; its point is kept as the start for measuring the
            // slop.
            return false;
        }
        // Distance is measured from the down point, since lastX and lastY are not updated here;
        // with a slop of 8 px, a move of 6 px on each axis (about 8.5) starts the drag.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getRawX() - lastX, ev.getRawY() - lastY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The first move handled here is measured from the down point, so the distance covered
            // before the drag started is applied too.
            setTranslationX(getTranslationX() + ev.getRawX() - lastX);
            setTranslationY(getTranslationY() + ev.getRawY() - lastY);
        }
        lastX = ev.getRawX();
        lastY = ev.getRawY();
        // Returning true keeps the rest of the gesture coming here, including a down that no child
        // took.
        return true;
    }
}
