/*
 * Tracks a customer's mark selections during one editing session. The constructor splits the
 * incoming marks into allMarks, which holds non-partner marks only, and checkedMarks, which holds
 * every checked mark. addMark and removeMark change allMarks and log each change in addedMarks or
 * removedMarks, while the check and uncheck calls touch only checkedMarks. Getters return these
 * lists as beans or as value strings, and getCheckedDescription joins the checked descriptions
 * with "/". Every list starts as null and is created on first insertion, so the getters can return
 * null.
 */
package com.mivanix.partner.usedcar.customer.model;

import com.mivanix.partner.bean.usedcar.UsedCarCustomerMarksBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户标注显示模型。<br/>
 * 分为所有标注列表和已选择标注列表，可选择标签并生成"/"分割符的标签列表。<br/>
 */

public class MarksSelector {

    private List<UsedCarCustomerMarksBean> allMarks = null;

    private List<UsedCarCustomerMarksBean> checkedMarks = null;

    //当前已添加的标注
    private List<UsedCarCustomerMarksBean> addedMarks = null;

    //当前已去除的标注
    private List<UsedCarCustomerMarksBean> removedMarks = null;

    /**
     * 构造方法。原始已选择（checked）标注
     */
    public MarksSelector(List<UsedCarCustomerMarksBean> marks) {
        // marks must not be null, since the loop dereferences it; an empty list leaves allMarks
        // and checkedMarks null, so both count getters report 0.
        for (UsedCarCustomerMarksBean mark : marks) {
            if (!mark.isPartner()) {
                if (allMarks == null) {
                    allMarks = new ArrayList<>();
                }

                allMarks.add(mark);
            }

            // Checked state is tested apart from the partner test, so a checked partner mark goes
            // into checkedMarks but not into allMarks.
            if (mark.isChecked()) {
                if (checkedMarks == null) {
                    checkedMarks = new ArrayList<>();
                }

                checkedMarks.add(mark);
            }
        }
    }

    /**
     * 添加一个标注
     */
    public void addMark(UsedCarCustomerMarksBean mark) {
        if (addedMarks == null) {
            addedMarks = new ArrayList<>();
        }

        // There is no duplicate check: adding the same mark twice records it twice in both
        // addedMarks and allMarks.
        addedMarks.add(mark);

        if (allMarks == null) {
            allMarks = new ArrayList<>();
        }

        allMarks.add(mark);
    }

    /**
     * 去除一个标注
     */
    public void removeMark(UsedCarCustomerMarksBean mark) {
        if (removedMarks == null) {
            removedMarks = new ArrayList<>();
        }

        removedMarks.add(mark);

        if (allMarks != null) {
            // List.remove drops only the first element equal to mark, and the removal is logged in
            // removedMarks even when allMarks did not hold the mark.
            allMarks.remove(mark);
        }
    }

    /**
     * 选中或者不选中一个标注
     */
    public void setMarkChecked(boolean checked, UsedCarCustomerMarksBean mark) {
        if (checked) {
            checkMark(mark);
        } else {
            uncheckMark(mark);
        }
    }

    /**
     * 不选中一组标注
     */
    public void uncheckMarks(List<UsedCarCustomerMarksBean> marks) {
        if (marks == null) {
            return;
        }

        for (UsedCarCustomerMarksBean mark : marks) {
            if (checkedMarks != null) {
                checkedMarks.remove(mark);
            }
        }
    }

    /**
     * 选中一个标注
     */
    public void checkMark(UsedCarCustomerMarksBean mark) {
        if (checkedMarks == null) {
            checkedMarks = new ArrayList<>();
        }

        // No duplicate check here either; checking a mark twice makes getCheckedCount count it
        // twice and getCheckedDescription show it twice.
        checkedMarks.add(mark);
    }

    /**
     * 不选中一个标注
     */
    public void uncheckMark(UsedCarCustomerMarksBean mark) {
        if (checkedMarks == null) {
            return;
        }

        checkedMarks.remove(mark);
    }

    /**
     * A null list gives null, so the *Values getters return null rather than an empty list until a
     * mark has been recorded.
     */
    private List<String> extractValues(List<UsedCarCustomerMarksBean> marks) {
        if (marks == null) {
            return null;
        }

        List<String> result = new ArrayList<>();
        for (UsedCarCustomerMarksBean item : marks) {
            result.add(item.getValue());
        }

        return result;
    }

    /**
     * A separator goes before every description except the first. Descriptions A, B and C give
     * "A/B/C", a single mark gives just its own description, and a null list gives an empty
     * string.
     */
    private String joinDescriptions(List<UsedCarCustomerMarksBean> marks) {
        if (marks == null) {
            return "";
        }

        StringBuffer result = new StringBuffer();
        for (int i = 0; i < marks.size(); i++) {
            if (i == 0) {
                result.append(marks.get(i).getDescription());
            } else {
                result.append("/");
                result.append(marks.get(i).getDescription());
            }
        }

        return result.toString();
    }

    public List<UsedCarCustomerMarksBean> getAddedMarks() {
        return addedMarks;
    }

    public List<String> getAddedValues() {
        return extractValues(addedMarks);
    }

    public List<UsedCarCustomerMarksBean> getRemovedMarks() {
        return removedMarks;
    }

    public List<String> getRemovedValues() {
        return extractValues(removedMarks);
    }

    public List<UsedCarCustomerMarksBean> getCheckedMarks() {
        return checkedMarks;
    }

    public List<String> getCheckedValues() {
        return extractValues(checkedMarks);
    }

    /**
     * 获取显示的描述。<br/>
     * 显示的描述的格式为：描述1/描述2/描述3/...<br/>
     */
    public String getCheckedDescription() {
        return joinDescriptions(checkedMarks);
    }

    public int getCheckedCount() {
        return checkedMarks == null ? 0 : checkedMarks.size();
    }

    public int getAllCount() {
        return allMarks == null ? 0 : allMarks.size();
    }

    /**
     * 清空已添加的标注
     */
    public void clearAddedMarks() {
        // The field is reset to null, not to an empty list, so getAddedMarks and getAddedValues
        // return null afterwards.
        addedMarks = null;
    }

    /**
     * 清空已去除的标注
     */
    public void clearRemovedMarks() {
        removedMarks = null;
    }
}
