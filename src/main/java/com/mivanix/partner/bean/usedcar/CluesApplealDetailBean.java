/*
 * Holds the detail of one appeal against a used-car order. It keeps identifiers, type text, a
 * remark, a creation time, an int state, a result, attached URL entries and recording-file
 * entries. Every getter returns its field as stored and every setter overwrites it, with no checks
 * or conversion.
 */
package com.mivanix.partner.bean.usedcar;

import java.util.List;

public class CluesApplealDetailBean {

    /**
     * UsedCarOrderId : string
     * AppealTypeId : string
     * AppealType : string
     * AppealTypeShow : string
     * AppealRemark : string
     * AppealCreateTime : string
     * AppealState : 0
     * AppealResult : string
     * AppealUrls : [{"AppealUrl":"string"}]
     */

    private String UsedCarOrderId;
    private String AppealTypeId;
    private String AppealType;
    private String AppealTypeShow;
    private String AppealRemark;
    private String AppealCreateTime;
    /**
     * As a primitive int, AppealState reads 0 when never set, so a 0 from getAppealState cannot
     * tell an unset state from an explicit state of 0.
     */
    private int AppealState;
    private String AppealResult;
    /**
     * Each element wraps a single URL string, and the list stays null until setAppealUrls is
     * called.
     */
    private List<AppealUrlsBean> AppealUrls;
    /**
     * This field is not listed in the sample above, and its element type is the nested
     * RecordingFileUrlsBean of ApplealDataBean rather than a type declared here.
     */
    private List<ApplealDataBean.RecordingFileUrlsBean> RecordingFileUrls;

    public int getAppealState() {
        return AppealState;
    }

    public String getAppealTypeId() {
        return AppealTypeId;
    }

    public void setAppealTypeId(String appealTypeId) {
        AppealTypeId = appealTypeId;
    }

    public void setAppealState(int appealState) {
        AppealState = appealState;
    }

    public String getAppealRemark() {
        return AppealRemark;
    }

    public void setAppealRemark(String appealRemark) {
        AppealRemark = appealRemark;
    }

    public String getAppealCreateTime() {
        return AppealCreateTime;
    }

    public void setAppealCreateTime(String appealCreateTime) {
        AppealCreateTime = appealCreateTime;
    }

    public String getAppealResult() {
        return AppealResult;
    }

    public void setAppealResult(String appealResult) {
        AppealResult = appealResult;
    }

    public String getAppealType() {
        return AppealType;
    }

    public void setAppealType(String appealType) {
        AppealType = appealType;
    }

    public String getAppealTypeShow() {
        return AppealTypeShow;
    }

    public void setAppealTypeShow(String appealTypeShow) {
        AppealTypeShow = appealTypeShow;
    }

    public String getUsedCarOrderId() {
        return UsedCarOrderId;
    }

    public void setUsedCarOrderId(String usedCarOrderId) {
        UsedCarOrderId = usedCarOrderId;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes entries changes
     * this bean's list too.
     */
    public List<AppealUrlsBean> getAppealUrls() {
        return AppealUrls;
    }

    public void setAppealUrls(List<AppealUrlsBean> appealUrls) {
        AppealUrls = appealUrls;
    }

    public List<ApplealDataBean.RecordingFileUrlsBean> getRecordingFileUrls() {
        return RecordingFileUrls;
    }

    public void setRecordingFileUrls(List<ApplealDataBean.RecordingFileUrlsBean> recordingFileUrls) {
        RecordingFileUrls = recordingFileUrls;
    }

    /**
     * One attachment entry of the appeal, holding only the URL string that getAppealUrl returns
     * unchanged.
     */
    public static class AppealUrlsBean {
        /**
         * AppealUrl : string
         */

        private String AppealUrl;

        public String getAppealUrl() {
            return AppealUrl;
        }

        public void setAppealUrl(String appealUrl) {
            AppealUrl = appealUrl;
        }
    }

}
