package com.cytato.shoppingguide.page.index;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app719023.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Scanner;

import shopserver.ShopServer;

/** The index tests' taps on the tab bar, and their look at the stand-in server's answers. */
public final class IndexTabs {

    private IndexTabs() {
    }

    public static void tap(FragmentActivity activity, String title) {
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.index_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().equals(title)) {
                bar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** The server's answer to a route for a user. */
    public static String fetch(ShopServer server, String route, String user) throws IOException {
        String r = Base64.getUrlEncoder().encodeToString(route.getBytes(StandardCharsets.UTF_8));
        return fetch("http://127.0.0.1:" + server.getPort() + "/?r=" + URLEncoder.encode(r, "UTF-8") + "&user=" + user);
    }
}
