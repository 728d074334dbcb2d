/*
 * Holds the parameters of one card-creation request: customer, car and card IDs, source, IP,
 * coordinates and a type string. Each getter except getType carries a fastjson @JSONField name
 * equal to the capitalized field name. Serialized keys therefore keep that exact spelling instead
 * of the lowercase-first name fastjson derives from a getter. The class is Serializable, so whole
 * instances can go through Java serialization.
 */
package com.mivanix.partner.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BuildCardInfo implements Serializable {
    private String type;
    //建卡参数
    private String IMID;
    private String Source;
    private String IP;
    /**
     * Longitude and latitude are strings and pass through exactly as given, without number
     * formatting.
     */
    private String Lon;
    private String Lat;
    private String CustomerInfoID;
    private String CarID;
    private String CustomerName;
    private String CustomerPhone;
    private String CardInfoID;
    private String ConflictCardInfoID;
    private String PotentialLevelOption;

    /**
     * The annotation fixes the key as "CustomerPhone"; renaming it changes the serialized output.
     */
    @JSONField(name = "CustomerPhone")
    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JSONField(name = "CardInfoID")
    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String cardInfoID) {
        CardInfoID = cardInfoID;
    }

    @JSONField(name = "ConflictCardInfoID")
    public String getConflictCardInfoID() {
        return ConflictCardInfoID;
    }

    public void setConflictCardInfoID(String conflictCardInfoID) {
        ConflictCardInfoID = conflictCardInfoID;
    }

    @JSONField(name = "CustomerInfoID")
    public String getCustomerInfoID() {
        return CustomerInfoID;
    }

    public void setCustomerInfoID(String customerInfoID) {
        CustomerInfoID = customerInfoID;
    }

    @JSONField(name = "PotentialLevelOption")
    public String getPotentialLevelOption() {
        return PotentialLevelOption;
    }

    public void setPotentialLevelOption(String potentialLevelOption) {
        PotentialLevelOption = potentialLevelOption;
    }

    @JSONField(name = "CarID")
    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    @JSONField(name = "CustomerName")
    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    /**
     * Pins the key to "IMID" regardless of how fastjson would case a getter name made of capitals.
     */
    @JSONField(name = "IMID")
    public String getIMID() {
        return IMID;
    }

    public void setIMID(String IMID) {
        this.IMID = IMID;
    }

    @JSONField(name = "Source")
    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    @JSONField(name = "IP")
    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    @JSONField(name = "Lon")
    public String getLon() {
        return Lon;
    }

    public void setLon(String lon) {
        Lon = lon;
    }

    @JSONField(name = "Lat")
    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }
}
