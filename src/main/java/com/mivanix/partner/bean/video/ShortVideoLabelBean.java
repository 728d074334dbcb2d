package com.mivanix.partner.bean.video;

/**
 * 短视频标签
 */
public class ShortVideoLabelBean {

    private String labelid;
    private String labelname;
    /**
     * Selection state of the label row; kept on the screen only.
     */
    private transient boolean isSelect;

    public String getLabelid() {
        return labelid;
    }

    public void setLabelid(String labelid) {
        this.labelid = labelid;
    }

    public String getLabelname() {
        return labelname;
    }

    public void setLabelname(String labelname) {
        this.labelname = labelname;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
