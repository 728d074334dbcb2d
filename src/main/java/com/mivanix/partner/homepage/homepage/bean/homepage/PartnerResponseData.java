/*
 * Holds a main and a minor data string along with two URL strings. The values stay text even when
 * they look numeric, as in the sample, so long digit strings keep every digit and never overflow.
 * The getters and setters only pass values through.
 */
package com.mivanix.partner.homepage.homepage.bean.homepage;

public class PartnerResponseData {
    /**
     * MainData : 344444444575474
     * MinorData : 242525
     */



    private String MainData;
    private String MinorData;
    private String mainGotoUrl;
    private String guideUrl;

    public String getMainData() {
        return MainData;
    }

    public void setMainData(String MainData) {
        this.MainData = MainData;
    }

    public String getMinorData() {
        return MinorData;
    }

    public void setMinorData(String MinorData) {
        this.MinorData = MinorData;
    }

    public String getMainGotoUrl() {
        return mainGotoUrl;
    }

    public void setMainGotoUrl(String mainGotoUrl) {
        this.mainGotoUrl = mainGotoUrl;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }
}
