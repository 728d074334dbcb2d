/*
 * Holds the filter choices for the live list: status options that reuse ScreenCondition's item
 * type, and a LiveTimeInit that gives the start and end of the time range as strings.
 */
package com.mivanix.partner.bean.live;

import com.mivanix.partner.bean.ScreenCondition;

import java.util.List;

/**
 * 我的直播筛选条件: the live states to filter by and the time range.
 */
public class LiveFilterCondition {

    /**
     * Reuses ScreenCondition.ScreenConditionInfo.ItemListBean, so any change to that class changes
     * the shape of this list too.
     */
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> liveStatusDesc;
    private LiveTimeInit liveTimeInit;

    public List<ScreenCondition.ScreenConditionInfo.ItemListBean> getLiveStatusDesc() {
        return liveStatusDesc;
    }

    public void setLiveStatusDesc(List<ScreenCondition.ScreenConditionInfo.ItemListBean> liveStatusDesc) {
        this.liveStatusDesc = liveStatusDesc;
    }

    public LiveTimeInit getLiveTimeInit() {
        return liveTimeInit;
    }

    public void setLiveTimeInit(LiveTimeInit liveTimeInit) {
        this.liveTimeInit = liveTimeInit;
    }

    /**
     * The date range the time filter offers.
     */
    public static class LiveTimeInit {
        /**
         * Both bounds are plain strings. Nothing here parses or orders them, so a start after the
         * end passes through unchanged.
         */
        private String startTime;
        private String endTime;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
