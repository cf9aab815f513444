/*
 * This is the bar both search screens share. The helper and presenters use it to switch the bar
 * between its edit box and its searched-word text, and to start searches.
 */
package com.cytato.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytato.shoppingguide.ui.widget.CleanableEditText;

/** The search bar of both search screens: the edit box, the searched word as text, the search icon. */
public interface SearchBarView {

    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTvBackLayout();

    TextView getSearchTextView();

    LinearLayout getRightIconLayout();

    /**
     * This is the word that submit() and the related-word check compare against.
     */
    String getKeyword();

    void searchKeyword(String keyword);
}
