/*
 * Holds one page of customer records as plain data: the outer bean carries Count and PageCount as
 * text beside a list of CustomerInfoListBean entries, and each entry can nest one BigDataBean. No
 * method computes anything. Every getter returns the stored reference, and every setter that
 * exists replaces it, so values are whatever the filling code put there. Each entry also has
 * isOpen, item and listForExspan, declared apart from the record fields; of all these fields, only
 * listForExspan starts with a value, an empty list.
 */
package com.mivanix.partner.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level wrapper. None of its three fields has a default, so each getter returns null until the
 * field is filled.
 */
public class PhoneCustomerBean {

    /**
     * Count and PageCount are text, not numbers, so callers must parse them before doing
     * arithmetic; parsing a null or non-numeric value with Integer.parseInt throws
     * NumberFormatException.
     */
    private String Count;
    private String PageCount;
    /**
     * May be null and may be empty, so code that iterates it should check for both.
     */
    private List<CustomerInfoListBean> CustomerInfoList;

    /**
     * Returns the live list, not a copy, so adding or removing entries through it changes this
     * bean.
     */
    public List<CustomerInfoListBean> getCustomerInfoList() {
        return CustomerInfoList;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show up here too.
     */
    public void setCustomerInfoList(List<CustomerInfoListBean> customerInfoList) {
        CustomerInfoList = customerInfoList;
    }

    /**
     * Count and PageCount have getters but no setters, so code outside this class cannot assign
     * them; they stay null unless filled by direct field access.
     */
    public String getCount() {
        return Count;
    }

    public String getPageCount() {
        return PageCount;
    }

    /**
     * One customer record. It is a static nested class, so instances need no enclosing
     * PhoneCustomerBean and can be created on their own.
     */
    public static class CustomerInfoListBean {

        /**
         * The identifiers, codes and times below are all kept as text. Nothing here parses them or
         * checks their format, so ordering or comparing times means comparing strings.
         */
        private String CustomerInfoId;
        private String DealerId;
        /**
         * Held as one String even though the name is plural; any splitting into parts is left to
         * the caller.
         */
        private String DasAccountIDs;
        private String CustomerName;
        private String CustomerGender;
        private String CarId;
        private String OrderType;
        private String DealerFollowStatus;
        private String LastFollowTime;
        private String LastLeadCreateTime;
        /**
         * FollowLeadCount and NotFollowLeadCount are int and start at 0, so an unset count reads
         * the same as a real zero. LostLeadCount, between them, is a String and can be null.
         */
        private int FollowLeadCount;
        private String LostLeadCount;
        private int NotFollowLeadCount;
        private String CreateTime;
        private String ModifyTime;
        /**
         * Flag-like fields such as IsActive, IsCreateCard, AllowCreateCard and IsAllocation are
         * Strings, so tests on them are text comparisons that must also allow for null.
         */
        private String IsActive;
        private String CustomerContactId;
        /**
         * Phone values are kept as text, which preserves leading zeros and symbols that a numeric
         * type would drop.
         */
        private String CustomerPhoneCode;
        private String CustomerPhone;
        private String Remark;
        private String LastLeadType;
        private String LastLeadOwnType;
        private String LocationID;
        private String LicenseLocationID;
        private String LoanType;
        private String ReplacementType;
        private String InfoSourceID;
        private String BuyPotential;
        private String MigrateVersion;
        private String IsCreateCard;
        private String CustomerCardName;
        private String CustomerCardDasAccountID;
        private String LastLeadIsFetchOrder;
        private String LastCustomerLeadRelationID;
        private String LastLeadID;
        private String LastLeadCarID;
        /**
         * URL fields are plain Strings; nothing here checks that they are well formed or
         * non-empty.
         */
        private String LastLeadRecordingFileUrl;
        private String LastLeadCallIsShowVoice;
        private String LastLeadRecordingTypeID;
        private String LastLeadIsCallReply;
        private String LastLeadCallReplyTime;
        private String LastLeadCreateSecondTime;
        private String CustomerVirtualPhone;
        private String AllowCreateCard;
        private String LastLeadShowType;
        private String LastLeadShowCarFullName;
        private String LastCallTime;
        private String LastMissCallTime;
        private String LastLeadCarFullName;
        private String SerialName;
        private String CarName;
        private String CreateCardAccountName;
        private String IsAllocation;
        /**
         * The field and its accessors keep the exact spelling LastLeadDasAccoutName, so any
         * reference to it must use that spelling as written.
         */
        private String LastLeadDasAccoutName;
        /**
         * Nested group that can be null; check it for null before calling its getters.
         */
        private BigDataBean BigData;
        private String LastLeadSerialID;
        private String LastLeadSubOrderType;
        private String LastLeadCalleeRealNumber;
        private String LastLeadBusinessActivityUrl;
        /**
         * Primitive boolean that defaults to false. Its getter is isIsFollowAccount, which bean
         * introspection reads as a property named isFollowAccount.
         */
        private boolean IsFollowAccount;


        /**
         * The accessors are isOpen and setOpen, so bean introspection sees this as a property
         * named open, not isOpen.
         */
        private boolean isOpen;  //是否展开
        /**
         * Starts null.
         */
        private String  item;
        /**
         * Starts as an empty ArrayList, so the getter returns a usable list unless the setter has
         * been given null. Its elements are CustomerLead.CustomerLeadRelationListBean.
         */
        private List<CustomerLead.CustomerLeadRelationListBean> listForExspan = new ArrayList<>();


        public String getLastLeadShowCarFullName() {
            return LastLeadShowCarFullName;
        }

        public void setLastLeadShowCarFullName(String lastLeadShowCarFullName) {
            LastLeadShowCarFullName = lastLeadShowCarFullName;
        }

        public String getLastMissCallTime() {
            return LastMissCallTime;
        }

        public void setLastMissCallTime(String lastMissCallTime) {
            LastMissCallTime = lastMissCallTime;
        }

        public String getLastCallTime() {
            return LastCallTime;
        }

        public void setLastCallTime(String lastCallTime) {
            LastCallTime = lastCallTime;
        }

        /**
         * These accessors come before the LocationName field they use; Java allows members in any
         * order. This value is separate from BigDataBean's own LocationName.
         */
        public String getLocationName() {
            return LocationName;
        }

        public void setLocationName(String locationName) {
            LocationName = locationName;
        }

        private String LocationName;

        public String getLastLeadCalleeRealNumber() {
            return LastLeadCalleeRealNumber;
        }

        public void setLastLeadCalleeRealNumber(String lastLeadCalleeRealNumber) {
            LastLeadCalleeRealNumber = lastLeadCalleeRealNumber;
        }

        public String getLastLeadSubOrderType() {
            return LastLeadSubOrderType;
        }

        public void setLastLeadSubOrderType(String lastLeadSubOrderType) {
            LastLeadSubOrderType = lastLeadSubOrderType;
        }

        public String getLastLeadBusinessActivityUrl() {
            return LastLeadBusinessActivityUrl;
        }

        public void setLastLeadBusinessActivityUrl(String lastLeadBusinessActivityUrl) {
            LastLeadBusinessActivityUrl = lastLeadBusinessActivityUrl;
        }

        public boolean isIsFollowAccount() {
            return IsFollowAccount;
        }

        public void setIsFollowAccount(boolean isFollowAccount) {
            IsFollowAccount = isFollowAccount;
        }

        public String getLastLeadSerialID() {
            return LastLeadSerialID;
        }

        public void setLastLeadSerialID(String lastLeadSerialID) {
            LastLeadSerialID = lastLeadSerialID;
        }

        /**
         * item is neither read nor written anywhere else in this class, so what it holds depends
         * only on callers.
         */
        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        /**
         * Returns the live list, so callers that add items change this entry directly without
         * calling the setter.
         */
        public List<CustomerLead.CustomerLeadRelationListBean> getListForExspan() {
            return listForExspan;
        }

        /**
         * Replaces the list reference. Passing null makes the getter return null, which removes
         * the empty-list default.
         */
        public void setListForExspan(List<CustomerLead.CustomerLeadRelationListBean> listForExspan) {
            this.listForExspan = listForExspan;
        }

        public String getLastLeadDasAccoutName() {
            return LastLeadDasAccoutName;
        }

        public void setLastLeadDasAccoutName(String lastLeadDasAccoutName) {
            LastLeadDasAccoutName = lastLeadDasAccoutName;
        }

        /**
         * From here on, each getter returns its field as stored and each setter overwrites it with
         * no checks, so null and empty values pass through unchanged.
         */
        public String getCustomerInfoId() {
            return CustomerInfoId;
        }

        public void setCustomerInfoId(String customerInfoId) {
            CustomerInfoId = customerInfoId;
        }

        public String getDealerId() {
            return DealerId;
        }

        public void setDealerId(String dealerId) {
            DealerId = dealerId;
        }

        public String getDasAccountIDs() {
            return DasAccountIDs;
        }

        public void setDasAccountIDs(String dasAccountIDs) {
            DasAccountIDs = dasAccountIDs;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }

        public String getCustomerGender() {
            return CustomerGender;
        }

        public void setCustomerGender(String customerGender) {
            CustomerGender = customerGender;
        }

        public String getCarId() {
            return CarId;
        }

        public void setCarId(String carId) {
            CarId = carId;
        }

        public String getOrderType() {
            return OrderType;
        }

        public void setOrderType(String orderType) {
            OrderType = orderType;
        }

        public String getDealerFollowStatus() {
            return DealerFollowStatus;
        }

        public void setDealerFollowStatus(String dealerFollowStatus) {
            DealerFollowStatus = dealerFollowStatus;
        }

        public String getLastFollowTime() {
            return LastFollowTime;
        }

        public void setLastFollowTime(String lastFollowTime) {
            LastFollowTime = lastFollowTime;
        }

        public String getLastLeadCreateTime() {
            return LastLeadCreateTime;
        }

        public void setLastLeadCreateTime(String lastLeadCreateTime) {
            LastLeadCreateTime = lastLeadCreateTime;
        }

        /**
         * Returns 0 when the count was never set.
         */
        public int getFollowLeadCount() {
            return FollowLeadCount;
        }

        /**
         * Takes an int, so callers holding text must parse it first. The stored value is not
         * range-checked, so negative numbers are kept.
         */
        public void setFollowLeadCount(int followLeadCount) {
            FollowLeadCount = followLeadCount;
        }

        /**
         * Unlike the two int counts, this count is text and is null when unset.
         */
        public String getLostLeadCount() {
            return LostLeadCount;
        }

        public void setLostLeadCount(String lostLeadCount) {
            LostLeadCount = lostLeadCount;
        }

        public int getNotFollowLeadCount() {
            return NotFollowLeadCount;
        }

        public void setNotFollowLeadCount(int notFollowLeadCount) {
            NotFollowLeadCount = notFollowLeadCount;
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

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        public String getCustomerContactId() {
            return CustomerContactId;
        }

        public void setCustomerContactId(String customerContactId) {
            CustomerContactId = customerContactId;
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

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getLastLeadType() {
            return LastLeadType;
        }

        public void setLastLeadType(String lastLeadType) {
            LastLeadType = lastLeadType;
        }

        public String getLastLeadOwnType() {
            return LastLeadOwnType;
        }

        public void setLastLeadOwnType(String lastLeadOwnType) {
            LastLeadOwnType = lastLeadOwnType;
        }

        public String getLocationID() {
            return LocationID;
        }

        public void setLocationID(String locationID) {
            LocationID = locationID;
        }

        public String getLicenseLocationID() {
            return LicenseLocationID;
        }

        public void setLicenseLocationID(String licenseLocationID) {
            LicenseLocationID = licenseLocationID;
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

        public String getInfoSourceID() {
            return InfoSourceID;
        }

        public void setInfoSourceID(String infoSourceID) {
            InfoSourceID = infoSourceID;
        }

        public String getBuyPotential() {
            return BuyPotential;
        }

        public void setBuyPotential(String buyPotential) {
            BuyPotential = buyPotential;
        }

        public String getMigrateVersion() {
            return MigrateVersion;
        }

        public void setMigrateVersion(String migrateVersion) {
            MigrateVersion = migrateVersion;
        }

        public String getIsCreateCard() {
            return IsCreateCard;
        }

        public void setIsCreateCard(String isCreateCard) {
            IsCreateCard = isCreateCard;
        }

        public String getCustomerCardName() {
            return CustomerCardName;
        }

        public void setCustomerCardName(String customerCardName) {
            CustomerCardName = customerCardName;
        }

        public String getCustomerCardDasAccountID() {
            return CustomerCardDasAccountID;
        }

        public void setCustomerCardDasAccountID(String customerCardDasAccountID) {
            CustomerCardDasAccountID = customerCardDasAccountID;
        }

        public String getLastLeadIsFetchOrder() {
            return LastLeadIsFetchOrder;
        }

        public void setLastLeadIsFetchOrder(String lastLeadIsFetchOrder) {
            LastLeadIsFetchOrder = lastLeadIsFetchOrder;
        }

        public String getLastCustomerLeadRelationID() {
            return LastCustomerLeadRelationID;
        }

        public void setLastCustomerLeadRelationID(String lastCustomerLeadRelationID) {
            LastCustomerLeadRelationID = lastCustomerLeadRelationID;
        }

        public String getLastLeadID() {
            return LastLeadID;
        }

        public void setLastLeadID(String lastLeadID) {
            LastLeadID = lastLeadID;
        }

        public String getLastLeadCarID() {
            return LastLeadCarID;
        }

        public void setLastLeadCarID(String lastLeadCarID) {
            LastLeadCarID = lastLeadCarID;
        }

        public String getLastLeadRecordingFileUrl() {
            return LastLeadRecordingFileUrl;
        }

        public void setLastLeadRecordingFileUrl(String lastLeadRecordingFileUrl) {
            LastLeadRecordingFileUrl = lastLeadRecordingFileUrl;
        }

        public String getLastLeadCallIsShowVoice() {
            return LastLeadCallIsShowVoice;
        }

        public void setLastLeadCallIsShowVoice(String lastLeadCallIsShowVoice) {
            LastLeadCallIsShowVoice = lastLeadCallIsShowVoice;
        }

        public String getLastLeadRecordingTypeID() {
            return LastLeadRecordingTypeID;
        }

        public void setLastLeadRecordingTypeID(String lastLeadRecordingTypeID) {
            LastLeadRecordingTypeID = lastLeadRecordingTypeID;
        }

        public String getLastLeadIsCallReply() {
            return LastLeadIsCallReply;
        }

        public void setLastLeadIsCallReply(String lastLeadIsCallReply) {
            LastLeadIsCallReply = lastLeadIsCallReply;
        }

        public String getLastLeadCallReplyTime() {
            return LastLeadCallReplyTime;
        }

        public void setLastLeadCallReplyTime(String lastLeadCallReplyTime) {
            LastLeadCallReplyTime = lastLeadCallReplyTime;
        }

        public String getLastLeadCreateSecondTime() {
            return LastLeadCreateSecondTime;
        }

        public void setLastLeadCreateSecondTime(String lastLeadCreateSecondTime) {
            LastLeadCreateSecondTime = lastLeadCreateSecondTime;
        }

        public String getCustomerVirtualPhone() {
            return CustomerVirtualPhone;
        }

        public void setCustomerVirtualPhone(String customerVirtualPhone) {
            CustomerVirtualPhone = customerVirtualPhone;
        }

        public String getAllowCreateCard() {
            return AllowCreateCard;
        }

        public void setAllowCreateCard(String allowCreateCard) {
            AllowCreateCard = allowCreateCard;
        }

        public String getLastLeadCarFullName() {
            return LastLeadCarFullName;
        }

        public void setLastLeadCarFullName(String lastLeadCarFullName) {
            LastLeadCarFullName = lastLeadCarFullName;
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

        public String getCreateCardAccountName() {
            return CreateCardAccountName;
        }

        public void setCreateCardAccountName(String createCardAccountName) {
            CreateCardAccountName = createCardAccountName;
        }

        public String getIsAllocation() {
            return IsAllocation;
        }

        public void setIsAllocation(String isAllocation) {
            IsAllocation = isAllocation;
        }

        public String getLastLeadShowType() {
            return LastLeadShowType;
        }

        public void setLastLeadShowType(String lastLeadShowType) {
            LastLeadShowType = lastLeadShowType;
        }

        /**
         * Returns null unless setBigData was called or the field was filled some other way.
         */
        public BigDataBean getBigData() {
            return BigData;
        }

        /**
         * Stores the reference, so later changes made to that BigDataBean are visible through this
         * record.
         */
        public void setBigData(BigDataBean bigData) {
            BigData = bigData;
        }



        /**
         * Nested group of five fields. It is static, so it can be built without an enclosing
         * record, and each of its fields starts null.
         */
        public static class BigDataBean {

            /**
             * Separate from the enclosing record's LocationName. The two can differ, and neither
             * is copied into the other.
             */
            private String LocationName;
            private String DTCustomerGender;
            private String DTCustomerAge;
            private String DTPurchaseIntention;
            /**
             * Has no default, so the getter can return null; check before iterating.
             */
            private List<String> DTLikeCarName;

            public String getLocationName() {
                return LocationName;
            }

            public void setLocationName(String locationName) {
                LocationName = locationName;
            }

            public String getDTCustomerGender() {
                return DTCustomerGender;
            }

            /**
             * The parameter shares the field's name, so this. is needed to assign the field.
             * Without it, the parameter would be assigned to itself and the field left unchanged.
             */
            public void setDTCustomerGender(String DTCustomerGender) {
                this.DTCustomerGender = DTCustomerGender;
            }

            public String getDTCustomerAge() {
                return DTCustomerAge;
            }

            public void setDTCustomerAge(String DTCustomerAge) {
                this.DTCustomerAge = DTCustomerAge;
            }

            public String getDTPurchaseIntention() {
                return DTPurchaseIntention;
            }

            public void setDTPurchaseIntention(String DTPurchaseIntention) {
                this.DTPurchaseIntention = DTPurchaseIntention;
            }

            /**
             * Returns the live list rather than a copy.
             */
            public List<String> getDTLikeCarName() {
                return DTLikeCarName;
            }

            /**
             * Keeps the caller's list reference as given.
             */
            public void setDTLikeCarName(List<String> DTLikeCarName) {
                this.DTLikeCarName = DTLikeCarName;
            }
        }
    }
}
