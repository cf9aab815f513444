/*
 * A plain holder of a tap's destination with a getter and setter per field; nothing here checks
 * that type is a known screen or that title and url are set.
 */
package com.cytato.shoppingguide.aapush.bean;

/** Where a tap leads: the screen type (JumpUtil's TYPE_*), its title and its value (a word, an id). */
public class IntentDataBean {

    private String title;
    private int type;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
