/*
 * Pairs a Total count with a list of PostReply items. Total is stored separately and need not
 * equal the list size.
 */
package com.mivanix.partner.bean.community;

import java.util.List;

public class PostReplyListBean {
    private int Total ;
    private List<PostReply> DataList;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<PostReply> getDataList() {
        return DataList;
    }

    public void setDataList(List<PostReply> dataList) {
        DataList = dataList;
    }
}
