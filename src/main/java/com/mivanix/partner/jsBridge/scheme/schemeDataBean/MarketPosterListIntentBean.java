/*
 * Carries a CategoryName and a CategoryId as a JSIntentData payload. The setters write the
 * capitalised fields directly with no validation, and unset values stay null.
 */
package com.mivanix.partner.jsBridge.scheme.schemeDataBean;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

public class MarketPosterListIntentBean implements JSIntentData {
    private String CategoryName;
    private String CategoryId;

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }


}
