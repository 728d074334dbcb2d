/*
 * One leaderboard entry: account id, display name, picture address, rank and score, all kept as
 * strings. MarketSaleRankEx groups these in a list.
 */
package com.mivanix.partner.bean;

public class MarketSaleRank {

    private String DasAccountID;
    private String DisplayUserName;
    private String DisplayUserPicUrl;
    /**
     * RankIndex and Score are strings, so sorting or comparing them numerically needs parsing
     * first; compared as text, "10" sorts before "9".
     */
    private String RankIndex;
    private String Score;

    public String getDasAccountID() {
        return DasAccountID;
    }

    public void setDasAccountID(String DasAccountID) {
        this.DasAccountID = DasAccountID;
    }

    public String getDisplayUserName() {
        return DisplayUserName;
    }

    public void setDisplayUserName(String DisplayUserName) {
        this.DisplayUserName = DisplayUserName;
    }

    public String getDisplayUserPicUrl() {
        return DisplayUserPicUrl;
    }

    public void setDisplayUserPicUrl(String DisplayUserPicUrl) {
        this.DisplayUserPicUrl = DisplayUserPicUrl;
    }

    public String getRankIndex() {
        return RankIndex;
    }

    public void setRankIndex(String RankIndex) {
        this.RankIndex = RankIndex;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }
}
