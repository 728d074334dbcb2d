/*
 * Holds one SMS setting entry: a numeric item id, a display title and an int IsOpen flag, all left
 * at Java defaults (0 or null) until set.
 */
package com.mivanix.partner.bean;

public class SettingSmsItemBean {
        private int SmsItemID;
        private String ShowTitle;
        private int IsOpen;

        public int getSmsItemID() {
            return SmsItemID;
        }

        public void setSmsItemID(int smsItemID) {
            SmsItemID = smsItemID;
        }

        public String getShowTitle() {
            return ShowTitle;
        }

        public void setShowTitle(String showTitle) {
            ShowTitle = showTitle;
        }

        public int getIsOpen() {
            return IsOpen;
        }

        public void setIsOpen(int isOpen) {
            IsOpen = isOpen;
        }
    }
