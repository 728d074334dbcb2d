// Stand-in part for the Baidu search SDK: asks the map service (the stand-in backend's map endpoints) and reads the places it answers.
package com.baidu.mapapi.search.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class MapService {
    private MapService() {
    }

    /** The JSON answer of the map service at this URL. */
    public static JSONObject ask(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
            return JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /** The places of an answer's list (name, address, latitude, longitude); none when the list is missing. */
    public static List<PoiInfo> places(JSONArray places) {
        List<PoiInfo> pois = new ArrayList<>();
        for (int i = 0; places != null && i < places.size(); i++) {
            JSONObject place = places.getJSONObject(i);
            PoiInfo poi = new PoiInfo();
            poi.name = place.getString("name");
            poi.address = place.getString("address");
            poi.location = new LatLng(place.getDoubleValue("latitude"), place.getDoubleValue("longitude"));
            pois.add(poi);
        }
        return pois;
    }
}
