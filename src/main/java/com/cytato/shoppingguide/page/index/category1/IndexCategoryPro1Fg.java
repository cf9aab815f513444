/*
 * Shows a two-level category browser: a vertical tab strip of top-level categories beside a
 * vertical pager whose pages hold each category's second-level items, plus a search bar preset
 * with a hot keyword. inflateView stores the tab layout, pager and activity in static fields,
 * marks the view prepared and calls lazyLoad. lazyLoad fills in the keyword and, when the pager
 * has no adapter yet, calls loadCategoryData. That method fetches the category list on an io
 * thread, then on the main thread turns each top-level entry into one tab and one page through the
 * static setTabs and updateAdapterData. Failures show a reload panel, and onDestroyView cancels
 * the request and clears the shared fields.
 */
package com.cytato.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.cytato.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.cytato.shoppingguide.page.index.category.util.StringCheckUtil;
import com.cytato.shoppingguide.page.index.category1.adapter.CategoryLevel1TabAdapter;
import com.cytato.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.cytato.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.cytato.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.cytato.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.cytato.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.cytato.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabItemView;
import com.cytato.shoppingguide.page.index.home.presenter.TodayClassifyController;
import com.cytato.shoppingguide.page.search.GoodsSearchProActivity;
import com.cytato.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cytato.shoppingguide.util.common.DisplayUtil;
import com.cytato.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类主页面
 */
