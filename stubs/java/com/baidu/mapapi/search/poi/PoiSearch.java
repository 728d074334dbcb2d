// Stand-in for the Baidu search SDK (not served by Maven Central): a city search asks the map service
// (the stand-in backend's place search) for the places matching a keyword; a nearby search finds nothing.
package com.baidu.mapapi.search.poi;

import android.net.Uri;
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

public class PoiSearch {
    private static final String SEARCH_URL = "https://api.map.partner-app.example/place/search";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        report(new PoiResult());
        return true;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        Uri.Builder ask = Uri.parse(SEARCH_URL).buildUpon().appendQueryParameter("query", option.keyword)
                .appendQueryParameter("page_num", String.valueOf(option.pageNum));
        if (option.city != null) {
            ask.appendQueryParameter("region", option.city);
        }
        final String url = ask.toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoiResult result = new PoiResult();
                try {
                    List<PoiInfo> pois = new ArrayList<>();
                    JSONArray places = JSON.parseObject(read(url)).getJSONArray("results");
                    for (int i = 0; places != null && i < places.size(); i++) {
                        JSONObject place = places.getJSONObject(i);
                        PoiInfo poi = new PoiInfo();
                        poi.name = place.getString("name");
                        poi.address = place.getString("address");
                        poi.location = new LatLng(place.getDoubleValue("latitude"), place.getDoubleValue("longitude"));
                        pois.add(poi);
                    }
                    result.allPoi = pois.isEmpty() ? null : pois;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                report(result);
            }
        }).start();
        return true;
    }

    /** Hands the result to the listener on the main thread; without places it reports nothing found. */
    private void report(final PoiResult result) {
        if (result.allPoi == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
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
}
