// Stand-in backend: the community tab's endpoints (feed, search, post detail, comments and replies,
// publish, topics, messages, profile, fans), answered from the store.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.config.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Collections (the field names are the app's bean fields):
 * communityPost (PostItemBean), communityBanner, communityTopic (HomeTopicItem), communityComment
 * (PostComment; LastReplyContent, its latest two replies, is made from communityReply), communityReply
 * (PostReply), communityUser (PostUserInfoBean; DasAccountID is the account's userid: the signed-in
 * user is the session's account), communityFollow {FansID, DasAccountID}, communityPostLike {PostId,
 * DasAccountID}, communityFavorite {PostId, DasAccountID}, communityMessage (the message beans with
 * MsgType comment, like, fans, atme or notice, and ToDasAccountID, the account they are for),
 * communityMessageType, communityInformType (PostReportedInfo), communityReport, communityPublishTips,
 * communityBrand (DealerBrandBean with the DasAccountID whose brand it is; the profile shows the one
 * with isDefault "1" before its description).
 * Lists page by a cursor: -1 (or none) is the first page, then the items after the cursor value.
 */
final class CommunityEndpoints {
    private CommunityEndpoints() {
    }

    static void register(Router router, Store store) {
        // feed
        router.on(ApiUrls.bannerImgListUrl, r -> ok(store.all("communityBanner")));
        router.on(ApiUrls.hotPostListUrl, r -> ok(posts(store, r, "StartRowId", "RowNo", p -> p.getIntValue("IsHot") == 1)));
        router.on(ApiUrls.findPostListUrl, r -> ok(posts(store, r, "StartRowId", "RowNo", p -> true)));
        router.on(ApiUrls.homePostListUrl, r -> ok(posts(store, r, "StartPostId", "PostID", p -> true)));
        router.on(ApiUrls.focusPostListUrl, r -> {
            List<Integer> followed = followedIds(store, r);
            return ok(posts(store, r, "StartRowId", "RowNo", p -> followed.contains(authorId(p))));
        });
        // search
        // the result tabs also ask once with an empty box when they are made: nothing matches that
        router.on(ApiUrls.findPostByKeywordUrl, r -> {
            String key = keywords(r);
            return ok(posts(store, r, "Index", "PostID", p -> !key.isEmpty() && p.getString("Content") != null && p.getString("Content").contains(key)));
        });
        router.on(ApiUrls.findUsersUrl, r -> {
            String key = keywords(r);
            return ok(page(users(store, r, u -> !key.isEmpty() && u.getString("Name") != null && u.getString("Name").contains(key)),
                    "DasAccountID", cursor(r, "Index"), size(r)));
        });
        router.on(ApiUrls.acquaintancesUrl, r -> ok(users(store, r, u -> u.getIntValue("DasAccountID") != me(store, r))));
        // post detail and interactions
        router.on(ApiUrls.postDetailUrl, r -> ok(post(store, r.need("postId"))));
        router.on(ApiUrls.likePostUrl, r -> {
            JSONObject post = post(store, r.need("postId"));
            boolean like = "1".equals(r.text("isLike"));
            String postId = post.getString("PostID");
            boolean had = store.remove("communityPostLike", l -> postId.equals(l.getString("PostId")) && l.getIntValue("DasAccountID") == me(store, r));
            if (like) {
                store.add("communityPostLike", new JSONObject().fluentPut("PostId", postId).fluentPut("DasAccountID", me(store, r))
                        .fluentPut("CreateTime", now()).fluentPut("UserInfo", meInfo(store, r)));
            }
            post.put("IsLiked", like ? 1 : 0);
            post.put("LikeCount", Math.max(0, post.getIntValue("LikeCount") + (like ? (had ? 0 : 1) : (had ? -1 : 0))));
            return ok(like ? "点赞成功" : "取消点赞成功");
        });
        router.on(ApiUrls.favoritePostUrl, r -> {
            JSONObject post = post(store, r.need("PostId"));
            String postId = post.getString("PostID");
            boolean favorite = "1".equals(r.text("Type"));
            store.remove("communityFavorite", f -> postId.equals(f.getString("PostId")) && f.getIntValue("DasAccountID") == me(store, r));
            if (favorite) {
                store.add("communityFavorite", new JSONObject().fluentPut("PostId", postId).fluentPut("DasAccountID", me(store, r)));
            }
            post.put("IsFavorited", favorite ? 1 : 0);
            return ok(favorite ? "收藏成功" : "取消收藏成功");
        });
        router.on(ApiUrls.postLikeUserListUrl, r -> {
            String postId = r.need("PostId");
            List<JSONObject> likes = store.where("communityPostLike", l -> postId.equals(l.getString("PostId")));
            for (JSONObject like : likes) {
                like.put("StartKeyId", like.getString("id"));
            }
            return ok(page(likes, "id", cursor(r, "StartKeyId"), size(r)));
        });
        router.on(ApiUrls.commentListUrl, r -> {
            String postId = r.need("PostId");
            List<JSONObject> comments = store.where("communityComment", c -> postId.equals(c.getString("PostID")));
            String commId = r.text("CommId");
            long from = commId == null || commId.isEmpty() ? -1 : Long.parseLong(commId);
            int size = r.number("Size", 20);
            if ("1".equals(r.text("Type")) && from > 0) {
                // earlier (newer) comments than the given one, nearest first
                List<JSONObject> newer = new ArrayList<>();
                for (JSONObject c : sorted(comments, "ComID")) {
                    if (c.getLongValue("ComID") > from) {
                        newer.add(c);
                    }
                }
                return ok(withReplies(store, new ArrayList<>(newer.subList(Math.max(0, newer.size() - size), newer.size()))));
            }
            return ok(withReplies(store, page(comments, "ComID", from, size)));
        });
        router.on(ApiUrls.commentAddUrl, r -> {
            JSONObject post = post(store, r.need("PostID"));
            String content = StubServer.decode(r.need("Content"));
            JSONObject comment = store.add("communityComment", new JSONObject().fluentPut("PostID", post.getString("PostID"))
                    .fluentPut("ComContent", content).fluentPut("CreateTime", now()).fluentPut("DasAccount", meInfo(store, r))
                    .fluentPut("LikeCount", 0).fluentPut("RelpyCount", 0));
            comment.put("ComID", comment.getString("id"));
            post.put("ReplyCount", post.getIntValue("ReplyCount") + 1);
            return ok("评论成功");
        });
        router.on(ApiUrls.commentDetailUrl, r -> ok(withReplies(store, comment(store, r.need("CommId")))));
        router.on(ApiUrls.commentLikeUrl, r -> {
            JSONObject comment = comment(store, r.need("CommID"));
            boolean like = "1".equals(r.text("Type"));
            comment.put("LikeType", like ? 1 : 0);
            comment.put("LikeCount", Math.max(0, comment.getIntValue("LikeCount") + (like ? 1 : -1)));
            return ok(like ? "点赞成功" : "取消点赞成功");
        });
        router.on(ApiUrls.commentDeleteUrl, r -> {
            String comId = r.need("ComID");
            comment(store, comId);
            store.remove("communityComment", c -> comId.equals(c.getString("ComID")));
            return ok("删除成功");
        });
        router.on(ApiUrls.replyListUrl, r -> {
            String comId = r.need("CommID");
            List<JSONObject> replies = store.where("communityReply", x -> comId.equals(x.getString("ComID")));
            String repId = r.text("RepId");
            long from = repId == null || repId.isEmpty() ? -1 : Long.parseLong(repId);
            return ok(new JSONObject().fluentPut("Total", replies.size())
                    .fluentPut("DataList", page(replies, "RepID", from, r.number("Size", 20))));
        });
        router.on(ApiUrls.replyAddUrl, r -> {
            JSONObject comment = comment(store, r.need("CommID"));
            String content = StubServer.decode(r.need("Content"));
            // no ToDasId: a reply to the comment itself (IsRoot 1); else to that user's reply
            String to = r.text("ToDasId") == null ? "" : r.text("ToDasId");
            JSONObject toUser = store.find("communityUser", u -> to.equals(u.getString("DasAccountID")));
            JSONObject reply = store.add("communityReply", new JSONObject().fluentPut("PostID", comment.getString("PostID"))
                    .fluentPut("ComID", comment.getString("ComID")).fluentPut("ReplyContent", content)
                    .fluentPut("ToDasAccountID", to).fluentPut("ToName", toUser == null ? null : toUser.getString("Name"))
                    .fluentPut("IsRoot", to.isEmpty() ? 1 : 0).fluentPut("UserIds", r.text("UserIds")).fluentPut("CreateTime", now())
                    .fluentPut("DasAccount", meInfo(store, r)).fluentPut("LikeCount", 0));
            reply.put("RepID", reply.getString("id"));
            comment.put("RelpyCount", comment.getIntValue("RelpyCount") + 1);
            return StubServer.envelope(1, "回复成功", withReplies(store, comment));
        });
        router.on(ApiUrls.replyLikeUrl, r -> {
            String repId = r.need("RepId");
            JSONObject reply = store.find("communityReply", x -> repId.equals(x.getString("RepID")));
            if (reply == null) {
                throw new Router.Failure("回复不存在");
            }
            boolean like = "1".equals(r.text("Type"));
            reply.put("LikeType", like ? 1 : 0);
            reply.put("LikeCount", Math.max(0, reply.getIntValue("LikeCount") + (like ? 1 : -1)));
            return ok(like ? "点赞成功" : "取消点赞成功");
        });
        router.on(ApiUrls.replyDeleteUrl, r -> {
            String repId = r.need("RepId");
            if (!store.remove("communityReply", x -> repId.equals(x.getString("RepID")))) {
                throw new Router.Failure("回复不存在");
            }
            return ok("删除成功");
        });
        // the operation card shown under a post (communityPostOperation {PostId, ...PostOperationBean}), none when absent
        router.on(ApiUrls.postOperationUrl, r -> {
            String postId = post(store, r.need("PostId")).getString("PostID");
            return ok(store.find("communityPostOperation", o -> postId.equals(o.getString("PostId"))));
        });
        // moderator actions: pin a post, feature it among the hot posts
        router.on(ApiUrls.postSetTopUrl, r -> {
            post(store, r.need("PostId")).put("IsTop", true);
            return ok("置顶成功");
        });
        router.on(ApiUrls.postRecommendUrl, r -> {
            post(store, r.need("PostId")).put("IsHot", 1);
            return ok("精选成功");
        });
        router.on(ApiUrls.informTypeListUrl, r -> ok(store.all("communityInformType")));
        router.on(ApiUrls.informPostUrl, r -> {
            store.add("communityReport", new JSONObject().fluentPut("BusinessType", r.text("BusinessType"))
                    .fluentPut("InformID", r.need("InformID")).fluentPut("BusinessId", r.need("BusinessId"))
                    .fluentPut("ReportContent", r.text("ReportContent") == null ? null : StubServer.decode(r.text("ReportContent"))));
            return ok("举报成功");
        });
        router.on(ApiUrls.deletePostUrl, r -> {
            String postId = post(store, r.need("postId")).getString("PostID");
            store.remove("communityPost", p -> postId.equals(p.getString("PostID")));
            return ok("删除成功");
        });
        // publish
        router.on(ApiUrls.publishTipsUrl, r -> {
            List<JSONObject> tips = store.all("communityPublishTips");
            return ok(tips.isEmpty() ? null : tips.get(0));
        });
        // the publish screen sends its texts URL-encoded; the video it sends (VideoInfo) is kept as the post's PostVideo
        router.on(ApiUrls.postPublishUrl, r -> {
            String content = decoded(r, "Content");
            if ((content == null || content.trim().isEmpty()) && r.body.get("VideoInfo") == null) {
                throw new Router.Failure("帖子内容不能为空");
            }
            JSONObject post = new JSONObject().fluentPut("Content", content).fluentPut("Type", r.number("PostType", 0))
                    .fluentPut("CreateTime", now()).fluentPut("UserInfo", meInfo(store, r)).fluentPut("Address", decoded(r, "LocationName"))
                    .fluentPut("Longitude", r.text("Longitude")).fluentPut("Latitude", r.text("Latitude"))
                    .fluentPut("LikeCount", 0).fluentPut("ReplyCount", 0).fluentPut("ViewCount", 0)
                    .fluentPut("UserIds", r.text("UserIds")).fluentPut("PostVideo", r.body.getJSONObject("VideoInfo"));
            String tagId = r.text("TagID");
            if (tagId != null && !tagId.isEmpty()) {
                JSONArray topics = new JSONArray();
                topics.add(new JSONObject().fluentPut("TopicId", Long.parseLong(tagId)).fluentPut("TopicName", decoded(r, "TagName")));
                post.put("TopicInfos", topics);
            }
            store.add("communityPost", post);
            identify(post);
            // IsShow 0: the app shows the description as it is
            return StubServer.envelope(1, "发布成功", new JSONObject().fluentPut("PostId", post.getString("PostID")).fluentPut("IsShow", 0));
        });
        // an image post's images, sent after its publish: a form whose BitAutoFormDataPostParameter
        // names the post (PostId), with one "file" part per image; kept, in order, as its PostImages
        router.on(ApiUrls.postUploadImageUrl, r -> {
            JSONObject form = SharedEndpoints.formParameter(r);
            JSONObject post = post(store, form == null ? "" : String.valueOf(form.get("PostId")));
            JSONArray images = new JSONArray();
            for (Map.Entry<String, byte[]> file : SharedEndpoints.fileParts(r, "name=\"file\"; ")) {
                String url = SharedEndpoints.keep(store, "posts", post.getString("PostID"), file.getKey(), file.getValue());
                images.add(new JSONObject().fluentPut("Id", images.size() + 1).fluentPut("MediaUrl", url).fluentPut("MediaZipUrl", url));
            }
            post.put("PostImages", images);
            return ok("上传成功");
        });
        router.on(ApiUrls.contactsUrl, r -> ok(callUsers(store, r, u -> true)));
        // recent contacts: the people the signed-in user follows
        router.on(ApiUrls.newContactsUrl, r -> {
            List<Integer> followed = followedIds(store, r);
            return ok(callUsers(store, r, u -> followed.contains(u.getIntValue("DasAccountID"))));
        });
        // topics
        router.on(ApiUrls.topicListUrl, r -> {
            // The topic picker pages by the last Sort it holds (sent as TagId) and takes a bare list;
            // the publish screen asks without paging and reads DataList.
            if (r.text("PageSize") != null) {
                return ok(page(store.all("communityTopic"), "Sort", r.number("TagId", -1), r.number("PageSize", 20)));
            }
            List<JSONObject> topics = sorted(store.all("communityTopic"), "Sort");
            return ok(new JSONObject().fluentPut("IsShowAll", 1).fluentPut("DataList", topics));
        });
        router.on(ApiUrls.topicListShowAllUrl, r -> ok(new JSONObject().fluentPut("IsShowAll", 1)
                .fluentPut("DataList", store.all("communityTopic"))));
        router.on(ApiUrls.tagDetailUrl, r -> {
            String tagId = r.need("TagId");
            JSONObject topic = store.find("communityTopic", t -> tagId.equals(t.getString("TagId")));
            if (topic == null) {
                throw new Router.Failure("话题不存在");
            }
            return ok(topic);
        });
        router.on(ApiUrls.topicPostListUrl, r -> {
            long topicId = Long.parseLong(r.need("TopicId"));
            return ok(posts(store, r, "StartPostId", "PostID", p -> hasTopic(p, topicId)));
        });
        // messages
        router.on(ApiUrls.messageTypeGatherUrl, r -> ok(store.all("communityMessageType")));
        router.on(ApiUrls.commentMessageListUrl, r -> ok(counted(store, "comment", r)));
        router.on(ApiUrls.likeMessageListUrl, r -> ok(counted(store, "like", r)));
        router.on(ApiUrls.fansMessageListUrl, r -> ok(counted(store, "fans", r)));
        router.on(ApiUrls.myMessageListUrl, r -> ok(counted(store, "atme", r)));
        router.on(ApiUrls.noticeMessageAllListUrl, r -> ok(counted(store, "notice", r)));
        // profile, favourites, fans and follows
        router.on(ApiUrls.userHomeInfoUrl, r -> {
            int id = r.number("DasAccountID", -1);
            JSONObject user = id == -1 || id == me(store, r) ? meInfo(store, r)
                    : store.find("communityUser", u -> u.getIntValue("DasAccountID") == id);
            if (user == null) {
                throw new Router.Failure("用户不存在");
            }
            int userId = user.getIntValue("DasAccountID");
            user.put("FansCount", store.where("communityFollow", f -> f.getIntValue("DasAccountID") == userId).size());
            user.put("FocusCount", store.where("communityFollow", f -> f.getIntValue("FansID") == userId).size());
            user.put("IsFocused", followedIds(store, r).contains(userId) ? 1 : 0);
            user.put("PostNum", String.valueOf(store.where("communityPost", p -> authorId(p) == userId).size()));
            user.put("FavNum", String.valueOf(store.where("communityFavorite", f -> f.getIntValue("DasAccountID") == userId).size()));
            JSONObject brand = store.find("communityBrand", x -> x.getIntValue("DasAccountID") == userId && "1".equals(x.getString("isDefault")));
            return ok(brand == null ? user : ((JSONObject) user.clone()).fluentPut("UserDescription",
                    brand.getString("brandname") + (user.getString("UserDescription") == null ? "" : " · " + user.getString("UserDescription"))));
        });
        // the account's brands and the one it shows (isDefault "1")
        router.on(ApiUrls.dasAccountBrandUrl, r -> ok(store.where("communityBrand", b -> b.getIntValue("DasAccountID") == me(store, r))));
        router.on(ApiUrls.saveDasAccountBrandUrl, r -> {
            String brandId = r.need("brandId");
            List<JSONObject> brands = store.where("communityBrand", b -> b.getIntValue("DasAccountID") == me(store, r));
            if (brands.stream().noneMatch(b -> brandId.equals(b.getString("brandId")))) {
                throw new Router.Failure("没有该品牌");
            }
            for (JSONObject b : brands) {
                b.put("isDefault", brandId.equals(b.getString("brandId")) ? "1" : "0");
            }
            return ok("品牌切换成功");
        });
        router.on(ApiUrls.personalPostListUrl, r -> {
            int id = r.number("DasAccountID", -1);
            int userId = id == -1 ? me(store, r) : id;
            return ok(posts(store, r, "StartPostId", "PostID", p -> authorId(p) == userId));
        });
        router.on(ApiUrls.favoritePostListUrl, r -> {
            int id = r.number("DasAccountID", -1);
            int userId = id == -1 ? me(store, r) : id;
            List<String> ids = new ArrayList<>();
            for (JSONObject f : store.where("communityFavorite", f -> f.getIntValue("DasAccountID") == userId)) {
                ids.add(f.getString("PostId"));
            }
            return ok(posts(store, r, "PostId", "PostID", p -> ids.contains(p.getString("PostID"))));
        });
        router.on(ApiUrls.fansListUrl, r -> ok(relations(store, r, "DasAccountID", "FansID")));
        router.on(ApiUrls.followingListUrl, r -> ok(relations(store, r, "FansID", "DasAccountID")));
        router.on(ApiUrls.addFansRelationshipUrl, r -> {
            int target = Integer.parseInt(r.need("DasAccountID"));
            boolean follow = "1".equals(r.text("type"));
            int me = me(store, r);
            store.remove("communityFollow", f -> f.getIntValue("FansID") == me && f.getIntValue("DasAccountID") == target);
            if (follow) {
                store.add("communityFollow", new JSONObject().fluentPut("FansID", me).fluentPut("DasAccountID", target)
                        .fluentPut("CreateTime", now()));
            }
            return ok(follow ? "关注成功" : "取消关注成功");
        });
    }

