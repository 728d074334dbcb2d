/*
 * Represents one row of a multi-type list, implementing MultiItemEntity so a list adapter can
 * choose a layout by getItemType. The six-argument constructor fills the date and counts, the
 * single-argument one wraps an AutoInsuranceItemBean and sets ITEM_TYPE_NORMAL, and the
 * eight-argument one sets both plus a reference to another InstoreCarListBean as dateBean. Three
 * flags track loading, complete and removed states; each of the three set…Status methods leaves
 * exactly one of them true.
 */
package com.mivanix.partner.bean.insurance;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivanix.partner.common.utils.DateUtils;

import java.text.ParseException;

public class InstoreCarListBean implements MultiItemEntity {

    /**
     * 加载状态
     */
    private boolean isLoading = false;

    /**
     * 加载进度
     */
    private int progress;

    /**
     * 加载完成
     */
    private boolean isComplete = false;

    /**
     * 加载完成并移除
     */
    private boolean isRemove = false;

    private String removeStr;
    /**
     * 条目类型，区分显示日期
     */
    private int itemType;


    private String date;
    private int renewalCount;
    private int totalCount;
    private int notDistinguishCount;
    private int filteredCount;

    /**
     * Another InstoreCarListBean, set only through the eight-argument constructor or setDateBean,
     * and null otherwise.
     */
    private InstoreCarListBean dateBean;

    private AutoInsuranceItemBean itemBean;


    public InstoreCarListBean(int itemType, String date, int renewalCount, int totalCount,
                              int notDistinguishCount, int filteredCount) {
        this.itemType = itemType;
        this.date = date;
        this.renewalCount = renewalCount;
        this.totalCount = totalCount;
        this.notDistinguishCount = notDistinguishCount;
        this.filteredCount = filteredCount;
    }


    public InstoreCarListBean(int itemType, String date, int renewalCount, int totalCount,
                              int notDistinguishCount, int filteredCount, InstoreCarListBean dateBean, AutoInsuranceItemBean itemBean) {
        this.itemType = itemType;
        this.date = date;
        this.renewalCount = renewalCount;
        this.totalCount = totalCount;
        this.notDistinguishCount = notDistinguishCount;
        this.filteredCount = filteredCount;
        this.dateBean = dateBean;
        this.itemBean = itemBean;
    }

    public InstoreCarListBean(AutoInsuranceItemBean itemBean) {
        // Leaves date null and all counts at zero, so getDateWithToday on such a row returns an
        // empty string.
        this.itemType = ITEM_TYPE_NORMAL;
        this.itemBean = itemBean;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Parses date with the pattern yyyy年MM月dd日 and returns 今天 followed by a space if
     * DateUtils.isToday accepts it, otherwise the stored text unchanged; an empty value, or one
     * that fails to parse and is logged, gives an empty string.
     */
    public String getDateWithToday() {
        if (!TextUtils.isEmpty(date)) {
            try {
                long dateMillis = DateUtils.parseTimeMillis("yyyy年MM月dd日", date);
                if (DateUtils.isToday(dateMillis))
                    return "今天 ";
                else return date;

            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        } else
            return "";
    }

    public int getRenewalCount() {
        return renewalCount;
    }

    public void setRenewalCount(int renewalCount) {
        this.renewalCount = renewalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getNotDistinguishCount() {
        return notDistinguishCount;
    }

    public void setNotDistinguishCount(int notDistinguishCount) {
        this.notDistinguishCount = notDistinguishCount;
    }

    public int getFilteredCount() {
        return filteredCount;
    }

    public void setFilteredCount(int filteredCount) {
        this.filteredCount = filteredCount;
    }

    public AutoInsuranceItemBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(AutoInsuranceItemBean itemBean) {
        this.itemBean = itemBean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * item type
     */
    public static final int ITEM_TYPE_NORMAL = 0x0101;
    public static final int ITEM_TYPE_DATE = 0x0100;
    /**
     * The three constants must keep distinct values, because getItemType hands itemType unchanged
     * to the adapter to choose a layout.
     */
    public static final int ITEM_TYPE_DATE_LABLE = 0x0102;

    @Override
    public int getItemType() {
        return itemType;
    }

    public InstoreCarListBean getDateBean() {
        return dateBean;
    }

    public void setDateBean(InstoreCarListBean dateBean) {
        this.dateBean = dateBean;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Changes only isLoading and leaves the other two flags as they were, so isLoading and
     * isComplete can both be true at once; setLoadingStatus instead sets all three.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setLoadingStatus() {
        isRemove = false;
        isLoading = true;
        isComplete = false;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setCompleteStatus() {
        isRemove = false;
        isLoading = false;
        isComplete = true;
    }

    public boolean isRemove() {
        return isRemove;
    }

    /**
     * After this, isRemove is true and isLoading and isComplete are false; removeStr and progress
     * keep their values.
     */
    public void setRemoveStatus() {
        isRemove = true;
        isLoading = false;
        isComplete = false;
    }

    public String getRemoveStr() {
        return removeStr;
    }

    public void setRemoveStr(String removeStr) {
        this.removeStr = removeStr;
    }
}
