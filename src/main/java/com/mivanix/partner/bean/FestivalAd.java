/*
 * Plain holder for a festival ad's four display strings: dealer name, title name, name and info.
 * It has no logic; each getter returns exactly what was set, or null if nothing was.
 */
package com.mivanix.partner.bean;

public class FestivalAd {

    private String DealerName;
    private String TitleName;
    private String Name;
    private String Info;

    public String getDealerName() {
        return DealerName;
    }

    public void setDealerName(String DealerName) {
        this.DealerName = DealerName;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String TitleName) {
        this.TitleName = TitleName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }
}
