/*
 * Loads the ranking tabs from the server and builds one pager page for each tab, each a
 * SnapUpListFragment for that tab's category id. A zero status builds the tabs, while another
 * status or a network error shows a toast. Answers that arrive after the activity has begun
 * finishing are dropped. No loading layout is shown here, and the pager opens on its first tab.
 */
package com.cytato.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.rank.SnapUpActivityView;
import com.cytato.shoppingguide.page.rank.SnapUpListFragment;
import com.cytato.shoppingguide.page.rank.bean.SnapUpTabBean;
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

public class SnapUpActivityPresenterImpl implements SnapUpActivityPresenter {

    private SnapUpActivityView host;
    /**
     * Taken from the host in the constructor, so the host must supply its base activity by then.
     */
    private BaseActivity activity;

    public SnapUpActivityPresenterImpl(SnapUpActivityView host) {
        this.host = host;
        this.activity = host.getBaseActivity();
    }

    @Override
    public void init() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("rank/tabs"));
        ApiClient.getService("http://mapi.shopguide.example/")
                .getSnapUpTabs(RequestParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<SnapUpTabBean>>>() {
                    @Override
                    public void call(ResponseData<List<SnapUpTabBean>> response) {
                        // Skips the views and the fragment manager of an activity that is already
                        // closing.
                        if (activity.isFinishing()) {
                            return;
                        }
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
                        ToastUtil.show(activity.getString(R.string.discount_net_error));
                    }
                });
    }

    private void renderTabs(List<SnapUpTabBean> tabList) {
        final List<Fragment> fragments = new ArrayList<>();
        List<TabItem> items = new ArrayList<>();
        for (SnapUpTabBean tabBean : tabList) {
            fragments.add(SnapUpListFragment.newInstance(tabBean.getCid()));
            TabItem item = new TabItem();
            item.setTitle(tabBean.getTitle());
            // Tab ids are category ids, not positions, so two tabs with the same cid share an id.
            item.setId(tabBean.getCid());
            items.add(item);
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
        // A limit as large as the tab count keeps every category's page alive between tab
        // switches.
        host.getViewPager().setOffscreenPageLimit(items.size());
        // The tab strip is bound after setAdapter so it can read the pager's pages, and the tab
        // order follows the server's list.
        host.getTabLayout().setViewPager(host.getViewPager(), items);
    }
}
