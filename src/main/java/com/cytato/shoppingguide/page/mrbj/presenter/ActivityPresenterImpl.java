/*
 * Loads the half-fare rounds from the server and builds one pager page and one tab for each round.
 * The loading layout shows from the request until an answer or an error arrives. A zero status
 * builds the tabs, while any other status or a network error shows a toast. Answers that arrive
 * after the activity has begun finishing are dropped before they touch the views.
 */
package com.cytato.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.mrbj.HalfFareActivityView;
import com.cytato.shoppingguide.page.mrbj.HalfFareNewGoodsListFragment;
import com.cytato.shoppingguide.model.RushBuyRoundBean;
import com.cytato.shoppingguide.page.discount.bean.ResponseData;
import com.cytato.shoppingguide.ui.activity.base.BaseActivity;
import com.cytato.shoppingguide.ui.widget.tablayout.TabItem;
import com.cytato.shoppingguide.ui.widget.toast.ToastUtil;
import com.dataoke.shoppingguide.app719023.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ActivityPresenterImpl implements ActivityPresenter {

    private HalfFareActivityView host;
    /**
     * Taken from the host in the constructor, so the host must already supply its base activity at
     * that point.
     */
    private BaseActivity activity;

    public ActivityPresenterImpl(HalfFareActivityView host) {
        this.host = host;
        this.activity = host.getBaseActivity();
    }

    @Override
    public void init() {
        host.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("half-fare/rounds"));
        ApiClient.getService("http://mapi.shopguide.example/")
                .getHalfFareRounds(RequestParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ResponseData<List<RushBuyRoundBean>> response) {
                        // Skips the views and the fragment manager of an activity that is already
                        // closing.
                        if (activity.isFinishing()) {
                            return;
                        }
                        host.getLoadingLayout().setVisibility(View.GONE);
                        if (response.getStatus() == 0) {
                            renderTabs(response.getData());
                        } else {
                            ToastUtil.show(response.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        host.getLoadingLayout().setVisibility(View.GONE);
                        ToastUtil.show(activity.getString(R.string.discount_net_error));
                    }
                });
    }

    /** One tab per round; the page shown first is the latest round that has started. */
    private void renderTabs(List<RushBuyRoundBean> roundList) {
        final List<Fragment> fragments = new ArrayList<>();
        List<TabItem> items = new ArrayList<>();
        // Stays 0 when no round has started, so the first tab opens.
        int current = 0;
        for (int i = 0; i < roundList.size(); i++) {
            RushBuyRoundBean round = roundList.get(i);
            fragments.add(HalfFareNewGoodsListFragment.newInstance(round));
            TabItem item = new TabItem();
            item.setTitle(round.getRound_show());
            // Tab ids are list indices, so they match pager positions.
            item.setId(i);
            items.add(item);
            // A later started round overwrites an earlier one, so the last started round wins:
            // with flags 1, 1, 0 the pager opens index 1.
            if (round.getIs_started() == 1) {
                current = i;
            }
        }
        host.getViewPager().setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // A limit as large as the tab count keeps every round's page alive, so switching tabs does
        // not rebuild and reload a page.
        host.getViewPager().setOffscreenPageLimit(items.size());
        // Must follow setAdapter, since the pager needs its page count; false jumps to the page
        // without a scroll animation.
        host.getViewPager().setCurrentItem(current, false);
        host.getTabBackLayout().setVisibility(View.VISIBLE);
        // Binds the tab strip last, once the pager has its adapter and current page.
        host.getTabLayout().setViewPager(host.getViewPager(), items);
    }
}
