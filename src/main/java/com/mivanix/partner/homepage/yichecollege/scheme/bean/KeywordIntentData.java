/*
 * Carries a search keyword and a title as a JSIntentData bean. Both fields start null and are
 * exposed by plain getters and setters.
 */
package com.mivanix.partner.homepage.yichecollege.scheme.bean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

public class KeywordIntentData implements JSIntentData {

    /**
     * Keyword : 关键字
     * Title ：搜索标题
     */

    private String keyword;
    private String title;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
