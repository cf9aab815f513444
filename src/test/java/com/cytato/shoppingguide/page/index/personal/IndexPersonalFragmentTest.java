/*
 * Drives the main screen's "我的" (me) tab inside Robolectric and checks how it behaves when signed
 * out and when signed in. The signed-out tests expect a single push to the sign-in screen. Signing
 * in should make the page show the user's name and the amount saved, which comes from the test
 * server's data. The row tests expect each row to open its own screen, and the version test
 * expects the page to show the server's latest version. Each test checks the screens the activity
 * starts, the texts under the personal scroll view and, for the favourite row, a fragment shown in
 * place.
 */
package com.cytato.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytato.shoppingguide.TestSupport;
import com.cytato.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.cytato.shoppingguide.page.index.aindex.IndexActivity;
import com.cytato.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.cytato.shoppingguide.page.personal.login.UserLoginActivity;
import com.cytato.shoppingguide.page.personal.setting.UserSettingActivity;
import com.cytato.shoppingguide.util.common.LoginChecker;
import com.dataoke.shoppingguide.app719023.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call sees only
     * starts not yet read. A null result therefore means nothing new was started since the
     * previous check.
     */
    private static String startedClass(IndexActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void signedOutMeTabOpensSignInOnce() {
        IndexActivity activity = TestSupport.start(IndexActivity.class);
        TestSupport.tapTab(activity, "我的");
        // On a first visit to the tab with no stored user, the app should open the sign-in screen
        // while the page still shows its login/register prompt.
        assertEquals(UserLoginActivity.class.getName(), startedClass(activity));
        assertTrue(TestSupport.texts(activity.findViewById(R.id.scroll_personal))
                .contains(activity.getString(R.string.personal_login_register)));

        // Leaving the tab and coming back must not push sign-in a second time; the earlier start
        // was already read, so the check below sees only a new one.
        TestSupport.tapTab(activity, "小编说");
        TestSupport.tapTab(activity, "我的");
        assertNull(startedClass(activity));
    }

    @Test
    public void signingInShowsNameAndMoneySaved() {
        TestSupport.server();
        // The controller is kept instead of using TestSupport.start so that the host's lifecycle
        // can be driven later, after the login screen closes.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        TestSupport.tapTab(activity, "我的");
        // Starts the login screen from the exact intent the tab fired, so any extras it carries
        // reach the login screen.
        UserLoginActivity login = TestSupport.start(UserLoginActivity.class, shadowOf(activity).getNextStartedActivity());

        // With the name box still empty, the click must only toast login_name_empty. The screen
        // stays open and LoginChecker still reports no user.
        login.findViewById(R.id.btn_user_login).performClick();
        assertEquals(login.getString(R.string.login_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(LoginChecker.isLoggedIn(login));

        ((EditText) login.findViewById(R.id.edit_user_login_name)).setText(" alice ");
        login.findViewById(R.id.btn_user_login).performClick();
        assertTrue(login.isFinishing());

        // Imitates returning from the login screen by stopping and resuming the host; the page is
        // expected to show the new user after this.
        controller.pause().stop().restart().start().resume();
        double saved = TestSupport.server().data.root.getAsJsonObject("users")
                .getAsJsonObject("alice").get("saved").getAsDouble();
        // The expected line is the personal_save_money format filled with the server's saved value
        // for alice, so the test follows whatever the data file holds.
        String savedText = activity.getString(R.string.personal_save_money, saved);
        View page = activity.findViewById(R.id.scroll_personal);
        // The amount arrives asynchronously, so the test polls until the page's texts include it,
        // then checks the name and that the login prompt is gone.
        TestSupport.idleUntil("money saved", () -> TestSupport.texts(page).contains(savedText));
        assertTrue(TestSupport.texts(page).contains("alice"));
        assertFalse(TestSupport.texts(page).contains(activity.getString(R.string.personal_login_register)));
    }

    @Test
    public void rowsOpenTheirScreens() {
        // Storing a user name before launch makes the tab count as signed in, so opening it must
        // start nothing.
        LoginChecker.setUserName(RuntimeEnvironment.getApplication(), "bob");
        IndexActivity activity = TestSupport.start(IndexActivity.class);
        TestSupport.tapTab(activity, "我的");
        assertNull(startedClass(activity));

        activity.findViewById(R.id.linear_personal_foot).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), startedClass(activity));

        activity.findViewById(R.id.linear_personal_to_setting).performClick();
        // The intent is taken directly rather than through startedClass because it is needed to
        // launch the settings screen and test its back row.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserSettingActivity.class.getName(), settings.getComponent().getClassName());
        UserSettingActivity setting = TestSupport.start(UserSettingActivity.class, settings);
        setting.findViewById(R.id.linear_left_back).performClick();
        assertTrue(setting.isFinishing());

        // The favourite row does not start an activity. It must bring IndexCollectFragment up
        // inside the same IndexActivity.
        activity.findViewById(R.id.linear_personal_favorite).performClick();
        assertTrue(TestSupport.shown(activity, IndexCollectFragment.class).isVisible());
    }

    @Test
    public void versionCheckShowsServersLatestVersion() {
        IndexActivity activity = TestSupport.start(IndexActivity.class);
        TestSupport.tapTab(activity, "我的");
        // The expected version and note are read from the test server's "version" record rather
        // than written here.
        JsonObject version = TestSupport.server().data.root.getAsJsonObject("version");
        String latest = version.get("latest").getAsString();

        // The "old" row fills the version name and notification texts once the check answers,
        // which the test waits for.
        activity.findViewById(R.id.linear_personal_update_old).performClick();
        TextView name = (TextView) activity.findViewById(R.id.tv_personal_version_name_old);
        TestSupport.idleUntil("version", () -> latest.contentEquals(name.getText()));
        assertEquals(version.get("note").getAsString(),
                ((TextView) activity.findViewById(R.id.tv_personal_version_name_notification_old)).getText().toString());

        // The "pro" row must make the download status visible, fill its version name, and put the
        // latest version into the first text of the status panel.
        activity.findViewById(R.id.linear_personal_update_pro).performClick();
        View status = activity.findViewById(R.id.linear_download_status);
        TestSupport.idleUntil("download status", () -> status.getVisibility() == View.VISIBLE);
        assertEquals(latest, ((TextView) activity.findViewById(R.id.tv_personal_version_name_pro)).getText().toString());
        assertTrue(TestSupport.texts(status).get(0).contains(latest));
    }
}
