/*
 * Holds the types a VerticalTabAdapter hands out; a group is one tab and carries its title.
 */
package com.cytato.shoppingguide.page.index.category1.widget.verticaltablayout;

/** What a VerticalTabAdapter hands out: a group is one tab. */
public class VerticalTabData {

    public static class VerticalTabGroup {

        private final String title;

        public VerticalTabGroup(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Holds nothing; getChild in the shown adapter returns null instead.
     */
    public static class VerticalTabChild {
    }
}
