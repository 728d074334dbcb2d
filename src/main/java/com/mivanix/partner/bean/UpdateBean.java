/*
 * App update info kept entirely as strings; the popup flag gets a "0" default and a check helper.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.common.utils.CommonUtils;

public class UpdateBean{

    /**
     * Kept as raw text; nothing here parses it into a boolean.
     */
    private  String is_forceUpdate; // 强制升级
    private  String path;
    private  String update_log;
    private  String last_version;
    private  String isPopUp_OnLineUpdate;

    public String getIs_forceUpdate() {
        return is_forceUpdate;
    }

    public void setIs_forceUpdate(String is_forceUpdate) {
        this.is_forceUpdate = is_forceUpdate;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public String getLast_version() {
        return last_version;
    }

    public void setLast_version(String last_version) {
        this.last_version = last_version;
    }

    public String getIsPopUp_OnLineUpdate() {

        // An empty value reads as "0", which checkIsPopup treats as no popup.
        return CommonUtils.isEmpty(isPopUp_OnLineUpdate)?"0":isPopUp_OnLineUpdate;
    }

    public void setIsPopUp_OnLineUpdate(String isPopUp_OnLineUpdate) {
        this.isPopUp_OnLineUpdate = isPopUp_OnLineUpdate;
    }

    // 检查是否弹出框
    public boolean checkIsPopup() {
        // Only the exact string "1" means show the popup; "0", "true" or " 1" all give false.
        return this.getIsPopUp_OnLineUpdate().equals("1");
    }
}
