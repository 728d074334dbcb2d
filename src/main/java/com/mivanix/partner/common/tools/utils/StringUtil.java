package com.mivanix.partner.common.tools.utils;

/**
 * String helpers for request values.
 */
public class StringUtil {

    /**
     * A typed value as a request parameter: trimmed, and "" for null.
     */
    public static String formatParam(String value) {
        return value == null ? "" : value.trim();
    }
}
