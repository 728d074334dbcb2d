/*
 * One eagerly created shared instance holds a single list of VR car series. setData replaces the
 * list and getData returns whatever was last set. clearData sets the list back to null, which is
 * also its value before any setData.
 */
package com.mivanix.partner.market.widget;

import com.mivanix.partner.bean.homepage.MarketVRCarBrand;

import java.util.List;

public class MarketVRCarDataHolder {
    private static final MarketVRCarDataHolder instance = new MarketVRCarDataHolder();
    private List<MarketVRCarBrand.VRCarSerial> data;

    public static MarketVRCarDataHolder getInstance() {
        return instance;
    }

    public List<MarketVRCarBrand.VRCarSerial> getData() {
        return data;
    }

    public void setData(List<MarketVRCarBrand.VRCarSerial> data) {
        this.data = data;
    }

    public void clearData() {
        this.data = null;
    }
}
