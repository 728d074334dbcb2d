/*
 * Holds a list of customer lead entries. Each entry is a flat set of String, int and long
 * properties with matching getters and setters. The outer class carries only that list and one
 * IsMoreType string, and every per-lead detail lives on the nested CustomerLeadRelationListBean.
 * Almost every accessor stores or returns its field unchanged. The two exceptions are
 * getLeadMissCallReason, which turns an empty reason into "" and otherwise puts a space in front
 * of it, and getContent, which appends that result to ContentInfo to build one display string.
 * Nothing here parses or checks values, so times, IDs and flags stay raw strings exactly as
 * supplied.
 */
package com.mivanix.partner.bean.usedcar;

import android.text.TextUtils;

import com.mivanix.partner.bean.CustomerBean;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper itself is not Serializable, while the nested bean declares it.
 */
public class UsedCarCustomerLead {

    /**
     * This is a String rather than a boolean, so callers compare its text. It stays null until the
     * setter is called.
     */
    private String IsMoreType;

    public String getIsMoreType() {
        return IsMoreType;
    }

    public void setIsMoreType(String isMoreType) {
        IsMoreType = isMoreType;
    }

    /**
     * This is null until setCustomerLeadRelationList is called. The setter keeps the given list
     * reference, so later changes to that list show through the getter.
     */
    private List<CustomerLeadRelationListBean> CustomerLeadRelationList;

    public List<CustomerLeadRelationListBean> getCustomerLeadRelationList() {
        return CustomerLeadRelationList;
    }

    public void setCustomerLeadRelationList(List<CustomerLeadRelationListBean> customerLeadRelationList) {
        CustomerLeadRelationList = customerLeadRelationList;
    }

    /**
     * This is one lead entry. Because it implements Serializable, every field type it holds must
     * also be serializable for Java serialization to succeed. The String, int and long fields are,
     * and the label list depends on its element type.
     */
    public static class CustomerLeadRelationListBean implements Serializable {

        /*
          线索ID
       */
        private String LeadId;

        private String DasAccountName;

        public String getDasAccountName() {
            return DasAccountName;
        }

        public void setDasAccountName(String dasAccountName) {
            DasAccountName = dasAccountName;
        }

        private String SubOrderType;

        public String getSubOrderType() {
            return SubOrderType;
        }

        public void setSubOrderType(String subOrderType) {
            SubOrderType = subOrderType;
        }

        /**
         * The URL is stored as given, with no checking or decoding here.
         */
        private String BusinessActivityUrl;

        public String getBusinessActivityUrl() {
            return BusinessActivityUrl;
        }

        public void setBusinessActivityUrl(String businessActivityUrl) {
            BusinessActivityUrl = businessActivityUrl;
        }

        public String getIsMoreType() {
            return isMoreType;
        }

        public void setIsMoreType(String isMoreType) {
            this.isMoreType = isMoreType;
        }

        /**
         * This is the lower-case counterpart of the outer IsMoreType. It is a separate field on
         * each entry, and nothing copies a value between the two.
         */
        private String isMoreType;

        public String getCustomerLeadRelationId() {
            return CustomerLeadRelationId;
        }

        public void setCustomerLeadRelationId(String customerLeadRelationId) {
            CustomerLeadRelationId = customerLeadRelationId;
        }

        private String CustomerLeadRelationId;

        public String getCustomerContactRealId() {
            return CustomerContactRealId;
        }

        public void setCustomerContactRealId(String customerContactRealId) {
            CustomerContactRealId = customerContactRealId;
        }

        /**
         * 线索联系表主键ID
         */
        private String CustomerContactRealId;
        /**
         * DealerId, DasAccountID and DasAccountName are independent strings. No accessor derives
         * one from another, so each must be set on its own.
         */
        private String DealerId;

        public String getDealerId() {
            return DealerId;
        }

        public void setDealerId(String dealerId) {
            DealerId = dealerId;
        }

