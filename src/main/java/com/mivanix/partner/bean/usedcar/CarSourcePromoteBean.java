/*
 * Carries the promotion state of one car listing: top and refresh flags, lists of actual, top and
 * pending refresh times with their counts, price strings, display flags, an HTML string and a
 * nested clue-pay block. Each accessor only reads or writes its field. No count, total or time
 * window is computed, so the values agree only if whoever fills the bean keeps them in step.
 */
package com.mivanix.partner.bean.usedcar;

import java.util.List;

/**
 * Unset lists and strings are null, int flags 0 and booleans false.
 */
public class CarSourcePromoteBean {
    /**
     * 实际刷新时间的列表
     */
    private List<String> actualRefreshTime;
    /**
     * 实际已刷新投放天数
     */
    private String actualRefreshCount;
    /**
     * 车源id
     */
    private int carSourceID;
    /**
     * 是否已经上架广告
     */
    private int isTop;
    /**
     * 是否已经刷新
     */
    private int isRefresh;

    /**
     * 置顶投放时间列表
     */
    private List<String> actualTopTime;

    /**
     * Returns the stored list itself; it is null until set, so a caller iterating it needs a null
     * check.
     */
    public List<String> getActualTopTime() {
        return actualTopTime;
    }

    public void setActualTopTime(List<String> actualTopTime) {
        this.actualTopTime = actualTopTime;
    }

    /**
     * actualRefreshCount is a separate string, not the size of this list, so the two may disagree.
     */
    public List<String> getActualRefreshTime() {
        return actualRefreshTime;
    }

    public void setActualRefreshTime(List<String> actualRefreshTime) {
        this.actualRefreshTime = actualRefreshTime;
    }

    /**
     * The four price fields are strings. actualTotalPrice is not computed from the others, and any
     * arithmetic on them needs parsing first.
     */
    private String actualReturnPrice;
    private String disCountPrice;
    private String consumedPrice;
    private String actualTotalPrice;
    private String marketType;
    /**
     * waitRefreshTime and waitRefreshCount mirror the actual refresh pair and, like it, are not
     * kept in step by this class.
     */
    private List<String> waitRefreshTime;
    private String waitRefreshCount;
    private boolean tip;
    private boolean isConfirm;
    /**
     * linkUrl holds a boolean, so it can carry only true or false and no address.
     */
    private boolean linkUrl;
    /**
     * Under JavaBeans naming, isConfirm() with setConfirm forms a property called confirm, and
     * isExplain() with setExplain forms one called explain, while the fields are named isConfirm
     * and isExplain.
     */
    private boolean isExplain;
    private String html;
    /**
     * cluePayInfo is null until set, so reading its members needs a null check first.
     */
    private CluePayInfo cluePayInfo;
    /**
     * Top and refresh window bounds are plain strings; the class does not check that a start comes
     * before its end.
     */
    private String topStartTime;
    private String topEndTime;
    private String refreshStartTime;
    private String refreshEndTime;

    public CluePayInfo getCluePayInfo() {
        return cluePayInfo;
    }

    public void setCluePayInfo(CluePayInfo cluePayInfo) {
        this.cluePayInfo = cluePayInfo;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public boolean isExplain() {
        return isExplain;
    }

    public void setExplain(boolean explain) {
        isExplain = explain;
    }

    public boolean isLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(boolean linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isConfirm() {
        return isConfirm;
    }

    public void setConfirm(boolean confirm) {
        isConfirm = confirm;
    }

    public boolean isTip() {
        return tip;
    }

    public void setTip(boolean tip) {
        this.tip = tip;
    }

    public String getActualRefreshCount() {
        return actualRefreshCount;
    }

    public void setActualRefreshCount(String actualRefreshCount) {
        this.actualRefreshCount = actualRefreshCount;
    }

    public String getWaitRefreshCount() {
        return waitRefreshCount;
    }

    public void setWaitRefreshCount(String waitRefreshCount) {
        this.waitRefreshCount = waitRefreshCount;
    }

    public List<String> getWaitRefreshTime() {
        return waitRefreshTime;
    }

    public void setWaitRefreshTime(List<String> waitRefreshTime) {
        this.waitRefreshTime = waitRefreshTime;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public String getActualTotalPrice() {
        return actualTotalPrice;
    }

    public void setActualTotalPrice(String actualTotalPrice) {
        this.actualTotalPrice = actualTotalPrice;
    }

    public String getConsumedPrice() {
        return consumedPrice;
    }

    public void setConsumedPrice(String consumedPrice) {
        this.consumedPrice = consumedPrice;
    }

    public String getDisCountPrice() {
        return disCountPrice;
    }

    public void setDisCountPrice(String disCountPrice) {
        this.disCountPrice = disCountPrice;
    }

    public String getActualReturnPrice() {
        return actualReturnPrice;
    }

    public void setActualReturnPrice(String actualReturnPrice) {
        this.actualReturnPrice = actualReturnPrice;
    }

    public int getCarSourceID() {
        return carSourceID;
    }

    public void setCarSourceID(int carSourceID) {
        this.carSourceID = carSourceID;
    }

    /**
     * isTop and isRefresh are int flags, so values beyond 0 and 1 are stored unchanged.
     */
    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(int isRefresh) {
        this.isRefresh = isRefresh;
    }

    public String getTopStartTime() {
        return topStartTime;
    }

    public void setTopStartTime(String topStartTime) {
        this.topStartTime = topStartTime;
    }

    public String getTopEndTime() {
        return topEndTime;
    }

    public void setTopEndTime(String topEndTime) {
        this.topEndTime = topEndTime;
    }

    public String getRefreshStartTime() {
        return refreshStartTime;
    }

    public void setRefreshStartTime(String refreshStartTime) {
        this.refreshStartTime = refreshStartTime;
    }

    public String getRefreshEndTime() {
        return refreshEndTime;
    }

    public void setRefreshEndTime(String refreshEndTime) {
        this.refreshEndTime = refreshEndTime;
    }

    /**
     * Groups the clue-pay settings: an int switch plus title, description and toast texts, each
     * behind plain accessors.
     */
    public static class CluePayInfo {
        private int isCluePay;
        private String cluePayTitle;
        private String cluePayDescription;
        private String cluePayToast;

        /**
         * isCluePay defaults to 0 when the block exists but the value was never set.
         */
        public int getIsCluePay() {
            return isCluePay;
        }

        public void setIsCluePay(int isCluePay) {
            this.isCluePay = isCluePay;
        }

        public String getCluePayTitle() {
            return cluePayTitle;
        }

        public void setCluePayTitle(String cluePayTitle) {
            this.cluePayTitle = cluePayTitle;
        }

        public String getCluePayDescription() {
            return cluePayDescription;
        }

        public void setCluePayDescription(String cluePayDescription) {
            this.cluePayDescription = cluePayDescription;
        }

        public String getCluePayToast() {
            return cluePayToast;
        }

        public void setCluePayToast(String cluePayToast) {
            this.cluePayToast = cluePayToast;
        }
    }
}
