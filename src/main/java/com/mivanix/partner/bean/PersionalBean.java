/*
 * Holds the signed-in partner's profile and sign-in figures as strings, mostly through plain
 * accessors. A few getters derive values: a masked phone number that falls back to UserManager's
 * stored user, an auth status that defaults to AUTH_STATUS_NO, and a sign check. It is Parcelable,
 * but writeToParcel and the Parcel constructor carry only eight fields in one fixed order, so
 * every other field reads null or zero after a round trip. userUiChanged lets a caller compare a
 * freshly loaded copy with the current one on five header values.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;

public class PersionalBean implements Parcelable {

    /**
     * Values returned by getAuthStatus; the class itself only ever picks AUTH_STATUS_NO, as the
     * default when AuthStatus is empty.
     */
    public static final String AUTH_STATUS_NO = "-1";
    public static final String AUTH_STATUS_TODO = "2";
    public static final String AUTH_STATUS_YES = "1";

    private String DisplayUserName;

    private String Mobile;

    private String DisplayUserPicUrl;

    private String Evaluate;

    private String ServiceCount;

    private String IsSign;

    private String GoldSaleStatus;

    private String EbTotal;

    private String EbLastWeek;

    private String IsGoldSale;
    private String CanGoldSale;
    private String AuthStatus;

    private String Sex;
    private String BindPhone;
    private String TakeInTime;

    private String IsHaveDisplayUserPicUrl;

    /**
     * An int, so it reads 0 until set, and it is not carried through a Parcel.
     */
    private int SignCount;
    private String StarPartnerWorkUrl;
    private String DealerName;
    private String RoleName;
    private String IsShowCheck;
    private String IsSail;

    private String AppoveUserPicUrl;
    private String AppoveUserName;
    private String AppoveUserSex;
    private String UnfinishedTaskNum;
    private EverydayFirstSignInfo DaliySignDescription;

    public PersionalBean(){}

    /**
     * Reads strings in exactly the order writeToParcel writes them: name, mobile, picture URL,
     * CanGoldSale, GoldSaleStatus, sex, bind phone, take-in time. Adding or moving a field means
     * changing both methods together, or every later value lands in the wrong field.
     */
    public PersionalBean(Parcel in) {
        DisplayUserName = in.readString();
        Mobile = in.readString();
        DisplayUserPicUrl = in.readString();
        CanGoldSale = in.readString();
        GoldSaleStatus = in.readString();
        Sex = in.readString();
        BindPhone = in.readString();
        TakeInTime = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances and typed arrays from a Parcel;
     * createFromParcel just delegates to the Parcel constructor.
     */
    public static Creator<PersionalBean> CREATOR = new Creator<PersionalBean>() {
        @Override
        public PersionalBean createFromParcel(Parcel in) {
            return new PersionalBean(in);
        }

        @Override
        public PersionalBean[] newArray(int size) {
            return new PersionalBean[size];
        }
    };

    public String getDisplayUserName() {
        return DisplayUserName;
    }

    public void setDisplayUserName(String displayUserName) {
        DisplayUserName = displayUserName;
    }

    public String getMobile() {
        return Mobile;
    }

    /**
     * Picks the number to display: Mobile when non-empty, otherwise the phone number of
     * UserManager.getUserInfo(), or null when there is no stored user. The choice is always passed
     * through CommonUtils.maskPhoneNumber, so this getter never returns the raw value directly.
     */
    public String getMobileShow() {
        String tempMobile = getMobile();
        if (TextUtils.isEmpty(tempMobile)) {
            if (UserManager.getUserInfo() == null)
                tempMobile = null;
            else
                tempMobile = UserManager.getUserInfo().getPhonenum();

        }

        return CommonUtils.maskPhoneNumber(tempMobile);
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getDisplayUserPicUrl() {
        return DisplayUserPicUrl;
    }

    public void setDisplayUserPicUrl(String displayUserPicUrl) {
        DisplayUserPicUrl = displayUserPicUrl;
    }

    public String getEvaluate() {
        return Evaluate;
    }

    public void setEvaluate(String evaluate) {
        Evaluate = evaluate;
    }

    public String getServiceCount() {
        return ServiceCount;
    }

    public void setServiceCount(String serviceCount) {
        ServiceCount = serviceCount;
    }

    public String getIsSign() {
        return IsSign;
    }

    public void setIsSign(String isSign) {
        IsSign = isSign;
    }

    public String getGoldSaleStatus() {
        return GoldSaleStatus;
    }

    public void setGoldSaleStatus(String goldSaleStatus) {
        GoldSaleStatus = goldSaleStatus;
    }

    public String getEbTotal() {
        return EbTotal;
    }

    public void setEbTotal(String ebTotal) {
        EbTotal = ebTotal;
    }

    public String getEbLastWeek() {
        return EbLastWeek;
    }

    public void setEbLastWeek(String ebLastWeek) {
        EbLastWeek = ebLastWeek;
    }

    public String getIsGoldSale() {
        return IsGoldSale;
    }

    public void setIsGoldSale(String isGoldSale) {
        IsGoldSale = isGoldSale;
    }

    public String getCanGoldSale() {
        return CanGoldSale;
    }

    public void setCanGoldSale(String canGoldSale) {
        CanGoldSale = canGoldSale;
    }

    /**
     * An AuthStatus that CommonUtils.isEmpty reports as empty is returned as AUTH_STATUS_NO
     * ("-1"), so callers can compare against the three constants without their own empty check.
     */
    public String getAuthStatus() {
        if (CommonUtils.isEmpty(AuthStatus)) {
            return AUTH_STATUS_NO;
        }

        return AuthStatus;
    }

    public void setAuthStatus(String authStatus) {
        AuthStatus = authStatus;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getBindPhone() {
        return BindPhone;
    }

    public void setBindPhone(String bindPhone) {
        BindPhone = bindPhone;
    }

    public String getIsHaveDisplayUserPicUrl() {
        return IsHaveDisplayUserPicUrl;
    }

    /**
     * True only for the exact string "1"; null, empty, "0" or " 1" all give false.
     */
    public boolean checkIsSign() {
        return !TextUtils.isEmpty(getIsSign()) && getIsSign().equals("1");
    }

    public void setIsHaveDisplayUserPicUrl(String isHaveDisplayUserPicUrl) {
        IsHaveDisplayUserPicUrl = isHaveDisplayUserPicUrl;
    }

    public String getTakeInTime() {
        return TakeInTime;
    }

    public void setTakeInTime(String takeInTime) {
        TakeInTime = takeInTime;
    }

    public int getSignCount() {
        return SignCount;
    }

    public void setSignCount(int signCount) {
        SignCount = signCount;
    }

    /**
     * Compares only picture URL, display name, service count, evaluation and EbTotal, using
     * TextUtils.equals, which treats two nulls as equal. A difference in any other field, such as
     * Mobile or AuthStatus, still yields false. bean must be non-null because its getters are
     * called directly.
     */
    public boolean userUiChanged(PersionalBean bean) {
        return !TextUtils.equals(DisplayUserPicUrl,bean.getDisplayUserPicUrl()) ||
                !TextUtils.equals(DisplayUserName, bean.getDisplayUserName()) ||
                !TextUtils.equals(ServiceCount,bean.getServiceCount()) ||
                !TextUtils.equals(Evaluate,bean.getEvaluate()) ||
                !TextUtils.equals(EbTotal,bean.getEbTotal());
    }

    /**
     * Unlike TextUtils.equals, two nulls count as not equal: strEqual(null, null) is false,
     * strEqual("a", "a") is true.
     */
    public static boolean strEqual(String str1,String str2) {
        return str1 != null && str2 != null && str1.equals(str2);
    }

    public String getStarPartnerWorkUrl() {
        return StarPartnerWorkUrl;
    }

    public void setStarPartnerWorkUrl(String starPartnerWorkUrl) {
        StarPartnerWorkUrl = starPartnerWorkUrl;
    }

    public String getIsShowCheck() {
        return IsShowCheck;
    }

    public void setIsShowCheck(String isShowCheck) {
        IsShowCheck = isShowCheck;
    }

    public String getDealerName() {
        return DealerName;
    }

    public void setDealerName(String dealerName) {
        DealerName = dealerName;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public String getIsSail() {
        return IsSail;
    }

    public void setIsSail(String isSail) {
        IsSail = isSail;
    }

    public String getAppoveUserPicUrl() {
        return AppoveUserPicUrl;
    }

    public void setAppoveUserPicUrl(String appoveUserPicUrl) {
        AppoveUserPicUrl = appoveUserPicUrl;
    }

    public String getAppoveUserName() {
        return AppoveUserName;
    }

    public void setAppoveUserName(String appoveUserName) {
        AppoveUserName = appoveUserName;
    }

    public String getAppoveUserSex() {
        return AppoveUserSex;
    }

    public void setAppoveUserSex(String appoveUserSex) {
        AppoveUserSex = appoveUserSex;
    }

    public String getUnfinishedTaskNum() {
        return UnfinishedTaskNum;
    }

    public void setUnfinishedTaskNum(String unfinishedTaskNum) {
        UnfinishedTaskNum = unfinishedTaskNum;
    }


    public EverydayFirstSignInfo getDaliySignDescription() {
        return DaliySignDescription;
    }

    public void setDaliySignDescription(EverydayFirstSignInfo daliySignDescription) {
        DaliySignDescription = daliySignDescription;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly; fields not written here, such as
        // SignCount, AuthStatus and DaliySignDescription, are dropped.
        dest.writeString(DisplayUserName);
        dest.writeString(Mobile);
        dest.writeString(DisplayUserPicUrl);
        dest.writeString(CanGoldSale);
        dest.writeString(GoldSaleStatus);
        dest.writeString(Sex);
        dest.writeString(BindPhone);
        dest.writeString(TakeInTime);
    }
}
