/*
 * Holds a page of orders awaiting approval: a total count and a list of entries. Each entry's
 * string getter returns "" for any value CommonUtils.isEmpty flags, so callers get text there; the
 * outer getters return fields as stored.
 */
package com.mivanix.partner.bean.mine;

import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class SalesResultApproveOrders {

    /**
     * 总数
     */
    private int TotalCount;

    /**
     * 待审核订单列表
     */
    private List<ApproveOrderInfo> OrderInfoList;

    /**
     * Same layout as the active-order entry, but with no status field.
     */
    public static class ApproveOrderInfo {
        /**
         * 订单号
         */
        private String OrderNumber;
        /**
         * 手机号
         */
        private String UserMobile;
        /**
         * 客户姓名
         */
        private String UserName;
        /**
         * 下单时间
         */
        private String OrderCreateTime;

        public String getOrderNumber() {
            if (CommonUtils.isEmpty(OrderNumber)) {
                return "";
            }
            return OrderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            OrderNumber = orderNumber;
        }

        public String getUserMobile() {
            if (CommonUtils.isEmpty(UserMobile)) {
                return "";
            }
            return UserMobile;
        }

        public void setUserMobile(String userMobile) {
            UserMobile = userMobile;
        }

        public String getUserName() {
            if (CommonUtils.isEmpty(UserName)) {
                return "";
            }
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }


        /**
         * The time is kept as a string and returned unparsed, or as "" when CommonUtils.isEmpty
         * flags it.
         */
        public String getOrderCreateTime() {
            if (CommonUtils.isEmpty(OrderCreateTime)) {
                return "";
            }
            return OrderCreateTime;
        }

        public void setOrderCreateTime(String orderCreateTime) {
            OrderCreateTime = orderCreateTime;
        }
    }

    /**
     * Stored separately from OrderInfoList, so it need not match the list's size.
     */
    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    /**
     * Unlike the entry getters, this has no empty fallback: it returns null until a list is set.
     */
    public List<ApproveOrderInfo> getOrderInfoList() {
        return OrderInfoList;
    }

    public void setOrderInfoList(List<ApproveOrderInfo> orderInfoList) {
        OrderInfoList = orderInfoList;
    }
}
