/*
 * Read-only holder of the float ad's title and jump target; it has no setters, so its fields keep
 * whatever they were filled with.
 */
package com.cytato.shoppingguide.page.index.home.bean;

/** The home's float ad: its title and where a tap leads (JumpUtil's type and value). */
public class HomeFloatAd {

    private String title;
    private int jump_type;
    private String jump_value;

    public String getTitle() {
        return title;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
