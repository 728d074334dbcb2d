/*
 * Holds one user's profile, token strings, permission list, IM details and share-card info as
 * mutable fields behind plain getters and setters. Only two accessors add logic: getUserName picks
 * the first non-empty of the display name and the account name, and getIm creates an empty ImInfo
 * when none is stored, so it never returns null. The nested ImInfo keeps an IM token, a target id
 * and a numeric IM user id. The community-admin constants give the two values the int flag field
 * is meant to take, and toString writes out most fields.
 */
package com.mivanix.partner.bean;

import android.text.TextUtils;

import java.util.List;

public class UserBean {
    /**
     * Reference values for IsCommunityAdmin; the class itself never checks them. Because an int
     * field defaults to 0, a bean whose flag was never set reads as IS_COMMUNITY_ADMIN_NO.
     */
    public static final int IS_COMMUNITY_ADMIN_NO = 0;
    public static final int IS_COMMUNITY_ADMIN_YES = 1;

    /**
     * The token key and value are only stored and returned here; both, along with
     * tokenvaluesecret, are written out by toString.
     */
    private String tokenkey;
    private String tokenvalue;

    /** 用户ID **/
    private String userid;
    private String dealerid;
    private String dealername;

    /** 显示昵称,优先使用昵称 **/
    private String displayusername;
    /** 用户账号 **/
    private String accountname;

    private String sex;
    private String headimgsrc;
    private String departmentid;
    private String departmentname;
    private String businessmodelid;
    private String memberlevelid;
    private String roleid;
    private String rolename;
    private String dasaccounttypeid;
    /**
     * 电话号码
     */
    private String phonenum;
    /**
     * 是否在白名单
     */
    private String isinwhite;
    private String cityname;
    /**
     * 是否是社区管理员(1:是 0:不是)
     */
    private int IsCommunityAdmin;

    /**
     * IM相关信息
     */
    private ImInfo im;
    /**
     * 用户具有的权限
     */
    private List<String> authoritycontrol;
    private String tokenvaluesecret;
    /**
     * 名片分享信息
     */
    private ShareCardInfo shareinfo;

    /**
     * Returns displayusername when it is non-empty, else accountname when it is non-empty, else an
     * empty string, so the result is never null. TextUtils.isEmpty treats null and "" alike: with
     * displayusername "" and accountname "li01" the result is "li01", and with both null it is "".
     */
    public String getUserName() {
        if (!TextUtils.isEmpty(displayusername)) {
            return displayusername;
        }

        if (!TextUtils.isEmpty(accountname)) {
            return accountname;
        }

        return "";
    }

    public String getDisplayusername() {
        return displayusername;
    }

    public void setDisplayusername(String displayusername) {
        this.displayusername = displayusername;
    }

    public String getTokenkey() {
        return tokenkey;
    }

    public void setTokenkey(String tokenkey) {
        this.tokenkey = tokenkey;
    }

    public String getTokenvalue() {
        return tokenvalue;
    }

