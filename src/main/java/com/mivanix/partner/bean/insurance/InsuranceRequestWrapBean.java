package com.mivanix.partner.bean.insurance;

/**
 * The answer to a saved quote plan: the id of the quote request.
 */
public class InsuranceRequestWrapBean {
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
