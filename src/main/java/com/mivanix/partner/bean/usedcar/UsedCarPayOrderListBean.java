/*
 * Holds the pay-order entries and a current-pay text for one response. fastjson fills the nested
 * PayOrderBean objects, reading the JSON keys "Id" and "Name" as their annotations set them.
 */
package com.mivanix.partner.bean.usedcar;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UsedCarPayOrderListBean {
    private List<PayOrderBean> List;
    private String currentPayText;

    public String getCurrentPayText() {
        return currentPayText;
    }

    public void setCurrentPayText(String currentPayText) {
        this.currentPayText = currentPayText;
    }

    public List<PayOrderBean> getList() {
        return List;
    }

    public void setList(List<PayOrderBean> list) {
        // Here the bare name List means the field, not the java.util type, so this stores the
        // argument.
        List = list;
    }

    public static class PayOrderBean {
        @JSONField(name = "Id")
        private String Id;
        @JSONField(name = "Name")
        private String Name;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}
