/*
 * Pairs one DasAccount value with a list of PhoneCustomer entries. Both start null, and the
 * accessors store and return references without copying.
 */
package com.mivanix.partner.bean;

import java.util.List;

public class PhoneCustomerList {

    private DasAccount Account;
    private List<PhoneCustomer> DataList;

    public DasAccount getAccount() {
        return Account;
    }

    public void setAccount(DasAccount account) {
        Account = account;
    }

    public List<PhoneCustomer> getDataList() {
        return DataList;
    }

    public void setDataList(List<PhoneCustomer> dataList) {
        DataList = dataList;
    }


}
