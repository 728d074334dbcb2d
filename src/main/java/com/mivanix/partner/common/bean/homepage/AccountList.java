/*
 * Holds one dealer account row (name, avatar, market, score, lead count, two ratios and an account
 * id) and moves it between Android components as a Parcelable. Score and leads are kept as
 * strings, while the two ratios are doubles. initAccountList fills the six string fields in one
 * chained call. writeToParcel and the Parcel constructor handle the eight fields in one shared
 * order, and CREATOR rebuilds instances from a parcel through that constructor.
 */
package com.mivanix.partner.common.bean.homepage;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountList implements Parcelable {
    private String name;//经销商名称
    private String headUrl;//经销商头像
    private String dasMarket;//所属市场
    private String score;//头条分数
    /**
     * A primitive double, so it reads 0.0 until set; initAccountList does not touch it.
     */
    private double scorerate;//头条环比
    private String leads;//经销商线索数
    private double leadsrate;//经销商线索环比
    private String accountId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getDasMarket() {
        return dasMarket;
    }

    public void setDasMarket(String dasMarket) {
        this.dasMarket = dasMarket;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public double getScorerate() {
        return scorerate;
    }

    public void setScorerate(double scorerate) {
        this.scorerate = scorerate;
    }

    public String getLeads() {
        return leads;
    }

    public void setLeads(String leads) {
        this.leads = leads;
    }

    public double getLeadsrate() {
        return leadsrate;
    }

    public void setLeadsrate(double leadsrate) {
        this.leadsrate = leadsrate;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public AccountList() {
    }

    /**
     * Sets six of the eight fields and leaves scorerate and leadsrate as they were (0.0 on a fresh
     * instance). It returns this, so new AccountList().initAccountList(...) yields the filled
     * object in one expression.
     */
    public AccountList initAccountList(String name, String headUrl, String dasMarket, String score, String leads, String accountId) {
        this.name = name;
        this.headUrl = headUrl;
        this.dasMarket = dasMarket;
        this.score = score;
        this.leads = leads;
        this.accountId = accountId;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The types run string, string, string, string, double, string, double, string. The reads
        // at the Parcel constructor must follow the same sequence, or the doubles are read from
        // string slots.
        dest.writeString(this.name);
        dest.writeString(this.headUrl);
        dest.writeString(this.dasMarket);
        dest.writeString(this.score);
        dest.writeDouble(this.scorerate);
        dest.writeString(this.leads);
        dest.writeDouble(this.leadsrate);
        dest.writeString(this.accountId);
    }

    /**
     * Protected, so code outside the package or subclasses gets instances from a parcel only
     * through CREATOR.
     */
    protected AccountList(Parcel in) {
        this.name = in.readString();
        this.headUrl = in.readString();
        this.dasMarket = in.readString();
        this.score = in.readString();
        this.scorerate = in.readDouble();
        this.leads = in.readString();
        this.leadsrate = in.readDouble();
        this.accountId = in.readString();
    }

    public static final Parcelable.Creator<AccountList> CREATOR = new Parcelable.Creator<AccountList>() {
        @Override
        public AccountList createFromParcel(Parcel source) {
            return new AccountList(source);
        }

        @Override
        public AccountList[] newArray(int size) {
            return new AccountList[size];
        }
    };
}
