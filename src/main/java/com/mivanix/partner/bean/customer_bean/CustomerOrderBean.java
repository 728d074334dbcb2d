/*
 * Models a page of lead or order entries for a customer: a total count, a list of ListLeadBean
 * items and a position. Each item carries its order number, several int flags, show-type text,
 * creation time, rows of key, value and color for display, and labels typed as
 * CustomerBean.CardInfo.LastLeadLable, so this class depends on that nested type. Both nested
 * classes are static, so a deserializer or caller can create them without an enclosing instance.
 */
package com.mivanix.partner.bean.customer_bean;

import com.mivanix.partner.bean.CustomerBean;

import java.util.List;

public class CustomerOrderBean {

    /**
     * TotalCount is a String, not a number, so a caller must parse it before arithmetic and handle
     * null or non-numeric text; it is not derived from the size of List.
     */
    private String TotalCount;
    /**
     * position is an int that reads 0 until set; nothing in this class ties it to the index of an
     * item in List.
     */
    private int position;
    /**
     * A field named List does not hide java.util.List: in type positions the name still resolves
     * to the interface, and only in expressions does List mean this field.
     */
    private List<ListLeadBean> List;

    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<ListLeadBean> getList() {
        return List;
    }

    public void setList(List<ListLeadBean> List) {
        this.List = List;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static class ListLeadBean {

        private String OrderNumber;
        /**
         * These int flags read 0 when never set, so an absent value and an explicit 0 look the
         * same.
         */
        private int CardOrderProperty;
        private int ShowActivityBillUpload;
        private int LeadShowType;
        private String LeadShowTypeText;
        private String LeadCreateTime;
        private List<ContentArrayBean> ContentArray;
        private List<CustomerBean.CardInfo.LastLeadLable> LableList;

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public int getCardOrderProperty() {
            return CardOrderProperty;
        }

        public void setCardOrderProperty(int CardOrderProperty) {
            this.CardOrderProperty = CardOrderProperty;
        }

        public int getShowActivityBillUpload() {
            return ShowActivityBillUpload;
        }

        public void setShowActivityBillUpload(int ShowActivityBillUpload) {
            this.ShowActivityBillUpload = ShowActivityBillUpload;
        }

        public int getLeadShowType() {
            return LeadShowType;
        }

        public void setLeadShowType(int LeadShowType) {
            this.LeadShowType = LeadShowType;
        }

        public String getLeadShowTypeText() {
            return LeadShowTypeText;
        }

        public void setLeadShowTypeText(String LeadShowTypeText) {
            this.LeadShowTypeText = LeadShowTypeText;
        }

        public String getLeadCreateTime() {
            return LeadCreateTime;
        }

        public void setLeadCreateTime(String LeadCreateTime) {
            this.LeadCreateTime = LeadCreateTime;
        }

        public List<ContentArrayBean> getContentArray() {
            return ContentArray;
        }

        public void setContentArray(List<ContentArrayBean> ContentArray) {
            this.ContentArray = ContentArray;
        }

        public List<CustomerBean.CardInfo.LastLeadLable> getLableList() {
            return LableList;
        }

        public void setLableList(List<CustomerBean.CardInfo.LastLeadLable> LableList) {
            this.LableList = LableList;
        }

        public static class ContentArrayBean {
            private String KeyType;
            private String Key;
            private String Value;
            private String Color;

            public String getKeyType() {
                return KeyType;
            }

            public void setKeyType(String KeyType) {
                this.KeyType = KeyType;
            }

            public String getKey() {
                return Key;
            }

            public void setKey(String Key) {
                this.Key = Key;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }

            public String getColor() {
                return Color;
            }

            public void setColor(String Color) {
                this.Color = Color;
            }
        }

    }
}
