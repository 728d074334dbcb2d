/*
 * Carries one customer's profile: ids, name and nickname, gender, avatar address, remark,
 * timestamps kept as strings, phone, series and car ids, purchase potential and customer type. It
 * is a plain holder filled either through the all-fields constructor or through the setters, and
 * getShowName picks which name to display.
 */
package com.meldelix.engine.db.DBModel;

import android.text.TextUtils;

/**
 * 顾客实体
 */
public class Customer {
  /**
   * This long id is separate from the int imid field below; the two are stored independently and
   * nothing here keeps them in step.
   */
  private long CustomerIMID;                // 主键id  IMID
  private int DasAccountID;                 // DasAccountID
  private int imid;
  private String CustomerName;              //用户名
  private String CustomerNickName;          // 昵称
  private int CustomerGender;               // 性别
  private String CustomerPortraitUrl;       // 头像
  private String CustomerFriendsState;      // 备注
  /**
   * Both timestamps are plain strings, so their format is whatever the producer writes; this class
   * never parses them.
   */
  private String CreateTime;                // 创建时间
  private String UpdateTime;                //更新时间
  private String CustomerPhone;             //顾客电话
  private int SerialID;
  private int CarID;
  private int BuyPotential;
  /**
   * An instance made with the no-argument constructor starts with CustomerType 0, which the
   * comment lists as a lead rather than a customer.
   */
  private int CustomerType;                 //客户类型  0.线索 10.客户

    /**
     * Arguments map to fields in declared order; because neighbouring parameters share a type,
     * such as serialID, carID, buyPotential and customerType, swapping two of them compiles
     * without error and quietly stores values in the wrong fields.
     */
    public Customer(long customerIMID, int dasAccountID, int imid, String customerName, String customerNickName,
                    int customerGender, String customerPortraitUrl, String customerFriendsState,
                    String createTime, String updateTime, String customerPhone, int serialID,
                    int carID, int buyPotential, int customerType) {
        CustomerIMID = customerIMID;
        DasAccountID = dasAccountID;
        this.imid = imid;
        CustomerName = customerName;
        CustomerNickName = customerNickName;
        CustomerGender = customerGender;
        CustomerPortraitUrl = customerPortraitUrl;
        CustomerFriendsState = customerFriendsState;
        CreateTime = createTime;
        UpdateTime = updateTime;
        CustomerPhone = customerPhone;
        SerialID = serialID;
        CarID = carID;
        BuyPotential = buyPotential;
        CustomerType = customerType;
    }

    /**
     * Leaves every int and the long id at 0 and every String null, so getShowName returns null
     * until a name or nickname is set.
     */
    public Customer() {
    }

    public long getCustomerIMID() {
        return CustomerIMID;
    }

    public void setCustomerIMID(long customerIMID) {
        CustomerIMID = customerIMID;
    }

    public int getDasAccountID() {
        return DasAccountID;
    }

    public void setDasAccountID(int dasAccountID) {
        DasAccountID = dasAccountID;
    }

    public int getImid() {
        return imid;
    }

    public void setImid(int imid) {
        this.imid = imid;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerNickName() {
        return CustomerNickName;
    }

    public void setCustomerNickName(String customerNickName) {
        CustomerNickName = customerNickName;
    }

    public int getCustomerGender() {
        return CustomerGender;
    }

    public void setCustomerGender(int customerGender) {
        CustomerGender = customerGender;
    }

    public String getCustomerPortraitUrl() {
        return CustomerPortraitUrl;
    }

    public void setCustomerPortraitUrl(String customerPortraitUrl) {
        CustomerPortraitUrl = customerPortraitUrl;
    }

    public String getCustomerFriendsState() {
        return CustomerFriendsState;
    }

    public void setCustomerFriendsState(String customerFriendsState) {
        CustomerFriendsState = customerFriendsState;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    public int getSerialID() {
        return SerialID;
    }

    public void setSerialID(int serialID) {
        SerialID = serialID;
    }

    public int getCarID() {
        return CarID;
    }

    public void setCarID(int carID) {
        CarID = carID;
    }

    public int getBuyPotential() {
        return BuyPotential;
    }

    public void setBuyPotential(int buyPotential) {
        BuyPotential = buyPotential;
    }

    public int getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(int customerType) {
        CustomerType = customerType;
    }

  /**
   * Returns CustomerName when it is neither null nor empty, otherwise CustomerNickName, which may
   * itself be null or empty; for example name "" with nickname "B" gives "B", while name "A" wins
   * over any nickname. A whitespace-only name counts as present, because TextUtils.isEmpty checks
   * only for null or zero length.
   */
  public String getShowName() {
    return !TextUtils.isEmpty(getCustomerName())
        ? getCustomerName()
        : getCustomerNickName();
  }
}