        /*
         * 经纪人ID
         * */
        private String DasAccountID;

        public String getDasAccountID() {
            return DasAccountID;
        }

        public void setDasAccountID(String dasAccountID) {
            DasAccountID = dasAccountID;
        }

        /**
         * 线索类型
         */
        private String LeadType;

        public String getLeadType() {
            return LeadType;
        }

        public void setLeadType(String leadType) {
            LeadType = leadType;
        }

        private String IntentStatus;

        public String getIntentStatus() {
            return IntentStatus;
        }

        public void setIntentStatus(String intentStatus) {
            IntentStatus = intentStatus;
        }

        private String InfoSourceId;

        public String getInfoSourceId() {
            return InfoSourceId;
        }

        public void setInfoSourceId(String infoSourceId) {
            InfoSourceId = infoSourceId;
        }

        private String LeadOwnType;

        public String getLeadOwnType() {
            return LeadOwnType;
        }

        public void setLeadOwnType(String leadOwnType) {
            LeadOwnType = leadOwnType;
        }

        /**
         * 线索具体类型
         */
        private String LeadTypeNew;

        /**
         * LeadTypeNew sits beside LeadType. Each getter reads only its own field and never falls
         * back to the other when it is null.
         */
        public String getLeadTypeNew() {
            return LeadTypeNew;
        }

        public void setLeadTypeNew(String leadTypeNew) {
            LeadTypeNew = leadTypeNew;
        }

        /*
        * 车型ID
        * */
        private String CarID;

        public String getCarID() {
            return CarID;
        }

        public void setCarID(String carID) {
            CarID = carID;
        }


        private String DealerFollowStatus;

        public String getDealerFollowStatus() {
            return DealerFollowStatus;
        }

        public void setDealerFollowStatus(String dealerFollowStatus) {
            DealerFollowStatus = dealerFollowStatus;
        }


        /**
         * This accessor pair follows the field's FistFollowTime spelling. Renaming the field or
         * one accessor without the others breaks the get/set pairing for this property.
         */
        public String getFistFollowTime() {
            return FistFollowTime;
        }

        public void setFistFollowTime(String fistFollowTime) {
            FistFollowTime = fistFollowTime;
        }


        public String getLastFollowTime() {
            return LastFollowTime;
        }

        public void setLastFollowTime(String lastFollowTime) {
            LastFollowTime = lastFollowTime;
        }

        /*
        * 首次跟进时间
        * */
        private String FistFollowTime;
        /*
         * 最后跟进时间
         * */
        private String LastFollowTime;

        /**
         * CustomerPhoneCode is held apart from CustomerPhone. Neither getter combines or formats
         * the two.
         */
        private String CustomerPhoneCode;

        public String getCustomerPhoneCode() {
            return CustomerPhoneCode;
        }

        public void setCustomerPhoneCode(String customerPhoneCode) {
            CustomerPhoneCode = customerPhoneCode;
        }

        public String getCustomerPhone() {
            return CustomerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            CustomerPhone = customerPhone;
        }

        private String CustomerPhone;

        /**
         * 通话录音路径
         */
        private String RecordingFileUrl;


        public String getRecordingFileUrl() {
            return RecordingFileUrl;
        }

        public void setRecordingFileUrl(String recordingFileUrl) {
            RecordingFileUrl = recordingFileUrl;
        }


        /**
         * 是否支持播放
         */
        private String CallIsShowVoice;

        public String getCallIsShowVoice() {
            return CallIsShowVoice;
        }

        public void setCallIsShowVoice(String callIsShowVoice) {
            CallIsShowVoice = callIsShowVoice;
        }


        /**
         * 录音类型ID
         */
        private String RecordingTypeID;

        public String getRecordingTypeID() {
            return RecordingTypeID;
        }

        public void setRecordingTypeID(String recordingTypeID) {
            RecordingTypeID = recordingTypeID;
        }

