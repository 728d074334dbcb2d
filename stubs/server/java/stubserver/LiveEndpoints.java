// Stand-in backend: the identity check and a live's edit data, going live and ending it,
// answered from the store's "lives" (see VideoEndpoints for the live collections).
// "liveIdentities" holds what the identity check sent, with the sender's "userid". A live's push and
// room addresses are its "openurl" and "websocketUrl" when the run gives them, else made from its
// id; "pushStartTime" is when it went live.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.config.ApiUrls;

final class LiveEndpoints {
    private LiveEndpoints() {
    }

    static void register(Router router, Store store) {
        router.on(ApiUrls.certifyInitUrl, r -> {
            JSONObject user = LoginEndpoints.currentUser(store, r);
            JSONObject identity = new JSONObject();
            identity.put("liveUserName", user.getString("accountname"));
            identity.put("liveUserDealer", user.getString("dealername"));
            identity.put("liveUserPhone", user.getString("phonenum"));
            return StubServer.envelope(1, null, identity);
        });
        router.on(ApiUrls.certifyUrl, r -> {
            String user = LoginEndpoints.currentUser(store, r).getString("userid");
            JSONObject identity = new JSONObject();
            identity.put("userid", user);
            identity.put("identity", r.need("identity"));
            identity.put("identityPositive", StubServer.decode(r.need("identityPositive")));
            identity.put("identityReverse", StubServer.decode(r.need("identityReverse")));
            store.add("liveIdentities", identity);
            // The check done, the permission that asked for it (statusEnum 3) no longer stands.
            store.remove("livePermissions", p -> user.equals(p.getString("userid")) && p.getIntValue("statusEnum") == 3);
            return StubServer.envelope(1, "提交成功", "");
        });
        router.on(ApiUrls.liveUpdateUrl, r -> {
            JSONObject edit = (JSONObject) live(store, r.need("liveID")).clone();
            edit.putIfAbsent("liveImg", edit.getString("liveCoverImg"));
            edit.putIfAbsent("liveDate", edit.getString("livedate"));
            return StubServer.envelope(1, null, edit);
        });
        router.on(ApiUrls.liveOpenUrl, r -> {
            String user = LoginEndpoints.currentUser(store, r).getString("userid");
            JSONObject live = live(store, r.need("liveID"));
            JSONObject permission = store.find("livePermissions", p -> user.equals(p.getString("userid"))
                    && p.getIntValue("statusEnum") != 1);
            JSONObject answer = new JSONObject();
            answer.put("ispush", permission == null);
            if (permission != null) {
                answer.put("verifyModel", permission);
                return StubServer.envelope(1, null, answer);
            }
            String id = live.getString("liveID");
            JSONObject push = new JSONObject();
            // Hosts under the reserved .example name never resolve, so a live with no "openurl" or
            // "websocketUrl" in its record gets push and room addresses that no real server
            // answers.
            push.put("openurl", live.containsKey("openurl") ? live.getString("openurl") : "rtmp://push.stub.example/live/" + id);
            push.put("websocketUrl", live.containsKey("websocketUrl") ? live.getString("websocketUrl") : "ws://room.stub.example/live/" + id);
            answer.put("pushinfo", push);
            live.put("pushStartTime", System.currentTimeMillis());
            return StubServer.envelope(1, null, answer);
        });
        router.on(ApiUrls.liveEndUrl, r -> {
            JSONObject live = live(store, r.need("liveID"));
            String id = live.getString("liveID");
            JSONObject end = new JSONObject();
            end.put("liveID", id);
            end.put("liveLookNumber", live.getLongValue("liveLookNumber"));
            end.put("liveFriendlyNumber", live.getLongValue("liveFriendlyNumber"));
            end.put("liveComments", store.where("liveComments", c -> id.equals(c.getString("liveID"))).size());
            Long start = live.getLong("pushStartTime");
            end.put("duration", start == null ? 0 : (System.currentTimeMillis() - start) / 1000);
            live.remove("pushStartTime");
            return StubServer.envelope(1, null, end);
        });
    }

    private static JSONObject live(Store store, String id) {
        JSONObject live = store.find("lives", l -> id.equals(l.getString("liveID")));
        if (live == null) {
            throw new Router.Failure("直播不存在");
        }
        return live;
    }
}
