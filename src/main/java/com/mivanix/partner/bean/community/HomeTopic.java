/*
 * Wraps a list of HomeTopicItem entries with an IsShowAll flag stored as an int; nothing here
 * reads the flag or restricts its values.
 */
package com.mivanix.partner.bean.community;

import java.util.List;

public class HomeTopic {

    private int IsShowAll;
    private List<HomeTopicItem> DataList;

    public int getIsShowAll() {
        return IsShowAll;
    }

    public void setIsShowAll(int isShowAll) {
        IsShowAll = isShowAll;
    }

    public List<HomeTopicItem> getDataList() {
        return DataList;
    }

    public void setDataList(List<HomeTopicItem> dataList) {
        DataList = dataList;
    }


}
