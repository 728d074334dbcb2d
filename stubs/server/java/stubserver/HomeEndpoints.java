// Stand-in backend: the report tab's endpoints (home dashboard modules, shortcuts and smart apps,
// shop data, my sales data and rankings, the journal, the college, my feeds with their comments and
// templates), answered from the store. Collections: arouseInfo, banners, treasureChests (a "box"
// of "scan" or "smartApp" puts a record in that list, else it is a shortcut, on the home page
// unless "home" is false), marketSpies, partnerData (each record's "values" answer its DataUrl),
// usedCarEntries, usedCars (the used-car part's stock), contentMarketingMenus, magazineCategories, magazines,
// shopMarketingData, shopLeadsData, shopAccountData, personSalesData, personLivenessData (each
// with a "date", optionally "brandId"/"accountId"), rankings ("type" "0" exposure, "1" activity),
// rankingInfo, dealerBrands, lessons, college, feeds, feedComments, commentTemplateCategories,
// commentTemplates, feedTemplateLabels, feedTemplates.
package stubserver;

import static stubserver.StubServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.config.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

final class HomeEndpoints {
    /** Where the partner data records' DataUrl point: the value of each is its record's "values". */
    static final String PARTNER_DATA_VALUES = ApiUrls.partnerDataTemplateUrl.replace("PartnerDataTemplateV0406/", "PartnerDataValue/");

    private HomeEndpoints() {
    }

