/*
 * These static helpers give both search screens the same bar behaviour, given a SearchBarView.
 * bind() wires the icon, the keyboard action and the searched-word text. Searches go through
 * submit(), which reads the box and calls the view's searchKeyword. showEditBox() flips the bar
 * between editing and showing the searched word.
 */
package com.cytato.shoppingguide.page.search.presenter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cytato.shoppingguide.page.search.SearchBarView;

/**
 * The search bar's behaviour on both screens: the search icon and the keyboard's search key
 * search the typed word (an empty box searches defaultWord, when given); tapping the searched word
 * turns the bar back into the edit box.
 */
class SearchBarHelper {

    static void bind(final SearchBarView view, final String defaultWord) {
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(view, defaultWord);
            }
        });
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submit(view, defaultWord);
                    return true;
                }
                return false;
            }
        });
        view.getSearchTvBackLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is shown again and focused so the word can be edited.
                showEditBox(view, true);
                view.getSearchEditText().requestFocus();
            }
        });
    }

    static void showEditBox(SearchBarView view, boolean edit) {
        // The box and the text layout are always opposite, so exactly one of them shows.
        view.getSearchEditText().setVisibility(edit ? View.VISIBLE : View.GONE);
        view.getSearchTvBackLayout().setVisibility(edit ? View.GONE : View.VISIBLE);
    }

    private static void submit(SearchBarView view, String defaultWord) {
        String keyword = view.getKeyword();
        // With an empty box and a default word of "shoes", "shoes" is searched. With a null
        // default word, the empty keyword is passed on unchanged.
        view.searchKeyword(TextUtils.isEmpty(keyword) && defaultWord != null ? defaultWord : keyword);
    }
}
