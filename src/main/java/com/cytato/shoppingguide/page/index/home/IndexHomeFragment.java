/*
 * Hosts the home page: a title bar with search and footprint entries, a tab strip over a ViewPager
 * of category pages, and a drop-down grid of categories that opens and closes with animations.
 * TodayClassifyController is created in initPresenter and fills the tabs, pager, category grid and
 * floating ad when initViews runs. Views come from inflateView into static fields and from
 * ButterKnife into instance fields. Because most views and the controller are static, other
 * classes can use the static methods to refresh categories, restore the page after a push or close
 * the pop without holding the fragment.
 */
package com.cytato.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.data.prefs.CategoryPrefs;
import com.cytato.shoppingguide.model.db.Today_Classify;
import com.cytato.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.cytato.shoppingguide.page.index.aindex.IndexActivity;
import com.cytato.shoppingguide.page.index.home.presenter.TodayClassifyController;
import com.cytato.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cytato.shoppingguide.ui.widget.DragFloatView;
import com.cytato.shoppingguide.ui.widget.HackyViewPager;
import com.cytato.shoppingguide.ui.widget.MyGridView;
import com.cytato.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.cytato.shoppingguide.util.PageTracker;
import com.cytato.shoppingguide.util.common.DisplayUtil;
import com.cytato.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

/**
 * 首页父页面
 * <p/>
 */
