package com.mivanix.partner.bean.video;

/**
 * 短视频标签: a label of the recommended short videos; the list screens keep the chosen one
 * marked with isSelect.
 */
public class ShortVideoLabelBean {
    private String labelid;
    private String labelname;
    private boolean isSelect;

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
