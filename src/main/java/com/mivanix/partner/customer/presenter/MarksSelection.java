/*
 * Tracks edits to a set of marks: which are checked, which were added or removed, and which are
 * not partner marks. The constructor seeds the non-partner and checked lists from the given marks,
 * and later calls change those lists in place. Every list starts null and is created on first use.
 * As a result, the list and value getters can return null, while the count and description helpers
 * treat null as empty. Values and descriptions are derived from the current lists each time they
 * are requested.
 */
package com.mivanix.partner.customer.presenter;

import com.mivanix.partner.bean.MarksBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录标签的勾选、新增和删除状态。
 */
public class MarksSelection {
    /**
     * Marks whose isPartner is false. addMark adds to this list and removeMark takes from it, so
     * getNonPartnerCount follows edits.
     */
    private List<MarksBean> nonPartnerMarks = null;
    /**
     * Currently checked marks, in the order they were seeded or checked.
     */
    private List<MarksBean> checkedMarks = null;
    /**
     * Marks added since construction or since the last clearAddedMarks; null when none were added.
     */
    private List<MarksBean> addedMarks = null;
    /**
     * Marks removed since construction or since the last clearRemovedMarks; null when none were
     * removed.
     */
    private List<MarksBean> removedMarks = null;

    /**
     * The list must be non-null. A mark that is both non-partner and checked goes into both lists.
     */
    public MarksSelection(List<MarksBean> list) {
        for (MarksBean markBean : list) {
            if (!markBean.isPartner()) {
                if (nonPartnerMarks == null) {
                    nonPartnerMarks = new ArrayList<>();
                }
                nonPartnerMarks.add(markBean);
            }
            if (markBean.isChecked()) {
                if (checkedMarks == null) {
                    checkedMarks = new ArrayList<>();
                }
                checkedMarks.add(markBean);
            }
        }
    }

    public void addMark(MarksBean markBean) {
        if (addedMarks == null) {
            addedMarks = new ArrayList<>();
        }
        addedMarks.add(markBean);
        if (nonPartnerMarks == null) {
            nonPartnerMarks = new ArrayList<>();
        }
        nonPartnerMarks.add(markBean);
    }

    /**
     * The removal is recorded even if the mark was never in nonPartnerMarks. The mark is not taken
     * out of checkedMarks or addedMarks.
     */
    public void removeMark(MarksBean markBean) {
        if (removedMarks == null) {
            removedMarks = new ArrayList<>();
        }
        removedMarks.add(markBean);

        if (nonPartnerMarks != null) {
            // List.remove relies on MarksBean equality and removes only the first equal element.
            nonPartnerMarks.remove(markBean);
        }
    }

    public void setMarkChecked(boolean checked, MarksBean markBean) {
        if (checked) {
            checkMark(markBean);
        } else {
            uncheckMark(markBean);
        }
    }

    /**
     * A null argument is ignored, and marks that are not checked are skipped.
     */
    public void uncheckMarks(List<MarksBean> markBeans) {
        if (markBeans == null) {
            return;
        }
        for (MarksBean markBean : markBeans) {
            if (checkedMarks != null) {
                checkedMarks.remove(markBean);
            }
        }
    }

    public void checkMark(MarksBean markBean) {
        if (checkedMarks == null) {
            checkedMarks = new ArrayList<>();
        }
        checkedMarks.add(markBean);
    }

    public void uncheckMark(MarksBean markBean) {
        if (checkedMarks == null) {
            return;
        }
        checkedMarks.remove(markBean);

    }

    /**
     * Returns null rather than an empty list for null input, so getAddedValues, getRemovedValues
     * and getCheckedValues return null when nothing was recorded.
     */
    private List<String> toValues(List<MarksBean> marksBeans) {
        if (marksBeans == null) {
            return null;
        }
        List<String> values = new ArrayList<>();
        for (MarksBean markBean : marksBeans) {
            values.add(markBean.getValue());
        }
        return values;
    }

    /**
     * Separates descriptions with "/", so A, B and C give "A/B/C". A null list gives "".
     */
    private String joinDescriptions(List<MarksBean> marksBeans) {
        if (marksBeans == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < marksBeans.size(); i++) {
            if (i == 0) {
                sb.append(marksBeans.get(i).getDescription());
            } else {
                sb.append("/");
                sb.append(marksBeans.get(i).getDescription());
            }
        }
        return sb.toString();
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this selection.
     */
    public List<MarksBean> getAddedMarks() {
        return addedMarks;
    }

    public List<String> getAddedValues() {
        return toValues(addedMarks);
    }

    public List<MarksBean> getRemovedMarks() {
        return removedMarks;
    }

    public List<String> getRemovedValues() {
        return toValues(removedMarks);
    }

    public List<MarksBean> getCheckedMarks() {
        return checkedMarks;
    }

    public List<String> getCheckedValues() {
        return toValues(checkedMarks);
    }

    public String getCheckedDescriptions() {
        return joinDescriptions(checkedMarks);
    }

    public int getCheckedCount() {
        return checkedMarks == null ? 0 : checkedMarks.size();
    }

    public int getNonPartnerCount() {
        return nonPartnerMarks == null ? 0 : nonPartnerMarks.size();
    }

    /**
     * Sets the list to null instead of emptying it, so getAddedMarks and getAddedValues return
     * null afterwards.
     */
    public void clearAddedMarks() {
        addedMarks = null;
    }

    public void clearRemovedMarks() {
        removedMarks = null;
    }
}
