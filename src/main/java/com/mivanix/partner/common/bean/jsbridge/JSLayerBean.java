package com.mivanix.partner.common.bean.jsbridge;

/**
 * Request from the web page to open a native layer (such as the car type picker) of the given type.
 */
public class JSLayerBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
