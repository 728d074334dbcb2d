/*
 * Adds a user's phone, picture, dealer and name to the apply-live data of its base class, and
 * keeps its own live date field.
 */
package com.mivanix.partner.bean.live;

public class LiveUserIdentityBean extends BaseApplyLiveDataBean {


    private String liveUserPhone;

    private String liveUserPic;

    private String liveUserDealer;

    private String liveUserName;

    private String liveDate;

    public String getLiveUserPhone() {
        return liveUserPhone;
    }

    public void setLiveUserPhone(String liveUserPhone) {
        this.liveUserPhone = liveUserPhone;
    }

    public String getLiveUserPic() {
        return liveUserPic;
    }

    public void setLiveUserPic(String liveUserPic) {
        this.liveUserPic = liveUserPic;
    }

    public String getLiveUserDealer() {
        return liveUserDealer;
    }

    public void setLiveUserDealer(String liveUserDealer) {
        this.liveUserDealer = liveUserDealer;
    }

    public String getLiveUserName() {
        return liveUserName;
    }

    public void setLiveUserName(String liveUserName) {
        this.liveUserName = liveUserName;
    }

    /**
     * Overrides the base getter, so even calls through a BaseApplyLiveDataBean reference return
     * this class's liveDate field.
     */
    @Override
    public String getLiveDate() {
        return liveDate;
    }

    /**
     * Writes only this class's field; the base class's own setter body is not run by this call.
     */
    @Override
    public void setLiveDate(String liveDate) {
        this.liveDate = liveDate;
    }
}
