/*
 * A Parcelable holder for seven customer fields: card ID, name, potential level, car ID and the
 * loan, replacement and license types, all strings. writeToParcel and the Parcel constructor must
 * write and read these fields in the same order. CREATOR rebuilds instances from a parcel through
 * that constructor, and toString prints every field for logging.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivanix.partner.common.bean.imbean.ImUserBean;

/**
 * Describe:　将要提交的客户的信息
 */

public class MyTodoCommitBean implements Parcelable
{
    private String CardInfoID;
    private String CustomerName;
    private String PotentialLevelOption;
    private String PotentialCarID;
    private String LoanType;
    private String ReplacementType;
    private String LicenseType;


    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String cardInfoID) {
        CardInfoID = cardInfoID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getPotentialLevelOption() {
        return PotentialLevelOption;
    }

    public void setPotentialLevelOption(String potentialLevelOption) {
        PotentialLevelOption = potentialLevelOption;
    }

    public String getPotentialCarID() {
        return PotentialCarID;
    }

    public void setPotentialCarID(String potentialCarID) {
        PotentialCarID = potentialCarID;
    }

    public String getLoanType() {
        return LoanType;
    }

    public void setLoanType(String loanType) {
        LoanType = loanType;
    }

    public String getReplacementType() {
        return ReplacementType;
    }

    public void setReplacementType(String replacementType) {
        ReplacementType = replacementType;
    }

    public String getLicenseType() {
        return LicenseType;
    }

    public void setLicenseType(String licenseType) {
        LicenseType = licenseType;
    }

    public MyTodoCommitBean()
    {

    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Because every field is a
     * String, a field moved on only one side would be read into the wrong field without any error.
     */
    public MyTodoCommitBean(Parcel in)
    {
        CardInfoID = in.readString();
        CustomerName = in.readString();
        PotentialLevelOption = in.readString();
        PotentialCarID = in.readString();
        LoanType = in.readString();
        ReplacementType = in.readString();
        LicenseType = in.readString();
    }

    /**
     * The creator is typed to MyTodoCommitBean and builds MyTodoCommitBean from the parcel.
     */
    public static final Creator<MyTodoCommitBean> CREATOR = new Creator<MyTodoCommitBean>()
    {
        @Override
        public MyTodoCommitBean createFromParcel(Parcel in)
        {
            // Delegates to the Parcel constructor, so reading follows that constructor's field
            // order.
            return new MyTodoCommitBean(in);
        }

        @Override
        public MyTodoCommitBean[] newArray(int size)
        {
            // Returns an array of the requested size with every slot null.
            return new MyTodoCommitBean[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Zero, since only strings are written and no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order is what MyTodoCommitBean(Parcel) relies on: CardInfoID first,
        // LicenseType last. A new field must go in at the same position on both sides.
        dest.writeString(CardInfoID);
        dest.writeString(CustomerName);
        dest.writeString(PotentialLevelOption);
        dest.writeString(PotentialCarID);
        dest.writeString(LoanType);
        dest.writeString(ReplacementType);
        dest.writeString(LicenseType);
    }

    @Override
    public String toString()
    {
        // Each value is wrapped in single quotes, and a null field prints as 'null', for example
        // CustomerName='null'.
        return "MyTodoCommitBean{" +
                "CardInfoID='" + CardInfoID + '\'' +
                ", CustomerName='" + CustomerName + '\'' +
                ", PotentialLevelOption='" + PotentialLevelOption + '\'' +
                ", PotentialCarID='" + PotentialCarID + '\'' +
                ", LoanType='" + LoanType + '\'' +
                ", ReplacementType='" + ReplacementType + '\'' +
                ", LicenseType='" + LicenseType + '\'' +
                '}';
    }
}
