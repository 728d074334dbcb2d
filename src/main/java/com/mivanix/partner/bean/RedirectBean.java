/*
 * Carries the details of a navigation step: a target URL, a page title, how many pages to go back,
 * a refresh flag, customer identifiers and a page type. It implements Parcelable so it can travel
 * between Android components. The Parcel constructor reads the fields in exactly the order that
 * writeToParcel writes them. A few getters replace empty values with an empty string, while the
 * rest return the field as stored.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivanix.partner.common.utils.CommonUtils;

/**
 * @Desc 跳转信息
 */

public class RedirectBean implements Parcelable {
    //页面类型 1-聊天 2-电子名片 3-线索管理电话详情
    public static final int PAGE_TYPE_CHAT = 1;
    public static final int PAGE_TYPE_USERCARD = 2;
    public static final int PAGE_TYPE_PHONE_DETAIL = 3;
    public static final int PAGE_TYPE_EDIT_CUSTOMER = 5;

    /*
    * 返回页面层级,从1开始，1为上一页，类推
    *
    * */
    public static int BACKDEPTH_NEW;
    /**
     * BACKDEPTH_NEW above has no initializer and so holds 0, while 99 sits far above the count-up
     * depths 1, 2, 3 that the comment describes.
     */
    public static int BACKDEPTH_CURRENT_PAGE = 99;

    /*
     * 跳转链接（重定向地址）
     * */
    private String RedirectUrl;

    /*
     * 页面标题
     * */
    private String PageTitle;

    /*
     * 返回页面层级,从1开始，1为上一页，类推
     * */
    private int GoBackDepth;

    /*
    * 是否需要刷新 0-不需要 1-需要
    * */
    private String Refresh;

    /*
    * 客户电话
    * */
    private String ObjectId;

    /*
    * 0DAS系统加密后的ID
    * */
    private String OId;

    /*
    * 页面类型 1-聊天 2-电子名片
    * */
    private int PageType;

    /**
     * Unlike the four fields declared further down, this field has no initializer, so a new object
     * returns null from getCustomerContactRealId.
     */
    private String CustomerContactRealId;

    public String getCustomerInfoID() {
        return CustomerInfoID;
    }

    public void setCustomerInfoID(String customerInfoID) {
        CustomerInfoID = customerInfoID;
    }

    public String getDasAccountID() {
        return DasAccountID;
    }

    public void setDasAccountID(String dasAccountID) {
        DasAccountID = dasAccountID;
    }

    /**
     * These two start as empty strings, deleteCustomerMessage also starts empty, and
     * isDesplayedCustomer starts as "0". A bean built with the no-argument constructor therefore
     * returns null for them only after a setter stores null.
     */
    private String CustomerInfoID = "";
    private String DasAccountID = "";

    public String getDeleteCustomerMessage() {
        return deleteCustomerMessage;
    }

    public void setDeleteCustomerMessage(String deleteCustomerMessage) {
        this.deleteCustomerMessage = deleteCustomerMessage;
    }

    private String deleteCustomerMessage = "";

    public String getIsDesplayedCustomer() {
        return isDesplayedCustomer;
    }

    public void setIsDesplayedCustomer(String isDesplayedCustomer) {
        this.isDesplayedCustomer = isDesplayedCustomer;
    }

    private String isDesplayedCustomer = "0";

    /**
     * Leaves every field at its declared default, ready to be filled through the setters.
     */
    public RedirectBean() {

    }

    /**
     * Reads twelve values, ten strings and two ints, in the same order and with the same types
     * that writeToParcel writes them. Adding, removing or reordering a field in one method without
     * the other shifts every later read onto the wrong value. Values read here replace the
     * declared defaults, so a null that was written comes back as null.
     */
    public RedirectBean(Parcel in) {
        RedirectUrl = in.readString();
        PageTitle = in.readString();
        GoBackDepth = in.readInt();
        Refresh = in.readString();
        ObjectId = in.readString();
        OId = in.readString();
        PageType = in.readInt();
        CustomerContactRealId = in.readString();
        CustomerInfoID = in.readString();
        DasAccountID = in.readString();
        deleteCustomerMessage = in.readString();
        isDesplayedCustomer = in.readString();
    }

    /**
     * The Android framework uses this to rebuild beans from a Parcel; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<RedirectBean> CREATOR = new Creator<RedirectBean>() {
        @Override
        public RedirectBean createFromParcel(Parcel in) {
            return new RedirectBean(in);
        }

        @Override
        public RedirectBean[] newArray(int size) {
            return new RedirectBean[size];
        }
    };

    public String getRedirectUrl() {
        // When CommonUtils.isEmpty reports the URL empty, the method returns "" instead of the
        // stored value. getPageTitle, getObjectId and getOId follow the same rule, while the other
        // getters return the raw field.
        if (CommonUtils.isEmpty(RedirectUrl)) {
            return "";
        }
        return RedirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        RedirectUrl = redirectUrl;
    }

    public String getPageTitle() {
        if (CommonUtils.isEmpty(PageTitle)) {
            return "";
        }
        return PageTitle;
    }

    public void setPageTitle(String pageTitle) {
        PageTitle = pageTitle;
    }

    public int getGoBackDepth() {
        return GoBackDepth;
    }

    public void setGoBackDepth(int goBackDepth) {
        GoBackDepth = goBackDepth;
    }

    /**
     * Refresh is kept as a string flag rather than a number, and the getter returns it exactly as
     * stored, including null.
     */
    public String getRefresh() {
        return Refresh;
    }

    public void setRefresh(String refresh) {
        Refresh = refresh;
    }

    public String getObjectId() {
        if (CommonUtils.isEmpty(ObjectId)) {
            return "";
        }
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public String getOId() {
        if (CommonUtils.isEmpty(OId)) {
            return "";
        }
        return OId;
    }

    public void setOId(String OId) {
        this.OId = OId;
    }

    public int getPageType() {
        return PageType;
    }

    public void setPageType(int pageType) {
        PageType = pageType;
    }

    public String getCustomerContactRealId() {
        return CustomerContactRealId;
    }

    public void setCustomerContactRealId(String customerContactRealId) {
        CustomerContactRealId = customerContactRealId;
    }


    /**
     * 0 declares that the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RedirectUrl);
        dest.writeString(PageTitle);
        dest.writeInt(GoBackDepth);
        dest.writeString(Refresh);
        dest.writeString(ObjectId);
        dest.writeString(OId);
        dest.writeInt(PageType);
        dest.writeString(CustomerContactRealId);
        dest.writeString(CustomerInfoID);
        dest.writeString(DasAccountID);
        dest.writeString(deleteCustomerMessage);
        dest.writeString(isDesplayedCustomer);
    }

}
