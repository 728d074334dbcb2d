/*
 * Holds a page of active-order results: a has-orders flag, a total count and a list of order
 * entries. The entry type's string getters turn any value that CommonUtils.isEmpty flags into "",
 * while its int getter and every outer getter return fields as stored.
 */
package com.mivanix.partner.bean.mine;

import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class SalesResultActiveOrders {
    /**
     * 是否有活动订单
     */
    private int HaveActivityOrder;
    /**
     * 总数
     */
    private int TotalCount;

    /**
     * 活动订单列表
     */
    private List<ActiveOrderInfo> OrderInfoList;

    /**
     * One order entry; its status is kept both as an int and as display text, set separately and
     * never derived from each other.
     */
    public static class ActiveOrderInfo {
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
         * 订单状态
         */
        private int OrderStatus;
        /**
         * 下单时间
         */
        private String OrderCreateTime;
        /**
         * 订单状态显示的文字
         */
        private String OrderStatusText;

        /**
         * 订单状态 5
         */
        public static final int ORDER_STATUS_5 = 5;

        /**
         * 订单状态 8
         */
        public static final int ORDER_STATUS_8 = 8;

        /**
         * 订单状态 10
         */
        public static final int ORDER_STATUS_10 = 10;

        /**
         * Checks the field with CommonUtils.isEmpty and returns "" when it is flagged, otherwise
         * the stored number; each string getter of this entry follows the same pattern.
         */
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
         * Returns the raw int with no check against the ORDER_STATUS constants and no mapping to
         * OrderStatusText.
         */
        public int getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            OrderStatus = orderStatus;
        }

        public String getOrderCreateTime() {
            if (CommonUtils.isEmpty(OrderCreateTime)) {
                return "";
            }
            return OrderCreateTime;
        }

        public void setOrderCreateTime(String orderCreateTime) {
            OrderCreateTime = orderCreateTime;
        }

        public String getOrderStatusText() {
            if (CommonUtils.isEmpty(OrderStatusText)) {
                return "";
            }
            return OrderStatusText;
        }

        public void setOrderStatusText(String orderStatusText) {
            OrderStatusText = orderStatusText;
        }
    }

    public int getHaveActivityOrder() {
        return HaveActivityOrder;
    }

    /**
     * The parameter differs from the field HaveActivityOrder only in its first letter, so the
     * assignment reaches the field without this.
     */
    public void setHaveActivityOrder(int haveActivityOrder) {
        HaveActivityOrder = haveActivityOrder;
    }

    /**
     * Set on its own, not computed from OrderInfoList, so it can differ from the list's size.
     */
    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    /**
     * Returns the stored list itself, with no empty fallback, so it is null until set.
     */
    public List<ActiveOrderInfo> getOrderInfoList() {
        return OrderInfoList;
    }

    public void setOrderInfoList(List<ActiveOrderInfo> orderInfoList) {
        OrderInfoList = orderInfoList;
    }
}
