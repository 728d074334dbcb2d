/*
 * Holds a single card share id string as a JSIntentData bean, read and written only through its
 * getter and setter.
 */
package com.mivanix.partner.homepage.yichecollege.scheme.bean.share;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataBean.JSIntentData;

public class CardInfoIntentData implements JSIntentData {

    /**
     * Cardinfoid : 名片分享id
     */

    private String cardinfoid;

    public String getCardinfoid() {
        return cardinfoid;
    }

    public void setCardinfoid(String cardinfoid) {
        this.cardinfoid = cardinfoid;
    }
}
