/*
 * Plain holder for a coin balance, kept both as an int and as a separate display string, plus an
 * SCID value; the setters do not keep the two balance forms in step.
 */
package com.mivanix.partner.bean;

public class ECurrencyBalance {

    private int ECoinNum;
    private String ECoinNum_String;
    private String SCID;

    public int getECoinNum() {
        return ECoinNum;
    }

    public void setECoinNum(int ECoinNum) {
        this.ECoinNum = ECoinNum;
    }

    public String getECoinNum_String() {
        return ECoinNum_String;
    }

    public void setECoinNum_String(String ECoinNum_String) {
        this.ECoinNum_String = ECoinNum_String;
    }

    public String getSCID() {
        return SCID;
    }

    public void setSCID(String SCID) {
        this.SCID = SCID;
    }
}
