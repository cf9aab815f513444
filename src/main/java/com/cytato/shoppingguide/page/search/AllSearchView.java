package com.cytato.shoppingguide.page.search;

/** The search result screen's bar (AllSearchFragment). */
public interface AllSearchView extends SearchBarView {
}
