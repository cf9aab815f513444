/*
 * Robolectric tests check the web page shown under the 小编说 tab of IndexActivity against the local
 * test server. The first test reads the page's HTML straight from the server and checks that it
 * contains every editor pick. It then checks that a refresh reloads the web view once. The second
 * test opens two screens and checks that each fragment refreshes and is torn down with only its
 * own activity. The last test reports a load error through the web view's client, then checks that
 * the error layout replaces the web view until the reload button is tapped once the server is
 * back.
 */
package com.cytato.shoppingguide.page.index.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cytato.shoppingguide.TestSupport;
import com.cytato.shoppingguide.page.index.aindex.IndexActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {

    @Test
    public void loadsServersEditorPageAndPullReloadsIt() throws Exception {
        IndexActivity activity = TestSupport.start(IndexActivity.class);
        TestSupport.tapTab(activity, "小编说");
        IndexEditorSayFragment fragment = TestSupport.shown(activity, IndexEditorSayFragment.class);
        ShadowWebView web = shadowOf(fragment.getWebView());
        ShopServer server = TestSupport.server();
        // The loaded address must point at the test server's own port and carry an "r" query
        // parameter.
        assertTrue(web.getLastLoadedUrl().startsWith("http://127.0.0.1:" + server.getPort() + "/?r="));

        // ShadowWebView does not fetch or render pages, so the same URL is fetched directly to get
        // the HTML the fragment would show.
        String page = TestSupport.fetch(web.getLastLoadedUrl());
        // Each pick in the server's "editor" data must appear twice: as the title of the goods
        // found through goodsById with the pick's id, and as its own "say" text.
        for (JsonElement element : server.data.root.getAsJsonObject("editor").getAsJsonArray("picks")) {
            JsonObject pick = element.getAsJsonObject();
            assertTrue(page.contains(server.data.goodsById(pick.get("id").getAsString()).get("title").getAsString()));
            assertTrue(page.contains(pick.get("say").getAsString()));
        }

        // No idling happens after this call, so the reload and the end of the refreshing state
        // must both happen synchronously inside setRefreshing(true).
        fragment.getSwipeLayout().setRefreshing(true);
        assertEquals(1, web.getReloadInvocations());
        assertFalse(fragment.getSwipeLayout().isRefreshing());
    }

    @Test
    public void eachEditorPageRefreshesItselfAndIsReleasedWithItsScreen() {
        TestSupport.server();
        // The first screen is built through a controller so the test can later drive it through
        // pause, stop and destroy.
        ActivityController<IndexActivity> first = Robolectric.buildActivity(IndexActivity.class).setup();
        TestSupport.tapTab(first.get(), "小编说");
        IndexEditorSayFragment page = TestSupport.shown(first.get(), IndexEditorSayFragment.class);
        IndexActivity second = TestSupport.start(IndexActivity.class);
        TestSupport.tapTab(second, "小编说");
        IndexEditorSayFragment other = TestSupport.shown(second, IndexEditorSayFragment.class);

        // The counts of 1 and 0 show that each fragment owns its own web view; a web view shared
        // between instances would give both the same count.
        page.getSwipeLayout().setRefreshing(true);
        assertFalse(page.getSwipeLayout().isRefreshing());
        assertEquals(1, shadowOf(page.getWebView()).getReloadInvocations());
        assertEquals(0, shadowOf(other.getWebView()).getReloadInvocations());

        // The shadow is taken before destroy because the fragment's getWebView returns null
        // afterwards.
        ShadowWebView web = shadowOf(page.getWebView());
        first.pause().stop().destroy();
        assertTrue(web.wasDestroyCalled());
        assertNull(page.getWebView());
        assertFalse(shadowOf(other.getWebView()).wasDestroyCalled());
    }

    @Test
    public void failedLoadShowsErrorLayoutAndReloadRetries() {
        // With the server down, the page address uses port 1, which the check below relies on.
        TestSupport.serverDown();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestSupport.tapTab(activity, "小编说");
        IndexEditorSayFragment fragment = TestSupport.shown(activity, IndexEditorSayFragment.class);
        ShadowWebView web = shadowOf(fragment.getWebView());
        String failing = web.getLastLoadedUrl();
        assertTrue(failing.startsWith("http://127.0.0.1:1/"));
        // the device reports the failed load to the web view's client
        web.getWebViewClient().onReceivedError(fragment.getWebView(), -6, "refused", failing);
        assertEquals(View.VISIBLE, fragment.getErrorReloadLayout().getVisibility());
        assertEquals(View.GONE, fragment.getWebView().getVisibility());

        // Once the server is up, a single click must hide the error layout, show the web view
        // again and load a URL on the live server's port, all without idling.
        TestSupport.serverUp();
        fragment.getReloadButton().performClick();
        assertEquals(View.GONE, fragment.getErrorReloadLayout().getVisibility());
        assertEquals(View.VISIBLE, fragment.getWebView().getVisibility());
        assertTrue(web.getLastLoadedUrl().startsWith("http://127.0.0.1:" + TestSupport.server().getPort() + "/"));
    }
}
