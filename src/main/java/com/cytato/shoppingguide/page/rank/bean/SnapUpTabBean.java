/*
 * Holds a tab's fields, which are read only through getters; nothing shown here sets them.
 */
package com.cytato.shoppingguide.page.rank.bean;

/** A ranking tab: its category id (0: every category) and title. */
public class SnapUpTabBean {

    private int cid;
    private String title;

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }
}
