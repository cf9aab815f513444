/*
 * Holds a null-safe emptiness test for strings.
 */
package com.cytato.shoppingguide.page.index.category.util;

public class StringCheckUtil {

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
