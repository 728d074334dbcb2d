/*
 * Wraps a page of used-car sources together with a count and a partner flag; INTERMEDIARY_NO and
 * INTERMEDIARY_YES name the flag's two values, false and true.
 */
package com.mivanix.partner.bean.usedcar;

import java.util.List;

public class UsedCarSourceListBean {
    public static final boolean INTERMEDIARY_NO = false;
    public static final boolean INTERMEDIARY_YES = true;

    //中介伙伴标识
    private boolean isInterMediary;

    /**
     * Stored separately from list, and nothing here ties it to list.size().
     */
    private long count;

    private List<UsedCarSource> list;

    public boolean getIsInterMediary() {
        return isInterMediary;
    }

    public void setInterMediary(boolean interMediary) {
        isInterMediary = interMediary;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<UsedCarSource> getList() {
        return list;
    }

    public void setList(List<UsedCarSource> list) {
        this.list = list;
    }
}
