/*
 * cid has only a getter, so it comes from deserialization; name can still be changed after
 * loading.
 */
package com.cytato.shoppingguide.model.db;

/** A page of the home pager: 精选 (cid 0) or a category (its cid and name). */
public class Today_Classify {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
