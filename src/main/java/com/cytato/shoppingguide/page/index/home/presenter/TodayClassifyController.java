/*
 * Builds the home header from the categories answer. It stores the hot words, shows the assigned
 * one in the search bar and puts a pick entry in front of the categories. When the cid sequence
 * changed, it rebuilds the pager and tab strip from that list. The static todayClassifyList is the
 * one order shared by the pager, the tab strip, the pop grid and the page listener, which saves
 * the selected page's cid in CategoryPrefs. initView wires the error reload button back to
 * loadClassifyList, and loadFloatAd separately fills and shows the draggable float ad; every
 * answer is handled on the main thread.
 */
package com.cytato.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;

import com.cytato.shoppingguide.aapush.bean.IntentDataBean;
import com.cytato.shoppingguide.data.prefs.CategoryPrefs;
import com.cytato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cytato.shoppingguide.model.db.Today_Classify;
import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.discount.bean.ResponseData;
import com.cytato.shoppingguide.page.index.home.HomeCategoryFragment;
import com.cytato.shoppingguide.page.index.home.HomePickFragment;
import com.cytato.shoppingguide.page.index.home.IndexHomeView;
import com.cytato.shoppingguide.page.index.home.bean.HomeClassifyData;
import com.cytato.shoppingguide.page.index.home.bean.HomeFloatAd;
import com.cytato.shoppingguide.page.search.GoodsSearchProActivity;
import com.cytato.shoppingguide.ui.widget.tablayout.TabItem;
import com.cytato.shoppingguide.util.intent.jump.JumpUtil;
import com.dataoke.shoppingguide.app719023.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** Drives the home header: categories, tab strip and pager, pop grid, search word, float ad. */
public class TodayClassifyController {

    private static final String BASE_URL = "http://api.shopguide.example/";

