// Stand-in for the Baidu search SDK (not served by Maven Central): the address and places found at a coordinate.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String city;
    }

    private String address;
    private String sematicDescription;
    private List<PoiInfo> poiList;
    private AddressComponent addressDetail;

    void setPlaces(String address, List<PoiInfo> poiList, AddressComponent addressDetail) {
        this.address = address;
        this.poiList = poiList;
        this.addressDetail = addressDetail;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Always null in this stub, since nothing sets it; the SDK fills it from the search.
     */
    public String getSematicDescription() {
        return sematicDescription;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
