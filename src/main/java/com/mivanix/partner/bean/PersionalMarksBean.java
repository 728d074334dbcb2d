/*
 * Wraps a list of label marks, with no logic beyond a plain getter and setter.
 */
package com.mivanix.partner.bean;

import java.util.List;

public class PersionalMarksBean {

    private List<LableMarkBean> labelArray;

    public List<LableMarkBean> getLabelArray() {
        return labelArray;
    }

    public void setLabelArray(List<LableMarkBean> labelArray) {
        this.labelArray = labelArray;
    }

}
