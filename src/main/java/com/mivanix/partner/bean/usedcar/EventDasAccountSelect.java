/*
 * Holds one selection event: the carSourceId, the chosen dasAccountId and dasAccount, and an int
 * position, each kept as its setter left it.
 */
package com.mivanix.partner.bean.usedcar;

public class EventDasAccountSelect {
    private String carSourceId;

    public String getCarSourceId() {
        return carSourceId;
    }

    public void setCarSourceId(String carSourceId) {
        this.carSourceId = carSourceId;
    }

    public String getDasAccountId() {
        return dasAccountId;
    }

    public void setDasAccountId(String dasAccountId) {
        this.dasAccountId = dasAccountId;
    }

    public String getDasAccount() {
        return dasAccount;
    }

    public void setDasAccount(String dasAccount) {
        this.dasAccount = dasAccount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private String dasAccountId;
    private String dasAccount;
    /**
     * Primitive int, so it is 0 until setPosition is called, and a reader cannot tell position 0
     * from an unset one.
     */
    private int position;//注意这里的位置是当前线索的位置，不是筛选结果的位置
}
