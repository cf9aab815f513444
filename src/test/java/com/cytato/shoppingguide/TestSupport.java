package com.cytato.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytato.shoppingguide.net.ApiClient;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** The tests' one helper: the stand-in server in-process, starting screens, waiting on the looper. */
public final class TestSupport {

    private static ShopServer server;

    private TestSupport() {
    }

    /** Starts the stand-in server on a free port (once) and points the app's base URLs at it. */
    public static ShopServer server() {
        if (server == null) {
            try {
                server = ShopServer.start("stubs/shop-data.json", 0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        serverUp();
        return server;
    }

    public static void serverUp() {
        System.setProperty(ApiClient.API_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
    }

    /** Points the app at a port where nothing listens, so its requests fail. */
    public static void serverDown() {
        System.setProperty(ApiClient.API_PROPERTY, "http://127.0.0.1:1/");
    }

    public static <T extends Activity> T start(Class<T> type) {
        server();
        return Robolectric.buildActivity(type).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        server();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
}
