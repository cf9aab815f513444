/*
 * Robolectric tests cover the favourites tab: the signed-out panel, a user's list, expired-item
 * selection and deletion, select-all counts and recovery from a failed request. Expected values
 * always come from onServer, which asks the local test server's favorite/list route directly, so
 * the checks follow whatever the server holds rather than fixed numbers. The open helper must set
 * the user through LoginChecker before starting IndexActivity, because the fragment decides
 * between the sign-in panel and the list when it is shown. Only the carol test deletes favourites;
 * the alice and bob tests only read them.
 */
package com.cytato.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cytato.shoppingguide.TestSupport;
import com.cytato.shoppingguide.net.RequestParams;
import com.cytato.shoppingguide.page.index.aindex.IndexActivity;
import com.cytato.shoppingguide.page.personal.login.UserLoginActivity;
import com.cytato.shoppingguide.util.common.LoginChecker;
import com.dataoke.shoppingguide.app719023.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {

    /** The user's favourites as the server keeps them now. */
    private static JsonArray onServer(String user) throws Exception {
        // The request is built the way the app builds it: the route is wrapped by
        // RequestParams.encode into the "r" parameter and the user name is appended as a plain
        // query parameter.
        String answer = TestSupport.fetch("http://127.0.0.1:" + TestSupport.server().getPort() + "/?r="
                + RequestParams.encode("favorite/list") + "&user=" + user);
        // Only the "data" array of the answer is used; a missing field or a non-object answer
        // fails here with a Gson exception.
        return new JsonParser().parse(answer).getAsJsonObject().getAsJsonArray("data");
    }

    /**
     * Titles keep the list's order. With items [A expired, B not expired], expiredOnly=true gives
     * [A] and false gives [A, B]. The short-circuit means "expired" is only read when expiredOnly
     * is true.
     */
    private static List<String> titles(JsonArray list, boolean expiredOnly) {
        List<String> titles = new ArrayList<>();
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            if (!expiredOnly || item.get("expired").getAsBoolean()) {
                titles.add(item.get("title").getAsString());
            }
        }
        return titles;
    }

    /** Signs the user in, opens the favourites tab and waits for its list. */
    private static IndexCollectFragment open(String user, int count) {
        LoginChecker.setUserName(RuntimeEnvironment.getApplication(), user);
        IndexActivity activity = TestSupport.start(IndexActivity.class);
        TestSupport.tapTab(activity, "收藏");
        IndexCollectFragment fragment = TestSupport.shown(activity, IndexCollectFragment.class);
        // The wait compares laid-out child views, not adapter items, so a user's favourites must
        // all fit on screen for the count to be reached.
        TestSupport.idleUntil("favourites", () -> fragment.getRecyclerGoodsList().getChildCount() == count);
        return fragment;
    }

    @Test
    public void signedOutShowsPanelWhoseButtonOpensSignIn() throws Exception {
        TestSupport.server();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        TestSupport.tapTab(activity, "收藏");
        // Tapping the tab while signed out immediately starts UserLoginActivity, before the panel
        // is checked.
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        IndexCollectFragment fragment = TestSupport.shown(activity, IndexCollectFragment.class);
        assertEquals(View.VISIBLE, fragment.getLinearNotLogin().getVisibility());
        assertEquals(View.GONE, fragment.getLinearCollectManage().getVisibility());

        fragment.getLinearNotLogin().findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // signed in there, back on the tab: the user's favourites
        LoginChecker.setUserName(RuntimeEnvironment.getApplication(), "bob");
        // Pausing and resuming stands in for coming back from the sign-in screen; the fragment
        // must reload for the now signed-in user when it resumes.
        controller.pause().resume();
        int count = onServer("bob").size();
        TestSupport.idleUntil("favourites after sign-in", () -> fragment.getRecyclerGoodsList().getChildCount() == count);
        assertEquals(View.GONE, fragment.getLinearNotLogin().getVisibility());
    }

    @Test
    public void signedInListsThatUsersFavourites() throws Exception {
        JsonArray favourites = onServer("alice");
        IndexCollectFragment fragment = open("alice", favourites.size());
        List<String> shown = TestSupport.texts(fragment.getRecyclerGoodsList());
        // containsAll is used because the shown texts also include other labels, such as the
        // expired marker.
        assertTrue(shown.containsAll(titles(favourites, false)));
        // Each expired favourite shows the collect_expired label once, so the number of those
        // labels must equal the number of expired items.
        assertEquals(titles(favourites, true).size(),
                shown.stream().filter(fragment.getString(R.string.collect_expired)::equals).count());
    }

    @Test
    public void selectExpiredThenDeleteRemovesExactlyThose() throws Exception {
        JsonArray before = onServer("carol");
        List<String> expired = titles(before, true);
        List<String> kept = titles(before, false);
        // Kept keeps the server's order minus every expired title, so the comparison with the
        // server's list after deletion is order-sensitive.
        kept.removeAll(expired);
        IndexCollectFragment fragment = open("carol", before.size());

        // The first click enters manage mode; the second selects every expired item, and the
        // counter must show how many were selected.
        fragment.getLinearCollectManage().performClick();
        fragment.getLinearInvalidCbx().performClick();
        assertEquals(String.valueOf(expired.size()), fragment.getTvCollectInvalidNum().getText().toString());
        fragment.getLinearCollectDelete().performClick();
        // The list shrinks only after the delete request answers, so the test waits until the
        // child count equals the number of kept items.
        TestSupport.idleUntil("delete", () -> fragment.getRecyclerGoodsList().getChildCount() == kept.size());

        assertEquals(kept, titles(onServer("carol"), false));
        List<String> shown = TestSupport.texts(fragment.getRecyclerGoodsList());
        assertTrue(shown.containsAll(kept));
        for (String title : expired) {
            assertFalse(shown.contains(title));
        }
    }

    @Test
    public void selectAllCountsAndDeleteWithNothingCheckedChangesNothing() throws Exception {
        int count = onServer("alice").size();
        IndexCollectFragment fragment = open("alice", count);
        fragment.getLinearCollectManage().performClick();
        // In manage mode the manage button's label switches to collect_manage_done.
        assertEquals(fragment.getString(R.string.collect_manage_done), fragment.getTvCollectManage().getText().toString());

        // Delete with nothing checked; the refresh that follows then shows that neither the
        // adapter nor the server lost any item.
        fragment.getLinearCollectDelete().performClick();
        fragment.getSwipeToLoadLayout().setRefreshing(true);
        TestSupport.idleUntil("refresh", () -> !fragment.getSwipeToLoadLayout().isRefreshing());
        assertEquals(count, fragment.getRecyclerGoodsList().getAdapter().getItemCount());
        assertEquals(count, onServer("alice").size());

        // Select-all toggles: the first click checks everything and shows the full count, the
        // second clears the count to "0".
        fragment.getLinearAllCbx().performClick();
        assertTrue(fragment.getCheckboxCollectAll().isChecked());
        assertEquals(String.valueOf(count), fragment.getTvCollectAllNum().getText().toString());
        fragment.getLinearAllCbx().performClick();
        assertEquals("0", fragment.getTvCollectAllNum().getText().toString());
    }

    @Test
    public void failingRequestShowsErrorLayoutAndReloadRecovers() throws Exception {
        // The count is read while the server is still up, because onServer itself needs the
        // server.
        int count = onServer("bob").size();
        LoginChecker.setUserName(RuntimeEnvironment.getApplication(), "bob");
        TestSupport.serverDown();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestSupport.tapTab(activity, "收藏");
        IndexCollectFragment fragment = TestSupport.shown(activity, IndexCollectFragment.class);
        TestSupport.idleUntil("error", () -> fragment.getLinearErrorReload().getVisibility() == View.VISIBLE);

        TestSupport.serverUp();
        fragment.getBtnErrorReload().performClick();
        TestSupport.idleUntil("reload", () -> fragment.getRecyclerGoodsList().getChildCount() == count);
        assertEquals(View.GONE, fragment.getLinearErrorReload().getVisibility());
    }
}
