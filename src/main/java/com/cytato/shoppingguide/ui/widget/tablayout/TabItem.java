/*
 * A plain bean for one tab: the title CustomTabLayout puts on the tab, and an int id, each with a
 * getter and setter.
 */
package com.cytato.shoppingguide.ui.widget.tablayout;

/** One tab of a CustomTabLayout: its title and the id of what the page shows. */
public class TabItem {

    private String title;
    private int id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
