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

    public void setRound(String round) {
        this.round = round;
    }

    public String getRound_show() {
        return round_show;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }

    public int getIs_started() {
        return is_started;
    }

    public void setIs_started(int is_started) {
        this.is_started = is_started;
    }
}
