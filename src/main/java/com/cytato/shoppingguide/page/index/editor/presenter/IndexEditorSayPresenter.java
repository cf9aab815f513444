/*
 * Contract of the editor page: set up the web view once, then load or refresh it.
 */
package com.cytato.shoppingguide.page.index.editor.presenter;

public interface IndexEditorSayPresenter {

    /** Sets up the web view with its progress bar, and the error layout with its reload button. */
    void initData();

    /** Opens the editor page. */
    void loadData();

    /** Reloads the page and ends the pull to refresh. */
    void refreshData();
}
