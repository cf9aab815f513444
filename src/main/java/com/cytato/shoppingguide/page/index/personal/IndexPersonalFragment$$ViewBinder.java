/*
 * Connects IndexPersonalFragment's widget fields to the views of an inflated layout, and later
 * disconnects them. bind asks the finder for each required id in source, casts the result to the
 * field's declared type and assigns it. unbind sets the same 29 fields back to null.
 * IndexPersonalFragment calls ButterKnife.bind right after its view is created and
 * ButterKnife.unbind in onDestroyView, so the fields hold views only between those two calls. The
 * direct assignments work because the fragment declares these fields with no access modifier, in
 * this same package.
 */
package com.cytato.shoppingguide.page.index.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app719023.R;
import com.cytato.shoppingguide.ui.widget.NotifyingScrollView;

/**
 * The type parameter accepts IndexPersonalFragment or any subclass. ButterKnife finds this binder
 * by its name, which is the fragment's class name plus the $$ViewBinder suffix.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout missing any of these ids stops
     * binding with an error naming the field from the quoted description. castView does the same
     * when the view it found is not of the expected class. Assignments run in order, so a failure
     * leaves the earlier fields set and the later ones untouched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The title bar is bound so the fragment can pass it to TitleBarHelper on scroll. The id
        // and the description are given to both calls so the lookup and the cast can each report
        // which field failed.
        target.linear_personal_title_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_title_base, "field 'linear_personal_title_base'"), R.id.linear_personal_title_base,
                "field 'linear_personal_title_base'");
        target.linear_personal_to_setting = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'"), R.id.linear_personal_to_setting,
                "field 'linear_personal_to_setting'");
        // The scroll view is cast to NotifyingScrollView rather than a plain ScrollView, because
        // the fragment calls its setOnScrollChangedListener.
        target.scrollPersonal = (NotifyingScrollView) finder.castView((View) finder.findRequiredView(source,
                R.id.scroll_personal, "field 'scrollPersonal'"), R.id.scroll_personal, "field 'scrollPersonal'");
        target.img_personal_user_logo = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.img_personal_user_logo, "field 'img_personal_user_logo'"), R.id.img_personal_user_logo,
                "field 'img_personal_user_logo'");
        target.tv_personal_login_register = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_login_register, "field 'tv_personal_login_register'"), R.id.tv_personal_login_register,
                "field 'tv_personal_login_register'");
        target.tv_personal_user_name = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_user_name, "field 'tv_personal_user_name'"), R.id.tv_personal_user_name,
                "field 'tv_personal_user_name'");
        target.linear_personal_save_money_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_save_money_base, "field 'linear_personal_save_money_base'"),
                R.id.linear_personal_save_money_base, "field 'linear_personal_save_money_base'");
        target.tv_personal_save_money_value = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_save_money_value, "field 'tv_personal_save_money_value'"),
                R.id.tv_personal_save_money_value, "field 'tv_personal_save_money_value'");
        // The order and cart rows get the fragment as their click listener in initViews, and
        // onClick then routes them by id.
        target.linearToMyOrder = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_to_my_order, "field 'linearToMyOrder'"), R.id.linear_to_my_order, "field 'linearToMyOrder'");
        target.linearToMyCar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_to_my_car,
                "field 'linearToMyCar'"), R.id.linear_to_my_car, "field 'linearToMyCar'");
        target.linear_personal_favorite = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_favorite, "field 'linear_personal_favorite'"), R.id.linear_personal_favorite,
                "field 'linear_personal_favorite'");
        target.linearPersonalFoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_foot, "field 'linearPersonalFoot'"), R.id.linear_personal_foot,
                "field 'linearPersonalFoot'");
        target.linearPersonalSuggestion = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'"), R.id.linear_personal_suggestion,
                "field 'linearPersonalSuggestion'");
        target.linearPersonalService = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_service, "field 'linearPersonalService'"), R.id.linear_personal_service,
                "field 'linearPersonalService'");
        target.linear_personal_help = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_help, "field 'linear_personal_help'"), R.id.linear_personal_help,
                "field 'linear_personal_help'");
        target.linearPersonalShare = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_share, "field 'linearPersonalShare'"), R.id.linear_personal_share,
                "field 'linearPersonalShare'");
        // The old update group, from here through its notification text, and the pro group that
        // follows are bound side by side. The fragment hands them out through its
        // IndexPersonalView getters.
        target.linearPersonalUpdateOld = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'"), R.id.linear_personal_update_old,
                "field 'linearPersonalUpdateOld'");
        target.linearVersionNameOld = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_version_name_old, "field 'linearVersionNameOld'"), R.id.linear_version_name_old,
                "field 'linearVersionNameOld'");
        target.tvPersonalVersionNameRemindOld = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'"),
                R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'");
        target.tvPersonalVersionNameOld = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'"),
                R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'");
        target.tvPersonalVersionNameNotificationOld = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'"),
                R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");
        target.linearPersonalUpdatePro = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'"), R.id.linear_personal_update_pro,
                "field 'linearPersonalUpdatePro'");
        target.linearVersionNamePro = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_version_name_pro, "field 'linearVersionNamePro'"), R.id.linear_version_name_pro,
                "field 'linearVersionNamePro'");
        target.tvPersonalVersionNameRemindPro = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'"),
                R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'");
        target.tvPersonalVersionNamePro = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'"),
                R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'");
        target.tvPersonalVersionNameNotificationPro = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'"),
                R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");
        // This field is filled from R.id.linear_download_status, whose name lacks the Pro suffix
        // the field carries. Renaming either side means updating the id and both description
        // strings here.
        target.linearDownloadStatusPro = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_download_status, "field 'linearDownloadStatusPro'"), R.id.linear_download_status,
                "field 'linearDownloadStatusPro'");
        target.tv_personal_app_update_download_status = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'"),
                R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");
        // About us is the last required view. bind returns normally only when all 29 lookups and
        // casts succeed.
        target.linearPersonalAboutUs = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'"), R.id.linear_personal_about_us,
                "field 'linearPersonalAboutUs'");
    }

    /**
     * Clears exactly the fields bind set, in the same order, so the fragment keeps no reference to
     * the destroyed view hierarchy. Every view getter in the fragment returns null from here until
     * the next bind.
     */
    @Override
    public void unbind(T target) {
        target.linear_personal_title_base = null;
        target.linear_personal_to_setting = null;
        target.scrollPersonal = null;
        target.img_personal_user_logo = null;
        target.tv_personal_login_register = null;
        target.tv_personal_user_name = null;
        target.linear_personal_save_money_base = null;
        target.tv_personal_save_money_value = null;
        target.linearToMyOrder = null;
        target.linearToMyCar = null;
        target.linear_personal_favorite = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linear_personal_help = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdateOld = null;
        target.linearVersionNameOld = null;
        target.tvPersonalVersionNameRemindOld = null;
        target.tvPersonalVersionNameOld = null;
        target.tvPersonalVersionNameNotificationOld = null;
        target.linearPersonalUpdatePro = null;
        target.linearVersionNamePro = null;
        target.tvPersonalVersionNameRemindPro = null;
        target.tvPersonalVersionNamePro = null;
        target.tvPersonalVersionNameNotificationPro = null;
        target.linearDownloadStatusPro = null;
        target.tv_personal_app_update_download_status = null;
        target.linearPersonalAboutUs = null;
    }
}
