// Stand-in backend: the short-video and live part's endpoints, answered from the store.
// Collections: videos (MarkerVideoBean fields; "SalesId" is the userid of the video's owner, a
// video with "IsDealerShow" 1 is shown in the shop's list, "labelid" puts it under a label),
// videoLabels (ShortVideoLabelBean), videoTemplates (VideoTemplateBean, with the TemplateVideoDetaiBean
// fields its detail shows), videoCategories (VideoCategory), weishiBindings (one record, VideoWeiShiBean's
// "isbind"), videoUploads (what the publish screen sends with its signature request:
// MarkerVideoExtendBean's fields, plus the "Signature" given; the video goes into videos under the
// signature, the id the upload stand-in gives it), musics (MusicListBean, with the
// MusicDetail fields its detail gives), musicUseLogs (the use logs sent); liveTimes
// (LiveTimeListBean, with the "liveDate" it belongs to), livePermissions (LivePermiissionsVerifyBean
// with the "userid" it answers; none: the user may go live), liveFilterConditions
// (LiveFilterCondition), lives (LiveDataItem fields plus "userid" of the anchor and "livedate";
// LiveDetailsBean fields for the detail), liveComments (LiveComment with "liveID"), liveActivities
// (LiveActivity with "liveID"), liveDateRules (the date fields of BaseApplyLiveDataBean the
// application form gets with the applicant).
package stubserver;