        /**
         * 客服接听坐席工号
         */
        private String AgentName;

        public String getAgentName() {
            return AgentName;
        }

        public void setAgentName(String agentName) {
            AgentName = agentName;
        }


        /**
         * 未接来电原因描述
         */
        private String LeadMissCallReason;



        /**
         * This returns the stored list itself, or null if it was never set, so callers that modify
         * it modify this entry's data.
         */
        public List<CustomerBean.CardInfo.LastLeadLable> getLeadLableListForAPP() {
            return LeadLableListForAPP;
        }

        public String getLeadMissCallReason() {
            // TextUtils.isEmpty is true for both null and "", and either case gives "". Any other
            // value gets a single leading space, so "busy" becomes " busy", ready for getContent
            // to append directly after ContentInfo.
            return TextUtils.isEmpty(LeadMissCallReason)?"": " " + LeadMissCallReason;
        }

        /**
         * The raw reason is stored here. The padding space is added only on read, so the field
         * itself never holds it.
         */
        public void setLeadMissCallReason(String leadMissCallReason) {
            LeadMissCallReason = leadMissCallReason;
        }

        /**
         * 未接标签
         */
        private List<CustomerBean.CardInfo.LastLeadLable> LeadLableListForAPP;

        public void setLeadLableListForAPP(List<CustomerBean.CardInfo.LastLeadLable> leadLableListForAPP) {
            LeadLableListForAPP = leadLableListForAPP;
        }

        /**
         * 被叫用户真实号码
         */
        private String CalleeRealNumber;

        public String getCalleeRealNumber() {
            return CalleeRealNumber;
        }

        public void setCalleeRealNumber(String calleeRealNumber) {
            CalleeRealNumber = calleeRealNumber;
        }

        /**
         * CalleePhoneNumber and CalleeRealNumber are two separate strings. Nothing in this class
         * chooses between them.
         */
        private String CalleePhoneNumber;

        public String getCalleePhoneNumber() {
            return CalleePhoneNumber;
        }

        public void setCalleePhoneNumber(String calleePhoneNumber) {
            CalleePhoneNumber = calleePhoneNumber;
        }

        /**
         * 通话ID
         */
        private String CallID;

        public String getCallID() {
            return CallID;
        }

        public void setCallID(String callID) {
            CallID = callID;
        }

        /**
         * 被叫时长
         */
        private String CalleeDuration;

        public String getCalleeDuration() {
            return CalleeDuration;
        }

        public void setCalleeDuration(String calleeDuration) {
            CalleeDuration = calleeDuration;
        }

        /**
         * CallerDuration and CalleeDuration are kept as strings. Any arithmetic on them needs
         * parsing by the caller, and that parsing must handle null and non-numeric text.
         */
        private String CallerDuration;

        public String getCallerDuration() {
            return CallerDuration;
        }

        public void setCallerDuration(String callerDuration) {
            CallerDuration = callerDuration;
        }

        /**
         * 是否呼叫
         */
        private String IsCall;

        /**
         * IsCall, like IsActive and IsFetchOrder below, is a String flag. The class never maps it
         * to a boolean, so its meaning depends on the text the caller compares against.
         */
        public String getIsCall() {
            return IsCall;
        }

        public void setIsCall(String isCall) {
            IsCall = isCall;
        }

        /**
         * 线索创建时间
         */
        private String LeadCreateTime;

        public String getLeadCreateTime() {
            return LeadCreateTime;
        }

        public void setLeadCreateTime(String leadCreateTime) {
            LeadCreateTime = leadCreateTime;
        }

        /**
         * 是否有效
         */
        private String IsActive;

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        /**
         * 订单商机是否已删除
         */
        private String OrderBusinessOpportunityIsDelete;

        public String getOrderBusinessOpportunityIsDelete() {
            return OrderBusinessOpportunityIsDelete;
        }

