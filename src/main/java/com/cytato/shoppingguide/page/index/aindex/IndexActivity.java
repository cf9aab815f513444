/*
 * Fills a bottom bar with seven equal-width text tabs, one per index fragment, and switches
 * between them with hide and show transactions. The fragments list and the tab bar's children
 * share indices, and currentTab records the one on screen. Other screens can switch tabs by
 * fragment class. The back key goes to the home fragment first while it is current.
 */
package com.cytato.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytato.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.cytato.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.cytato.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.cytato.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.cytato.shoppingguide.page.index.home.IndexHomeFragment;
import com.cytato.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.cytato.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.cytato.shoppingguide.ui.activity.base.BaseActivity;
import com.dataoke.shoppingguide.app719023.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: a bottom tab bar over the index fragments. A tab's fragment is added when first
 * shown and hidden when another tab is shown, so its base class sees it become visible or hidden.
 */
public class IndexActivity extends BaseActivity {

    /** Set when the app was opened from a push; the home tab then restores the saved category. */
    public static boolean isFromPush;

    /**
     * Index i here and child i of tabBar are always the same tab, because addTab appends to both.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private LinearLayout tabBar;
    /**
     * Stays -1 until the first showTab, so that switch has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabBar = (LinearLayout) findViewById(R.id.index_tab_bar);
        addTab("首页", IndexHomeFragment.newInstance("home"));
        addTab("分类", IndexCategoryPro1Fg.newInstance());
        addTab("9块9", IndexNineNewFragment.newInstance("nine"));
        addTab("咚咚抢", IndexDdqNewFragment.newInstance("ddq"));
        addTab("小编说", IndexEditorSayFragment.newInstance("editor"));
        addTab("收藏", IndexCollectFragment.newInstance("favorite"));
        addTab("我的", IndexPersonalFragment.newInstance("personal"));
        // Shows home first, which also makes currentTab a valid index before any key event.
        showTab(0);
    }

    private void addTab(String title, Fragment fragment) {
        // Read before the add, so it equals the new fragment's position and the tab view's
        // position.
        final int index = fragments.size();
        fragments.add(fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(index);
            }
        });
        // Zero width with weight 1 gives every tab an equal share of the bar.
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    private void showTab(int index) {
        // Tapping the current tab again starts no transaction.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments.get(currentTab));
        }
        Fragment fragment = fragments.get(index);
        // A fragment is added only once; after that it is hidden and shown, so it keeps its views
        // and state.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.index_content, fragment);
        }
        // Committed at once so that isAdded is already true on the next tap. The state-loss
        // variant still commits after the activity's state has been saved.
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
        // Recolours every tab so that only the shown one has the selected colour.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.color_tab_selected : R.color.color_tab_normal));
        }
    }

    /** Shows the tab whose fragment is of the given class. */
    public void showTab(Class<? extends Fragment> tabClass) {
        // Picks the first fragment of that class; if none matches, nothing changes.
        for (int i = 0; i < fragments.size(); i++) {
            if (tabClass.isInstance(fragments.get(i))) {
                showTab(i);
                return;
            }
        }
    }

    /** Reloads the home data the pick list's refresh does not: the float ad. */
    public void refreshHomeData() {
        IndexHomeFragment.refreshFloatAd();
    }

    /** Shows the home page a push asked for (see isFromPush). */
    public void refreshHomeView() {
        IndexHomeFragment.restoreCurrentPage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is offered to the home fragment only while home is the current tab. If it handles
        // the key, the activity does not get it.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragments.get(currentTab) instanceof IndexHomeFragment
                && IndexHomeFragment.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
    }
}