import static stubserver.StubServer.ok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.config.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class VideoEndpoints {
    /**
     * The older upload signature that the feed's and the community's publish screens ask for at the
     * config's VideoUserSignatureInterfaceUrl (the start data names this address).
     */
    static final String USER_SIGNATURE = "https://video.example/videoClips/Sign/GetUserSignature/";

    private VideoEndpoints() {
    }

    static void register(Router router, Store store) {
        // ---- browse and play short videos ----
        router.on(ApiUrls.videoClipsByPageUrl, r -> {
            String owner = LoginEndpoints.currentUser(store, r).getString("userid");
            String csId = r.text("CsId");
            // The app sends the search word URL-encoded.
            String search = r.text("SearchValue") == null ? null : StubServer.decode(r.text("SearchValue"));
            List<JSONObject> mine = store.where("videos", v -> owner.equals(v.getString("SalesId"))
                    && (empty(csId) || "-1".equals(csId) || csId.equals(v.getString("CsId")))
                    && (empty(search) || text(v, "VideoTitle").contains(search) || text(v, "CsName").contains(search)));
            return ok(after(mine, r.text("LastVideoId"), r.number("PageSize", 20)));
        });
        router.on(ApiUrls.videoCsListInfoUrl, r -> {
            String owner = LoginEndpoints.currentUser(store, r).getString("userid");
            Map<String, JSONObject> cars = new LinkedHashMap<>();
            for (JSONObject v : store.where("videos", v -> owner.equals(v.getString("SalesId")) && v.get("CsId") != null)) {
                JSONObject car = new JSONObject();
                car.put("CsId", v.getIntValue("CsId"));
                car.put("CsName", v.getString("CsName"));
                cars.putIfAbsent(v.getString("CsId"), car);
            }
            return ok(new ArrayList<>(cars.values()));
        });
        router.on(ApiUrls.dealerVideoClipsUrl, r -> ok(after(store.where("videos", v -> v.getIntValue("IsDealerShow") == 1),
                r.text("LastVideoId"), r.number("PageSize", 20))));
        router.on(ApiUrls.recVideoListUrl, r -> {
            String label = r.text("labelid");
            List<JSONObject> list = store.where("videos", v -> v.getIntValue("IsPrivate") != 1
                    && (empty(label) || "-1".equals(label) || label.equals(v.getString("labelid"))));
            return newNet(after(list, r.text("lastid"), r.number("pagesize", 20)));
        });
        router.on(ApiUrls.videoLabelListUrl, r -> newNet(store.all("videoLabels")));
        router.on(ApiUrls.videoTemplateListUrl, r -> newNet(store.all("videoTemplates")));
        // ---- a template's detail: the template record by its tempid (TemplateVideoDetaiBean fields) ----
        router.on(ApiUrls.videoTemplateDetailUrl, r -> {
            String id = r.need("tempid");
            JSONObject template = store.find("videoTemplates", t -> id.equals(t.getString("tempid")));
            if (template == null) {
                throw new Router.Failure("模板不存在");
            }
            return newNet(template);
        });
        router.on(ApiUrls.deleteVideoClipsUrl, r -> {
            String id = r.need("Videoid");
            if (!store.remove("videos", v -> id.equals(v.getString("VideoId")))) {
                throw new Router.Failure("视频不存在");
            }
            return StubServer.envelope(1, "删除成功", "");
        });
        router.on(ApiUrls.deleteDealerShowVideoUrl, r -> {
            List<Integer> removed = new ArrayList<>();
            for (String id : r.need("videoids").split(",")) {
                JSONObject video = video(store, id);
                video.put("IsDealerShow", 0);
                removed.add(video.getIntValue("Id"));
            }
            return StubServer.envelope(1, "删除成功", removed);
        });
        router.on(ApiUrls.updateVideoPrivateUrl, r -> {
            JSONObject video = video(store, r.need("Videoid"));
            video.put("IsPrivate", r.number("IsPrivate", 0));
            return StubServer.envelope(1, video.getIntValue("IsPrivate") == 1 ? "已设为私密" : "已设为公开", "");
        });
        router.on(ApiUrls.upVoteVideoUrl, r -> {
            JSONObject video = video(store, r.need("Videoid"));
            boolean up = r.number("UpVoteState", video.getIntValue("IsUpVote") == 1 ? 0 : 1) == 1;
            if (up == (video.getIntValue("IsUpVote") == 1)) {
                return StubServer.envelope(1, up ? "点赞成功" : "取消点赞", "");
            }
            video.put("IsUpVote", up ? 1 : 0);
            video.put("UpVoteCount", Math.max(0, video.getIntValue("UpVoteCount") + (up ? 1 : -1)));
            return StubServer.envelope(1, up ? "点赞成功" : "取消点赞", "");
        });
        router.on(ApiUrls.updateVideoCurrentUrl, r -> {
            String owner = LoginEndpoints.currentUser(store, r).getString("userid");
            String id = r.need("Videoid");
            video(store, id);
            for (JSONObject v : store.where("videos", v -> owner.equals(v.getString("SalesId")))) {
                v.put("IsCurrent", id.equals(v.getString("VideoId")) ? 1 : 0);
            }
            return StubServer.envelope(1, "设置成功", "");
        });
        router.on(ApiUrls.upDealerShowUrl, r -> {
            JSONObject video = video(store, r.need("VideoId"));
            video.put("IsDealerShow", r.number("IsDealerShow", 0));
            return StubServer.envelope(1, video.getIntValue("IsDealerShow") == 1 ? "已设置店铺展示" : "已取消店铺展示", "");
        });
        // Taking a video off its activity (the player's menu): it stays, no longer in the activity.
        router.on(ApiUrls.updateVideoActivityUrl, r -> {
            JSONObject video = video(store, r.need("videoid"));
            video.put("isactivity", 0);
            return StubServer.envelope(1, "已下架", "");
        });
        // ---- record and publish ----
        router.on(ApiUrls.videoCategoriesUrl, r -> ok(store.all("videoCategories")));
        // The newer API's requests carry no user here (the client sends them unsigned): one binding record for the run.
        router.on(ApiUrls.hasBindWeishiUrl, r -> {
            JSONObject binding = store.find("weishiBindings", b -> true);
            JSONObject bind = new JSONObject();
            bind.put("isbind", binding == null ? 0 : binding.getIntValue("isbind"));
            return newNet(bind);
        });
        router.on(ApiUrls.videoSignUrl, r -> {
            // The upload's signature; the video's details the app sends with it are kept as an upload.
            JSONObject upload = JSON.parseObject(r.need("AppSourceContext"));
            upload.put("videoTile", StubServer.decode(text(upload, "videoTile")));
            upload.put("shortVideoContent", StubServer.decode(text(upload, "shortVideoContent")));
            upload.put("Signature", UUID.randomUUID().toString());
            store.add("videoUploads", upload);
            store.add("videos", published(store, upload));
            JSONObject sign = new JSONObject();
            sign.put("Signature", upload.getString("Signature"));
            return newNet(sign);
        });
        // The older envelope (BaseBean<VideoSignBean>) with a new signature; nothing is filed (the
        // post or feed that carries the video keeps it).
        router.on(USER_SIGNATURE, r -> {
            r.need("AppId");
            JSONObject sign = new JSONObject();
            sign.put("Signature", UUID.randomUUID().toString());
            return ok(sign);
        });
        // ---- the editor's background music ----
        router.on(ApiUrls.musicListUrl, r -> ok(store.all("musics")));
        router.on(ApiUrls.musicDetailUrl, r -> {
            String voice = r.need("VoiceId");
            JSONObject music = store.find("musics", m -> voice.equals(m.getString("VoiceId")));
            if (music == null) {
                throw new Router.Failure("音乐不存在");
            }
            return ok(music);
        });
        router.on(ApiUrls.musicUseLogUrl, r -> {
            store.add("musicUseLogs", new JSONObject(r.body));
            return ok("");
        });
        registerLive(router, store);
    }

    static void registerLive(Router router, Store store) {
        // ---- apply for and schedule a live ----
        router.on(ApiUrls.accurateTimeUrl, r -> {
            String date = r.text("liveDate");
            return ok(store.where("liveTimes", t -> empty(date) || date.equals(t.getString("liveDate"))));
        });
        router.on(ApiUrls.livePermissionVerifyUrl, r -> {
            String user = LoginEndpoints.currentUser(store, r).getString("userid");
            JSONObject permission = store.find("livePermissions", p -> user.equals(p.getString("userid")));
            if (permission == null) {
                permission = new JSONObject();
                permission.put("statusEnum", 1);
            }
            return ok(permission);
        });
        router.on(ApiUrls.applyUserInfoInitUrl, r -> {
            JSONObject user = LoginEndpoints.currentUser(store, r);
            JSONObject identity = new JSONObject();
            identity.put("liveUserName", user.getString("accountname"));
            identity.put("liveUserDealer", user.getString("dealername"));
            identity.put("liveUserPhone", user.getString("phonenum"));
            JSONObject rules = store.find("liveDateRules", d -> true);
            if (rules != null) {
                identity.putAll(rules);
            }
            return ok(identity);
        });
        // The form's car picker: the store's car series (usedCarSerials, UsedCarSerialBean: a brand with its serialList).
        router.on(ApiUrls.liveCsInfoUrl, r -> ok(store.all("usedCarSerials")));
        router.on(ApiUrls.liveSubmitUrl, r -> {
            String user = LoginEndpoints.currentUser(store, r).getString("userid");
            String timeId = r.need("timeID");
            JSONObject slot = store.find("liveTimes", t -> timeId.equals(t.getString("timeID")));
            if (slot == null || slot.getIntValue("timeStatus") != 1) {
                throw new Router.Failure("该时段不可预约");
            }
            String id = r.text("liveID");
            JSONObject live = empty(id) ? null : store.find("lives", l -> id.equals(l.getString("liveID")));
            if (live == null) {
                live = new JSONObject();
                live.put("liveID", "L" + (store.all("lives").size() + 1) + "-" + timeId);
                live.put("userid", user);
                live.put("liveStauts", 0);
                live.put("liveStatusEnum", "审核中");
                store.add("lives", live);
            }
            live.put("liveTitle", StubServer.decode(r.need("liveTitle")));
            live.put("liveCoverImg", StubServer.decode(r.text("liveImg") == null ? "" : r.text("liveImg")));
            live.put("livedate", empty(r.text("liveDate")) ? slot.getString("liveDate") : r.text("liveDate"));
            String when = live.getString("livedate") + " " + slot.getString("timeTitle").split("-")[0] + ":00";
            live.put("liveTime", when);
            live.put("liveDateTimeStr", when);
            live.put("liveCsIds", r.text("liveCsIds"));
            slot.put("timeStatus", 2);
            // 4: booked (the app opens its submitted screen; other values are a refusal's tips)
            JSONObject verify = new JSONObject();
            verify.put("statusEnum", 4);
            return StubServer.envelope(1, "提交成功", verify);
        });
        router.on(ApiUrls.myLiveDraftListUrl, r -> ok(store.find("liveFilterConditions", c -> true)));
        router.on(ApiUrls.myLiveListUrl, r -> {
            String user = LoginEndpoints.currentUser(store, r).getString("userid");
            String status = r.text("liveStatus");
            String date = r.text("liveTime");
            List<JSONObject> mine = store.where("lives", l -> user.equals(l.getString("userid"))
                    && (empty(status) || "-1".equals(status) || status.equals(l.getString("liveStauts")))
                    && (empty(date) || date.equals(l.getString("livedate"))));
            List<JSONObject> page = Store.page(mine, r.number("pageIndex", 1), r.number("pageSize", 20));
            Map<String, JSONObject> days = new LinkedHashMap<>();
            for (JSONObject live : page) {
                JSONObject day = days.computeIfAbsent(live.getString("livedate"), d -> {
                    JSONObject group = new JSONObject();
                    group.put("date", d);
                    group.put("liveData", new ArrayList<>());
                    return group;
                });
                day.getJSONArray("liveData").add(live);
            }
            JSONObject list = new JSONObject();
            list.put("isPermission", store.find("livePermissions", p -> user.equals(p.getString("userid"))
                    && p.getIntValue("statusEnum") != 1) == null ? 1 : 0);
            list.put("liveData", new ArrayList<>(days.values()));
            return ok(list);
        });

        // ---- live details, going live, replays ----
        router.on(ApiUrls.liveDetailUrl, r -> ok(live(store, r.need("liveID"))));
        router.on(ApiUrls.liveDeleteUrl, r -> {
            String id = r.need("liveID");
            live(store, id);
            store.remove("lives", l -> id.equals(l.getString("liveID")));
            return StubServer.envelope(1, "删除成功", "");
        });
        router.on(ApiUrls.liveCommentsUrl, r -> {
            String id = r.need("liveID");
            List<JSONObject> comments = store.where("liveComments", c -> id.equals(c.getString("liveID")));
            String last = r.text("lastId");
            int start = 0;
            for (int i = 0; i < comments.size(); i++) {
                if (!empty(last) && last.equals(comments.get(i).getString("barrageId"))) {
                    start = i + 1;
                }
            }
            int size = r.number("pageSize", 20);
            return ok(new ArrayList<>(comments.subList(start, Math.min(start + size, comments.size()))));
        });
        router.on(ApiUrls.liveActivityUrl, r -> {
            String id = r.need("liveID");
            return ok(store.find("liveActivities", a -> id.equals(a.getString("liveID"))));
        });
    }

    /**
     * The uploaded video as the lists show it: the uploader's, in the shop's list when asked for.
     * The signature request carries no user here (the client sends it unsigned): the uploader is
     * the account signed in last.
     */
    private static JSONObject published(Store store, JSONObject upload) {
        JSONObject uploader = LoginEndpoints.lastSignedIn(store);
        JSONObject video = new JSONObject();
        video.put("VideoId", upload.getString("Signature"));
        video.put("SalesId", uploader == null ? null : uploader.getString("userid"));
        video.put("SalesName", uploader == null ? null : uploader.getString("displayusername"));
        video.put("VideoTitle", upload.getString("videoTile"));
        video.put("VideoDesc", upload.getString("shortVideoContent"));
        video.put("CategoryId", upload.getString("categoryId"));
        video.put("IsDealerShow", "1".equals(upload.getString("isDealerShow")) ? 1 : 0);
        video.put("IsPrivate", "1".equals(upload.getString("isPrivate")) ? 1 : 0);
        List<String> cars = upload.getJSONArray("carBrandIDs") == null ? new ArrayList<>()
                : upload.getJSONArray("carBrandIDs").toJavaList(String.class);
        video.put("CsId", cars.isEmpty() ? null : cars.get(0));
        video.put("UpdateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        return video;
    }

    private static JSONObject live(Store store, String id) {
        JSONObject live = store.find("lives", l -> id.equals(l.getString("liveID")));
        if (live == null) {
            throw new Router.Failure("直播不存在");
        }
        return live;
    }

    private static JSONObject video(Store store, String id) {
        JSONObject video = store.find("videos", v -> id.equals(v.getString("VideoId")));
        if (video == null) {
            throw new Router.Failure("视频不存在");
        }
        return video;
    }

    /** One page after the video the previous page ended with ("-1" or empty: the first page). */
    static List<JSONObject> after(List<JSONObject> list, String lastId, int size) {
        int start = 0;
        if (!empty(lastId) && !"-1".equals(lastId)) {
            for (int i = 0; i < list.size(); i++) {
                if (lastId.equals(list.get(i).getString("VideoId"))) {
                    start = i + 1;
                }
            }
        }
        return new ArrayList<>(list.subList(Math.min(start, list.size()), Math.min(start + size, list.size())));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String text(JSONObject record, String key) {
        String value = record.getString(key);
        return value == null ? "" : value;
    }

    static JSONObject newNet(Object data) {
        JSONObject json = new JSONObject();
        json.put("data", data);
        json.put("result", 1);
        json.put("code", 0);
        json.put("message", "成功");
        return json;
    }
}