        public void setOrderBusinessOpportunityIsDelete(String orderBusinessOpportunityIsDelete) {
            OrderBusinessOpportunityIsDelete = orderBusinessOpportunityIsDelete;
        }

        /**
         * 创建时间
         */
        private String CreateTime;

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        /**
         * 最后修改时间
         */
        private String ModifyTime;

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setModifyTime(String modifyTime) {
            ModifyTime = modifyTime;
        }

        /**
         * 姓名
         */
        private String UserName;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        /**
         * 用户性别
         */
        private String UserGender;

        public String getUserGender() {
            return UserGender;
        }

        public void setUserGender(String userGender) {
            UserGender = userGender;
        }

        /**
         * 号码归属地编号
         */
        private String LocationID;

        public String getLocationID() {
            return LocationID;
        }

        public void setLocationID(String locationID) {
            LocationID = locationID;
        }

        /**
         * This is a String flag with no default, so it is null until set.
         */
        private String IsFetchOrder;

        public String getIsFetchOrder() {
            return IsFetchOrder;
        }

        public void setIsFetchOrder(String isFetchOrder) {
            IsFetchOrder = isFetchOrder;
        }

        /**
         * 提取时间
         */
        private String FetchTime;

        public String getFetchTime() {
            return FetchTime;
        }

        public void setFetchTime(String fetchTime) {
            FetchTime = fetchTime;
        }

        /**
         * LicenseLocationID and LocationID are independent strings. Neither getter falls back to
         * the other.
         */
        private String LicenseLocationID;

        public String getLicenseLocationID() {
            return LicenseLocationID;
        }

        public void setLicenseLocationID(String licenseLocationID) {
            LicenseLocationID = licenseLocationID;
        }

        /**
         * 回复客户内容
         */
        private String CallReply;

        public String getCallReply() {
            return CallReply;
        }

        public void setCallReply(String callReply) {
            CallReply = callReply;
        }

        /**
         * 回复客户时间
         */
        private String CallReplyTime;

        public String getCallReplyTime() {
            return CallReplyTime;
        }

        public void setCallReplyTime(String callReplyTime) {
            CallReplyTime = callReplyTime;
        }

        private String LeadShowType;

        public String getLeadShowType() {
            return LeadShowType;
        }

        public void setLeadShowType(String leadShowType) {
            LeadShowType = leadShowType;
        }

        /**
         * 具体型号名称
         */
        private String CarFullName;

        public String getCarFullName() {
            return CarFullName;
        }

        public void setCarFullName(String carFullName) {
            CarFullName = carFullName;
        }

        /**
         * 车系ID
         */
        private String SerialID;

        public String getSerialID() {
            return SerialID;
        }

        public void setSerialID(String serialID) {
            SerialID = serialID;
        }

        /**
         * 车系简称
         */
        private String SerialName;

        public String getSerialName() {
            return SerialName;
        }

        public void setSerialName(String serialName) {
            SerialName = serialName;
        }

        /**
         * 品牌名称
         */
        private String CarName;

        public String getCarName() {
            return CarName;
        }

        public void setCarName(String carName) {
            CarName = carName;
        }

        /**
         * 贷款产品
         */
        private String LoanProduct;

        public String getLoanProduct() {
            return LoanProduct;
        }

        public void setLoanProduct(String loanProduct) {
            LoanProduct = loanProduct;
        }

        /**
         * LoanPaymentRatio and LoanTerm each have a Display twin below. The class never derives a
         * display value from its raw one, so both must be set by whoever fills the entry.
         */
        private String LoanPaymentRatio;

        public String getLoanPaymentRatio() {
            return LoanPaymentRatio;
        }

        public void setLoanPaymentRatio(String loanPaymentRatio) {
            LoanPaymentRatio = loanPaymentRatio;
        }

        private String LoanTerm;

        public String getLoanTerm() {
            return LoanTerm;
        }

        public void setLoanTerm(String loanTerm) {
            LoanTerm = loanTerm;
        }

