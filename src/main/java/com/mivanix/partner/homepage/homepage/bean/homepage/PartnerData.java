/*
 * Describes one partner card as plain fields: Id, DataUrl, main and minor keys and descriptions,
 * MainGotoUrl, a guide flag with GuideUrl strings and a GuideList of GuideData, plus responseData
 * and iconColor. Most field names copy the capitalized keys in the sample above. The class only
 * stores values, and nothing here fetches, parses or checks them.
 */
package com.mivanix.partner.homepage.homepage.bean.homepage;

import java.util.List;

public class PartnerData {
    /**
     * Id : 1
     * MainKey : lineleads
     * MinorKey : lineconsult
     * MainDesc : 线索
     * MinorDesc : 留资
     * IsShowGuide : true
     * GuideList : [{"GuideDesc":"排名不错的经销店","GuideBlueDesc":"|0|","MaxValue":"200","MinValue":""}]
     */

    private int Id;
    /**
     * Kept as a plain string and not used or checked here.
     */
    private String DataUrl;
    private String MainKey;
    private String MinorKey;
    private String MainDesc;
    private String MinorDesc;
    private String MainGotoUrl;
    /**
     * A primitive boolean, so it reads false until set. Its getter is getIsShowGuide.
     */
    private boolean IsShowGuide;


    /**
     * 导购
     */
    private List<String> GuideUrl;

    /**
     * GuideData entries, stored by reference and null until set.
     */
    private List<GuideData> GuideList;
    /**
     * partner使用，数据返回
     */
    private String responseData;

    /**
     * partner 使用
     * eg #ff0000 形式
     */
    private String iconColor;

    /**
     * Id is a primitive int, so it reads 0 until set.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public int getId() {
        return Id;
    }

    public void setDataUrl(String DataUrl) {
        this.DataUrl = DataUrl;
    }

    public String getDataUrl() {
        return DataUrl;
    }

    public void setMainKey(String MainKey) {
        this.MainKey = MainKey;
    }

    public String getMainKey() {
        return MainKey;
    }


    public void setMainDesc(String MainDesc) {
        this.MainDesc = MainDesc;
    }

    public String getMainDesc() {
        return MainDesc;
    }


    public void setMinorKey(String MinorKey) {
        this.MinorKey = MinorKey;
    }

    public String getMinorKey() {
        return MinorKey;
    }

    public void setMinorDesc(String MinorDesc) {
        this.MinorDesc = MinorDesc;
    }

    public String getMinorDesc() {
        return MinorDesc;
    }

    public void setIsShowGuide(boolean IsShowGuide) {
        this.IsShowGuide = IsShowGuide;
    }

    public boolean getIsShowGuide() {
        return IsShowGuide;
    }

    public void setMainGotoUrl(String MainGotoUrl) {
        this.MainGotoUrl = MainGotoUrl;
    }

    public String getMainGotoUrl() {
        return MainGotoUrl;
    }

    public List<String> getGuideUrl() {
        return GuideUrl;
    }

    /**
     * The parameter name differs from the field only in case, so the assignment needs no this.
     */
    public void setGuideUrl(List<String> guideUrl) {
        GuideUrl = guideUrl;
    }

    public void setGuideList(List<GuideData> GuideList) {
        this.GuideList = GuideList;
    }

    public List<GuideData> getGuideList() {
        return GuideList;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }
}
