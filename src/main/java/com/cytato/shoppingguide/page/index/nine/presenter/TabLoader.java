/*
 * Declares a load by behavior code and a retry entry point.
 */
package com.cytato.shoppingguide.page.index.nine.presenter;

public interface TabLoader {
    void load(int behaviorCode);
    void retry();
}
