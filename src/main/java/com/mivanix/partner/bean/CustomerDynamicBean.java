/*
 * Holds one customer's activity summary: a CardInfoID, a title, an update time and two behaviour
 * groups, one for browsing and one for leads. Each group is a BehaviorInfo with a subtitle and a
 * list of BehaviorItem rows. Each row describes one car series with an action count, int flags and
 * ranking data. The classes only store what their setters are given and do no checks. Any object
 * field may be null and any number reads as zero until it is set.
 */
package com.mivanix.partner.bean;

import java.util.List;

/**
 * 描述 ：客户动态实体类
 */
public class CustomerDynamicBean {

    /**
     * 线索ID
     */
    private String CardInfoID;

    /**
     * 标题
     */
    private String Title;

    /**
     * 更新时间
     */
    private String UpdateTimeForAPP;

    /**
     * 浏览行为信息
     */
    private BehaviorInfo BrowseBehaviorInfo;

    /**
     * 留资行为信息
     */
    private BehaviorInfo LeadBehaviorInfo;

    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String cardInfoID) {
        CardInfoID = cardInfoID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUpdateTimeForAPP() {
        return UpdateTimeForAPP;
    }

    public void setUpdateTimeForAPP(String updateTimeForAPP) {
        UpdateTimeForAPP = updateTimeForAPP;
    }

    /**
     * Both behaviour getters return the same nested type, so code written for one group works for
     * the other. Either may be null when that group was never set.
     */
    public BehaviorInfo getBrowseBehaviorInfo() {
        return BrowseBehaviorInfo;
    }

    public void setBrowseBehaviorInfo(BehaviorInfo browseBehaviorInfo) {
        BrowseBehaviorInfo = browseBehaviorInfo;
    }

    public BehaviorInfo getLeadBehaviorInfo() {
        return LeadBehaviorInfo;
    }

    public void setLeadBehaviorInfo(BehaviorInfo leadBehaviorInfo) {
        LeadBehaviorInfo = leadBehaviorInfo;
    }

    /**
     * Used by both the browse group and the lead group, so a field added here appears in both. The
     * list is stored as passed in, and a caller that edits the list returned by getBehaviorList
     * changes this object.
     */
    public static class BehaviorInfo{

        /**
         * 子标题
         */
        private String ChildTitle;

        /**
         * 行为列表
         */
        private List<BehaviorItem> BehaviorList;

        public String getChildTitle() {
            return ChildTitle;
        }

        public void setChildTitle(String childTitle) {
            ChildTitle = childTitle;
        }

        public List<BehaviorItem> getBehaviorList() {
            return BehaviorList;
        }

        public void setBehaviorList(List<BehaviorItem> behaviorList) {
            BehaviorList = behaviorList;
        }
    }

    /**
     * One row per car series. IsNew and IsCompetingGood are int flags, not booleans, and read as 0
     * when never set, as do SerialID, ActionCount, RankingID and RankingTrend.
     */
    public static class BehaviorItem{

        /**
         * 子级车系ID
         */
        private int SerialID;

        /**
         * 子级车系名称
         */
        private String SerialName;

        /**
         * 行为次数
         */
        private int ActionCount;

        /**
         * 是否新品
         */
        private int IsNew;

        /**
         * 是否竞品车
         */
        private int IsCompetingGood;

        /**
         * 排名ID
         */
        private int RankingID;

        /**
         * 排名趋势
         */
        private int RankingTrend;

        /**
         * 排名上升比率
         */
        private float RankingRatio;

        public int getSerialID() {
            return SerialID;
        }

        public void setSerialID(int serialID) {
            SerialID = serialID;
        }

        public String getSerialName() {
            return SerialName;
        }

        public void setSerialName(String serialName) {
            SerialName = serialName;
        }

        public int getActionCount() {
            return ActionCount;
        }

        public void setActionCount(int actionCount) {
            ActionCount = actionCount;
        }

        public int getIsNew() {
            return IsNew;
        }

        public void setIsNew(int isNew) {
            IsNew = isNew;
        }

        public int getIsCompetingGood() {
            return IsCompetingGood;
        }

        public void setIsCompetingGood(int isCompetingGood) {
            IsCompetingGood = isCompetingGood;
        }

        public int getRankingID() {
            return RankingID;
        }

        public void setRankingID(int rankingID) {
            RankingID = rankingID;
        }

        public int getRankingTrend() {
            return RankingTrend;
        }

        public void setRankingTrend(int rankingTrend) {
            RankingTrend = rankingTrend;
        }

        /**
         * RankingRatio is a float, so a value such as 0.1 is held only approximately. Round it for
         * display rather than testing it for equality.
         */
        public float getRankingRatio() {
            return RankingRatio;
        }

        public void setRankingRatio(float rankingRatio) {
            RankingRatio = rankingRatio;
        }
    }
}
