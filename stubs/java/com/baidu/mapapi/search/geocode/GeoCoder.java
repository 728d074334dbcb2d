// Stand-in for the Baidu search SDK (not served by Maven Central): a reverse geocode asks the map
// service (the stand-in backend's map endpoint) for the city and places near a coordinate.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.MapService;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    private static final String REVERSE_URL = "https://api.map.partner-app.example/geocoder/reverse?location=";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng at = option.getLocation();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                try {
                    JSONObject found = MapService.ask(REVERSE_URL + at.latitude + "," + at.longitude).getJSONObject("result");
                    List<PoiInfo> pois = MapService.places(found.getJSONArray("pois"));
                    ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
                    detail.city = found.getString("city");
                    result.setPlaces(found.getString("address"), pois, detail);
                    if (pois.isEmpty()) {
                        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    }
                } catch (Exception e) {
                    // Any failure, network or parsing, gives RESULT_NOT_FOUND in this stub, while
                    // the SDK has separate error codes for such failures.
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetReverseGeoCodeResult(result);
                        }
                    }
                });
            }
        }).start();
        return true;
    }

    /**
     * This stub only drops the listener, so a request still running finishes but reports to no
     * one.
     */
    public void destroy() {
        listener = null;
    }
}
