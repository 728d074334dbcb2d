/*
 * Carries the details of one live session as plain mutable properties: share data, a replay link,
 * status fields, schedule strings, optional activity-template fields, presenter details and a view
 * count. Every getter returns its field as stored and every setter overwrites it, with no
 * validation, conversion or defaults, so unset strings and lists read as null and unset ints as 0.
 * No accessor depends on another or on call order, and the class never keeps related fields in
 * step, such as the two status fields or the several date and time strings. The two nested types
 * serve only as element types of liveCsDetail and liveContent.
 */
package com.mivanix.partner.bean.live;

import java.util.List;

public class LiveDetailsBean {

    /**
     * 直播id
     */
    private String liveShareID;
    /**
     * 直播分享图路径
     */
    private String liveShareImg;
    /**
     * 直播分享时分享的内容
     */
    private String liveShareContent;
    /**
     * 直播分享时分享的标题
     */
    private String liveShareTitle;
    /**
     * 直播分享时分享的页面的链接
     */
    private String liveShareUrl;


    /**
     * 直播回放链接
     */
    private String liveReturnLookUrl;
    /**
     * 受理客服人员
     */
    private List<LiveCsDetailBean> liveCsDetail;
    /**
     * 直播内容
     */
    private List<LiveContentBean> liveContent;
    /**
     * 申请状态
     */
    private int liveStatus;
    /**
     * 直播时间标识
     */
    private int liveTimeId;
    /**
     * 二维码
     */
    private String QRCodeIcon;
    /**
     * 直播时间
     */
    private String liveDateTimeStr;
    /**
     * 直播内容是否为活动模板标识
     */
    private int isActivity;

    /**
     * 直播内容为活动模板 - 价格
     */
    private String activityAmount;
    /**
     * 直播内容为活动模板 - 价格描述
     */
    private String activityText;
    /**
     * 直播内容为活动模板 - 描述
     */
    private String activityContent;
    /**
     * 直播内容为活动模板 - 连接
     */
    private String activityLinkUrl;
    /**
     * 直播内容为活动模板 - 标签
     */
    private String activityTag;
    /**
     * 直播内容为活动模板 - 标题
     */
    private String activityTitle;

    /**
     * 是否具备直播权限标识
     */
    private int isPermission;
    /**
     * 直播状态
     */
    private String liveStatusEnum;
    /**
     * 审核失败的原因
     */
    private String liveRefusedReason;
    /**
     * 过期的原因
     */
    private String liveOverdueReason;
    /**
     * 直播时间
     */
    private String liveTime;
    /**
     * 直播标题
     */
    private String liveTitle;
    /**
     * cs描述
     */
    private String liveCsDesc;
    /**
     * 直播日期
     */
    private String liveDate;
    /**
     * 用户姓名
     */
    private String userName;
    /**
     * 用户所属经销商
     */
    private String userDealerName;
    /**
     * 用户头像
     */
    private String userImg;

    /**
     * 用户头像Logo
     */
    private String liveImg;
    /**
     * 浏览数
     */
    private int liveLookNumber;
    /**
     * 友门思号
     */
    private String liveFriendlyNumber;
    /**
     * 文件名
     */
    private String liveDocument;
    /**
     * 文件名颜色
     */
    private String liveDocumentColor;

    private String ShareSourceType;

    public String getShareSourceType() {
        return ShareSourceType;
    }

    /**
     * The parameter shareSourceType differs from the field ShareSourceType only in case, so the
     * bare name on the left already refers to the field and no this. is needed.
     */
    public void setShareSourceType(String shareSourceType) {
        ShareSourceType = shareSourceType;
    }

    public String getQRCodeIcon() {
        return QRCodeIcon;
    }

    /**
     * Here the parameter has exactly the field's name and shadows it, so this. is required;
     * without it the line would assign the parameter to itself and the field would stay unset.
     */
    public void setQRCodeIcon(String QRCodeIcon) {
        this.QRCodeIcon = QRCodeIcon;
    }

    /**
     * Holds a date-time as a ready string; it is separate from liveDate, liveTime and liveTimeId,
     * and setting any one of them leaves the others unchanged.
     */
    public String getLiveDateTimeStr() {
        return liveDateTimeStr;
    }

