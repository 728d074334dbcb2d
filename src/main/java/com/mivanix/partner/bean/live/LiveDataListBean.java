package com.mivanix.partner.bean.live;

import java.util.List;

/**
 * 我的直播列表: the lives grouped by date, and whether the user may apply for a live (IsPermission 1).
 */
public class LiveDataListBean {

    private int isPermission;
    private List<LiveDataBean> liveData;

    public int getIsPermission() {
        return isPermission;
    }

    public void setIsPermission(int isPermission) {
        this.isPermission = isPermission;
    }

    public List<LiveDataBean> getLiveData() {
        return liveData;
    }

    public void setLiveData(List<LiveDataBean> liveData) {
        this.liveData = liveData;
    }
}
