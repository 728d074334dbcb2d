// Stand-in for the Baidu search SDK (not served by Maven Central): a reverse geocode asks the map
// service (the stand-in backend's map endpoint) for the city and places near a coordinate.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
                    JSONObject found = JSON.parseObject(read(REVERSE_URL + at.latitude + "," + at.longitude)).getJSONObject("result");
                    List<PoiInfo> pois = new ArrayList<>();
                    JSONArray places = found.getJSONArray("pois");
                    for (int i = 0; places != null && i < places.size(); i++) {
                        JSONObject place = places.getJSONObject(i);
                        PoiInfo poi = new PoiInfo();
                        poi.name = place.getString("name");
                        poi.address = place.getString("address");
                        poi.location = new LatLng(place.getDoubleValue("latitude"), place.getDoubleValue("longitude"));
                        pois.add(poi);
                    }
                    ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
                    detail.city = found.getString("city");
                    result.setPlaces(found.getString("address"), pois, detail);
                    if (pois.isEmpty()) {
                        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    }
                } catch (Exception e) {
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

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public void destroy() {
        listener = null;
    }
}