    static void register(Router router, Store store) {
        // ---- home dashboard ----
        router.on(ApiUrls.arouseInfoUrl, r -> ok(first(store, "arouseInfo")));
        router.on(ApiUrls.bannerAdUrl, r -> ok(store.all("banners")));
        router.on(ApiUrls.treasureChestInfoUrl, r -> ok(treasureChests(store)));
        router.on(ApiUrls.intelligenceInfoUrl, r -> ok(store.all("marketSpies")));
        router.on(ApiUrls.partnerDataTemplateUrl, r -> ok(store.all("partnerData")));
        router.on(PARTNER_DATA_VALUES, r -> {
            JSONObject data = store.find("partnerData", p -> (r.path + "/").startsWith(path(p.getString("DataUrl")) + "/"));
            if (data == null) {
                throw new Router.Failure("暂无数据");
            }
            JSONObject values = data.getJSONObject("values");
            return ok(values == null ? "{}" : values.toJSONString());
        });
        router.on(ApiUrls.configEntriesUrl, r -> ok(store.all("usedCarEntries")));
        // The on-sale module lists the dealer's used cars on sale (the used-car part's stock).
        router.on(ApiUrls.indexCarListUrl, r -> ok(store.where("usedCars", c -> c.getIntValue("carSourceState") == 1)));
        router.on(ApiUrls.permissionListUrl, r -> newNet(() -> store.all("contentMarketingMenus")));

        // ---- shortcuts and smart apps ----
        router.on(ApiUrls.saveTreasureChestUrl, r -> {
            List<String> home = types(r.body.getJSONArray("TreasureRecommend"));
            List<String> other = types(r.body.getJSONArray("TreasureOther"));
            for (JSONObject chest : shortcuts(store)) {
                String type = chest.getString("Type");
                chest.put("home", home.contains(type));
                chest.put("sort", home.contains(type) ? home.indexOf(type) : home.size() + other.indexOf(type));
            }
            return StubServer.envelope(1, "保存成功", true);
        });
        router.on(ApiUrls.myTreasureChestUrl, r -> ok(store.where("treasureChests", c -> "smartApp".equals(c.getString("box")))));

        // ---- shop data ----
        router.on(ApiUrls.dealerOperationUrl, r -> ok(report(store, "shopMarketingData", r, "brandId")));
        router.on(ApiUrls.collectorDataUrl, r -> ok(report(store, "shopLeadsData", r, "brandId")));
        router.on(ApiUrls.salesReportUrl, r -> ok(report(store, "shopAccountData", r, "brandId")));

        // ---- my sales data and rankings ----
        router.on(ApiUrls.personSalesDataUrl, r -> ok(report(store, "personSalesData", r, "accountId")));
        router.on(ApiUrls.personActivityDataUrl, r -> ok(report(store, "personLivenessData", r, "accountId")));
        router.on(ApiUrls.rankExposureUrl, r -> ok(ranking(store, "0", r)));
        router.on(ApiUrls.rankActivityUrl, r -> ok(ranking(store, "1", r)));
        router.on(ApiUrls.dataCenterDealerBrandListUrl, r -> {
            JSONObject wrap = new JSONObject();
            wrap.put("brandList", store.all("dealerBrands"));
            return ok(wrap);
        });

        // ---- the journal ----
        router.on(ApiUrls.magazineCategoryUrl, r -> ok(store.all("magazineCategories")));
        router.on(ApiUrls.lastMagazineUrl, r -> {
            List<JSONObject> categories = store.all("magazineCategories");
            return ok(categories.isEmpty() ? null : categories.get(categories.size() - 1));
        });
        router.on(ApiUrls.magazineListUrl, r -> {
            String category = r.text("CategoryId");
            List<JSONObject> list = store.where("magazines", m -> category == null || category.equals(m.getString("CategoryId")));
            return ok(after(list, "MagaineId", r.text("Index"), r.number("PageSize", 20)));
        });

        // ---- the college ----
        router.on(ApiUrls.lessonListUrl, r -> ok(lessons(store, store.where("lessons",
                l -> l.get("type") == null || l.getString("type").equals(r.text("type"))))));
        router.on(ApiUrls.lessonSelectListUrl, r -> {
            String name = StubServer.decode(r.text("lessionname") == null ? "" : r.text("lessionname"));
            List<JSONObject> found = store.where("lessons", l -> lessonName(l).contains(name));
            JSONObject page = lessons(store, Store.page(found, r.number("pageIndex", 1), r.number("pageSize", 20)));
            page.put("total", found.size());
            return ok(page);
        });

        // ---- feed templates ----
        router.on(ApiUrls.feedTempLabelListUrl, r -> newNet(() -> store.all("feedTemplateLabels")));
        router.on(ApiUrls.feedTempListUrl, r -> newNet(() -> {
            String label = r.text("labelId");
            List<JSONObject> list = store.where("feedTemplates", t -> label == null || label.equals(t.getString("labelId")));
            return after(list, "id", r.text("lastTempId"), r.number("pageSize", 10));
        }));

        // ---- my feeds, comments and comment templates ----
        router.on(ApiUrls.myFeedListUrl, r -> newNet(() -> {
            // Newest first, as the list groups them under their publish dates.
            List<JSONObject> feeds = new ArrayList<>(store.all("feeds"));
            feeds.sort((a, b) -> String.valueOf(b.getString("publishtime")).compareTo(String.valueOf(a.getString("publishtime"))));
            return after(feeds, "feedid", r.text("lastfeedid"), r.number("pagesize", 20));
        }));
        router.on(ApiUrls.feedDetailUrl, r -> newNet(() -> feed(store, r.need("feedid"))));
        router.on(ApiUrls.deleteFeedUrl, r -> newNet("删除成功", () -> {
            String id = r.need("feedid");
            feed(store, id);
            store.remove("feeds", f -> id.equals(f.getString("feedid")));
            store.remove("feedComments", c -> id.equals(c.getString("objectId")));
            return "删除成功";
        }));
        router.on(ApiUrls.feedCommentListUrl, r -> newNet(() -> {
            String objectId = r.need("objectId");
            if (r.text("commentid") != null && r.text("pagesize") == null) {
                return comment(store, comment(store, r.text("commentid")));
            }
            List<JSONObject> top = store.where("feedComments", c -> objectId.equals(c.getString("objectId"))
                    && topLevel(c));
            JSONObject list = new JSONObject();
            JSONArray comments = new JSONArray();
            for (JSONObject c : after(top, "commentid", r.text("lastid"), r.number("pagesize", 20))) {
                comments.add(comment(store, c));
            }
            JSONObject feed = store.find("feeds", f -> objectId.equals(f.getString("feedid")));
            list.put("commentnum", top.size());
            list.put("likenum", feed == null ? 0 : feed.getIntValue("likenum"));
            list.put("comments", comments);
            return list;
        }));
        router.on(ApiUrls.feedCommentSubmitUrl, r -> newNet("评论成功", () -> {
            String text = StubServer.decode(r.need("commenttext"));
            String parent = r.text("commentparnetid") == null ? "0" : r.text("commentparnetid");
            if (!"0".equals(parent)) {
                comment(store, parent);
            }
            JSONObject c = new JSONObject();
            c.put("productId", r.text("productId"));
            c.put("objectId", r.need("objectId"));
            c.put("commentparnetid", parent);
            c.put("commenttext", text);
            // The client sends these requests unsigned: the writer is the account signed in last.
            c.put("nickname", LoginEndpoints.lastSignedIn(store).getString("displayusername"));
            c.put("commenttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            c.put("isauthor", 1);
            c.put("iscurrentusercandel", 1);
            store.add("feedComments", c);
            c.put("commentid", c.getString("id"));
            JSONObject ret = new JSONObject();
            ret.put("commentid", c.getString("commentid"));
            return ret;
        }));
        router.on(ApiUrls.feedCommentReplyListUrl, r -> newNet(() -> {
            String id = r.need("commentid");
            comment(store, id);
            List<JSONObject> replies = store.where("feedComments", c -> id.equals(c.getString("commentparnetid")));
            JSONObject bean = new JSONObject();
            bean.put("replycount", String.valueOf(replies.size()));
            JSONArray list = new JSONArray();
            for (JSONObject c : after(replies, "commentid", r.text("lastid"), r.number("pagesize", 20))) {
                JSONObject reply = new JSONObject();
                reply.put("commentid", c.getIntValue("commentid"));
                reply.put("headimg", c.getString("headimg"));
                reply.put("nickname", c.getString("nickname"));
                reply.put("isauthor", c.getIntValue("isauthor"));
                reply.put("replytime", c.getString("commenttime"));
                reply.put("likenum", String.valueOf(c.getIntValue("likenum")));
                reply.put("replycontext", c.getString("commenttext"));
                reply.put("isdelete", 0);
                reply.put("iscurrentusercandel", c.getIntValue("iscurrentusercandel"));
                list.add(reply);
            }
            bean.put("replylist", list);
            return bean;
        }));
        router.on(ApiUrls.feedCommentDeleteUrl, r -> newNet("删除成功", () -> {
            String id = r.need("commentid");
            comment(store, id);
            store.remove("feedComments", c -> id.equals(c.getString("commentid")) || id.equals(c.getString("commentparnetid")));
            return "删除成功";
        }));
        router.on(ApiUrls.commentTemplateListUrl, r -> newNet(() -> {
            JSONArray categories = new JSONArray();
            for (JSONObject category : store.all("commentTemplateCategories")) {
                JSONObject c = new JSONObject(category);
                String id = category.getString("categoryid");
                c.put("categorylist", store.where("commentTemplates", t -> id.equals(t.getString("categoryid"))));
                categories.add(c);
            }
            return categories;
        }));
        router.on(ApiUrls.commentTemplateSubmitUrl, r -> newNet(() -> {
            String category = r.need("categoryid");
            String text = StubServer.decode(r.need("comment"));
            if (store.find("commentTemplateCategories", c -> category.equals(c.getString("categoryid"))) == null) {
                throw new Router.Failure("分类不存在");
            }
            String id = r.text("contentid");
            JSONObject template = id == null || id.isEmpty() ? null
                    : store.find("commentTemplates", t -> id.equals(t.getString("contentid")));
            if (template == null) {
                template = store.add("commentTemplates", new JSONObject());
                template.put("contentid", template.getString("id"));
                template.put("isprivatetemplate", 1);
            }
            template.put("categoryid", category);
            template.put("content", text);
            return "保存成功";
        }));
        router.on(ApiUrls.commentTemplateDeleteUrl, r -> newNet("删除成功", () -> {
            String id = r.need("contentid");
            if (!store.remove("commentTemplates", t -> id.equals(t.getString("contentid")))) {
                throw new Router.Failure("模板不存在");
            }
            return "删除成功";
        }));
    }

    /** The newer endpoints' envelope (BaseNewNetBean): result 1 with data, or -1 with the message. */
    static JSONObject newNet(Supplier<Object> answer) {
        return newNet("成功", answer);
    }

    /** The same, for a success the app shows: its message says what was done. */
    static JSONObject newNet(String message, Supplier<Object> answer) {
        JSONObject json = new JSONObject();
        try {
            json.put("data", answer.get());
            json.put("result", 1);
            json.put("code", 0);
            json.put("message", message);
        } catch (Router.Failure failure) {
            json.put("result", -1);
            json.put("code", -1);
            json.put("message", failure.getMessage());
        }
        return json;
    }

    static JSONObject first(Store store, String collection) {
        List<JSONObject> all = store.all(collection);
        return all.isEmpty() ? null : all.get(0);
    }

    static String path(String url) {
        return url == null ? "\u0000" : url.replaceFirst("^https?://[^/]+", "");
    }

    /** The records after the one whose key is the cursor (all of them for no cursor, "0" or "-1"). */
    static List<JSONObject> after(List<JSONObject> records, String key, String cursor, int size) {
        int from = 0;
        if (cursor != null && !cursor.isEmpty() && !"0".equals(cursor) && !"-1".equals(cursor)) {
            for (int i = 0; i < records.size(); i++) {
                if (cursor.equals(records.get(i).getString(key))) {
                    from = i + 1;
                }
            }
        }
        List<JSONObject> rest = records.subList(Math.min(from, records.size()), records.size());
        return new ArrayList<>(size > 0 && rest.size() > size ? rest.subList(0, size) : rest);
    }

    static List<JSONObject> shortcuts(Store store) {
        return store.where("treasureChests", c -> c.getString("box") == null);
    }

    static List<String> types(JSONArray array) {
        List<String> out = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            out.add(array.getString(i));
        }
        return out;
    }

