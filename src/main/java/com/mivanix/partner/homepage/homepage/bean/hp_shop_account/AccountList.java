/*
 * A Parcelable holder for one account entry: a name, a head image URL, dasMarket, a score and
 * leads value each paired with a double rate, and an account id. Instances are filled either
 * through setters or by chaining initAccountList after the no-arg constructor. writeToParcel and
 * the Parcel constructor must agree on one fixed field order, and CREATOR is what Android uses to
 * rebuild single objects and arrays from a Parcel.
 */
package com.mivanix.partner.homepage.homepage.bean.hp_shop_account;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountList implements Parcelable {

    private String name;
    private String headUrl;
    private String dasMarket;
    private String score;
    /**
     * Primitive doubles default to 0.0 when never set, and initAccountList does not touch either
     * rate.
     */
    private double scorerate;
    private String leads;
    private double leadsrate;
    private String accountId;

    public AccountList() {
    }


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

    /**
     * Sets six of the eight fields and returns this, so it can be chained as new
     * AccountList().initAccountList(...); scorerate and leadsrate keep whatever they already held,
     * which is 0.0 on a fresh object.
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
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes: name, headUrl, dasMarket, score, scorerate,
     * leads, leadsrate, accountId. Because strings and doubles alternate, changing the order on
     * only one side shifts every later read, for example turning score's bytes into the scorerate
     * double.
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

    @Override
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        // A null String is written by writeString and read back as null, so unset fields survive
        // the round trip.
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
     * Android finds this static field by its name when unparcelling; newArray allocates typed
     * arrays for Parcel array reads.
     */
    public static final Creator<AccountList> CREATOR = new Creator<AccountList>() {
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
