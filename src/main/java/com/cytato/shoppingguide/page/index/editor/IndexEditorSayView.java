/*
 * Exposes the fragment's error layout, reload button, progress bar, swipe layout, AdvancedWebView
 * and host Activity, so code holding only this interface can drive them. IndexEditorSayFragment
 * implements each getter by returning its own field, and getWebView returns null once the
 * fragment's view is destroyed.
 */
package com.cytato.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface IndexEditorSayView {

    /**
     * 页面错误提示布局
     */
    LinearLayout getErrorReloadLayout();
    /**
     * 获取Activity
     */
    Activity getHostActivity();

    // 获取下拉刷新组件
    SwipeToLoadLayout getSwipeLayout();
    /**
     * 页面顶部进度条
     */
    ProgressBar getProgressBar();
    /**
     * 加载重试按钮
     */
    Button getReloadButton();
    /**
     * AdvancedWebView
     */
    AdvancedWebView getWebView();
}
