// Stand-in backend: the endpoints of the web pages part (the access log that the web page screen
// writes for each page it opens, and for its back and close buttons; the share log written for
// each share a page or screen makes), the web pages the stand-in serves (the test-drive list), and
// the map service the Baidu search stand-ins ask (places near a coordinate, places by keyword in a city).
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.config.ApiUrls;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

final class WebEndpoints {
    /** The test-drive list page, a page the backend's smart apps, scan codes and links name. */
    static final String TEST_DRIVE_PAGE = "https://h5.partner-app.example/h5/testdrive/list";
    /** Places count as near within this distance, in metres. */
    private static final double NEAR = 2000;
    /** Places a search answers per page, as the map service does by default. */
    private static final int PAGE = 10;

    private WebEndpoints() {
    }

    static void register(Router router, Store store) {
        // AddXyAccessLogNew: one access record per call, saved as sent; the answer is its id.
        router.on(ApiUrls.addXyAccessLogUrl, request -> {
            String accessUrl = request.need("AccessUrl");
            JSONObject record = new JSONObject();
            record.put("AccessUrl", accessUrl);
            record.put("Source", request.text("Source"));
            record.put("UserInfo", request.body.getJSONObject("UserInfo"));
            record.put("time", System.currentTimeMillis());
            JSONObject saved = store.add("webAccessLogs", record);
            return StubServer.envelope(1, null, String.valueOf(saved.get("id")));
        });
        // InsertShareInfo (two addresses, one per sender of LogInteractor): one share record per
        // call, saved as sent; the answer names the saved record.
        Router.Endpoint shareLog = request -> {
            JSONObject saved = store.add("shareLogs", new JSONObject(request.body));
            JSONObject answer = new JSONObject();
            answer.put("PostId", String.valueOf(saved.get("id")));
            return StubServer.envelope(1, null, answer);
        };
        router.on(ApiUrls.insertShareInfoUrl, shareLog);
        router.on(ApiUrls.personalInsertShareInfoUrl, shareLog);
        registerMap(router, store);
        // The test-drive list: one row per "testDrives" record (customerName, carName), each with
        // the link that asks the app for the customer's signature, answered to the row's callback
        // (signed_<id>({data}), URL-encoded: JSCallback.apply fills {data} with the signature's path).
        router.on(TEST_DRIVE_PAGE, request -> {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>试驾</title></head><body><ul>");
            for (JSONObject drive : store.all("testDrives")) {
                html.append("<li>").append(escape(drive.getString("customerName"))).append(' ').append(escape(drive.getString("carName")))
                        .append(" <a href=\"/YiCheTestDrive_Sign?typeId=native_jumpPage&amp;jsCallback=")
                        .append(URLEncoder.encode("signed_" + drive.get("id") + "({data})", StandardCharsets.UTF_8)).append("\">签字</a></li>");
            }
            return html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        });
    }

    /**
     * Reverse geocode (com.baidu.mapapi.search.geocode.GeoCoder): the "pois" records (name, address,
     * city, latitude, longitude) near ?location=lat,lng, nearest first; the city and address are the
     * nearest one's, none when nothing is near.
     */
    static void registerMap(Router router, Store store) {
        router.on("/geocoder/reverse", request -> {
            String[] at = request.need("location").split(",");
            double lat = Double.parseDouble(at[0]);
            double lng = Double.parseDouble(at[1]);
            List<JSONObject> near = store.where("pois", p -> distance(p, lat, lng) <= NEAR);
            near.sort(Comparator.comparingDouble(p -> distance(p, lat, lng)));
            JSONObject result = new JSONObject();
            result.put("pois", near);
            result.put("city", near.isEmpty() ? null : near.get(0).getString("city"));
            result.put("address", near.isEmpty() ? null : near.get(0).getString("address"));
            JSONObject answer = new JSONObject();
            answer.put("status", 0);
            answer.put("result", result);
            return answer;
        });
        // Place search in a city (com.baidu.mapapi.search.poi.PoiSearch): the "pois" records whose name
        // or address holds ?query and whose city is ?region (any city when none), ten a page from
        // ?page_num (0 first); no query finds nothing.
        router.on("/place/search", request -> {
            String query = request.text("query");
            String region = request.text("region");
            List<JSONObject> found = store.where("pois", p -> query != null && !query.isEmpty()
                    && (region == null || region.equals(p.getString("city")))
                    && (p.getString("name").contains(query) || String.valueOf(p.getString("address")).contains(query)));
            int from = Math.min(found.size(), request.number("page_num", 0) * PAGE);
            JSONObject answer = new JSONObject();
            answer.put("status", 0);
            answer.put("results", found.subList(from, Math.min(found.size(), from + PAGE)));
            return answer;
        });
    }

    private static double distance(JSONObject place, double lat, double lng) {
        double dLat = Math.toRadians(place.getDoubleValue("latitude") - lat);
        double dLng = Math.toRadians(place.getDoubleValue("longitude") - lng) * Math.cos(Math.toRadians(lat));
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
