/*
 * Helper methods shared by the Robolectric tests. server() lazily starts one ShopServer and points
 * ApiClient's property at it; serverDown and serverUp then switch that property between a dead
 * port and the live one. start, jump and tap drive screens, while shown and texts read their
 * fragments and visible text. idleUntil and destroyAndSettle run the main looper while background
 * requests finish.
 */
package com.cytato.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytato.shoppingguide.aapush.bean.IntentDataBean;
import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.util.intent.jump.JumpUtil;
import com.dataoke.shoppingguide.app719023.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * The tests' one helper: the stand-in server in-process, starting screens, tapping and reading what
 * they show, waiting on the looper.
 */
public final class TestSupport {

    /**
     * The field is static, so the server started by the first test serves every later test in the
     * same class loader.
     */
    private static ShopServer server;

    private TestSupport() {
    }

    /**
     * Starts the stand-in server on a free port (once) and points the app's base URLs at it. Every
     * test starts with it, so a test that pointed the app at a dead port needs not point it back.
     */
    public static ShopServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port, which is read back through getPort().
                server = ShopServer.start("stubs/shop-data.json", 0);
            } catch (IOException e) {
                // An IO failure is rethrown as AssertionError so the calling test fails without
                // having to declare the exception.
                throw new AssertionError(e);
            }
        }
        // This runs on every call, so a property left at the dead port by serverDown is restored.
        serverUp();
        return server;
    }

    public static void serverUp() {
        System.setProperty(ApiClient.API_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
    }

    /** Points the app at a port where nothing listens, so its requests fail (serverUp() points it back). */
    public static void serverDown() {
        server();
        System.setProperty(ApiClient.API_PROPERTY, "http://127.0.0.1:1/");
    }

    /** The answer at the URL (a page the app loads, a route of the stand-in server). */
    public static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole stream one token. An empty answer has no token, and
            // next() throws.
            return scanner.useDelimiter("\\A").next();
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        server();
        return Robolectric.buildActivity(type).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        server();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen of a type as JumpUtil does from another screen. */
    public static <T extends Activity> T jump(int type, String title, Class<T> screen) {
        IntentDataBean data = new IntentDataBean();
        data.setType(type);
        data.setTitle(title);
        // A bare Activity acts as the caller, so its shadow records the intent JumpUtil starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtil.jump(data, from);
        // The recorded intent carries JumpUtil's target class, the title and, for a search, the
        // keyword. start then builds the target with that intent and also calls server().
        return start(screen, shadowOf(from).getNextStartedActivity());
    }

    /** Taps the tab of IndexActivity's bottom bar with the title. */
    public static void tapTab(Activity activity, String title) {
        tap(activity.findViewById(R.id.index_tab_bar), title);
    }

    /** Taps the shown text under root that a tap reaches: a tab of a bar or strip, a tag. */
    public static void tap(View root, String text) {
        // Only views a tap can reach are searched. The first TextView whose text equals the given
        // text is clicked, and no match fails the test.
        for (View view : root.getTouchables()) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("nothing to tap shows " + text);
    }

    /** The activity's fragment of the type that shows (a tab of IndexActivity, a screen's page), else null. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return shown(activity.getSupportFragmentManager(), type);
    }

    /** The page of the type that a tab's own pager shows, else null. */
    public static <T extends Fragment> T shown(Fragment tab, Class<T> type) {
        return shown(tab.getChildFragmentManager(), type);
    }

    private static <T extends Fragment> T shown(FragmentManager fragments, Class<T> type) {
        for (Fragment fragment : fragments.getFragments()) {
            // The user-visible hint separates the page a pager shows from the neighbouring pages
            // it keeps alive. A null view rules out fragments that are not inflated. The first
            // match in the manager's order wins.
            if (type.isInstance(fragment) && fragment.getUserVisibleHint() && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The texts of the page a screen's pager shows; none while none shows. */
    public static List<String> pageTexts(FragmentActivity activity) {
        // Fragment.class matches any type, so this takes the first shown fragment of the
        // activity's fragment manager.
        Fragment page = shown(activity, Fragment.class);
        return page == null ? new ArrayList<>() : texts(page.getView());
    }

    /** Waits until the page a screen's pager shows shows the text. */
    public static void waitFor(FragmentActivity activity, String text) {
        idleUntil(text, () -> pageTexts(activity).contains(text));
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void idleUntil(String what, BooleanSupplier condition) {
        // The deadline is ten seconds from now. The condition is tried at least once after each
        // idle, even past the deadline.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs every task already posted to the main looper, such as callbacks delivered by
            // background requests.
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException notYet = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                // what the condition reads is not there yet
                notYet = e;
            }
            if (System.currentTimeMillis() > deadline) {
                // The last exception the condition threw, if any, becomes the cause, so a timeout
                // shows what was still missing.
                throw (AssertionError) new AssertionError("timed out waiting for " + what).initCause(notYet);
            }
            try {
                // The short sleep gives request threads time to post their answers before the next
                // idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Destroys the screen, then runs the main looper for a second while answers still in flight
     * land; gives what was thrown on it uncaught (what would crash the app).
     */
    public static List<Throwable> destroyAndSettle(ActivityController<?> screen) throws InterruptedException {
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        // While the screen closes, anything that reaches the main thread's uncaught handler is
        // collected instead.
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The lifecycle runs in the order a closing screen sees it: pause, then stop, then
            // destroy.
            screen.pause().stop().destroy();
            long end = System.currentTimeMillis() + 1000;
            // One second of idling in 10ms steps lets late answers reach the destroyed screen.
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            // The earlier handler is restored even when idling throws, so later tests are
            // unaffected.
            main.setUncaughtExceptionHandler(before);
        }
        return crashes;
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An INVISIBLE or GONE view hides its whole subtree, so nothing under it is read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. A view's own text comes before its descendants' texts, which
        // gives depth-first layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The text of the view id in each row the list shows. */
    public static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each attached row must hold a TextView with this id, or the cast or lookup throws.
            // Rows that are not laid out are not children, so they are left out.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
