/*
 * Holds a list of recording entries, each wrapping one URL string. The getter returns the stored
 * list itself, and an unset list reads as null, not empty.
 */
package com.mivanix.partner.bean.usedcar;

import java.util.List;

public class ApplealDataBean {

    private List<RecordingFileUrlsBean> RecordingFileUrls;

    public List<RecordingFileUrlsBean> getRecordingFileUrls() {
        return RecordingFileUrls;
    }

    public void setRecordingFileUrls(List<RecordingFileUrlsBean> RecordingFileUrls) {
        this.RecordingFileUrls = RecordingFileUrls;
    }

    public static class RecordingFileUrlsBean {
        private String RecordUrl;

        public String getRecordUrl() {
            return RecordUrl;
        }

        public void setRecordUrl(String RecordUrl) {
            this.RecordUrl = RecordUrl;
        }
    }
}
