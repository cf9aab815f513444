/*
 * Stand-in for the SwipeToLoadLayout library (not served by any registry). A container whose content
 * is its child with the id swipe_target: a downward pull while the content is at its top refreshes,
 * an upward pull while it is at its end loads more (a refresh where enabled, each where listened to);
 * setRefreshing(true) refreshes too.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private final int triggerDistance;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pull threshold here is four touch slops. The library's trigger comes from its header
        // and footer heights, and this stub has no header, footer or animation.
        triggerDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (start && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        boolean start = loadingMore && !this.loadingMore;
        this.loadingMore = loadingMore;
        if (start && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private View target() {
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        View target = findViewById(id);
        return target != null ? target : getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            int pull = pull(ev.getY() - downY);
            if (pull > 0) {
                setRefreshing(true);
            } else if (pull < 0) {
                setLoadingMore(true);
            }
        }
        return true;
    }

    /** 1 for a refresh pull, -1 for a load-more pull, 0 for neither. */
    private int pull(float dy) {
        View target = target();
        if (target == null || Math.abs(dy) < triggerDistance) {
            return 0;
        }
        if (dy > 0 && refreshEnabled && refreshListener != null && !target.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < 0 && loadMoreListener != null && !target.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }
}