    /** A text answer (a done message) also goes in the description, which most callers show. */
    private static JSONObject ok(Object retValue) {
        return StubServer.envelope(1, retValue instanceof String ? (String) retValue : null, retValue);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The signed-in user's account id: the session's account (its userid). */
    private static int me(Store store, Request r) {
        return LoginEndpoints.currentUser(store, r).getIntValue("userid");
    }

    /** The signed-in user's communityUser; an account with none yet is shown by its own name. */
    private static JSONObject meInfo(Store store, Request r) {
        JSONObject account = LoginEndpoints.currentUser(store, r);
        int id = account.getIntValue("userid");
        JSONObject me = store.find("communityUser", u -> u.getIntValue("DasAccountID") == id);
        return me != null ? me : new JSONObject().fluentPut("DasAccountID", id).fluentPut("Name", account.getString("displayusername"));
    }

    private static int authorId(JSONObject post) {
        JSONObject user = post.getJSONObject("UserInfo");
        return user == null ? 0 : user.getIntValue("DasAccountID");
    }

    private static List<Integer> followedIds(Store store, Request r) {
        int me = me(store, r);
        List<Integer> ids = new ArrayList<>();
        for (JSONObject f : store.where("communityFollow", f -> f.getIntValue("FansID") == me)) {
            ids.add(f.getIntValue("DasAccountID"));
        }
        return ids;
    }

    private static boolean hasTopic(JSONObject post, long topicId) {
        JSONArray topics = post.getJSONArray("TopicInfos");
        if (topics != null) {
            for (int i = 0; i < topics.size(); i++) {
                if (topics.getJSONObject(i).getLongValue("TopicId") == topicId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Gives a stored post its PostID and RowNo (its store id) when the record has none. */
    private static JSONObject identify(JSONObject post) {
        if (post.get("PostID") == null) {
            post.put("PostID", post.getLongValue("id"));
        }
        if (post.get("RowNo") == null) {
            post.put("RowNo", post.getLongValue("PostID"));
        }
        return post;
    }

    private static JSONObject post(Store store, String postId) {
        for (JSONObject post : store.all("communityPost")) {
            if (postId.equals(identify(post).getString("PostID"))) {
                return post;
            }
        }
        throw new Router.Failure("帖子不存在");
    }

    private static JSONObject comment(Store store, String comId) {
        JSONObject comment = store.find("communityComment", c -> comId.equals(c.getString("ComID")));
        if (comment == null) {
            throw new Router.Failure("评论不存在");
        }
        return comment;
    }

    /** The comment with its latest two replies, newest first, as LastReplyContent. */
    private static JSONObject withReplies(Store store, JSONObject comment) {
        String comId = comment.getString("ComID");
        List<JSONObject> replies = sorted(store.where("communityReply", x -> comId.equals(x.getString("ComID"))), "RepID");
        comment.put("LastReplyContent", new ArrayList<>(replies.subList(0, Math.min(2, replies.size()))));
        return comment;
    }

    private static List<JSONObject> withReplies(Store store, List<JSONObject> comments) {
        for (JSONObject comment : comments) {
            withReplies(store, comment);
        }
        return comments;
    }

    private static List<JSONObject> posts(Store store, Request r, String cursorKey, String field, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        List<Integer> followed = followedIds(store, r);
        for (JSONObject post : store.all("communityPost")) {
            identify(post);
            if (test.test(post)) {
                JSONObject user = post.getJSONObject("UserInfo");
                if (user != null && user.getIntValue("DasAccountID") != me(store, r)) {
                    user.put("IsFocused", followed.contains(user.getIntValue("DasAccountID")) ? 1 : 0);
                }
                out.add(post);
            }
        }
        return page(out, field, cursor(r, cursorKey), size(r));
    }

    private static List<JSONObject> users(Store store, Request r, Predicate<JSONObject> test) {
        List<Integer> followed = followedIds(store, r);
        List<JSONObject> out = store.where("communityUser", test);
        for (JSONObject user : out) {
            user.put("IsFocused", followed.contains(user.getIntValue("DasAccountID")) ? 1 : 0);
        }
        return out;
    }

    /** The people to @: every user but the signed-in one, as CommunityCallUserTempBean. */
    private static List<JSONObject> callUsers(Store store, Request r, Predicate<JSONObject> test) {
        // the search screen sends its query URL-encoded
        String condition = r.text("Condition") == null ? null : StubServer.decode(r.text("Condition"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject user : users(store, r, u -> u.getIntValue("DasAccountID") != me(store, r) && test.test(u)
                && (condition == null || condition.isEmpty() || String.valueOf(u.getString("Name")).contains(condition)))) {
            out.add(new JSONObject().fluentPut("StartKeyId", user.getString("DasAccountID")).fluentPut("UserInfo", user)
                    .fluentPut("DasAccountID", user.getIntValue("DasAccountID")));
        }
        return page(out, "DasAccountID", cursor(r, "StartKeyId"), r.number("pageSize", 20));
    }

    /** Fans (whose = the listed user's id field) or follows of a user, as FansBean. */
    private static List<JSONObject> relations(Store store, Request r, String whose, String other) {
        int id = r.number("DasAccountID", -1);
        int userId = id == -1 ? me(store, r) : id;
        List<Integer> followed = followedIds(store, r);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject relation : store.where("communityFollow", f -> f.getIntValue(whose) == userId)) {
            int otherId = relation.getIntValue(other);
            JSONObject user = store.find("communityUser", u -> u.getIntValue("DasAccountID") == otherId);
            JSONObject info = user == null ? new JSONObject().fluentPut("DasAccountID", otherId) : user;
            info.put("IsFocused", followed.contains(otherId) ? 1 : 0);
            out.add(new JSONObject().fluentPut("StartKeyId", relation.getIntValue("id")).fluentPut("CreateTime", relation.getString("CreateTime"))
                    .fluentPut("UserInfo", info));
        }
        return page(out, "StartKeyId", cursor(r, "StartKeyId"), size(r));
    }

    /** One kind of the signed-in user's messages as CountComBean / CountFansBean / CountNoticeBean, with their counts per kind. */
    private static JSONObject counted(Store store, String kind, Request r) {
        int me = me(store, r);
        List<JSONObject> mine = store.where("communityMessage", m -> m.getIntValue("ToDasAccountID") == me);
        List<JSONObject> messages = of(mine, kind);
        for (JSONObject message : messages) {
            if (message.get("StartKeyId") == null) {
                message.put("StartKeyId", message.getIntValue("id"));
            }
        }
        return new JSONObject()
                .fluentPut("CommentCount", of(mine, "comment").size())
                .fluentPut("LikeCount", of(mine, "like").size())
                .fluentPut("FansCount", of(mine, "fans").size())
                .fluentPut("List", page(messages, "StartKeyId", cursor(r, "StartKeyId"), size(r)));
    }

    private static List<JSONObject> of(List<JSONObject> messages, String kind) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject message : messages) {
            if (kind.equals(message.getString("MsgType"))) {
                out.add(message);
            }
        }
        return out;
    }

    private static String decoded(Request r, String key) {
        String value = r.text(key);
        return value == null ? null : StubServer.decode(value);
    }

    private static String keywords(Request r) {
        String key = r.text("Keywords");
        return key == null ? "" : StubServer.decode(key).trim();
    }

    private static long cursor(Request r, String key) {
        String value = r.text(key);
        try {
            return value == null || value.isEmpty() ? -1 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int size(Request r) {
        return r.number("PageSize", 20);
    }

    private static List<JSONObject> sorted(List<JSONObject> records, String field) {
        List<JSONObject> out = new ArrayList<>(records);
        out.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue(field)).reversed());
        return out;
    }

    /** Newest first (by field, descending); after a cursor above 0, only the items below it. */
    private static List<JSONObject> page(List<JSONObject> records, String field, long cursor, int size) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject record : sorted(records, field)) {
            if (cursor <= 0 || record.getLongValue(field) < cursor) {
                out.add(record);
            }
        }
        return new ArrayList<>(Store.page(out, 1, size));
    }
}
