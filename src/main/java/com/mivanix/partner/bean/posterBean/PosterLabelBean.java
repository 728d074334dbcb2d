/*
 * Carries input hint text and a list of label items, each a pair of id and content strings. Both
 * the outer class and LabelItem implement Serializable, so an instance serializes whole only if
 * the list object placed in labelList is itself serializable.
 */
package com.mivanix.partner.bean.posterBean;

import java.io.Serializable;
import java.util.List;

public class PosterLabelBean implements Serializable {
    private String InputTips;
    private List<LabelItem> labelList;

    public String getInputTips() {
        return InputTips;
    }

    public void setInputTips(String inputTips) {
        InputTips = inputTips;
    }

    public List<LabelItem> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelItem> labelList) {
        this.labelList = labelList;
    }

    public static class LabelItem implements Serializable {
        private String LabelID;
        private String LabelContent;

        public String getLabelContent() {
            return LabelContent;
        }

        public void setLabelContent(String labelContent) {
            LabelContent = labelContent;
        }

        public String getLabelID() {
            return LabelID;
        }

        public void setLabelID(String labelID) {
            LabelID = labelID;
        }
    }
}
