/*
 * The favourites presenter gets every widget through these getters instead of finding views
 * itself. Whoever implements the interface decides where those views live.
 */
package com.cytato.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/** What the favourites presenter sees of its page: the host activity and the page's views. */
public interface CollectView {

    Activity getHostActivity();

    LinearLayout getLinearAllCbx();

    /**
     * The invalid group and the all group each have a check box, a remind text, two bracket texts
     * and a number text, with their getters spread across the interface.
     */
    CheckBox getCheckboxCollectInvalid();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidBracket2();

    TextView getTvCollectAllRemind();

    LinearLayout getLinearCollectDelete();

    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearCollectManage();

    LinearLayout getLinearErrorReload();

    TextView getTvCollectManage();

    Button getBtnErrorReload();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearLoading();

    LinearLayout getLinearInvalidCbx();

    TextView getTvLoadingMessage();

    TextView getTvCollectInvalidNum();

    /**
     * The not-login, loading and error layouts are separate views, so each state's visibility is
     * set on its own layout.
     */
    LinearLayout getLinearNotLogin();

    LinearLayout getLinearAllBase();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();
}
