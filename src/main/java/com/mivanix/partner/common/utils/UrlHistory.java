/*
 * Keeps an in-memory list of visited URLs in one lazily created shared instance: addUrl appends,
 * containsUrl checks membership with equals, and quit empties the list while keeping the instance.
 */
package com.mivanix.partner.common.utils;

import java.util.ArrayList;
import java.util.List;

public class UrlHistory {
    /**
     * The instance is created on the first getInstance call and then reused for the rest of the
     * process.
     */
    private static UrlHistory instance;
    /**
     * The list keeps duplicates and insertion order, and lookups scan it linearly.
     */
    private List<String> visitedUrls;

    private UrlHistory() {
        visitedUrls = new ArrayList<>();
    }

    public static UrlHistory getInstance() {
        if (instance == null) {
            instance = new UrlHistory();
        }
        return instance;
    }

    /**
     * 访问过的url增加
     */
    public void addUrl(String url) {
        if (visitedUrls == null) {
            visitedUrls = new ArrayList<>();
        }
        visitedUrls.add(url);
    }

    /**
     * 是否包含历史记录中
     */
    public boolean containsUrl(String url) {
        if (visitedUrls == null) {
            return false;
        }
        return visitedUrls.contains(url);
    }

    /**
     * 清除访问记录
     */
    public void quit() {
        // Only the entries are cleared; later addUrl calls reuse the same list.
        visitedUrls.clear();
    }


}
