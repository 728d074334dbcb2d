// Stand-in backend: the endpoints of the web pages part (the access log that the web page screen
// writes for each page it opens, and for its back and close buttons; the share log written for
// each share a page or screen makes).
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.config.ApiUrls;

final class WebEndpoints {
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
    }
}