    static JSONObject treasureChests(Store store) {
        List<JSONObject> shortcuts = shortcuts(store);
        shortcuts.sort(Comparator.comparingInt(c -> c.getIntValue("sort")));
        List<JSONObject> home = new ArrayList<>();
        List<JSONObject> other = new ArrayList<>();
        for (JSONObject chest : shortcuts) {
            (Boolean.FALSE.equals(chest.getBoolean("home")) ? other : home).add(chest);
        }
        JSONObject all = new JSONObject();
        all.put("ListTreasureBox", home);
        all.put("ScanList", store.where("treasureChests", c -> "scan".equals(c.getString("box"))));
        all.put("IntelligenceList", store.where("treasureChests", c -> "smartApp".equals(c.getString("box"))));
        JSONArray groups = new JSONArray();
        groups.add(group("1", "首页应用", home));
        groups.add(group("2", "其他应用", other));
        all.put("ClassificationTreasureBox", groups);
        return all;
    }

    static JSONObject group(String id, String name, List<JSONObject> chests) {
        JSONObject group = new JSONObject();
        group.put("GroupingID", id);
        group.put("GroupingName", name);
        group.put("GroupingDetailed", chests);
        return group;
    }

    /**
     * The report for the day asked (startdate), for the brand or account asked when the records
     * name one; with no report on that day, the latest one before it.
     */
    static JSONObject report(Store store, String collection, Request r, String ownerKey) {
        String owner = r.text(ownerKey);
        String day = r.text("startdate");
        List<JSONObject> reports = store.where(collection, d -> owner == null || owner.isEmpty()
                || d.getString(ownerKey) == null || owner.equals(d.getString(ownerKey)));
        JSONObject best = null;
        for (JSONObject d : reports) {
            String date = d.getString("date");
            boolean fits = day == null || date == null || date.compareTo(day) <= 0;
            if (fits && (best == null || compare(date, best.getString("date")) >= 0)) {
                best = d;
            }
        }
        return best;
    }

