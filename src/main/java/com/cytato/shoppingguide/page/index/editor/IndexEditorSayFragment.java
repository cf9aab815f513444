/*
 * Fragment that shows a WebView page titled 小编说 inside a pull-to-refresh layout and hands loading
 * and refreshing to IndexEditorSayPresenterImpl. It implements IndexEditorSayView so that
 * presenter can reach the progress bar, error layout, reload button, swipe layout, web view and
 * host Activity. inflateView creates the layout and takes the web view from it. initViews then
 * registers the refresh listener and calls presenter.initData before loadData, which needs
 * initPresenter to have set presenter first. Becoming visible or hidden starts or ends page
 * statistics and resumes or pauses the web view.
 */
package com.cytato.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.page.index.editor.presenter.IndexEditorSayPresenter;
import com.cytato.shoppingguide.page.index.editor.presenter.IndexEditorSayPresenterImpl;
import com.cytato.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cytato.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseChildFragment implements
        View.OnClickListener, OnRefreshListener, IndexEditorSayView {

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;

    // AdvancedWebView
    AdvancedWebView webView;

    // Swipe to Load
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    // 网页数据加载错误提示
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Set only in initPresenter; initViews and onRefresh call it without a null check.
     */
    private IndexEditorSayPresenter presenter;

    @Override
    public ProgressBar getProgressBar() {

        return progressBarWeb;
    }

    @Override
    public Button getReloadButton() {

        return btnErrorReload;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {

        return linearErrorReload;
    }

    // 创建实例，标签存入参数 "tag"
    public static IndexEditorSayFragment newInstance(String locationTag) {

        Bundle bundle = new Bundle();
        bundle.putString("tag", locationTag);
        IndexEditorSayFragment indexEditorSayFragment = new IndexEditorSayFragment();
        indexEditorSayFragment.setArguments(bundle);

        return indexEditorSayFragment;
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void initPresenter() {

        presenter = new IndexEditorSayPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {

        // inflateView sets isPrepared before calling this, so that call always returns
        // here.
        if (!isVisibleToUser || isPrepared) {
            return;
        }

    }

    @Override
    protected void onVisible() {

        super.onVisible();
        // The same page start goes to two statistics services, and onInvisible sends the matching
        // ends to both.
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        StatAgent.onPageStart(getClass().getSimpleName() + "_小编说");
        // webView stays null until a content view has been created, and again once it is destroyed.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onInvisible() {

        super.onInvisible();
        // Any exception from the end calls or from pausing the web view is caught and only logged,
        // so it does not escape the visibility change.
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            StatAgent.onPageEnd();
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.log("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {

        // 设置网页标题
        tvWebTitle.setText("小编说");

        // 注册下拉刷新组件接口回调事件
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // 初始化数据
        presenter.initData();
        // 加载数据请求
        presenter.loadData();
    }

    @Override
    public Activity getHostActivity() {
        // Returns the base class's activity field as it stands, not a fresh getActivity() lookup.
        return activity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container, since a fragment's view is added to its parent
        // by the fragment system, not by the inflater.
        this.rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // getWebView and onVisible use the WebView of this fragment's view.
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {

        return webView;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Clears the @Bind fields; webView is not bound this way, so it is destroyed and cleared here.
        ButterKnife.unbind(this);
        // webView is used here without a null check, so inflateView must have run for this view;
        // clearing it afterwards lets onVisible and getWebView see that the view is gone.
        webView.destroy();
        webView = null;
    }

    @Override
    public void onRefresh() {
        // Called by SwipeToLoadLayout after the listener set in initViews; the reload itself is
        // left to presenter.refreshData.
        presenter.refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:

                break;
        }
    }
}
