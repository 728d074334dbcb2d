/*
 * Carries a customer-info ID, an account ID, a delete message and a display flag through a Parcel,
 * next to shared page-type and back-depth constants. The string fields start as "" and "0", so a
 * new instance never returns null until a setter or parcel sets it. The Parcel constructor reads
 * the four strings in the same order writeToParcel writes them.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 用到的跳转
 */

public class NewRedirectBean implements Parcelable {
    /**
     * The page-type values are 1, 2, 3 and 5; there is no constant for 4.
     */
    public static final int PAGE_TYPE_CHAT = 0x01;
    public static final int PAGE_TYPE_USERCARD = 0x02;
    public static final int PAGE_TYPE_PHONE_DETAIL = 0x03;
    public static final int PAGE_TYPE_EDIT_CUSTOMER = 0x05;

    /**
     * The back-depth values 0 and 99 are ints that can be compared directly; they are separate
     * from the page-type values.
     */
    public static int BACKDEPTH_NEW = 0;//新页面
    public static int BACKDEPTH_CURRENT_PAGE = 99;// 从本页面跳转

    private String CustomerInfoID = "";

    private String DasAccountID = "";

    private String deleteCustomerMessage = "";//删除卡片后返回的信息

    /**
     * The display flag is stored as a String that defaults to "0" rather than a boolean.
     */
    private String isDesplayedCustomer = "0";

    public String getCustomerInfoID()
    {
        return CustomerInfoID;
    }

    public void setCustomerInfoID(String customerInfoID)
    {
        CustomerInfoID = customerInfoID;
    }

    public String getDasAccountID()
    {
        return DasAccountID;
    }

    public void setDasAccountID(String dasAccountID)
    {
        DasAccountID = dasAccountID;
    }

    public NewRedirectBean()
    {
    }

    /**
     * The order is CustomerInfoID, DasAccountID, deleteCustomerMessage, then isDesplayedCustomer,
     * matching writeToParcel. Values read here replace the field defaults, so a null that was
     * written comes back as null, not "".
     */
    public NewRedirectBean(Parcel in)
    {
        CustomerInfoID = in.readString();
        DasAccountID = in.readString();
        deleteCustomerMessage = in.readString();
        isDesplayedCustomer = in.readString();
    }

    public static final Creator<NewRedirectBean> CREATOR = new Creator<NewRedirectBean>() {
        @Override
        public NewRedirectBean createFromParcel(Parcel in) {
            return new NewRedirectBean(in);
        }

        @Override
        public NewRedirectBean[] newArray(int size) {
            return new NewRedirectBean[size];
        }
    };

    public String getDeleteCustomerMessage() {
        return deleteCustomerMessage;
    }

    public void setDeleteCustomerMessage(String deleteCustomerMessage) {
        this.deleteCustomerMessage = deleteCustomerMessage;
    }

    public String getIsDesplayedCustomer() {
        return isDesplayedCustomer;
    }

    public void setIsDesplayedCustomer(String isDesplayedCustomer) {
        this.isDesplayedCustomer = isDesplayedCustomer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must be made in the Parcel constructor too, since all four
        // values are strings and a mismatch raises no error.
        dest.writeString(CustomerInfoID);
        dest.writeString(DasAccountID);
        dest.writeString(deleteCustomerMessage);
        dest.writeString(isDesplayedCustomer);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