public class IndexHomeFragment extends BaseChildFragment
        implements IndexHomeView, View.OnClickListener {
    /**
     * Set by restoreCurrentPage to whether a push-driven restore ran, and cleared in onDestroyView(). It is
     * static, so it outlives any one fragment instance.
     */
    public static boolean pushRestored = false;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    /**
     * These static view references are shared by every instance and hold the views from the most
     * recent inflateView call. The static methods below act on them.
     */
    public static HackyViewPager viewPager;//商品列表ViewPager控件
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeployPop;
    /**
     * rotateAnim starts null, and the reset() calls in toggleTodayPop need an earlier assignment.
     * The deploy click in initViews makes that assignment before it calls toggleTodayPop.
     */
    private static Animation rotateAnim;
    private static Animation popAnim;//定义动画资源
    private static Animation popLayoutDismissAnim;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    /**
     * 0 while the category pop is closed, 1 while it is open. initViews sets it to 0; after that
     * only toggleTodayPop changes it.
     */
    private static int todayPopState;
    private static LinearLayout linearTitleTodayNew;
    /**
     * Created in initPresenter. The static methods that call it assume it is already set.
     */
    private static TodayClassifyController classifyController;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    /**
     * Inflated into the tab frame by initViews, so it is null until that runs.
     */
    private CustomTabLayout customTabLayout;
    private OnTabVisibilityListener visibilityListener;//用户是否滑动到首页

    /**
     * Like the other static getters, this returns the view from the latest inflateView call, or
     * null if none has run.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    //显示/隐藏  当前浏览商品的index
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    //当面分类商品总数
    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * 刷新今日上新分类
     */
    public static void refreshTodayClassify() {
        classifyController.loadClassifyList();
    }

    public static void refreshFloatAd() {
        classifyController.loadFloatAd();
    }

    /**
     * Replays the controller setup order used in initViews (view init, list load, pager setup) but
     * skips the floating-ad load.
     */
    public static void resetClassifyViews() {
        classifyController.initView();
        classifyController.loadClassifyList();
        classifyController.loadClassifyList();
        classifyController.initTabPager();
    }

    /**
     * 恢复当前页面
     */
    public static void restoreCurrentPage() {
        // Runs only when the pop layout has been inflated and IndexActivity has flagged a push
        // launch. The outcome stays in pushRestored until onDestroyView clears it.
        pushRestored = layoutTodayPop != null && IndexActivity.isFromPush;
        if (pushRestored) {
            toggleTodayPop(false);
            int currentPage = 0;
            List<Today_Classify> todayClassifyList = TodayClassifyController.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());
            // Chooses the index of the category whose cid, compared as a string, equals the saved
            // cid. The loop does not stop at a match, so the last match wins; with no match the
            // page stays 0. Example: cids 10, 25, 31 with saved "25" give page 1.
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String cid = CategoryPrefs.getCurrentCid();
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (("" + todayClassifyList.get(i).getCid()).equals(cid)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->" + currentPage);
            // Clearing the flag makes later calls skip the restore until a new push sets
            // isFromPush again.
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }

    }

    /**
     * 页面跳转
     *
     * @param position 　跳转到第几页
     */
    private void switchPage(int position) {
        // The pop is closed before paging, so both grid clicks and the pick tab leave it hidden.
        toggleTodayPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 返回键处理
     *
     * @param keyCode 按下的Key Code
     * @return 是否拦截返回键
     */
    public static boolean handleBackKey(int keyCode, KeyEvent ev) {
        // Back closes an open category pop and consumes the key. With the pop hidden, back is
        // passed on by returning false. layoutTodayPop is read without a null check, so inflateView
        // must have run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                toggleTodayPop(false);
                return true;
            } else {
                return false;
            }
        } else {
            // Any key other than back returns true and is reported as handled.
            return true;
        }
    }

    /**
     * 绑定今日上新
     */
    private void bindGridItemClick() {
        // The controller sets up the grid before the listener is attached. Each click position is
        // used directly as a pager index, so grid item n opens page n. The floating button is
        // hidden after the jump.
        classifyController.initClassifyGrid();//初始化数据
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 搜索点击
     */
    private void onSearchClick() {
        // Records the stat event, closes the pop, then leaves navigation to the controller.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleTodayPop(false);
        classifyController.toSearch();
    }

    /**
     * 足迹点击
     */
    private void onFootClick() {
        StatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        toggleTodayPop(false);
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 新建Fragment,带参数
     */
    public static IndexHomeFragment newInstance(String param) {
        // The parameter is kept in the arguments Bundle under "tag", which Android restores when
        // it re-creates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", param);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Showing is immediate: the layout becomes visible before its grid animation plays, and the
     * state becomes 1 at once. Hiding runs only while the layout is shown, and isShown also needs
     * every ancestor visible, so a close call on a hidden pop does nothing. On hiding,
     * todayPopState is set to 0 right away, while the layout turns GONE only when the dismiss
     * animation ends.
     */
    private static void toggleTodayPop(boolean show) {
        if (show) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            todayPopState = 1;
            // The floating button is hidden while the pop is open, and the closing branch does not
            // show it again.
            relativeFloatBtn.setVisibility(View.GONE);
        } else if (layoutTodayPop.isShown()) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
            imgTodayDeploy.startAnimation(rotateAnim);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
            gridTodayDeployPop.startAnimation(popAnim);
            popLayoutDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
            // The chosen-type label disappears when the dismiss animation starts and the whole
            // layout only when it ends, so the grid stays on screen while it animates out.
            popAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tvTodayChoseType.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewPopClose.setClickable(true);
                    layoutTodayPop.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            todayPopState = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void initPresenter() {
        // Must run before initViews and before any static method that uses classifyController.
        classifyController = new TodayClassifyController(this);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 页面显示回调
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // Page timing starts here under the class name plus a page label. onInvisible ends it with
        // onPageEnd.
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + "首页");
        PageTracker.trackPage(getContext(), "首页");
        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * 页面隐藏回调
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // pageStarted comes from the base class. The end event is sent only while it is set, so an
        // end without a matching start is not recorded.
        if (pageStarted) {
            StatAgent.onPageEnd();
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public MyGridView getGridTodayDeployPop() {
        return gridTodayDeployPop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @Bind fields against the view the base class returns. initViews
        // reads several of those fields (tab, linearTitleSearchBac, linearTodayDeploy), so binding
        // has to precede initViews.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getTvTitleSearchDesc() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public ImageView getImageFloatContent() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void initViews() {
        // Inflates the custom tab strip into the bound tab frame and then finds it inside that
        // frame.
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        //设置字体大小
        customTabLayout.setTabTextSize(14.f, 14.f);
        //调整左右滑动距离
        customTabLayout.setScrollOffset(-DisplayUtil.dip2px(28.0));
        // The controller setup runs in a fixed order: views, then the category list, then the tab
        // pager, then the floating ad.
        classifyController.initView();
        classifyController.loadClassifyList();
        classifyController.initTabPager();
        classifyController.loadFloatAd();
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        todayPopState = 0;
        // Both the close strip and the pop background close the pop. toggleTodayPop ignores the
        // call if the pop is already hidden.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rotation is attached with setAnimation rather than started; toggleTodayPop
                // then resets it and starts its own. In state 0 the grid clicks are rebound, which
                // re-initialises the grid through the controller on every open, and the pop is
                // shown. In state 1 the pop is closed and the pager is made unfocusable.
                rotateAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                if (todayPopState == 0) {
                    bindGridItemClick();
                    toggleTodayPop(true);
                } else if (todayPopState == 1) {
                    toggleTodayPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 belongs to the pick tab, so its label takes one colour on that page and
                // another on every other page.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start, then closes the pop and shows page 0.
                customTabLayout.scrollTo(0, 0);
                switchPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every inflation overwrites the static view references, so they point at the views of the
        // most recently inflated instance. rootView is inherited from the base class.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public FragmentManager getSupportManager() {
        // The child manager ties the pager's fragments to this fragment's lifecycle rather than
        // the activity's.
        return getChildFragmentManager();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The saved cid is reset and pushRestored cleared, so a later restoreCurrentPage starts
        // from these values.
        CategoryPrefs.setCurrentCid("-1");
        pushRestored = false;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearFloatClose() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View v) {
        // In initViews only the search and footprint views are registered with this listener. Any
        // other id falls through without action.
        switch (v.getId()) {
            case R.id.linear_title_search_bac://搜索点击事件
                onSearchClick();
                break;
            case R.id.linear_title_foot://足迹的点击事件
                onFootClick();
                break;
        }
    }

    /**
     * onVisible calls this callback with true and onInvisible calls it with false, but only when
     * visibilityListener is set.
     */
    public interface OnTabVisibilityListener {
        void onVisibilityChanged(boolean visibility);
    }
}
