/*
 * Holds a user's token strings, user, dealer, department and role fields, names, an ImInfo, a list
 * of authority strings and a ShareCardInfo. Nine getters, including getUserid and getTokenkey,
 * return "" whenever CommonUtils.isEmpty reports the stored value empty; the rest return the field
 * as stored, which may be null. getUserName picks displayusername, then accountname, and getIm
 * creates an ImInfo on first use. toString reads the fields directly rather than through these
 * getters.
 */
package com.mivanix.partner.common.bean.net;

import android.text.TextUtils;

import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class UserBean {

    /**
     * tokenkey, tokenvalue and tokenvaluesecret are plain strings with no checks, and only
     * tokenkey's getter has the "" fallback.
     */
    private String tokenkey;
    private String tokenvalue;
    private String userid;
    private String dealerid;
    private String dealername;
    private String displayusername; // 真实名字用于展示
    private String accountname; // 账号名用于展示
    private String sex;
    private String headimgsrc;
    private String departmentid;
    private String departmentname;
    private String businessmodelid;
    private String memberlevelid;
    private String roleid;
    private String rolename;
    private String dasaccounttypeid;
    private String phonenum;
    private String isinwhite;
    private String cityname;
    /**
     * im stays null until setIm stores one or getIm creates one.
     */
    private ImInfo im;
    private List<String> authoritycontrol;
    private String tokenvaluesecret;

    private ShareCardInfo shareinfo;
    /**
     * IsCommunityAdmin is an int, so it starts at 0, equal to IS_COMMUNITY_ADMIN_NO, until
     * setIsCommunityAdmin stores another value. Nothing keeps it to 0 or 1.
     */
    private int IsCommunityAdmin;// 是否是圈子管理员 默认 0否 1是

    public static final int IS_COMMUNITY_ADMIN_NO = 0;
    public static final int IS_COMMUNITY_ADMIN_YES = 1;

    /**
     * Uses TextUtils.isEmpty, which treats both null and "" as empty, to pick a name. It takes
     * displayusername if that has text, otherwise accountname, otherwise "". For example,
     * displayusername null and accountname "abc" gives "abc", and both null gives "", never null.
     */
    public String getUserName() {
        if (!TextUtils.isEmpty(displayusername)) {
            return displayusername;
        } else if (!TextUtils.isEmpty(accountname)) {
            return accountname;
        }
        return "";
    }

    /**
     * Returns "" whenever CommonUtils.isEmpty reports the stored value empty, and otherwise the
     * value itself. getTokenkey, getUserid, getDealername, getAccountname, getSex, getHeadimgsrc,
     * getRoleid and getRolename follow the same pattern.
     */
    public String getDisplayusername() {
        if(CommonUtils.isEmpty(displayusername)){
            return "";
        }
        return displayusername;
    }

    public void setDisplayusername(String displayusername) {
        this.displayusername = displayusername;
    }

    public String getTokenkey() {
        if(CommonUtils.isEmpty(tokenkey)){
            return "";
        }
        return tokenkey;
    }

    public void setTokenkey(String tokenkey) {
        this.tokenkey = tokenkey;
    }

    /**
     * Unlike getTokenkey, this returns the field directly, so it is null until setTokenvalue runs;
     * getTokenvaluesecret works the same way.
     */
    public String getTokenvalue() {
        return tokenvalue;
    }

    public void setTokenvalue(String tokenvalue) {
        this.tokenvalue = tokenvalue;
    }

    public String getUserid() {
        if(CommonUtils.isEmpty(userid)){
            return "";
        }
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
        if(CommonUtils.isEmpty(dealername)){
            return "";
        }
        return dealername;
    }

    public void setDealername(String dealername) {
        this.dealername = dealername;
    }

    public String getAccountname() {
        if(CommonUtils.isEmpty(accountname)){
            return "";
        }
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getSex() {
        if(CommonUtils.isEmpty(sex)){
            return "";
        }
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadimgsrc() {
        if(CommonUtils.isEmpty(headimgsrc)){
            return "";
        }
        return headimgsrc;
    }

    public void setHeadimgsrc(String headimgsrc) {
        this.headimgsrc = headimgsrc;
    }

    /**
     * From getDepartmentid through getCityname, every getter except getRoleid and getRolename
     * returns its field unchanged, null included.
     */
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
        if(CommonUtils.isEmpty(roleid)){
            return "";
        }
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        if(CommonUtils.isEmpty(rolename)){
            return "";
        }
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
     * Creates and stores an empty ImInfo whenever im is null. Repeated calls therefore return the
     * same object, and writes to it stay in this bean. A later setIm(null) brings back the lazy
     * creation.
     */
    public ImInfo getIm() {
        if (im == null) {
            im = new ImInfo();
        }
        return im;
    }

    public void setIm(ImInfo im) {
        this.im = im;
    }

    /**
     * Returns the stored list itself, not a copy. It is null until setAuthoritycontrol runs.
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

    public void setIsCommunityAdmin(int isCommunityAdmin) {
        IsCommunityAdmin = isCommunityAdmin;
    }

    /**
     * Holds imtoken, imtargetid and IMUserId. IMUserId starts at -1, not 0, until setIMUserId
     * stores another value, and the two strings start null.
     */
    public static class ImInfo {

        private String imtoken;
        private String imtargetid;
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

    /**
     * Prints the raw fields, so empty values show as "null" where the getters would give "". im
     * shows null if getIm has never been called. ImInfo has no toString of its own, so a set im
     * prints as its class name and hash. shareinfo and IsCommunityAdmin are left out.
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
}
