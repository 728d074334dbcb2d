/*
 * Wraps a single red envelope record under Info, stored and returned as set.
 */
package com.mivanix.partner.bean;

public class RedEnvelopeWrapBean {


    /**
     * 红包对象
     */
    private RedEnvelopeBean Info;

    public RedEnvelopeBean getInfo() {
        return Info;
    }

    public void setInfo(RedEnvelopeBean info) {
        Info = info;
    }


}