    public void setLiveDateTimeStr(String liveDateTimeStr) {
        this.liveDateTimeStr = liveDateTimeStr;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserDealerName() {
        return userDealerName;
    }

    public void setUserDealerName(String userDealerName) {
        this.userDealerName = userDealerName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public String getLiveCsDesc() {
        return liveCsDesc;
    }

    public void setLiveCsDesc(String liveCsDesc) {
        this.liveCsDesc = liveCsDesc;
    }

    public String getLiveDate() {
        return liveDate;
    }

    public void setLiveDate(String liveDate) {
        this.liveDate = liveDate;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    /**
     * The count is an int, so a bean that never had it set reports 0, the same as a real count of
     * zero.
     */
    public int getLiveLookNumber() {
        return liveLookNumber;
    }

    public void setLiveLookNumber(int liveLookNumber) {
        this.liveLookNumber = liveLookNumber;
    }

    public String getLiveFriendlyNumber() {
        return liveFriendlyNumber;
    }

    public void setLiveFriendlyNumber(String liveFriendlyNumber) {
        this.liveFriendlyNumber = liveFriendlyNumber;
    }

    /**
     * Returns the int application status; the string status in liveStatusEnum is a separate field
     * and is neither derived from nor checked against this number.
     */
    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveDocument() {
        return liveDocument;
    }

    public void setLiveDocument(String liveDocument) {
        this.liveDocument = liveDocument;
    }

    public String getLiveDocumentColor() {
        return liveDocumentColor;
    }

    public void setLiveDocumentColor(String liveDocumentColor) {
        this.liveDocumentColor = liveDocumentColor;
    }

    /**
     * A string status independent of getLiveStatus; the class holds it as text and defines no
     * allowed values for it.
     */
    public String getLiveStatusEnum() {
        return liveStatusEnum;
    }

    public void setLiveStatusEnum(String liveStatusEnum) {
        this.liveStatusEnum = liveStatusEnum;
    }

    /**
     * Nothing in the class clears this when a status changes; it keeps whatever was last set.
     */
    public String getLiveRefusedReason() {
        return liveRefusedReason;
    }

    public void setLiveRefusedReason(String liveRefusedReason) {
        this.liveRefusedReason = liveRefusedReason;
    }

    public String getLiveOverdueReason() {
        return liveOverdueReason;
    }

    public void setLiveOverdueReason(String liveOverdueReason) {
        this.liveOverdueReason = liveOverdueReason;
    }

    public String getLiveShareTitle() {
        return liveShareTitle;
    }

    public void setLiveShareTitle(String liveShareTitle) {
        this.liveShareTitle = liveShareTitle;
    }

    public String getLiveShareContent() {
        return liveShareContent;
    }

    public void setLiveShareContent(String liveShareContent) {
        this.liveShareContent = liveShareContent;
    }

    public String getLiveShareImg() {
        return liveShareImg;
    }

    public void setLiveShareImg(String liveShareImg) {
        this.liveShareImg = liveShareImg;
    }

    public String getLiveShareUrl() {
        return liveShareUrl;
    }

    public void setLiveShareUrl(String liveShareUrl) {
        this.liveShareUrl = liveShareUrl;
    }


    /**
     * The liveShare* values are separate fields with no joint setter, so a caller building share
     * data must set each one; any left unset reads as null.
     */
    public String getLiveShareID() {
        return liveShareID;
    }

    public void setLiveShareID(String liveShareID) {
        this.liveShareID = liveShareID;
    }

    public String getLiveReturnLookUrl() {
        return liveReturnLookUrl;
    }

    public void setLiveReturnLookUrl(String liveReturnLookUrl) {
        this.liveReturnLookUrl = liveReturnLookUrl;
    }


    /**
     * An int, whereas LiveTimeListBean carries its slot identifier as the String timeID, so
     * relating the two needs a conversion.
     */
    public int getLiveTimeId() {
        return liveTimeId;
    }

    public void setLiveTimeId(int liveTimeId) {
        this.liveTimeId = liveTimeId;
    }


    /**
     * Element type of liveCsDetail: one id and one name, both strings, stored as given.
     */
    public static class LiveCsDetailBean {
        private String csid;
        private String csname;

        public String getCsid() {
            return csid;
        }

        public void setCsid(String csid) {
            this.csid = csid;
        }

        public String getCsname() {
            return csname;
        }

        public void setCsname(String csname) {
            this.csname = csname;
        }
    }

    /**
     * Returns the same list object that was set, not a copy, so changes made through it are
     * visible to every holder of this bean; it is null until set.
     */
    public List<LiveCsDetailBean> getLiveCsDetail() {
        return liveCsDetail;
    }

    public void setLiveCsDetail(List<LiveCsDetailBean> liveCsDetail) {
        this.liveCsDetail = liveCsDetail;
    }


    /**
     * Element type of liveContent: a key and value string pair. Because the items sit in a List
     * rather than a map, order is kept as given and the same key may appear more than once.
     */
    public static class LiveContentBean {
        private String key;

        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    /**
     * Same rule as getLiveCsDetail: the stored list itself is returned, or null if none was set.
     */
    public List<LiveContentBean> getLiveContent() {
        return liveContent;
    }

    public void setLiveContent(List<LiveContentBean> liveContent) {
        this.liveContent = liveContent;
    }


    public int getIsPermission() {
        return isPermission;
    }

    public void setIsPermission(int isPermission) {
        this.isPermission = isPermission;
    }


    /**
     * Each activity* string is set on its own; none of them is cleared or filled when isActivity
     * changes, and the class never reads isActivity.
     */
    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public String getActivityLinkUrl() {
        return activityLinkUrl;
    }

    public void setActivityLinkUrl(String activityLinkUrl) {
        this.activityLinkUrl = activityLinkUrl;
    }


    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }


    /**
     * The amount is kept as a String, so it is never parsed or rounded here; any arithmetic needs
     * a conversion first.
     */
    public String getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(String activityAmount) {
        this.activityAmount = activityAmount;
    }

    public String getActivityText() {
        return activityText;
    }

    public void setActivityText(String activityText) {
        this.activityText = activityText;
    }


}
