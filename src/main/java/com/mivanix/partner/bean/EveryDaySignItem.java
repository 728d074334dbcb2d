/*
 * One cell of a sign-in calendar: its day number plus Sign and Iscurrent flags, where the value 1
 * (SIGN_YES, CURRENT_YES) means signed or current and the default 0 means not.
 */
package com.mivanix.partner.bean;

public class EveryDaySignItem {
    public static final int SIGN_YES = 1;
    public static final int CURRENT_YES = 1;
    private int Sign;
    private int Day;
    private int Iscurrent;

    /**
     * Leaves every int at 0, so a new item reads as not signed and not current.
     */
    public  EveryDaySignItem() {
        super();
    }
    public int getDay() {
        return Day;
    }
    public void setDay(int day) {
        Day = day;
    }
    public int getSign() {
        return Sign;
    }
    public void setSign(int sign) {
        Sign = sign;
    }
    public int getIscurrent() {
        return Iscurrent;
    }
    public void setIscurrent(int iscurrent) {
        Iscurrent = iscurrent;
    }

}