    static int compare(String a, String b) {
        return (a == null ? "" : a).compareTo(b == null ? "" : b);
    }

    static JSONObject ranking(Store store, String type, Request r) {
        List<JSONObject> rows = store.where("rankings", x -> type.equals(x.getString("type")));
        rows.sort(Comparator.comparingInt(x -> x.getIntValue("rank")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rowNumber", String.valueOf(i + 1));
        }
        JSONObject info = store.find("rankingInfo", x -> type.equals(x.getString("type")));
        JSONObject list = info == null ? new JSONObject() : new JSONObject(info);
        String user = r.text("userId");
        JSONObject mine = user == null ? null : store.find("rankings", x -> type.equals(x.getString("type")) && user.equals(x.getString("accountId")));
        list.put("userRank", mine == null ? null : mine.getString("rank"));
        list.put("dataList", after(rows, "rowNumber", r.text("searchLastId"), r.number("pageSize", 20)));
        return list;
    }

    static String lessonName(JSONObject course) {
        JSONObject lesson = course.getJSONObject("lesson");
        return lesson == null || lesson.getString("lessonName") == null ? "" : lesson.getString("lessonName");
    }

    static JSONObject lessons(Store store, List<JSONObject> courses) {
        JSONObject page = new JSONObject();
        JSONObject college = first(store, "college");
        page.put("detailUrlRule", college == null ? "" : college.getString("detailUrlRule"));
        page.put("total", courses.size());
        page.put("lessons", courses);
        return page;
    }

    static boolean topLevel(JSONObject comment) {
        String parent = comment.getString("commentparnetid");
        return parent == null || parent.isEmpty() || "0".equals(parent);
    }

    static JSONObject feed(Store store, String id) {
        JSONObject feed = store.find("feeds", f -> id.equals(f.getString("feedid")));
        if (feed == null) {
            throw new Router.Failure("该动态已删除");
        }
        return feed;
    }

    static JSONObject comment(Store store, String id) {
        JSONObject comment = store.find("feedComments", c -> id.equals(c.getString("commentid")));
        if (comment == null) {
            throw new Router.Failure("该评论已删除");
        }
        return comment;
    }

    /** A comment as the app reads it: with its replies' count and the replies under it. */
    static JSONObject comment(Store store, JSONObject c) {
        JSONObject out = new JSONObject(c);
        String id = c.getString("commentid");
        JSONArray replies = new JSONArray();
        for (JSONObject reply : store.where("feedComments", x -> id.equals(x.getString("commentparnetid")))) {
            JSONObject item = new JSONObject();
            item.put("commentid", reply.getString("commentid"));
            item.put("repliedusername", reply.getString("nickname"));
            item.put("replytousrname", c.getString("nickname"));
            item.put("replycomment", reply.getString("commenttext"));
            item.put("isdelete", 0);
            item.put("isreplyroreply", 0);
            replies.add(item);
        }
        out.put("commentnum", String.valueOf(replies.size()));
        out.put("replycomments", replies);
        return out;
    }
}
