/*
 * Groups coin tasks under a title: each ECurrencyTaskGroup holds a list of ECurrencyTaskItem, and
 * ECurrencyTask in turn holds a list of these groups. Each item keeps its text, reward, button
 * label, progress counts, two int flags and a route URL. The flags are ints compared against the
 * constants IS_LIST_TASK_YES and IS_FINISH_YES, both 1, so any other value, including the default
 * 0, reads as "no". The classes only store values; they neither validate nor derive any field.
 */
package com.mivanix.partner.bean;

import java.util.List;

public class ECurrencyTaskGroup {

    private String EcoinTaskBaseTitle;
    /**
     * Null until set; the getter returns it directly, so callers must check for null before
     * iterating.
     */
    private List<ECurrencyTaskItem> EcoinTaskModels;

    public String getEcoinTaskBaseTitle() {
        return EcoinTaskBaseTitle;
    }

    public void setEcoinTaskBaseTitle(String EcoinTaskBaseTitle) {
        this.EcoinTaskBaseTitle = EcoinTaskBaseTitle;
    }

    public List<ECurrencyTaskItem> getEcoinTaskModels() {
        return EcoinTaskModels;
    }

    public void setEcoinTaskModels(List<ECurrencyTaskItem> EcoinTaskModels) {
        this.EcoinTaskModels = EcoinTaskModels;
    }

    /**
     * One task entry; a field missing from the source data keeps its Java default, null for
     * strings and 0 for the int flags.
     */
    public static class ECurrencyTaskItem {

        private String EcoinTaskTitle;
        private String TaskType;
        private String EcoinTaskDescription;
        private String TaskECoinNum;
        private String ButtonShow;
        /**
         * Equals IS_LIST_TASK_YES (1) for a list task; 0 or any other value means it is not.
         */
        private int IsListTask;
        /**
         * Progress is held as two strings, completed and total, so showing "2/5" or working out a
         * ratio means parsing both, and neither may be null for that.
         */
        private String CompletedNum;
        private String SumNum;
        /**
         * Equals IS_FINISH_YES (1) when the task is done; 0, the default, means not finished.
         */
        private int IsFinish;
        /**
         * Stored as given; this class neither checks nor resolves the URL.
         */
        private String RouteURL;

        public String getEcoinTaskTitle() {
            return EcoinTaskTitle;
        }

        public void setEcoinTaskTitle(String EcoinTaskTitle) {
            this.EcoinTaskTitle = EcoinTaskTitle;
        }

        public String getTaskType() {
            return TaskType;
        }

        public void setTaskType(String TaskType) {
            this.TaskType = TaskType;
        }

        public String getEcoinTaskDescription() {
            return EcoinTaskDescription;
        }

        public void setEcoinTaskDescription(String EcoinTaskDescription) {
            this.EcoinTaskDescription = EcoinTaskDescription;
        }

        public String getTaskECoinNum() {
            return TaskECoinNum;
        }

        public void setTaskECoinNum(String TaskECoinNum) {
            this.TaskECoinNum = TaskECoinNum;
        }

        public String getButtonShow() {
            return ButtonShow;
        }

        public void setButtonShow(String ButtonShow) {
            this.ButtonShow = ButtonShow;
        }

        public int getIsListTask() {
            return IsListTask;
        }

        public void setIsListTask(int IsListTask) {
            this.IsListTask = IsListTask;
        }

        public String getCompletedNum() {
            return CompletedNum;
        }

        public void setCompletedNum(String CompletedNum) {
            this.CompletedNum = CompletedNum;
        }

        public String getSumNum() {
            return SumNum;
        }

        public void setSumNum(String SumNum) {
            this.SumNum = SumNum;
        }

        public int getIsFinish() {
            return IsFinish;
        }

        public void setIsFinish(int IsFinish) {
            this.IsFinish = IsFinish;
        }

        /**
         * Both flags use 1 for "yes", so the default 0 of an unset int field means "no".
         */
        public static final int IS_LIST_TASK_YES = 1;
        public static final int IS_FINISH_YES = 1;

        public String getRouteURL() {
            return RouteURL;
        }

        public void setRouteURL(String RouteURL) {
            this.RouteURL = RouteURL;
        }
    }
}
