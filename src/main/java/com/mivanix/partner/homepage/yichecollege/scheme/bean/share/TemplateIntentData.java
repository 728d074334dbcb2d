/*
 * Holds the template id that TemplateDataTranslate parses from a scheme URI's JSON data and copies
 * into the intent as the templateId extra.
 */
package com.mivanix.partner.homepage.yichecollege.scheme.bean.share;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

public class TemplateIntentData implements JSIntentData {
    /**
     * TemplateID : 模板id
     */

    private String TemplateID;

    public String getTemplateID() {
        return TemplateID;
    }

    public void setTemplateID(String TemplateID) {
        this.TemplateID = TemplateID;
    }
}
