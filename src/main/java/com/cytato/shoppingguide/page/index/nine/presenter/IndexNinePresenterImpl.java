/*
 * Loads the page data in one request and turns it into a four-column navigation grid plus a
 * ViewPager holding one NineNewListFragment per category. loadData sends the request on an I/O
 * thread and handles the answer on the main thread. On status 0 it fills the grid through the
 * adapter made in initNavigation and rebuilds the pager and the tab strip. refreshCurrentTab
 * reloads the whole page for the first tab and only the shown fragment for the others; cancel
 * drops the pending request. Code 70001 skips the grid rebuild and the loading layout, and shows a
 * toast instead of the error view on failure.
 */
package com.cytato.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.cytato.shoppingguide.aapush.bean.IntentDataBean;
import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.index.nine.IndexNineView;
import com.cytato.shoppingguide.page.index.nine.NineNewListFragment;
import com.cytato.shoppingguide.page.index.nine.adapter.NineNewListFgAdapter;
import com.cytato.shoppingguide.page.index.nine.adapter.RecNineNewNavigationAdapter;
import com.cytato.shoppingguide.page.index.nine.bean.NineNewNavigationBean;
import com.cytato.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.cytato.shoppingguide.page.index.nine.bean.ResponseNineNew;
import com.cytato.shoppingguide.ui.fragment.base.BaseFragment;
import com.cytato.shoppingguide.ui.widget.tablayout.TabItem;
import com.cytato.shoppingguide.ui.widget.toast.ToastUtil;
import com.cytato.shoppingguide.util.intent.jump.JumpUtil;
import com.cytato.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexNinePresenterImpl implements IndexNinePresenter {

    /**
     * Both lists are replaced by the ones in each successful response. initNavigation resets
     * navigationList to an empty list handed to the new adapter.
     */
    private List<NineNewNavigationBean> navigationList;
    private List<NineNewTabBean> tabList;

    private IndexNineView view;
    /**
     * Captured once in the constructor and used for layout managers, adapters, request parameters
     * and navigation jumps.
     */
    private Activity activity;
    private RecNineNewNavigationAdapter navigationAdapter;
    private NineNewListFgAdapter pagerAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Holds only the latest request, which is the one cancel can stop.
     */
    private Subscription subscription;

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
        this.activity = view.getHostActivity();
    }

    private void renderNavigation(List<NineNewNavigationBean> data) {
        // navigationAdapter exists only after initNavigation, which loadData runs for codes other
        // than 70001, so such a load must come first.
        navigationAdapter.setData(data);
    }

    private void renderTabs(List<NineNewTabBean> data, List<TabItem> items) {
        // Each response gets a new adapter, which replaces the old pager content instead of
        // updating it.
        pagerAdapter = new NineNewListFgAdapter(view.getTabFragmentManager());
        List<BaseFragment> fragments = buildFragments(data);
        pagerAdapter.setData(data, fragments);
        view.getViewPager().setAdapter(pagerAdapter);
        // The offscreen limit equals the tab count, so every tab fragment stays alive. With 5 tabs
        // the limit is 5.
        view.getViewPager().setOffscreenPageLimit(items.size());

        view.getTabFrame().setVisibility(View.VISIBLE);
        view.getTabLayout().setVisibility(View.VISIBLE);
        view.getTabLayout().setViewPager(view.getViewPager(), items);
        view.getTabLayout().setTabTextSize(14.0F, 14.0F);

    }

    private List<BaseFragment> buildFragments(List<NineNewTabBean> checkData) {
        List<BaseFragment> fragments = new ArrayList<>();
        // Fragments follow the bean order, so pager index i shows category i and matches the tab
        // item that loadData builds at index i.
        for (int i = 0; i < checkData.size(); i++) {
            fragments.add(NineNewListFragment.newInstance(checkData.get(i)));
        }
        return fragments;
    }

    private void stopRefresh() {
        if (view.getRefreshLayout() != null) {
            view.getRefreshLayout().setRefreshing(false);
        }
    }

    private void initNavigation() {
        gridLayoutManager = new GridLayoutManager(activity, 4);
        view.getNavRecycler().setLayoutManager(gridLayoutManager);
        // initNavigation runs on every load with a code other than 70001, and this check stops the
        // spacing decoration from being added again each time.
        if (view.getNavRecycler().getItemDecorationCount() == 0) {
            view.getNavRecycler().addItemDecoration(new SpaceItemDecoration(activity.getApplicationContext(), 10019, 1));
        }

        navigationList = new ArrayList<>();
        navigationAdapter = new RecNineNewNavigationAdapter(activity, navigationList);
        // The first and fourth navigation items span two columns
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 4 columns, item 0 (width 2) plus items 1 and 2 fill the first row, and item
                // 3 (width 2) plus items 4 and 5 fill the second.
                switch (position) {
                    case 0:
                    case 3:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        view.getNavRecycler().setAdapter(navigationAdapter);
        navigationAdapter.setOnItemClickListener(new RecNineNewNavigationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int layoutPosition) {
                // The bean's jump type and jump value decide where JumpUtil goes; the presenter
                // does not inspect them.
                NineNewNavigationBean itemData = navigationAdapter.getItemData(layoutPosition);

                IntentDataBean intent = new IntentDataBean();
                intent.setTitle(itemData.getTitle());
                intent.setType(itemData.getJump_type());
                intent.setUrl(itemData.getJump_value());

                JumpUtil.jump(intent, activity);
            }
        });
    }

    @Override
    public void refreshCurrentTab() {
        NineNewListFragment nineNewListFragment;
        int currentPosition = view.getViewPager().getCurrentItem();
        // The first tab is refilled by a full page reload that keeps the grid and skips the
        // loading layout. Later tabs reload only their own fragment.
        if (currentPosition == 0) {
            loadData(70001);
        } else {
            // The cast holds because buildFragments creates only NineNewListFragment instances.
            nineNewListFragment = (NineNewListFragment) pagerAdapter.getFragment(currentPosition);
            nineNewListFragment.getView().requestLayout();
            nineNewListFragment.reloadGoods();
        }
    }

    @Override
    public void loadData(final int behaviorCode) {
        // Any earlier error view is hidden before every attempt, including retries from its reload
        // button.
        view.getErrorLayout().setVisibility(View.GONE);
        if (behaviorCode != 70001) {
            initNavigation();
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("home/nine-point-nine"));
        // Work runs on Schedulers.io and results arrive on the Android main thread, so both
        // callbacks can touch views directly.
        subscription = ApiClient.getService("http://mapi.shopguide.example/")
                .getNineNewData(RequestParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseNineNew>() {
                    @Override
                    public void call(ResponseNineNew response) {
                        stopRefresh();
                        if (response != null) {
                            // A non-zero status only hides the loading layout and keeps whatever
                            // the grid and tabs showed before.
                            if (response.getStatus() == 0) {
                                navigationList = response.getData().getNavigation();
                                tabList = response.getData().getCategory();
                                view.getLoadingLayout().setVisibility(View.GONE);
                                // An empty list leaves the existing grid or pager as it was rather
                                // than clearing it.
                                if (navigationList.size() > 0) {
                                    renderNavigation(navigationList);
                                }
                                if (tabList.size() > 0) {
                                    List<TabItem> items = new ArrayList<>();
                                    for (int i = 0; i < tabList.size(); i++) {
                                        NineNewTabBean tabBean = tabList.get(i);
                                        TabItem item = new TabItem();
                                        item.setTitle(tabBean.getTitle());
                                        item.setId(tabBean.getId());
                                        items.add(item);
                                    }
                                    renderTabs(tabList, items);
                                }
                            } else {
                                view.getLoadingLayout().setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // Loads with codes other than 70001 replace the page with the error view
                        // and its reload button. A 70001 load shows a toast and keeps the current
                        // content.
                        if (behaviorCode != 70001) {
                            showErrorView();
                        } else {
                            ToastUtil.show("");
                        }
                        stopRefresh();
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });

    }

    @Override
    public void cancel() {
        // The subscription is null before the first loadData, so cancel then does nothing.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void showErrorView() {
        if (view.getErrorLayout() != null) {
            view.getErrorLayout().setVisibility(View.VISIBLE);
            // The listener is set again on each error, replacing the earlier one. Because 70002 is
            // not 70001, the retry rebuilds the grid and shows the loading layout.
            view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadData(70002);
                }
            });
        }
    }

}
