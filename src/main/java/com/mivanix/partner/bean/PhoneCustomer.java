/*
 * Models one customer list row: name, type, follow status, last lead time and customer id, plus a
 * viewType marking it as a header or a data row. Some getters shape values for display. Empty type
 * and follow status become "", the follow status is mapped to a name, and long names are
 * shortened.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.tools.utils.ScreenConditionData;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class PhoneCustomer {

    //	CustomerName	string	客户姓名
    private String CustomerName;
    //Type	string	客户分类
    private String Type;
    //	FollowStatus	string	联络状态
    private String FollowStatus;
    //LastLeadCreateTime	string	 最后一次线索的创建时间
    private String LastLeadCreateTime;

	public String getCustomerInfoID() {
        return CustomerInfoID;
    }

    public void setCustomerInfoID(String customerInfoID) {
        CustomerInfoID = customerInfoID;
    }

    //	CustomerInfoID	string	客户ID
    private String CustomerInfoID;

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getType() {
        if(CommonUtils.isEmpty(Type)){
           return "";
        }
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getFollowStatus() {
        // Turning an empty value into "" lets getFollowStatusName call equals on the result.
        if(CommonUtils.isEmpty(FollowStatus)){
            return "";
        }
        return FollowStatus;
    }

    public void setFollowStatus(String followStatus) {
        FollowStatus = followStatus;
    }

    public String getLastLeadCreateTime() {
        return LastLeadCreateTime;
    }

    public void setLastLeadCreateTime(String lastLeadCreateTime) {
        LastLeadCreateTime = lastLeadCreateTime;
    }

    // 以下为自定义属性
    public final static int TYPE_HEADER = 0;
    public final static int TYPE_DATA = 1;
    /**
     * Rows default to TYPE_DATA; a header row needs an explicit setViewType call.
     */
    private int viewType = TYPE_DATA;

    //线上机会
    public static final String CLUE_TYPE_ONLINE = "1";
    //400电话
    public static final String CLUE_TYPE_400 = "2";
    //170电话
    public static final String CLUE_TYPE_170 = "3";


    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Scans contactStatusOptions in order, comparing each id with getFollowStatus(). The first
     * match's name is returned. "" comes back when no id matches, which includes an empty status
     * unless some option has the id "".
     */
    public String getFollowStatusName() {
       List<IdNameBean> list= ScreenConditionData.contactStatusOptions;
        for(IdNameBean bean:list){
            if(getFollowStatus().equals(bean.getId())){
                return bean.getName();
            }
        }
        return "";
    }

    public String getCustomerNameForList() {
        // A name over 10 characters keeps its first 10 plus "...", so a 12-character name becomes
        // 13 characters; a name of exactly 10 is returned unchanged.
        if (!CommonUtils.isEmpty(CustomerName)&&CustomerName.length()>10) {
            return CustomerName.substring(0, 10) + "...";
        }
        return CustomerName;
    }

}
