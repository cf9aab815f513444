/*
 * Shows the editor page in a WebView. initData ties the progress bar to page progress, swaps to
 * the error layout when loading fails and points the reload button at loadData, which shows the
 * web view again and loads the page. refreshData reloads the current page instead of building the
 * address again.
 */
package com.cytato.shoppingguide.page.index.editor.presenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.index.editor.IndexEditorSayView;

public class IndexEditorSayPresenterImpl implements IndexEditorSayPresenter {

    /**
     * Base address given to ApiClient.resolve; loadData adds the route to it as the r query
     * parameter.
     */
    private static final String BASE_URL = "http://mapi.shopguide.example/";

    private IndexEditorSayView view;

    public IndexEditorSayPresenterImpl(IndexEditorSayView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
                // The bar stays visible until progress reaches 100: at 60 it shows 60 percent, at
                // 100 it hides.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Hides the web view so that only the error layout is visible; loadData undoes
                // both.
                view.getWebView().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Clears an earlier error state before loading, the reverse of onReceivedError.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getWebView().setVisibility(View.VISIBLE);
        // the page is the server's answer to the route editor/page
        view.getWebView().loadUrl(ApiClient.resolve(BASE_URL).newBuilder()
                .addQueryParameter("r", RequestParams.encode("editor/page")).build().toString());
    }

    @Override
    public void refreshData() {
        // reload repeats the web view's current address, and the refresh spinner stops right away
        // rather than when the page finishes.
        view.getWebView().reload();
        view.getSwipeLayout().setRefreshing(false);
    }
}
