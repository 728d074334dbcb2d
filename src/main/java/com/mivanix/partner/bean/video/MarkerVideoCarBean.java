/*
 * Holds one car series id and name as a Serializable value object with plain getters and setters.
 */
package com.mivanix.partner.bean.video;

import java.io.Serializable;

public class MarkerVideoCarBean implements Serializable {
    /**
     * csid默认值 -1
     */
    public static final int DEFAULT_CSID = -1;

    /**
     * A new instance starts at 0 here, not at DEFAULT_CSID.
     */
    private int CsId;
    private String CsName;

    public int getCsId() {
        return CsId;
    }

    public void setCsId(int csId) {
        CsId = csId;
    }

    public String getCsName() {
        return CsName;
    }

    public void setCsName(String csName) {
        CsName = csName;
    }
}
