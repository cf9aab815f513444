/*
 * Has getters only and is filled by Gson from a rounds answer. It is Serializable, so a round can
 * be handed to a page, as DdqPresenter does with DdqListFragment.
 */
package com.cytato.shoppingguide.model;

import java.io.Serializable;

/** One round of the day's rush-buy or half-fare sale: its time, its label and whether it started. */
public class RushBuyRoundBean implements Serializable {

    /** The round's start time, "HH:mm"; the server's round parameter. */
    private String round;
    /** The label the round's tab shows. */
    private String round_show;
    /** 1 once the round has started, 0 while it is coming. */
    private int is_started;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getIs_started() {
        return is_started;
    }
}
