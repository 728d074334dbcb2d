/*
 * Carries a coin summary for one task date: the current balance, coins gained yesterday and over
 * seven days, and a list of tasks. Each amount exists twice, as a raw string and as a matching
 * _String field for display, and nothing here keeps the pairs consistent. Each TaskListBean
 * reports its public viewType through getItemType, which lets the library's multi-item
 * RecyclerView adapter pick a row layout, so callers must set viewType on every item before
 * handing the list to such an adapter. toString prints the whole tree, including every task.
 */
package com.mivanix.partner.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ECurrencySummary {

    private String TaskDate;
    private String ECoinNum;
    private String ECoinNum_String;
    private String ECoinGet_Yesterday;
    private String ECoinGet_Yesterday_String;
    private String ECoinGet_7Days;
    private String ECoinGet_7Days_String;
    /**
     * Null until set; getTaskList returns it as is, with no empty-list fallback, so callers must
     * check for null.
     */
    private List<TaskListBean> TaskList;

    public String getTaskDate() {
        return TaskDate;
    }

    public void setTaskDate(String TaskDate) {
        this.TaskDate = TaskDate;
    }

    public String getECoinNum() {
        return ECoinNum;
    }

    public void setECoinNum(String ECoinNum) {
        this.ECoinNum = ECoinNum;
    }

    public String getECoinNum_String() {
        return ECoinNum_String;
    }

    public void setECoinNum_String(String ECoinNum_String) {
        this.ECoinNum_String = ECoinNum_String;
    }

    public String getECoinGet_Yesterday() {
        return ECoinGet_Yesterday;
    }

    public void setECoinGet_Yesterday(String ECoinGet_Yesterday) {
        this.ECoinGet_Yesterday = ECoinGet_Yesterday;
    }

    public String getECoinGet_Yesterday_String() {
        return ECoinGet_Yesterday_String;
    }

    public void setECoinGet_Yesterday_String(String ECoinGet_Yesterday_String) {
        this.ECoinGet_Yesterday_String = ECoinGet_Yesterday_String;
    }

    public String getECoinGet_7Days() {
        return ECoinGet_7Days;
    }

    public void setECoinGet_7Days(String ECoinGet_7Days) {
        this.ECoinGet_7Days = ECoinGet_7Days;
    }

    public String getECoinGet_7Days_String() {
        return ECoinGet_7Days_String;
    }

    public void setECoinGet_7Days_String(String ECoinGet_7Days_String) {
        this.ECoinGet_7Days_String = ECoinGet_7Days_String;
    }

    public List<TaskListBean> getTaskList() {
        return TaskList;
    }

    public void setTaskList(List<TaskListBean> TaskList) {
        this.TaskList = TaskList;
    }

    /**
     * The TaskList part is built by List.toString, which in turn calls each TaskListBean.toString,
     * so the output grows with the number of tasks.
     */
    @Override
    public String toString() {
        return "ECurrencySummary{" +
                "TaskDate='" + TaskDate + '\'' +
                ", ECoinNum='" + ECoinNum + '\'' +
                ", ECoinNum_String='" + ECoinNum_String + '\'' +
                ", ECoinGet_Yesterday='" + ECoinGet_Yesterday + '\'' +
                ", ECoinGet_Yesterday_String='" + ECoinGet_Yesterday_String + '\'' +
                ", ECoinGet_7Days='" + ECoinGet_7Days + '\'' +
                ", ECoinGet_7Days_String='" + ECoinGet_7Days_String + '\'' +
                ", TaskList=" + TaskList +
                '}';
    }

    /**
     * One task row or header row; it has no constructor logic, so viewType stays 0 unless a caller
     * assigns it.
     */
    public static class TaskListBean implements MultiItemEntity {

        private String TaskDateType;
        private String Title;
        private String Description;
        private String ECoinNum;
        private String TaskUnit;
        /**
         * Public and unset by default, so it is 0, the same as TYPE_DAY_DATA: a bean nobody tagged
         * renders as a day-task row, not as a header.
         */
        public int viewType;
        private String ECoinNum_String;
        private String TaskShow;
        /**
         * An int, unlike the string ECoinNum; TaskMax_String is its separate display form and is
         * not derived from it.
         */
        private int TaskMax;
        private String TaskMax_String;
        private String IsFinish;

        public String getTaskDateType() {
            return TaskDateType;
        }

        public void setTaskDateType(String TaskDateType) {
            this.TaskDateType = TaskDateType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getECoinNum() {
            return ECoinNum;
        }

        public void setECoinNum(String ECoinNum) {
            this.ECoinNum = ECoinNum;
        }

        public String getTaskUnit() {
            return TaskUnit;
        }

        public void setTaskUnit(String TaskUnit) {
            this.TaskUnit = TaskUnit;
        }

        public String getECoinNum_String() {
            return ECoinNum_String;
        }

        public void setECoinNum_String(String ECoinNum_String) {
            this.ECoinNum_String = ECoinNum_String;
        }

        public String getTaskShow() {
            return TaskShow;
        }

        public void setTaskShow(String TaskShow) {
            this.TaskShow = TaskShow;
        }

        public int getTaskMax() {
            return TaskMax;
        }

        public void setTaskMax(int TaskMax) {
            this.TaskMax = TaskMax;
        }

        public String getTaskMax_String() {
            return TaskMax_String;
        }

        public void setTaskMax_String(String TaskMax_String) {
            this.TaskMax_String = TaskMax_String;
        }

        public String getIsFinish() {
            return IsFinish;
        }

        public void setIsFinish(String IsFinish) {
            this.IsFinish = IsFinish;
        }

        /**
         * Labels for day and month task groups; nothing in this class reads them.
         */
        public static final String DAY = "Day";
        public static final String MONTH = "Month";
        /**
         * Header uses 3, clear of the data types 0 and 1, so the three view types never collide;
         * any new type must also avoid these values.
         */
        public static final int TYPE_HEADER = 3;
        public static final int TYPE_DAY_DATA = 0;
        public static final int TYPE_MONTH_DATA = 1;


        /**
         * Returns viewType unchanged, with no check that it is one of the three declared types.
         */
        @Override
        public int getItemType() {
            return viewType;
        }

        /**
         * Lists viewType first, then each field; a null field prints as the word null.
         */
        @Override
        public String toString() {
            return "TaskListBean{" +
                    "viewType=" + viewType +
                    ", TaskDateType='" + TaskDateType + '\'' +
                    ", Title='" + Title + '\'' +
                    ", Description='" + Description + '\'' +
                    ", ECoinNum='" + ECoinNum + '\'' +
                    ", TaskUnit=" + TaskUnit +
                    ", ECoinNum_String='" + ECoinNum_String + '\'' +
                    ", TaskShow='" + TaskShow + '\'' +
                    ", TaskMax='" + TaskMax + '\'' +
                    ", TaskMax_String='" + TaskMax_String + '\'' +
                    ", IsFinish='" + IsFinish + '\'' +
                    '}';
        }
    }

}