    public void setTokenvalue(String tokenvalue) {
        this.tokenvalue = tokenvalue;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDealerid() {
        return dealerid;
    }

    public void setDealerid(String dealerid) {
        this.dealerid = dealerid;
    }

    public String getDealername() {
        return dealername;
    }

    public void setDealername(String dealername) {
        this.dealername = dealername;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadimgsrc() {
        return headimgsrc;
    }

    public void setHeadimgsrc(String headimgsrc) {
        this.headimgsrc = headimgsrc;
    }

    public String getDepartmentid() {
        return departmentid;
    }

    public void setDepartmentid(String departmentid) {
        this.departmentid = departmentid;
    }

    public String getDepartmentname() {
        return departmentname;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    public String getBusinessmodelid() {
        return businessmodelid;
    }

    public void setBusinessmodelid(String businessmodelid) {
        this.businessmodelid = businessmodelid;
    }

    public String getMemberlevelid() {
        return memberlevelid;
    }

    public void setMemberlevelid(String memberlevelid) {
        this.memberlevelid = memberlevelid;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getDasaccounttypeid() {
        return dasaccounttypeid;
    }

    public void setDasaccounttypeid(String dasaccounttypeid) {
        this.dasaccounttypeid = dasaccounttypeid;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getIsinwhite() {
        return isinwhite;
    }

    public void setIsinwhite(String isinwhite) {
        this.isinwhite = isinwhite;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    /**
     * Creates and stores an empty ImInfo when the field is null, including after setIm(null), so
     * callers can chain into it without a null check. Later calls return that same instance, while
     * toString reads the field directly and prints null if getIm was never called.
     */
    public ImInfo getIm() {
        if (null == im) {
            im = new ImInfo();
        }
        return im;
    }

    public void setIm(ImInfo im) {
        this.im = im;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this bean; it
     * is null until setAuthoritycontrol is called.
     */
    public List<String> getAuthoritycontrol() {
        return authoritycontrol;
    }

    public void setAuthoritycontrol(List<String> authoritycontrol) {
        this.authoritycontrol = authoritycontrol;
    }

    public String getTokenvaluesecret() {
        return tokenvaluesecret;
    }

    public void setTokenvaluesecret(String tokenvaluesecret) {
        this.tokenvaluesecret = tokenvaluesecret;
    }

    public ShareCardInfo getShareinfo() {
        return shareinfo;
    }

    public void setShareinfo(ShareCardInfo shareinfo) {
        this.shareinfo = shareinfo;
    }

    public int getIsCommunityAdmin() {
        return IsCommunityAdmin;
    }

    /**
     * The field name starts with a capital letter and differs from the parameter only by case, so
     * no this qualifier is needed.
     */
    public void setIsCommunityAdmin(int isCommunityAdmin) {
        IsCommunityAdmin = isCommunityAdmin;
    }

    /**
     * Lists every field except shareinfo and IsCommunityAdmin; null strings print as null inside
     * quotes, and im prints with the inherited Object.toString because ImInfo defines none.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "tokenkey='" + tokenkey + '\'' +
                ", tokenvalue='" + tokenvalue + '\'' +
                ", userid='" + userid + '\'' +
                ", dealerid='" + dealerid + '\'' +
                ", dealername='" + dealername + '\'' +
                ", displayusername='" + displayusername + '\'' +
                ", accountname='" + accountname + '\'' +
                ", sex='" + sex + '\'' +
                ", headimgsrc='" + headimgsrc + '\'' +
                ", departmentid='" + departmentid + '\'' +
                ", departmentname='" + departmentname + '\'' +
                ", businessmodelid='" + businessmodelid + '\'' +
                ", memberlevelid='" + memberlevelid + '\'' +
                ", roleid='" + roleid + '\'' +
                ", rolename='" + rolename + '\'' +
                ", dasaccounttypeid='" + dasaccounttypeid + '\'' +
                ", phonenum='" + phonenum + '\'' +
                ", isinwhite='" + isinwhite + '\'' +
                ", cityname='" + cityname + '\'' +
                ", im=" + im +
                ", authoritycontrol=" + authoritycontrol +
                ", tokenvaluesecret='" + tokenvaluesecret + '\'' +
                '}';
    }

    /**
     * A static nested class, so getIm can create it without an outer instance; it keeps the IM
     * token and ids apart from the profile fields.
     */
    public static class ImInfo {
        // im token
        private String imtoken;
        /**
         * im目标ID
         */
        private String imtargetid;

        /**
         * Starts at -1 rather than Java's default 0 and keeps that value until setIMUserId is
         * called.
         */
        private int IMUserId = -1;

        public int getIMUserId() {
            return IMUserId;
        }

        public void setIMUserId(int IMUserId) {
            this.IMUserId = IMUserId;
        }

        public String getImtoken() {
            return imtoken;
        }

        public void setImtoken(String imtoken) {
            this.imtoken = imtoken;
        }

        public String getImtargetid() {
            return imtargetid;
        }

        public void setImtargetid(String imtargetid) {
            this.imtargetid = imtargetid;
        }
    }
}
