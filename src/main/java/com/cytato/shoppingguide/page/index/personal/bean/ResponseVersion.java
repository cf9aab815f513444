/*
 * Read-only answer holder with a status and a nested Data that holds the latest version as a
 * string and its note.
 */
package com.cytato.shoppingguide.page.index.personal.bean;

/** The app's latest version and what it brings. */
public class ResponseVersion {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String latest;
        private String note;

        public String getLatest() {
            return latest;
        }

        public String getNote() {
            return note;
        }
    }
}
