/*
 * Holds update information as strings: is_forceUpdate, path, update_log, last_version and a pop-up
 * flag. Only the pop-up flag has logic. Its getter turns an empty value into "0", and checkIsPopup
 * reports true only for "1".
 */
package com.mivanix.partner.common.bean.net;

import com.mivanix.partner.common.utils.CommonUtils;

public class UpdateBean {
    private String is_forceUpdate;
    private String path;
    private String update_log;
    private String last_version;

    private String isPopUp_OnLineUpdate; //是否弹窗 1 弹 0 不弹窗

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

    /**
     * Returns "0" when CommonUtils.isEmpty reports the stored value empty, so a response without
     * the flag counts as no pop-up.
     */
    public String getIsPopUp_OnLineUpdate() {
        if(CommonUtils.isEmpty(isPopUp_OnLineUpdate)){
            return "0";
        }
        return isPopUp_OnLineUpdate;
    }

    public void setIsPopUp_OnLineUpdate(String isPopUp_OnLineUpdate) {
        this.isPopUp_OnLineUpdate = isPopUp_OnLineUpdate;
    }

    /**
     * Compares against exactly "1" through the getter. "0", an empty value or any other text such
     * as "true" or " 1" gives false.
     */
    public boolean checkIsPopup(){
        if(getIsPopUp_OnLineUpdate().equals("1")){
            return true;
        }
        return false;
    }

}