        private String DisplayLoanPaymentRatio;

        public String getDisplayLoanPaymentRatio() {
            return DisplayLoanPaymentRatio;
        }

        public void setDisplayLoanPaymentRatio(String displayLoanPaymentRatio) {
            DisplayLoanPaymentRatio = displayLoanPaymentRatio;
        }

        private String DisplayLoanTerm;

        public String getDisplayLoanTerm() {
            return DisplayLoanTerm;
        }

        public void setDisplayLoanTerm(String displayLoanTerm) {
            DisplayLoanTerm = displayLoanTerm;
        }



        public String getLeadId() {
            return LeadId;
        }

        public void setLeadId(String leadId) {
            LeadId = leadId;
        }

        /**
         * 创建时间
         */
        private String RealCreateTime;

        /**
         * RealCreateTime, CreateTime and LeadCreateTime are three independent strings. None of
         * their getters falls back to another when one is null.
         */
        public String getRealCreateTime() {
            return RealCreateTime;
        }

        public void setRealCreateTime(String realCreateTime) {
            RealCreateTime = realCreateTime;
        }


        /**
         * This is a primitive int, so an entry that never had it set reads 0. That cannot be told
         * apart from a real 0.
         */
        private int LoanProductID;

        public int getLoanProductID() {
            return LoanProductID;
        }

        public void setLoanProductID(int loanProductID) {
            LoanProductID = loanProductID;
        }

        /**
         * 联系方式类型
         */
        private int ContactType;

        /**
         * This also defaults to 0 when unset, because it is an int.
         */
        public int getContactType() {
            return ContactType;
        }

        public void setContactType(int contactType) {
            ContactType = contactType;
        }

        /**
         * 是否有录音
         */
        private int HasRecording;

        /**
         * This is an int defaulting to 0. Nothing here links it to RecordingFileUrl or
         * CallIsShowVoice, so a caller must check them separately.
         */
        public int getHasRecording() {
            return HasRecording;
        }

        public void setHasRecording(int hasRecording) {
            HasRecording = hasRecording;
        }

        /**
         * Joins ContentInfo and the padded miss-call reason. A null ContentInfo is treated as
         * empty; with no reason only ContentInfo is shown.
         */
        public String getContent() {
            // Worked cases: ContentInfo "Tel 1" with reason "busy" gives "Tel 1 busy". With reason
            // null it gives "Tel 1". ContentInfo null with reason "busy" gives " busy", which
            // still starts with the padding space. Both null gives "".
            return String.format("%s%s", getContentInfo() == null ? "" : getContentInfo(), getLeadMissCallReason());
        }

        /*
        * 联系方式
        * */
        private String ContentInfo;

        /**
         * This returns the raw value without the miss-call reason. Use getContent for the combined
         * display text.
         */
        public String getContentInfo() {
            return ContentInfo;
        }

        public void setContentInfo(String contentInfo) {
            ContentInfo = contentInfo;
        }


        /*
        * 联系方式名称
        * */
        private String ContactTypeName;

        public String getContactTypeName() {
            return ContactTypeName;
        }

        public void setContactTypeName(String contactTypeName) {
            ContactTypeName = contactTypeName;
        }


        /*
        * 联系方式显示类型
        * */
        private int ContactShowType;

        /**
         * This is an int defaulting to 0 when unset. The class never interprets its value.
         */
        public int getContactShowType() {
            return ContactShowType;
        }

        public void setContactShowType(int contactShowType) {
            ContactShowType = contactShowType;
        }


        /*
        * 信息ID
        * */
        private long CustomerInfoID;

        /**
         * This is a long and reads 0L when unset. Unlike most IDs in this entry, it is not a
         * String.
         */
        public long getCustomerInfoID() {
            return CustomerInfoID;
        }

        public void setCustomerInfoID(long customerInfoID) {
            CustomerInfoID = customerInfoID;
        }



    }
}
