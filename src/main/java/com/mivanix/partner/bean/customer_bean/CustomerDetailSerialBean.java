/*
 * Describes one car series attached to a customer detail view: a display name, source, car level,
 * a numeric SerialID, and a SerialName with a SerialValue, each behind a plain getter and setter.
 */
package com.mivanix.partner.bean.customer_bean;

public class CustomerDetailSerialBean {

    private String ShowSerialName;
    private String Source;
    private String CarLevel;
    /**
     * SerialID is an int, so it reads 0 when never set, whereas the String fields read null; an
     * unset ID cannot be told apart from a real ID of 0.
     */
    private int SerialID;
    private String SerialName;
    private String SerialValue;

    public String getShowSerialName() {
        return ShowSerialName;
    }

    public void setShowSerialName(String ShowSerialName) {
        this.ShowSerialName = ShowSerialName;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public String getCarLevel() {
        return CarLevel;
    }

    public void setCarLevel(String CarLevel) {
        this.CarLevel = CarLevel;
    }

    public int getSerialID() {
        return SerialID;
    }

    public void setSerialID(int SerialID) {
        this.SerialID = SerialID;
    }

    public String getSerialName() {
        return SerialName;
    }

    public void setSerialName(String SerialName) {
        this.SerialName = SerialName;
    }

    public String getSerialValue() {
        return SerialValue;
    }

    public void setSerialValue(String SerialValue) {
        this.SerialValue = SerialValue;
    }
}
