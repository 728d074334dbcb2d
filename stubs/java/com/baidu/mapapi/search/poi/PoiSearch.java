// Stand-in for the Baidu search SDK (not served by Maven Central): a city search asks the map service
// (the stand-in backend's place search) for the places matching a keyword; a nearby search finds nothing.
package com.baidu.mapapi.search.poi;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.MapService;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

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

    public void destroy() {
        listener = null;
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
                    List<PoiInfo> pois = MapService.places(MapService.ask(url).getJSONArray("results"));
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
}