    /** The hot search words the home header loaded; the search bars show the one assigned. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    /** The home pager's pages in order, which the tab strip and the pop grid share: 精选 (cid 0), then the categories. */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexHomeView view;
    /**
     * The list the pager was last built from; initTabPager compares it by reference with
     * todayClassifyList to skip a rebuild.
     */
    private List<Today_Classify> pagedList;
    /**
     * Reads todayClassifyList by position, which lines up with the pages only because initTabPager
     * built them from that same list; cid 5, for example, is saved as the string 5.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            CategoryPrefs.setCurrentCid("" + todayClassifyList.get(position).getCid());
        }
    };

    public TodayClassifyController(IndexHomeView view) {
        this.view = view;
        // Resetting the shared list to empty makes the first successful loadClassifyList always
        // differ, since its list holds at least the pick entry, so the pages are built once per
        // controller.
        todayClassifyList = new ArrayList<>();
    }

    public void initView() {
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getLinearErrorReload().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadClassifyList();
            }
        });
    }

    /** Loads the categories and hot words; the pages are built again only when the categories changed. */
    public void loadClassifyList() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("home/categories"));
        ApiClient.getService(BASE_URL)
                .getHomeClassify(RequestParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<HomeClassifyData>>() {
                    @Override
                    public void call(ResponseData<HomeClassifyData> response) {
                        // A non-zero status or a failed call shows the error layout, whose reload
                        // button retries this method; the pages already built stay as they were.
                        if (response.getStatus() != 0) {
                            view.getLinearErrorReload().setVisibility(View.VISIBLE);
                            return;
                        }
                        view.getLinearErrorReload().setVisibility(View.GONE);
                        hotSearchList = response.getData().getHot_words();
                        Goods_Search_Hot_New word = assignedWord();
                        view.getTvTitleSearchDesc().setText(word == null ? "" : word.getDescribe());
                        // The pick entry gets only a name and goes first; initTabPager makes a
                        // HomePickFragment for an entry with cid 0 and a HomeCategoryFragment for
                        // any other.
                        Today_Classify pick = new Today_Classify();
                        pick.setName(view.getHostActivity().getString(R.string.home_tab_pick));
                        List<Today_Classify> list = new ArrayList<>();
                        list.add(pick);
                        list.addAll(response.getData().getCategories());
                        // Compares the cid lists in order, so [0, 3, 5] against [0, 3, 5] keeps
                        // the current pages even if names changed, while [0, 5, 3] rebuilds them.
                        if (!cids(list).equals(cids(todayClassifyList))) {
                            todayClassifyList = list;
                            initTabPager();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }

    private static List<Integer> cids(List<Today_Classify> list) {
        List<Integer> cids = new ArrayList<>();
        for (Today_Classify classify : list) {
            cids.add(classify.getCid());
        }
        return cids;
    }

    /**
     * Returns the first hot word whose assign is 1, or null when none is or the list is empty; the
     * search bar then shows empty text and toSearch passes null as the extra.
     */
    private static Goods_Search_Hot_New assignedWord() {
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                return word;
            }
        }
        return null;
    }

    /** Builds the pager and the tab strip from todayClassifyList, unless they already show it. */
    public void initTabPager() {
        // Reference equality: loadClassifyList assigns a new list whenever the cids change, so a
        // repeated call for the same list does nothing.
        if (pagedList == todayClassifyList) {
            return;
        }
        pagedList = todayClassifyList;
        final List<Fragment> pages = new ArrayList<>();
        List<TabItem> items = new ArrayList<>();
        for (Today_Classify classify : pagedList) {
            pages.add(classify.getCid() == 0 ? HomePickFragment.newInstance(classify.getName())
                    : HomeCategoryFragment.newInstance(classify.getName(), classify.getCid()));
            TabItem item = new TabItem();
            item.setTitle(classify.getName());
            item.setId(classify.getCid());
            items.add(item);
        }
        // The adapter hands out the fragments created above, so pager position i is entry i of
        // todayClassifyList.
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getSupportManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Removing before adding keeps a single registration across rebuilds, so each selection is
        // saved once.
        view.getViewPager().removeOnPageChangeListener(pageListener);
        view.getViewPager().addOnPageChangeListener(pageListener);
        view.getCustomTabLayout().setViewPager(view.getViewPager(), items);
    }

    /** Fills the pop grid with the pages' names, in the pager's order. */
    public void initClassifyGrid() {
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getGridTodayDeployPop().setAdapter(
                new ArrayAdapter<>(view.getHostActivity(), R.layout.item_grid_today_pop, names));
    }

    /** Opens the search with the assigned hot word. */
    public void toSearch() {
        Intent intent = new Intent(view.getHostActivity(), GoodsSearchProActivity.class);
        // The extra is the assigned word object itself, or null when no word is assigned.
        intent.putExtra("intent_search_data_from", assignedWord());
        view.getHostActivity().startActivity(intent);
    }

    /** Shows the float ad: a tap opens what it names, its close button hides it. */
    public void loadFloatAd() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("home/float-ad"));
        ApiClient.getService(BASE_URL)
                .getHomeFloatAd(RequestParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<HomeFloatAd>>() {
                    @Override
                    public void call(ResponseData<HomeFloatAd> response) {
                        // A non-zero status leaves the float view as it was; only a failed call
                        // hides it.
                        if (response.getStatus() != 0) {
                            return;
                        }
                        // The click listener keeps this ad object, so a tap uses the title, jump
                        // type and jump value of the ad shown.
                        final HomeFloatAd ad = response.getData();
                        view.getImageFloatContent().setContentDescription(ad.getTitle());
                        view.getImageFloatContent().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The ad's jump type and value are copied into an IntentDataBean,
                                // and JumpUtil.jump decides the destination from them.
                                IntentDataBean bean = new IntentDataBean();
                                bean.setTitle(ad.getTitle());
                                bean.setType(ad.getJump_type());
                                bean.setUrl(ad.getJump_value());
                                JumpUtil.jump(bean, view.getHostActivity());
                            }
                        });
                        view.getLinearFloatClose().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.getDragFloatView().setVisibility(View.GONE);
                            }
                        });
                        // Shown only after both listeners are set, so the ad is never visible
                        // without its tap and close handlers.
                        view.getDragFloatView().setVisibility(View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getDragFloatView().setVisibility(View.GONE);
                    }
                });
    }
}
