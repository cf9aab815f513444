/* Stand-in for the SwipeToLoadLayout library (not served by any registry): the load-more callback. */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
