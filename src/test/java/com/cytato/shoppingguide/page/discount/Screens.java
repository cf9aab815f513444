package com.cytato.shoppingguide.page.discount;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.cytato.shoppingguide.TestSupport;
import com.cytato.shoppingguide.aapush.bean.IntentDataBean;
import com.cytato.shoppingguide.util.intent.jump.JumpUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.List;

/** Drives the tab screens of these tests: open one as JumpUtil does, read and tap its tabs and pages. */
public final class Screens {

    private Screens() {
    }

    public static <T extends FragmentActivity> T open(int type, Class<T> cls) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setTitle("title");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtil.jump(bean, from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return TestSupport.start(cls, intent);
    }

    /** The page the pager shows. */
    public static Fragment page(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    public static List<String> pageTexts(FragmentActivity activity) {
        Fragment page = page(activity);
        return page == null ? java.util.Collections.<String>emptyList() : TestSupport.texts(page.getView());
    }

    /** Waits until the shown page shows the text. */
    public static void waitFor(FragmentActivity activity, String text) {
        TestSupport.idleUntil(text, () -> pageTexts(activity).contains(text));
    }

    public static List<String> tabs(View tabLayout) {
        return TestSupport.texts(tabLayout);
    }

    public static void tapTab(View tabLayout, String title) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tabLayout).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (TestSupport.texts(tabs.getChildAt(i)).contains(title)) {
                tabs.getChildAt(i).performClick();
            }
        }
    }

    /** The data file's goods with the id; tests change a field and put it back. */
    public static JsonObject goods(String id) {
        for (JsonElement goods : TestSupport.server().data.root.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("id").getAsString().equals(id)) {
                return goods.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }
}
