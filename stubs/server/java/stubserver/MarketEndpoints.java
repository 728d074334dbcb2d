// Stand-in backend: the marketing part's endpoints (posters, news, VR cars, marketing data), answered
// from the store. Collections: posters (PosterTypeID and PosterTitle name the group a poster is in,
// Num is its paging key), posterCategories, posterLabels, posterSearchTips (InputTips),
// marketNewsTabs, marketNews (CategoryID, NewsID the paging key), newsCategories (text, value),
// yicheNews (type, id the paging key), vrCarBrands (csinfos and their carinfos nested), recommendCars
// (RowNum the paging key, IsRecommend set by the saved choice),
// contentAuthentication (by type), feeds (the feed list's records, which a publish adds), issues
// (FeedId the paging key),
// marketData (by SearchDate and DasAccountID), marketRanks (the ranking: SaleList), consultants.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.config.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MarketEndpoints {
    /** The category the poster search screen sends for a search over every category. */
    static final String ALL_CATEGORIES = "-99";

    private MarketEndpoints() {
    }

    static void register(Router router, Store store) {
        // ---- posters ----
        router.on(ApiUrls.newAndHotPosterUrl, r -> StubServer.ok(posterGroups(store)));
        router.on(ApiUrls.posterSugarBeanUrl, r -> StubServer.ok(store.all("posterCategories")));
        router.on(ApiUrls.posterCategoriesUrl, r -> StubServer.ok(store.all("posterCategories")));
        router.on(ApiUrls.searchLabelUrl, r -> {
            JSONObject labels = new JSONObject();
            JSONObject tips = HomeEndpoints.first(store, "posterSearchTips");
            labels.put("InputTips", tips == null ? null : tips.getString("InputTips"));
            labels.put("labelList", store.all("posterLabels"));
            return StubServer.ok(labels);
        });
        router.on(ApiUrls.searchPosterUrl, r -> {
            String category = r.text("CategoryId");
            String keyword = r.text("Keyword") == null ? "" : StubServer.decode(r.text("Keyword"));
            List<JSONObject> found = store.where("posters", p ->
                    (category == null || category.isEmpty() || ALL_CATEGORIES.equals(category) || category.equals(p.getString("PosterTypeID")))
                            && (keyword.isEmpty() || contains(p, "Title", keyword) || contains(p, "Des", keyword)));
            JSONObject result = new JSONObject();
            result.put("PosterNum", found.size());
            result.put("DataKeyword", keyword);
            result.put("PosterList", HomeEndpoints.after(found, "Num", r.text("Num"), r.number("PageSize", 20)));
            return StubServer.ok(result);
        });

        // ---- news ----
        router.on(ApiUrls.newsFodderCategoryListUrl, r -> StubServer.ok(store.all("marketNewsTabs")));
        router.on(ApiUrls.newsFodderByCategoryUrl, r -> {
            String category = r.need("CategoryID");
            List<JSONObject> news = store.where("marketNews", n -> category.equals(n.getString("CategoryID")));
            return StubServer.ok(HomeEndpoints.after(news, "NewsID", r.text("LastPageKey"), r.number("PageSize", 20)));
        });
        router.on(ApiUrls.newsTypeListUrl, r -> StubServer.ok(store.all("newsCategories")));
        router.on(ApiUrls.newsListUrl, r -> {
            String type = r.text("Type");
            List<JSONObject> news = store.where("yicheNews", n -> type == null || type.equals(n.getString("type")));
            return StubServer.ok(HomeEndpoints.after(news, "id", r.text("LastNewsId"), r.number("PageSize", 20)));
        });

        // ---- VR cars ----
        router.on(ApiUrls.vrCarListUrl, r -> HomeEndpoints.newNet(() -> store.all("vrCarBrands")));

        // ---- cars recommended on the business card ----
        router.on(ApiUrls.recommendCarSerialListUrl, r ->
                StubServer.ok(HomeEndpoints.after(store.all("recommendCars"), "RowNum", r.text("lastpagekey"), r.number("pagesize", 0))));
        router.on(ApiUrls.checkCsidUrl, r -> {
            List<String> ids = Arrays.asList(r.need("csid").split(","));
            for (String id : ids) {
                if (store.find("recommendCars", c -> id.equals(c.getString("SerialID"))) == null) {
                    return StubServer.envelope(1, "车型" + id + "不在可推荐车型中", false);
                }
            }
            for (JSONObject car : store.all("recommendCars")) {
                car.put("IsRecommend", ids.contains(car.getString("SerialID")) ? 1 : 0);
            }
            return StubServer.envelope(1, "保存成功", true);
        });

        // ---- publishing a business feed (the send-the-feed screen) into the feeds the feed list reads ----
        router.on(ApiUrls.hasAuthenticationUrl, r -> HomeEndpoints.newNet(() ->
                store.find("contentAuthentication", a -> String.valueOf(a.get("type")).equals(r.text("type")))));
        router.on(ApiUrls.feedBusPublishUrl, r -> HomeEndpoints.newNet("发布成功", () -> {
            JSONObject feed = new JSONObject();
            feed.put("feedtype", r.number("feedtype", 0));
            feed.put("textcontent", StubServer.decode(r.text("textContent")));
            feed.put("positionname", StubServer.decode(r.text("positionName")));
            feed.put("lat", r.text("lat"));
            feed.put("lng", r.text("lng"));
            feed.put("feedVideoUrl", StubServer.decode(r.text("feedVideoUrl")));
            feed.put("feedVideoImg", StubServer.decode(r.text("feedVideoImg")));
            feed.put("feedVideoId", r.text("feedVideoId"));
            feed.put("feedVideoDuration", r.text("feedVideoDuration"));
            List<JSONObject> images = new ArrayList<>();
            for (Object url : r.body.getJSONArray("imgLists") == null ? new ArrayList<>() : r.body.getJSONArray("imgLists")) {
                JSONObject image = new JSONObject();
                image.put("feedimgurl", StubServer.decode(String.valueOf(url)));
                images.add(image);
            }
            feed.put("feedimglist", images);
            feed.put("publishtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.add("feeds", feed);
            feed.put("feedid", String.valueOf(feed.get("id")));
            JSONObject published = new JSONObject();
            published.put("feedId", feed.getString("feedid"));
            published.put("isShow", 0);
            return published;
        }));

        // ---- issues and suggestions: the text first, newest first in my list ----
        router.on(ApiUrls.publishFeedUrl, r -> {
            JSONObject issue = new JSONObject();
            issue.put("Type", r.number("Type", 100));
            issue.put("TextContent", StubServer.decode(r.need("TextContent")));
            issue.put("PublishTime", r.text("ClientTime"));
            issue.put("ImageList", new ArrayList<JSONObject>());
            store.add("issues", issue);
            issue.put("FeedId", issue.getLongValue("id"));
            JSONObject posted = new JSONObject();
            posted.put("FeedId", issue.getLongValue("FeedId"));
            posted.put("IsShow", 0);
            return StubServer.envelope(1, "发布成功", posted);
        });
        router.on(ApiUrls.feedMySearchUrl, r -> {
            List<JSONObject> issues = store.all("issues");
            Collections.reverse(issues);
            return StubServer.ok(HomeEndpoints.after(issues, "FeedId", r.text("LastFeedId"), r.number("PageSize", 20)));
        });
        router.on(ApiUrls.feedDeleteUrl, r -> {
            String id = r.need("FeedId");
            if (!store.remove("issues", i -> id.equals(i.getString("FeedId")))) {
                throw new Router.Failure("该发布已删除");
            }
            return StubServer.envelope(1, "删除成功", id);
        });

        // ---- marketing data and ranking ----
        router.on(ApiUrls.marketingDataDetailsNewUrl, r -> {
            String date = r.text("SearchDate");
            String account = r.text("DasAccountID");
            return StubServer.ok(store.find("marketData", d -> String.valueOf(date).equals(d.getString("SearchDate"))
                    && (account == null || account.isEmpty() || d.get("DasAccountID") == null || account.equals(d.getString("DasAccountID")))));
        });
        router.on(ApiUrls.marketingDataRankingUrl, r -> StubServer.ok(HomeEndpoints.first(store, "marketRanks")));
        router.on(ApiUrls.consultantsListUrl, r -> StubServer.ok(store.all("consultants")));
    }

    /** The posters in groups by PosterTypeID, in the order the groups first appear. */
    private static List<JSONObject> posterGroups(Store store) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject poster : store.all("posters")) {
            JSONObject group = groups.computeIfAbsent(poster.getString("PosterTypeID"), type -> {
                JSONObject g = new JSONObject();
                g.put("PosterTypeID", poster.getIntValue("PosterTypeID"));
                g.put("PosterTitle", poster.getString("PosterTitle"));
                g.put("PosterList", new ArrayList<JSONObject>());
                return g;
            });
            ((List<JSONObject>) group.get("PosterList")).add(poster);
        }
        return new ArrayList<>(groups.values());
    }

    private static boolean contains(JSONObject record, String key, String text) {
        String value = record.getString(key);
        return value != null && value.contains(text);
    }
}
