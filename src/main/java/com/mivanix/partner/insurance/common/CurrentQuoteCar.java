/*
 * Declares the contract for a view that shows the car being quoted: its brand and series, a chosen
 * car with a change callback, or a status text with change and quote callbacks.
 */
package com.mivanix.partner.insurance.common;

public interface CurrentQuoteCar {
    void setBrand(String brandId, String serialId);

    interface OnQuoteCar {
        void quoteCar();
    }

    interface OnChangeCar {
        void changeCar();
    }

    void setQuoteCar(String carId, OnChangeCar listener);

    void setSelectStatus(String text, OnChangeCar changeCar, OnQuoteCar quoteCar);
}
