/*
 * Drives the personal tab: it wires the sign-in entry, swaps the signed-in and signed-out rows,
 * loads the saved-money figure and the latest version, and routes taps to other screens or the
 * browser. The host activity comes from the view in init and is kept in a field, so init must run
 * before any other method; until then activity is null. Both server calls run on the io scheduler
 * and report back on the main thread, where a zero status means success and anything else is
 * dropped. The route helper builds the request map that both calls use.
 */
package com.cytato.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.cytato.shoppingguide.page.index.aindex.IndexActivity;
import com.cytato.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.cytato.shoppingguide.page.index.personal.IndexPersonalView;
import com.cytato.shoppingguide.page.index.personal.bean.ResponseUserInfo;
import com.cytato.shoppingguide.page.index.personal.bean.ResponseVersion;
import com.cytato.shoppingguide.page.personal.login.UserLoginActivity;
import com.cytato.shoppingguide.util.PageTracker;
import com.cytato.shoppingguide.util.common.LoginChecker;
import com.cytato.shoppingguide.util.log.LogUtil;
import com.dataoke.shoppingguide.app719023.R;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private static final String BASE_URL = "http://mapi.shopguide.example/";
    private static final String CART_URL = "http://m.shopguide.example/cart";
    private static final String ORDER_URL = "http://m.shopguide.example/orders";

    private IndexPersonalView view;
    /**
     * Set in init, not in the constructor; every other method reads it.
     */
    private Activity activity;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        activity = view.getHostActivity();
        view.getLoginRegisterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
    }

    @Override
    public void refresh() {
        // Only a null name counts as signed out; UserLoginActivity refuses to store an empty one.
        String userName = LoginChecker.getUserName(activity);
        boolean loggedIn = userName != null;
        view.getLoginRegisterView().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getUserNameView().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        view.getSaveMoneyBaseLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Signed-out users send no request, so the saved-money text keeps whatever it last held
        // while its layout is hidden.
        if (!loggedIn) {
            return;
        }
        view.getUserNameView().setText(userName);
        ApiClient.getService(BASE_URL)
                .getUserInfo(RequestParams.build(route("personal/user"), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseUserInfo>() {
                    @Override
                    public void call(ResponseUserInfo response) {
                        // A nonzero status leaves the saved-money text unchanged, and errors are
                        // only logged.
                        if (response.getStatus() == 0) {
                            view.getSaveMoneyValueView().setText(
                                    activity.getString(R.string.personal_save_money, response.getData().getSaved()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexPersonalPresenterImpl-refresh-->" + throwable);
                    }
                });
    }

    @Override
    public void trackVisible() {
        PageTracker.track("我的", "visible");
    }

    @Override
    public void trackClick(int code) {
        PageTracker.track("我的", String.valueOf(code));
        // Every code is tracked first. Code 20005 casts the host to IndexActivity and switches to
        // the IndexCollectFragment tab, so this presenter must live in that activity for it. Code
        // 20006 opens BrowseGoodsActivity, and any other code is only tracked.
        switch (code) {
            case 20005: // 我的收藏
                ((IndexActivity) activity).showTab(IndexCollectFragment.class);
                break;
            case 20006: // 我的足迹
                activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void share() {
        // Shares the app name as plain text through a chooser titled by personal_share, so the
        // user picks the target app each time.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share)));
    }

    @Override
    public void openUpdateOld() {
        checkVersion(false);
    }

    @Override
    public void openUpdatePro() {
        checkVersion(true);
    }

    @Override
    public void openPage(int code) {
        // Only 30001 opens CART_URL; any other code, for example 30002, opens ORDER_URL in
        // whatever app handles the view intent.
        String url = code == 30001 ? CART_URL : ORDER_URL;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Asks the server for the latest version and shows it in the old or the in-app (pro) rows. */
    private void checkVersion(final boolean pro) {
        // Each call makes a fresh request and caches nothing; a nonzero status or an error leaves
        // the version rows as they were.
        ApiClient.getService(BASE_URL)
                .getLatestVersion(RequestParams.build(route("personal/version"), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseVersion>() {
                    @Override
                    public void call(ResponseVersion response) {
                        if (response.getStatus() == 0) {
                            showVersion(response.getData(), pro);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexPersonalPresenterImpl-version-->" + throwable);
                    }
                });
    }

    private void showVersion(ResponseVersion.Data version, boolean pro) {
        // Any textual difference from the installed name counts as newer. A null current version,
        // from a missing package entry, never equals the server's name, so it counts as newer too.
        boolean newer = !version.getLatest().equals(currentVersion());
        TextView remind = pro ? view.getVersionNameRemindProView() : view.getVersionNameRemindOldView();
        TextView name = pro ? view.getVersionNameProView() : view.getVersionNameOldView();
        TextView notification = pro ? view.getVersionNameNotificationProView() : view.getVersionNameNotificationOldView();
        // The note row is shown only when the version differs.
        remind.setText(newer ? R.string.personal_version_new : R.string.personal_version_latest);
        name.setText(version.getLatest());
        notification.setText(version.getNote());
        notification.setVisibility(newer ? View.VISIBLE : View.GONE);
        // Only the pro rows unhide their layout and call AppUpdateInstaller, and they call it only
        // when the version differs; the old rows just show text.
        if (pro) {
            view.getVersionNameProLayout().setVisibility(View.VISIBLE);
            if (newer) {
                AppUpdateInstaller.install(version.getLatest(), view.getDownloadStatusLayout(), view.getDownloadStatusView());
            }
        }
    }

    private String currentVersion() {
        try {
            // Reads versionName of this app's own package; flags 0 asks for no extra package data.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Each call builds a new map that holds only the encoded route under key r;
     * RequestParams.build then takes it together with the activity.
     */
    private static Map<String, Object> route(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode(route));
        return params;
    }
}
