/*
 * Requests the day's rush-buy rounds on a background thread and builds the host page from the
 * answer on the main thread: one list fragment per round in a FragmentPagerAdapter, the pager
 * opened at the chosen round and the indicator tied to the pager and the round list. The latest
 * subscription is kept so cancel can drop its answer, and any failure shows an error view whose
 * button simply repeats loadData.
 */
package com.cytato.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.cytato.shoppingguide.model.RushBuyRoundBean;
import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.index.ddq.IndexDdqHostView;
import com.cytato.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.cytato.shoppingguide.page.index.ddq.bean.ResponseDdqRound;
import com.cytato.shoppingguide.ui.widget.HackyViewPager;
import com.cytato.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the day's rounds: one indicator entry and one list page per round, the last started round
 * shown first. The round bar (getTabBackLayout) shows only when there are rounds.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private IndexDdqHostView view;
    /**
     * The subscription of the latest loadData; a repeated load overwrites it, so cancel stops only
     * the newest request.
     */
    private Subscription subscription;

    public IndexDdqPresenterImpl(IndexDdqHostView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Shows the loading view and hides an earlier error before the request, so a retry from
        // the error view starts from the loading state.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("ddq/rounds"));
        subscription = ApiClient.getService("http://api.shopguide.example/")
                .getDdqRounds(RequestParams.build(params, view.getContextActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseDdqRound>() {
                    @Override
                    public void call(ResponseDdqRound response) {
                        // Only status 0 is a success; other statuses go to the same error view as
                        // a thrown exception.
                        if (response.getStatus() == 0) {
                            showRounds(response.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexDdqPresenterImpl-rounds-->" + throwable);
                        showError();
                    }
                });
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        view.getLoadingLayout().setVisibility(View.GONE);
        // An empty answer hides the round bar but still installs an empty pager and indicator.
        view.getTabBackLayout().setVisibility(rounds.isEmpty() ? View.GONE : View.VISIBLE);
        // Starts at 0, so when no round has is_started equal to 1 the first page opens.
        int current = 0;
        final List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < rounds.size(); i++) {
            // Later matches overwrite earlier ones, so the last round with is_started 1 wins;
            // flags 1, 1, 0 open page 1.
            if (rounds.get(i).getIs_started() == 1) {
                current = i;
            }
            // Pages are made in round order, so page i belongs to round i and lines up with the
            // indicator's entry i, which gets the same list.
            pages.add(newPage(rounds.get(i)));
        }
        HackyViewPager viewPager = view.getViewPager();
        // getItem returns the fragment built above for that position, so each answer creates every
        // round's page once and getCount equals the number of rounds.
        viewPager.setAdapter(new FragmentPagerAdapter(view.getHostFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // The adapter is set first because setCurrentItem works against it; false jumps straight
        // to the round without scrolling through the earlier pages.
        viewPager.setCurrentItem(current, false);
        view.getIndicatorView().setViewPager(viewPager, rounds);
    }

    @Override
    public void cancel() {
        // Null until the first loadData, so cancel before any load does nothing.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Protected so a subclass can supply other pages; every round's page is made through this
     * method.
     */
    protected Fragment newPage(RushBuyRoundBean round) {
        return IndexDdqNewListFragment.newInstance(round);
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The listener is set again on each error, replacing the previous one; a click restarts
        // the whole rounds load.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }
}
