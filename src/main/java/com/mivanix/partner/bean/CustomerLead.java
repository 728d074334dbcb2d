/*
 * Models a set of customer leads: a top-level IsMoreType string and a list of lead records, each a
 * CustomerLeadRelationListBean. A record carries lead, dealer, car, loan, call and recording
 * details. Almost every member is a plain field with a getter and a setter. Only
 * getLeadMissCallReason and getContent derive their values, and getContent builds display text
 * from ContentInfo and the reason. The lead record is Serializable but the outer class is not, so
 * only records or lists of records can go through Java serialization. Unset object fields stay
 * null and unset numbers stay zero.
 */
package com.mivanix.partner.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CustomerLead {

    /**
     * A separate field from each record's own isMoreType, although both are read through methods
     * named getIsMoreType. Setting one leaves the other unchanged.
     */
    private String IsMoreType;

    /**
     * Kept as the list passed to the setter and null until set. Edits made through the getter's
     * result change this object.
     */
    private List<CustomerLeadRelationListBean> CustomerLeadRelationList;

    public String getIsMoreType() {
        return IsMoreType;
    }

    public void setIsMoreType(String isMoreType) {
        IsMoreType = isMoreType;
    }

    public List<CustomerLeadRelationListBean> getCustomerLeadRelationList() {
        return CustomerLeadRelationList;
    }

    public void setCustomerLeadRelationList(List<CustomerLeadRelationListBean> customerLeadRelationList) {
        CustomerLeadRelationList = customerLeadRelationList;
    }

    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class's shape.
     * Adding, removing or retyping a field makes records serialized before the change fail to read
     * back. Writing also needs the runtime list in LeadLableListForAPP and each of its elements to
     * be serializable, or NotSerializableException is thrown.
     */
    public static class CustomerLeadRelationListBean implements Serializable {

        private String DasAccountID;

        private String DasAccountName;

        private String BusinessActivityUrl; //直通车跳转链接

        private String CustomerLeadRelationId;

        private String CustomerContactRealId;

        private String DealerId;

        private String DealerFollowStatus; //线索是否点击联系

        /**
         * Codes like this are held as Strings, so compare them with equals, as in
         * "1".equals(getLeadType()). That form also copes with a null field.
         */
        private String LeadType; //1-APP留资  2-WEB留资  3-P300点击  4-置换咨询留资

        private String IntentStatus; //意向状态

        private String InfoSourceId; // 线索来源

        private String isMoreType; // 0-第一条  1-显示加载更多  2-正常显示

        private String SubOrderType;

        private String LeadOwnType;//线索类型

        private String LeadTypeNew;//线索分配类型

        private String CarID; //车系下的车款ID（车型ID）

        private String CarName; //车系下的车款名称（车型名称）

        /**
         * An int, so a record never given this value reads as 0, which is outside the 1 to 3 codes
         * listed here.
         */
        private int ContactType;//联系方式:1-APP留资 2-咨询 3-拨打电话

        private String ContactTypeName;//联系文案

        /**
         * Also an int. An unset value reads as 0, which is the text-only style listed here, so a
         * record that never received this field shows text only.
         */
        private int ContactShowType; //0:只显示文案， 1：显示文案+灰色会话框,2：显示文案+绿色会话框，3：显示文案+绿色拨打电话框

        private String OrderBusinessOpportunityIsDelete;//业务机会是否已经取消
        /**
         * An unset LoanProductID reads as 0, while the String loan fields beside it read as null.
         */
        private int LoanProductID;  //金融产品ID
        private String DisplayLoanTerm;  //金融方案的展示形式
        private String DisplayLoanPaymentRatio;  //金融方案的展示形式

        /**
         * Held as a String, so ordering by it compares characters, not times. Strings in one
         * fixed-width date format sort in time order, but mixed formats do not.
         */
        private String RealCreateTime;  //用于列表时间排序

        private String LeadId;  //用于集客刷新线索列表接口

        private String LoanTerm;  //贷款年限
        private String LoanPaymentRatio;  //贷款首付
        private String LoanProduct;//贷款方案字段
        private String CarFullName;
        /**
         * A String here, while CustomerDynamicBean.BehaviorItem holds SerialID as an int. Convert
         * one to the other before matching the two.
         */
        private String SerialID;
        private String SerialName;

        private String LeadShowType; //数字用来控制按钮样式 0-什么都不显示 1-只留资 2-只留资+只打电话 3-留资+打电话 4-留资+加购

        private String LeadMissCallReason;//线索未接听原因
        /**
         * The element type is declared inside CustomerBean, so this record depends on that class.
         * The stored list is returned as is, or null if never set.
         */
        private List<CustomerBean.CardInfo.LastLeadLable> LeadLableListForAPP; // 线索未接听原因  0-都没显示  1-显示未接听原因  2-线索呼出  3-微聊   4用户主动隐藏
        private String LocationID; //车源归属地ID
        private String LicenseLocationID;//车源归属地
        private String UserName; //客户姓名
        private String UserGender; //客户性别
        private String CreateTime; //客户电话创建时间

        private String CallReply;
        private String CallReplyTime;
        private String ModifyTime; //最后拨打电话时间
        private String IsActive;
        private String IsCall;
        private String LastFollowTime;  //有效线索首次分配时间
        private String FistFollowTime; //销售最后跟进时间
        private String CalleeRealNumber; //真实承接号码
        private String CalleePhoneNumber; //虚拟号码
        private String CallID; //录音返回ID
        private String CallerDuration;//回拨时长（主打电话）
        /**
         * 呼入呼出时长
         */
        private String CalleeDuration; //承接方通话时长
        private String AgentName;  //客服
        private String IsFetchOrder;//是否提取成业务了
        private String LeadCreateTime;//线索分配时间

        /**
         * Flag codes such as "0" and "1" are Strings. Test them with equals, not ==, which
         * compares references.
         */
        private String CallIsShowVoice;//是否可以播放录音(请求通话录音微聊记录时返回值1可以返回)入参1   0-不可以播放  1-可以播放
        private String RecordingTypeID;//录音类型 0-未定义类型 1-呼入来电 2-呼出来电 3-呼入无答 4-回访录音 5-商务通微聊 6-平台微聊
        private String RecordingFileUrl;//录音的URL地址
        private String CustomerPhoneCode;  //区号
        private String CustomerPhone; //客户电话
        /**
         * Reads as 0 when unset, so only an explicit 1 marks a recording. Nothing here ties this
         * flag to RecordingFileUrl or CallIsShowVoice.
         */
        private int HasRecording;  //是否有录音 1-是
        /**
         * A long, unlike the String IDs around it, and 0 when never set.
         */
        private long     CustomerInfoID;

        /**
         * Returns the reason with one leading space, or "" when TextUtils.isEmpty reports it null
         * or zero-length. For example, "busy" gives " busy" and null gives "". The getter never
         * returns the stored value unchanged, so copying a record getter-to-setter adds another
         * space each time: " busy" becomes "  busy".
         */
        public String getLeadMissCallReason() {
            return TextUtils.isEmpty(LeadMissCallReason) ? "" : " " + LeadMissCallReason;
        }

        public void setLeadMissCallReason(String leadMissCallReason) {
            LeadMissCallReason = leadMissCallReason;
        }

        public List<CustomerBean.CardInfo.LastLeadLable> getLeadLableListForAPP() {
            return LeadLableListForAPP;
        }

        public void setLeadLableListForAPP(List<CustomerBean.CardInfo.LastLeadLable> leadLableListForAPP) {
            LeadLableListForAPP = leadLableListForAPP;
        }

        public String getDasAccountName() {
            return DasAccountName;
        }

        public void setDasAccountName(String dasAccountName) {
            DasAccountName = dasAccountName;
        }

        public String getSubOrderType() {
            return SubOrderType;
        }

        public void setSubOrderType(String subOrderType) {
            SubOrderType = subOrderType;
        }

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

        public String getCustomerLeadRelationId() {
            return CustomerLeadRelationId;
        }

        public void setCustomerLeadRelationId(String customerLeadRelationId) {
            CustomerLeadRelationId = customerLeadRelationId;
        }

        public String getCustomerContactRealId() {
            return CustomerContactRealId;
        }

        public void setCustomerContactRealId(String customerContactRealId) {
            CustomerContactRealId = customerContactRealId;
        }

        public String getDealerId() {
            return DealerId;
        }

        public void setDealerId(String dealerId) {
            DealerId = dealerId;
        }

        public String getDasAccountID() {
            return DasAccountID;
        }

        public void setDasAccountID(String dasAccountID) {
            DasAccountID = dasAccountID;
        }

        public String getLeadType() {
            return LeadType;
        }

        public void setLeadType(String leadType) {
            LeadType = leadType;
        }

        public String getIntentStatus() {
            return IntentStatus;
        }

        public void setIntentStatus(String intentStatus) {
            IntentStatus = intentStatus;
        }

        public String getInfoSourceId() {
            return InfoSourceId;
        }

        public void setInfoSourceId(String infoSourceId) {
            InfoSourceId = infoSourceId;
        }

        public String getLeadOwnType() {
            return LeadOwnType;
        }

        public void setLeadOwnType(String leadOwnType) {
            LeadOwnType = leadOwnType;
        }

        public String getLeadTypeNew() {
            return LeadTypeNew;
        }

        public void setLeadTypeNew(String leadTypeNew) {
            LeadTypeNew = leadTypeNew;
        }

        public String getCarID() {
            return CarID;
        }

        public void setCarID(String carID) {
            CarID = carID;
        }

        public String getDealerFollowStatus() {
            return DealerFollowStatus;
        }

        public void setDealerFollowStatus(String dealerFollowStatus) {
            DealerFollowStatus = dealerFollowStatus;
        }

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

        public String getRecordingFileUrl() {
            return RecordingFileUrl;
        }

        public void setRecordingFileUrl(String recordingFileUrl) {
            RecordingFileUrl = recordingFileUrl;
        }

        public String getCallIsShowVoice() {
            return CallIsShowVoice;
        }

        public void setCallIsShowVoice(String callIsShowVoice) {
            CallIsShowVoice = callIsShowVoice;
        }

        public String getRecordingTypeID() {
            return RecordingTypeID;
        }

        public void setRecordingTypeID(String recordingTypeID) {
            RecordingTypeID = recordingTypeID;
        }

        public String getAgentName() {
            return AgentName;
        }

        public void setAgentName(String agentName) {
            AgentName = agentName;
        }

        public String getCalleeRealNumber() {
            return CalleeRealNumber;
        }

        public void setCalleeRealNumber(String calleeRealNumber) {
            CalleeRealNumber = calleeRealNumber;
        }

        public String getCalleePhoneNumber() {
            return CalleePhoneNumber;
        }

        public void setCalleePhoneNumber(String calleePhoneNumber) {
            CalleePhoneNumber = calleePhoneNumber;
        }

        public String getCallID() {
            return CallID;
        }

        public void setCallID(String callID) {
            CallID = callID;
        }

        public String getCalleeDuration() {
            return CalleeDuration;
        }

        public void setCalleeDuration(String calleeDuration) {
            CalleeDuration = calleeDuration;
        }

        public String getCallerDuration() {
            return CallerDuration;
        }

        public void setCallerDuration(String callerDuration) {
            CallerDuration = callerDuration;
        }

        public String getIsCall() {
            return IsCall;
        }

        public void setIsCall(String isCall) {
            IsCall = isCall;
        }

        public String getLeadCreateTime() {
            return LeadCreateTime;
        }

        public void setLeadCreateTime(String leadCreateTime) {
            LeadCreateTime = leadCreateTime;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        public String getOrderBusinessOpportunityIsDelete() {
            return OrderBusinessOpportunityIsDelete;
        }

        public void setOrderBusinessOpportunityIsDelete(String orderBusinessOpportunityIsDelete) {
            OrderBusinessOpportunityIsDelete = orderBusinessOpportunityIsDelete;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setModifyTime(String modifyTime) {
            ModifyTime = modifyTime;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getUserGender() {
            return UserGender;
        }

        public void setUserGender(String userGender) {
            UserGender = userGender;
        }

        public String getLocationID() {
            return LocationID;
        }

        public void setLocationID(String locationID) {
            LocationID = locationID;
        }

        public String getIsFetchOrder() {
            return IsFetchOrder;
        }

        public void setIsFetchOrder(String isFetchOrder) {
            IsFetchOrder = isFetchOrder;
        }

        /**
         * The FetchTime field is declared after these accessors. Java allows a field to be
         * declared anywhere in the class body.
         */
        public String getFetchTime() {
            return FetchTime;
        }

        public void setFetchTime(String fetchTime) {
            FetchTime = fetchTime;
        }

        private String FetchTime;

        public String getLicenseLocationID() {
            return LicenseLocationID;
        }

        public void setLicenseLocationID(String licenseLocationID) {
            LicenseLocationID = licenseLocationID;
        }

        public String getCallReply() {
            return CallReply;
        }

        public void setCallReply(String callReply) {
            CallReply = callReply;
        }

        public String getCallReplyTime() {
            return CallReplyTime;
        }

        public void setCallReplyTime(String callReplyTime) {
            CallReplyTime = callReplyTime;
        }

        public String getLeadShowType() {
            return LeadShowType;
        }

        public void setLeadShowType(String leadShowType) {
            LeadShowType = leadShowType;
        }


        public String getCarFullName() {
            return CarFullName;
        }

        public void setCarFullName(String carFullName) {
            CarFullName = carFullName;
        }

        public String getSerialID() {
            return SerialID;
        }

        public void setSerialID(String serialID) {
            SerialID = serialID;
        }

        public String getSerialName() {
            return SerialName;
        }

        public void setSerialName(String serialName) {
            SerialName = serialName;
        }


        public String getCarName() {
            return CarName;
        }

        public void setCarName(String carName) {
            CarName = carName;
        }


        public String getLoanProduct() {
            return LoanProduct;
        }

        public void setLoanProduct(String loanProduct) {
            LoanProduct = loanProduct;
        }

        public String getLoanPaymentRatio() {
            return LoanPaymentRatio;
        }

        public void setLoanPaymentRatio(String loanPaymentRatio) {
            LoanPaymentRatio = loanPaymentRatio;
        }

        public String getLoanTerm() {
            return LoanTerm;
        }

        public void setLoanTerm(String loanTerm) {
            LoanTerm = loanTerm;
        }

        public String getDisplayLoanPaymentRatio() {
            return DisplayLoanPaymentRatio;
        }

        public void setDisplayLoanPaymentRatio(String displayLoanPaymentRatio) {
            DisplayLoanPaymentRatio = displayLoanPaymentRatio;
        }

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

        public String getRealCreateTime() {
            return RealCreateTime;
        }

        public void setRealCreateTime(String realCreateTime) {
            RealCreateTime = realCreateTime;
        }

        public int getLoanProductID() {
            return LoanProductID;
        }

        public void setLoanProductID(int loanProductID) {
            LoanProductID = loanProductID;
        }

        public int getContactType() {
            return ContactType;
        }

        public void setContactType(int contactType) {
            ContactType = contactType;
        }

        public int getHasRecording() {
            return HasRecording;
        }

        public void setHasRecording(int hasRecording) {
            HasRecording = hasRecording;
        }

        /**
         * Joins the content and the miss-call reason, e.g. "Called" and "busy" give "Called busy".
         * A null content is treated as empty.
         */
        public String getContent() {
            // The space before the reason comes from getLeadMissCallReason, so "%s%s" adds no
            // separator itself. With ContentInfo null and no reason, the result is "".
            // getContentInfo is called twice: once for the null test and once for the value.
            return String.format("%s%s",getContentInfo() == null ? "" : getContentInfo(),getLeadMissCallReason());
        }
        /**
         * Unlike getContent, getContentInfo returns null when this field was never set.
         */
        private String ContentInfo;

        public String getContentInfo() {
            return ContentInfo;
        }

        public void setContentInfo(String contentInfo) {
            ContentInfo = contentInfo;
        }

        public String getContactTypeName() {
            return ContactTypeName;
        }

        public void setContactTypeName(String contactTypeName) {
            ContactTypeName = contactTypeName;
        }

        public int getContactShowType() {
            return ContactShowType;
        }

        public void setContactShowType(int contactShowType) {
            ContactShowType = contactShowType;
        }

        public long getCustomerInfoID() {
            return CustomerInfoID;
        }

        public void setCustomerInfoID(long customerInfoID) {
            CustomerInfoID = customerInfoID;
        }
    }
}