public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {

    /**
     * These ids must match the ones used in IndexCategoryPro1Fg$$ViewBinder, which assigns and
     * clears these fields.
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Holds the tab strip and pager; only a successful response makes it visible again, so after
     * an error it stays hidden behind the reload panel.
     */
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;

    //错误提醒模块
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    /**
     * showErrorReload treats this field being non-null as the sign that the views are still bound.
     */
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    //一级类目的tab栏
    static VerticalTabLayout categoryTabLayout;
    //二级类目作为Fragment放入ViewPager的适配器
    static CategoryLevel2FgAdapter categoryAdapter;
    /**
     * These are static, so they are shared by every instance. Each inflateView overwrites them, and
     * the static setTabs and updateAdapterData act on whichever instance ran inflateView last.
     * onDestroyView clears them.
     */
    static VerticalViewPager categoryViewPager;

    //搜索关键字
    Goods_Search_Hot_New hotSearchKeyword;

    // The category request; onDestroyView cancels it, so its answer never reaches a dead view.
    private Subscription categorySubscription;


    /**
     * Set from getActivity() in inflateView and shared like the static views; loadCategoryData,
     * setTabs and the search click all read it, so they need inflateView to have run and
     * onDestroyView not yet.
     */
    static FragmentActivity activity;

    /**
     * The Bundle is empty and nothing in this class reads arguments back.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Picks the search-bar keyword from the shared hot search list. The loop does not stop early,
     * so the last entry with assign equal to 1 wins: for entries with assign 0, 1, 1 the third is
     * used. With no such entry a freshly built Goods_Search_Hot_New is kept, and unless its name
     * has text the bar reads 搜索. Skipped entirely when tvSearch is not bound.
     */
    private void loadHotSearchKeyword() {
        //获得热搜词显示出来
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = TodayClassifyController.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            hotSearchKeyword = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New goodsSearchHot : hotSearchList) {
                if (goodsSearchHot.getAssign() == 1) {
                    hotSearchKeyword = goodsSearchHot;
                }
            }
            String name = hotSearchKeyword.getName();
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }


    /**
     * Works only on the static tab layout and pager, so inflateView must have assigned them before
     * this runs.
     */
    private void initTabListeners() {
        categoryTabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(VerticalTabItemView tab, int position) {
                categoryViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTabItemView tab, int position) {

            }

        });


        // Together with the tab listener above, this keeps the two in step. onPageSelected moves the tab to
        // match the page, and selecting a tab moves the page.
        categoryViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }


            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                categoryTabLayout.setTabSelected(position);
            }

        });
    }

    /**
     * Shows the loading panel and hides the content with INVISIBLE, not GONE, so the content keeps
     * its layout space. An empty adapter is installed before the request starts, so lazyLoad's
     * getAdapter() == null check sees the page as loaded and does not start a second request. The
     * reload button and onRefresh call this method directly, skip that check, and always replace the
     * adapter.
     */
    private void loadCategoryData() {
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        //先初始化二级类目
        List<CategoryLevel2Base> categoryLevel2BaseList = new ArrayList<>();

        categoryAdapter = new CategoryLevel2FgAdapter(
                activity.getSupportFragmentManager(), categoryLevel2BaseList);
        categoryViewPager.setAdapter(categoryAdapter);
        categoryViewPager.setPageMargin(DisplayUtil.dip2px(80d));
        categoryViewPager.setPageMarginDrawable(
                new ColorDrawable(activity.getResources().getColor(R.color.color_white)));


        //初始化访问数据
        linearErrorReload.setVisibility(View.GONE);
        // The request carries the route in r and type 0, each passed through RequestParams.encode
        // before RequestParams.build turns the map and activity into the service argument.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("home/agg-class"));
        params.put("type", RequestParams.encode("0"));
        // The fetch runs on an io thread and the result is delivered on the main thread, because
        // both handlers below change views.
        categorySubscription = ApiClient.getService("http://api.shopguide.example/")
                .fetchCategoryData(RequestParams.build(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    // Turns the response into two lists kept in step by index. Entry i becomes tab
                    // i and page i, and a page is added for every entry even when it ends up with
                    // no items, so tabs and pages never shift apart. A null response shows the
                    // reload panel instead.
                    public void onResponse(ResponseCategoryPro response) {
                        if (response != null) {
                            LogUtil.debug("IndexCategoryProFragment--call---->" + response.getStatus());
                            List<ResponseCategoryPro.DataBean> responseCategoryList = response
                                    .getData();

                            List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
                            // This is a new list, separate from the empty one handed to the
                            // adapter above; updateAdapterData swaps it in at the end.
                            List<CategoryLevel2Base> categoryLevel2BaseList = new ArrayList<>();
                            for (int i = 0; i < responseCategoryList.size(); i++) {

                                ResponseCategoryPro.DataBean responseCategory =
                                        responseCategoryList.get(i);
                                CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                                categoryLevel1.setC_id(responseCategory.getCid());
                                categoryLevel1.setTitle(responseCategory.getName());

                                categoryLevel1List.add(categoryLevel1);

                                //处理二级类目的数据
                                //首先提取头部分数据，其次提取banner，最后提取sub
                                String name = responseCategory.getName();
                                // Each page lists its items in a fixed order: a header (item_type
                                // 4) if the name has text, then a banner (item_type 2) if the
                                // banner string has text, then one item_type 1 entry per sub
                                // class. For example, entry 2 with a name, a banner and three sub
                                // classes yields types 4, 2, 1, 1, 1, all with parentPosition 2
                                // and the parent's c_id.
                                CategoryLevel2Base categoryLevel2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> categoryLevel2List = new ArrayList<>();
                                // With an empty name the page gets no c_id, no c_name and no
                                // header, yet it is still added below, which keeps the indexes
                                // aligned.
                                if (!StringCheckUtil.isEmpty(name)) {
                                    categoryLevel2Base.setC_id(responseCategory.getCid());
                                    categoryLevel2Base.setC_name(name);
                                    //解析头部数据
                                    CategoryLevel2 headerItem = new CategoryLevel2();
                                    headerItem.setParentPosition(i);
                                    headerItem.setC_id(responseCategory.getCid());
                                    headerItem.setItem_type(4);
                                    headerItem.setTitle(responseCategory.getName());
                                    headerItem.setJump_type(responseCategory.getJump_type());
                                    headerItem.setJump_value(responseCategory.getJump_value());
                                    categoryLevel2List.add(headerItem);
                                }


                                //解析banner数据
                                String banner = responseCategory.getBanner();
                                if (!StringCheckUtil.isEmpty(banner)) {
                                    CategoryLevel2 bannerItem = new CategoryLevel2();
                                    bannerItem.setParentPosition(i);
                                    bannerItem.setC_id(responseCategory.getCid());
                                    bannerItem.setItem_type(2);
                                    bannerItem.setTitle(responseCategory.getName());
                                    bannerItem.setPic(banner);
                                    bannerItem.setJump_type(responseCategory.getJump_type());
                                    bannerItem.setJump_value(responseCategory.getJump_value());
                                    categoryLevel2List.add(bannerItem);
                                }

                                //解析sub_class数据
                                List<ResponseCategoryPro.DataBean.SubClassBean> subClass =
                                        responseCategory.getSub_class();
                                // Sub items take their title, icon and jump settings from the sub
                                // class, while c_id stays the parent's.
                                for (ResponseCategoryPro.DataBean.SubClassBean subClassBean : subClass) {
                                    CategoryLevel2 subItem = new CategoryLevel2();
                                    subItem.setParentPosition(i);
                                    subItem.setC_id(responseCategory.getCid());
                                    subItem.setItem_type(1);
                                    subItem.setTitle(subClassBean.getName());
                                    subItem.setPic(subClassBean.getIcon());
                                    subItem.setJump_type(subClassBean.getJump_type());
                                    subItem.setJump_value(subClassBean.getJump_value());
                                    categoryLevel2List.add(subItem);
                                }
                                categoryLevel2Base.setCategoryLevel2(categoryLevel2List);
                                categoryLevel2BaseList.add(categoryLevel2Base);
                            }//一级才目列表结束
                            // The error panel was hidden before the request started, so only the
                            // loading panel and the content need switching here.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            setTabs(categoryLevel1List);
                            updateAdapterData(categoryLevel2BaseList);
                        } else {
                            showErrorReload();
                        }
                    }

                    // Action1 only ever invokes call, so the named onResponse and onError methods
                    // are reached solely through these delegates.
                    @Override
                    public void call(ResponseCategoryPro response) {
                        onResponse(response);
                    }

                }, new Action1<Throwable>() {
                    // Request errors land here: they show the reload panel, and the throwable is
                    // logged and its stack trace printed.
                    public void onError(Throwable throwable) {
                        showErrorReload();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->" + "异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }

                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }
                });
    }


    /**
     * Does nothing once the views are unbound, since linearErrorReload is null then. Otherwise it
     * hides the loading panel, shows the error panel and sets the reload button to call
     * loadCategoryData. Setting the listener replaces any one left by an earlier failure. The
     * content stays invisible, as loadCategoryData left it.
     */
    private void showErrorReload() {
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCategoryData();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }


    /**
     * Runs only when both isVisibleToUser and isPrepared are true; inflateView sets isPrepared and
     * then calls this directly. The keyword is refreshed on every such call, but categories load
     * only while the pager has no adapter, so repeated calls do not start new requests. Exceptions
     * from loading are logged and swallowed.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            loadHotSearchKeyword();
            //开始加载分类数据
            try {
                if (categoryViewPager.getAdapter() == null) {
                    //进行数据加载显示
                    loadCategoryData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Starts the page in both statistics services under the same label that onInvisible ends.
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatAgent.onPageStart(getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page end is reported only when pageStarted is set, and failures while reporting are
        // logged rather than thrown.
        if (pageStarted) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * The search click opens GoodsSearchProActivity with the chosen hot keyword. If that keyword
     * has no name, a default named 搜索 with type 0 and assign 1 is built instead. The default is
     * stored in hotSearchKeyword, so later clicks reuse it.
     */
    @Override
    protected void initViews() {
        //进入搜索页
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity,
                        GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                if (hotSearchKeyword != null && hotSearchKeyword.getName() !=
                        null && !hotSearchKeyword.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", hotSearchKeyword);
                } else {
                    //如果没找到搜索关键字，设置为默认的“搜索”
                    hotSearchKeyword = new Goods_Search_Hot_New();
                    hotSearchKeyword.setDescribe("搜索");
                    hotSearchKeyword.setName("搜索");
                    hotSearchKeyword.setType(0);
                    hotSearchKeyword.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearchKeyword);
                }
                intent.putExtras(bundle);
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" +
                        hotSearchKeyword.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" +
                        hotSearchKeyword.getName());

                activity.startActivity(intent);
            }
        });
        initTabListeners();


    }

    /**
     * Order matters here: the static tab layout, pager and activity must be assigned before
     * isPrepared is set and lazyLoad runs, because loadCategoryData reads all three. Each new view
     * overwrites the statics left by any earlier one.
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater
                .inflate(R.layout.fragment_index_category_pro1, container, false);

        categoryTabLayout = (VerticalTabLayout) rootView
                .findViewById(R.id.tab_layout_category_level1);
        categoryViewPager = (VerticalViewPager) rootView
                .findViewById(R.id.vertical_viewpager_category_level1);

        activity = getActivity();

        //设置标志，Fragment已经完成视图的初始化
        isPrepared = true;

        lazyLoad();

    }

    /**
     * Uses the static tab layout and activity from the latest inflateView. Each tab is 45dp high.
     */
    public static void setTabs(List<CategoryLevel1> categoryLevel1List) {

        categoryTabLayout.setTabHeight(DisplayUtil.dip2px(45f));

        CategoryLevel1TabAdapter verticalTabAdapter = new CategoryLevel1TabAdapter(
                activity, categoryLevel1List);
        categoryTabLayout.setTabAdapter(verticalTabAdapter);
    }

    //处理back事件
    public static boolean onBackKey(int keyCode, KeyEvent event) {
        // Returns false for the back key and true for every other key code: KEYCODE_BACK gives
        // false, KEYCODE_MENU gives true. The event argument is never read.
        boolean isGoBack = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isGoBack = false;
        }
        return isGoBack;
    }

    /**
     * Does nothing while categoryAdapter is null, as it is after onDestroyView.
     */
    public static void updateAdapterData(List<CategoryLevel2Base> categoryLevel2BaseList) {
        if (categoryAdapter != null) {
            categoryAdapter.setData(categoryLevel2BaseList);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the category request, clears the bound view fields, then the static views and
        // activity. inflateView assigns them again and lazyLoad reloads into the new view.
        if (categorySubscription != null) {
            categorySubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        categoryTabLayout = null;
        categoryAdapter = null;
        categoryViewPager = null;
        activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        //加载数据
        loadCategoryData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


}
