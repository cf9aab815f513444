/*
 * Drives the favourites screen. initData builds the adapter and wires every button, and loadData
 * checks login before fetching the list. Both the list and the delete reply go through request,
 * which shows the returned items or, on failure, either the error layout or a toast, depending on
 * the behaviour code. Manage mode, the two "select" checkboxes and the checked counts are kept in
 * step by setManageMode, checkItems and showCheckedCount, which the adapter also calls back into.
 * initData must run before loadData or any click, since activity and adapter are only set there.
 */
package com.cytato.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.favorite.CollectView;
import com.cytato.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.cytato.shoppingguide.page.favorite.bean.ResponseCollect;
import com.cytato.shoppingguide.page.personal.login.UserLoginActivity;
import com.cytato.shoppingguide.ui.widget.toast.ToastUtil;
import com.cytato.shoppingguide.util.common.LoginChecker;
import com.dataoke.shoppingguide.app719023.R;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CollectPresenterImpl implements CollectPresenter {

    /**
     * Base address shared by the list and the delete request.
     */
    private static final String BASE_URL = "http://mapi.shopguide.example/";

    /**
     * Supplies every widget this presenter touches; activity and adapter below stay null until
     * initData.
     */
    private CollectView view;
    private Activity activity;
    private CollectGoodsAdapter adapter;
    /**
     * True while the checkboxes, the "select" bars and the delete button are shown; flipped by the
     * manage button.
     */
    private boolean manageMode;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        // Read here rather than in the constructor, so the view must already have its host
        // activity when initData is called.
        activity = view.getHostActivity();
        adapter = new CollectGoodsAdapter(activity);
        // Keeps both counts current when a single row's checkbox is ticked in the list.
        adapter.setOnCheckChangedListener(new CollectGoodsAdapter.OnCheckChangedListener() {
            @Override
            public void onCheckChanged() {
                showCheckedCount();
            }
        });
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(activity));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManageMode(!manageMode);
            }
        });
        view.getLinearInvalidCbx().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "invalid" bar selects expired items only; the "all" bar below selects every
                // item.
                checkItems(true);
            }
        });
        view.getLinearAllCbx().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkItems(false);
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked();
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading after an error counts as a first load, so the loading panel shows
                // again and another failure brings the error layout back rather than a toast.
                loadData(70002);
            }
        });
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
    }

    @Override
    public void loadData(final int behaviorCode) {
        // Signed out: the login prompt replaces the manage button, the error layout and the
        // refresh spinner are cleared, and no request is made.
        boolean loggedIn = LoginChecker.isLoggedIn(activity);
        view.getLinearNotLogin().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getLinearCollectManage().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (!loggedIn) {
            view.getLinearErrorReload().setVisibility(View.GONE);
            stopRefresh();
            return;
        }
        // Any code but 70001 is treated as a first load, so 70002 and every other value show the
        // loading panel.
        if (behaviorCode != 70001) {
            view.getLinearErrorReload().setVisibility(View.GONE);
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        request(ApiClient.getService(BASE_URL).getCollectList(RequestParams.build(route("favorite/list"), activity)),
                behaviorCode);
    }

    private void deleteChecked() {
        // With nothing checked, no delete request is sent.
        if (adapter.getCheckedIds().isEmpty()) {
            return;
        }
        Map<String, Object> params = route("favorite/delete");
        // Checked ids are sent comma-joined, e.g. ids 12 and 15 become "12,15".
        params.put("ids", TextUtils.join(",", adapter.getCheckedIds()));
        // Sent as a refresh (70001), so a failure only shows a toast and the current list stays on
        // screen.
        request(ApiClient.getService(BASE_URL).deleteCollect(RequestParams.build(params, activity)), 70001);
    }

    /** Shows the favourites the request answers (after a delete: those left). */
    private void request(Observable<ResponseCollect> observable, final int behaviorCode) {
        // The request runs on an IO thread, while both callbacks run on the main thread because
        // they change views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCollect>() {
                    @Override
                    public void call(ResponseCollect response) {
                        // A non-zero status is handled exactly like a thrown error.
                        if (response.getStatus() != 0) {
                            showFailure(behaviorCode);
                            return;
                        }
                        stopRefresh();
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getLinearErrorReload().setVisibility(View.GONE);
                        // New data invalidates the old selection, so both "select" checkboxes are
                        // cleared and the counts are read again from the adapter.
                        adapter.setData(response.getData());
                        view.getCheckboxCollectInvalid().setChecked(false);
                        view.getCheckboxCollectAll().setChecked(false);
                        showCheckedCount();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showFailure(behaviorCode);
                    }
                });
    }

    private void showFailure(int behaviorCode) {
        stopRefresh();
        view.getLinearLoading().setVisibility(View.GONE);
        // A first-load failure shows the error layout with its reload button. A refresh or delete
        // failure shows a toast and keeps the list.
        if (behaviorCode != 70001) {
            view.getLinearErrorReload().setVisibility(View.VISIBLE);
        } else {
            ToastUtil.show(activity.getString(R.string.collect_request_failed));
        }
    }

    private void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        // The manage button reads "done" while manage mode is on.
        view.getTvCollectManage().setText(manageMode ? R.string.collect_manage_done : R.string.collect_manage);
        int visibility = manageMode ? View.VISIBLE : View.GONE;
        view.getLinearInvalidBase().setVisibility(visibility);
        view.getLinearAllBase().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        // Entering or leaving manage mode always starts with both "select" checkboxes cleared.
        view.getCheckboxCollectInvalid().setChecked(false);
        view.getCheckboxCollectAll().setChecked(false);
        adapter.setManageMode(manageMode);
        showCheckedCount();
    }

    /** "Select expired" (expiredOnly) or "select all": checks those items, or unchecks all when tapped again. */
    private void checkItems(boolean expiredOnly) {
        // The tapped box's new state is the opposite of its old one. E.g. with "all" unchecked,
        // checked is true, so "all" is set, "invalid" is cleared and the adapter checks every
        // item. A second tap gives false and clears both. At most one box is ever set.
        boolean checked = !(expiredOnly ? view.getCheckboxCollectInvalid() : view.getCheckboxCollectAll()).isChecked();
        view.getCheckboxCollectInvalid().setChecked(expiredOnly && checked);
        view.getCheckboxCollectAll().setChecked(!expiredOnly && checked);
        adapter.checkItems(checked, expiredOnly);
        showCheckedCount();
    }

    private void showCheckedCount() {
        // Shows how many checked items are expired and how many are checked in total.
        view.getTvCollectInvalidNum().setText(String.valueOf(adapter.getCheckedExpiredCount()));
        view.getTvCollectAllNum().setText(String.valueOf(adapter.getCheckedIds().size()));
    }

    private void stopRefresh() {
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    /**
     * Every request starts from a fresh map holding the encoded route under "r"; callers add their
     * own keys after it.
     */
    private static Map<String, Object> route(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode(route));
        return params;
    }
}
