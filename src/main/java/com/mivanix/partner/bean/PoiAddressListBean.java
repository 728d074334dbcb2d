package com.mivanix.partner.bean;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * A nearby place of the location picker, and whether it is the one picked.
 */
public class PoiAddressListBean {

    private PoiInfo poiInfo;
    private boolean select;

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
