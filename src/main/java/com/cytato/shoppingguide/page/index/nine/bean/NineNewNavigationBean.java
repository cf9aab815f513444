/*
 * Read-only navigation cell with getters and no setters; RecNineNewNavigationAdapter shows its
 * title.
 */
package com.cytato.shoppingguide.page.index.nine.bean;

/** One cell of the 9.9 navigation grid: its title and where a tap leads (JumpUtil's TYPE_*). */
public class NineNewNavigationBean {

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
