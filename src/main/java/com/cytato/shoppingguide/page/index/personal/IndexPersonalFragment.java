/*
 * Drives the personal-center tab. It inflates its layout, lets ButterKnife fill the widget fields,
 * and wires click and scroll listeners. Data loading, sharing, updates and page opening are handed
 * to IndexPersonalPresenterImpl. Loading goes through lazyLoad, which runs only after initViews
 * has set isPrepared and while the page is visible, and it runs again from onResume. onVisible and
 * onInvisible send matched page start and end events to two statistics services, and the first
 * visible pass may redirect a logged-out user to the sign-in screen. The fragment implements
 * IndexPersonalView, so the presenter reaches the widgets through getters instead of fields.
 */
package com.cytato.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.cytato.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.cytato.shoppingguide.page.personal.login.UserLoginActivity;
import com.cytato.shoppingguide.page.personal.setting.UserSettingActivity;
import com.cytato.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cytato.shoppingguide.ui.widget.NotifyingScrollView;
import com.cytato.shoppingguide.util.PageTracker;
import com.cytato.shoppingguide.util.TitleBarHelper;
import com.cytato.shoppingguide.util.common.LoginChecker;
import com.cytato.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * The fragment is its own click listener, so the single onClick switch serves every row registered
 * in initViews.
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;//title
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;//点击设置
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;//页面滑动

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;//用户头像
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;//登录，注册
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;//用户昵称/账号

    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;//节省金额数值
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;//我的订单
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;//购物车
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;//我的收藏
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;//我的足迹
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;//意见反馈
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;//客服中心
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;//帮助中心
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;//分享
    //旧版版本更新
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;//版本更新
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;//版本名称
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;//版本名称
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;//版本名称
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;//版本更新通知
    //应用内下载更新
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;//线性布局
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;//版本名称线性布局
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;//版本名称
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;//版本名称
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;//版本更新通知
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;//下载状态线性布局
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;//下载状态
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;//关于我们

    /**
     * Set after the first login check whatever its outcome, so checkLogin opens the sign-in screen
     * at most once for this fragment instance.
     */
    private boolean loginChecked = false;
    /**
     * Created in initPresenter with this fragment as its view. initViews, lazyLoad, onVisible and
     * onClick all dereference it, so initPresenter has to run before any of them.
     */
    private IndexPersonalPresenter presenter;

    /**
     * 用于返回键监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    public static boolean isNotBackKey(final int keyCode, final KeyEvent event) {
        // Returns true for every key code except KEYCODE_BACK. The event argument is never read.
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag is kept in the argument bundle under the key "tag", so it survives the system
        // recreating the fragment.
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from another screen (sign-in among them): show the user as it is now.
        if (isVisibleToUser) {
            // lazyLoad also requires isPrepared, so a resume that comes before initViews loads
            // nothing.
            lazyLoad();
        }
        LogUtil.info("IndexPersonalFragment-onResume->");
    }

    /**
     * @description：创建Presenter
     **/
    @Override
    public void initPresenter() {
        presenter = new IndexPersonalPresenterImpl(this);
    }

    /**
     * @description：加载数据
     **/
    @Override
    protected void lazyLoad() {
        // Loads once the view is ready and the page is shown, and again each time it is shown or resumed.
        if (!(isVisibleToUser && isPrepared)) {
            return;
        }
        try {
            // If refresh throws, the error is logged and isDataLoaded is left as it was, so a
            // failed load is not recorded as loaded.
            presenter.refresh();
            isDataLoaded = true;
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Nothing below runs unless isVisibleToUser is set. onInvisible uses the same guard, so the
        // page start and page end calls stay paired.
        if (!isVisibleToUser) {
            return;
        }
        presenter.trackVisible();
        LogUtil.info("IndexPersonalFragment-onVisible->");
        // The same page name is passed to onPageEnd in onInvisible, which keeps the two calls
        // matched.
        StatService.onPageStart(getActivity(), "我的页面");
        // StatAgent's start name is the class's simple name plus a suffix, while its onPageEnd
        // call takes no name.
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_我的页面");
        // Runs on every visible pass but acts only on the first, because of loginChecked.
        checkLogin();
        PageTracker.trackPage(getContext(), "我的");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (!isVisibleToUser) {
            return;
        }
        LogUtil.info("IndexPersonalFragment-onInvisible->");
        // An exception from either end call is caught and logged at info level, so it does not
        // escape the visibility change.
        try {
            StatService.onPageEnd(getActivity(), "我的页面");
            StatAgent.onPageEnd();
        } catch (Exception e) {
            LogUtil.info("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached to an Activity, as getActivity does.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class produces the view. Binding runs on the returned view, so the widget
        // fields stay null until this line completes.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * @description：页面已销毁
     **/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears every widget field, so the view getters return null until a
        // new view is created and bound.
        ButterKnife.unbind(this);
    }

    /**
     * @description：初始化页面view
     **/
    @Override
    protected void initViews() {

        //点击事件
        linear_personal_to_setting.setOnClickListener(this);//设置
        linearToMyOrder.setOnClickListener(this);//我的订单
        linearToMyCar.setOnClickListener(this);//我的购物车
        linear_personal_favorite.setOnClickListener(this);//我的收藏
        linearPersonalFoot.setOnClickListener(this);//我的足迹
        linearPersonalSuggestion.setOnClickListener(this);//意见反馈
        linearPersonalService.setOnClickListener(this);//客服中心
        linearPersonalAboutUs.setOnClickListener(this);//关于我们
        linear_personal_help.setOnClickListener(this);//帮助中心
        linearPersonalShare.setOnClickListener(this);//分享
        linearPersonalUpdateOld.setOnClickListener(this);//旧版更新
        linearPersonalUpdatePro.setOnClickListener(this);//应用内下载更新

        // presenter.init runs after the listeners are attached and before the first refresh, which
        // lazyLoad triggers below.
        presenter.init();
        setupScrollListener();
        // isPrepared has to be set before lazyLoad, which returns early without it.
        isPrepared = true;
        lazyLoad();
    }

    private void setupScrollListener() {
        //个人中心页面滑动
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Every scroll change sends the new and previous vertical offsets and the title
                // bar layout to TitleBarHelper. Horizontal offsets are ignored.
                TitleBarHelper.updateOnScroll(IndexPersonalFragment.this.getContext(), y, oldY, IndexPersonalFragment.this.linear_personal_title_base);
            }
        });
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, so the parent adds rootView
        // itself.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onClick(View v) {

        // Settings opens an Activity directly. Share, both update rows, and the order and cart
        // rows each call their own presenter method. The remaining rows only pass a numeric code
        // to trackClick. Any other id falls through to default and is ignored.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
            case R.id.linear_personal_favorite: //我的收藏
                presenter.trackClick(20005);
                break;
            case R.id.linear_personal_foot: //我的足迹
                presenter.trackClick(20006);
                break;
            case R.id.linear_personal_suggestion:
                presenter.trackClick(20007);
                break;
            case R.id.linear_personal_service:
                presenter.trackClick(20008);
                break;
            case R.id.linear_personal_help:     //帮助中心
                presenter.trackClick(20010);
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update_old: //旧版更新
                presenter.openUpdateOld();
                break;
            case R.id.linear_personal_update_pro://应用内下载更新
                presenter.openUpdatePro();
                break;
            case R.id.linear_personal_about_us:
                presenter.trackClick(20009);//关于我们
                break;
            case R.id.linear_to_my_order:   //我的订单
                // openPage takes a numeric code rather than a target class, so the presenter
                // decides from the code what opens.
                presenter.openPage(30002);
                break;
            case R.id.linear_to_my_car: //购物车
                presenter.openPage(30001);
                break;
            default:
                break;
        }
    }

    /**
     * @description：登录
     **/
    private void checkLogin() {
        // Both branches set loginChecked, so a user who logs out later is not redirected again
        // while this instance lives. The redirect happens only when LoginChecker reports no login.
        if (!loginChecked) {
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent openUserLoginPage = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(openUserLoginPage);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * @description：打开设置
     **/
    private void openSettings() {
        // Starts UserSettingActivity from the host Activity with a plain intent that carries no
        // extras.
        Intent openUserSettingPage = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(openUserSettingPage);
    }

    @Override
    public TextView getSaveMoneyValueView() {
        // This and the getters below return the bound fields unchanged, so callers get null once
        // onDestroyView has unbound them.
        return tv_personal_save_money_value;
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        // Returns the layout bound from R.id.linear_download_status.
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }
}
