package com.mivanix.partner.bean;

/**
 * A car of a series, as the dealer's car lists return it.
 */
public class ClueCar {

    private String CarID;
    private String CarName;
    private String SalePrice;

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }
}
