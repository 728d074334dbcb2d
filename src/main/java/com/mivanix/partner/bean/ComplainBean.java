package com.mivanix.partner.bean;

import java.io.Serializable;

/**
 * One complaint reason offered when reporting a customer in chat. The capitalised field names
 * follow the payload keys.
 */
public class ComplainBean implements Serializable {
    private int ComplaintReasonID;
    private String Reason;

    public int getComplaintReasonID() {
        return ComplaintReasonID;
    }

    public void setComplaintReasonID(int complaintReasonID) {
        ComplaintReasonID = complaintReasonID;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    /**
     * The older reason list shows beans through an ArrayAdapter, which prints this text.
     */
    @Override
    public String toString() {
        return Reason;
    }
}
