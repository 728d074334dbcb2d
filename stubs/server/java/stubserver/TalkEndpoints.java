// Stand-in backend: the talk tab's endpoints (conversation list, notices and push
// messages, feed comment messages, quick replies and reply groups, activity/discount cards,
// complaints, the chat's customer panel and phone), answered from the store. Collections:
// conversations (IMConversation fields; "ModifyTime"/"CreateTime" are stamped when absent),
// noticeTypes (MsgTypeLogic, MsgTypeNameLogic, MsgTypeIcon, MsgRecipientIMID), pushMessages
// (PushMessageBean fields plus "msgtypelogic"), feedMessages (MyFeedMessage fields; productId "19" feeds, "9" short videos),
// quickReplyGroups (GroupId, GroupName), quickReplies (ID, Message, GroupId), activities
// (ActivityDiscount fields), festivalAds, complaintReasons (ComplaintReasonID, Reason), complaints
// (what the app submitted), customerInfos (BigDataBean fields plus "Phone").
package stubserver;

import static stubserver.StubServer.ok;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.config.ApiUrls;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

final class TalkEndpoints {
    /** The app's conversation time stamps (ConversationDBUtil.DEFAULT_TIME's format). */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    private TalkEndpoints() {
    }

    static void register(Router router, Store store) {
        // ---- conversation list ----
        router.on(ApiUrls.imClueMultiUrl, r -> {
            String since = r.text("TimeStamp") == null ? "" : r.text("TimeStamp");
            List<JSONObject> changed = new ArrayList<>();
            for (JSONObject c : conversations(store)) {
                if (c.getString("ModifyTime").compareTo(since) > 0) {
                    changed.add(c);
                }
            }
            changed.sort(Comparator.comparing(c -> c.getString("ModifyTime")));
            return ok(Store.page(changed, 1, r.number("PageSize", 100)));
        });
        router.on(ApiUrls.imClueSingleUrl, r -> ok(conversation(store, r.need("IMID"))));
        router.on(ApiUrls.deleteImSessionUrl, r -> {
            String imId = r.need("IMID");
            conversation(store, imId);
            store.remove("conversations", c -> imId.equals(c.getString("IMID")));
            return ok(null);
        });
        router.on(ApiUrls.noticeNumUrl, r -> {
            List<JSONObject> notices = new ArrayList<>();
            for (JSONObject type : store.all("noticeTypes")) {
                String logic = type.getString("MsgTypeLogic");
                List<JSONObject> messages = noticeMessages(store, logic);
                JSONObject notice = new JSONObject();
                notice.putAll(type);
                int unread = 0;
                for (JSONObject m : messages) {
                    if (!read(m)) {
                        unread++;
                    }
                }
                notice.put("UnReadCount", String.valueOf(unread));
                if (!messages.isEmpty()) {
                    JSONObject last = messages.get(messages.size() - 1);
                    notice.put("LastMsgContent", last.containsKey("MsgContent") ? last.getString("MsgContent") : last.getString("context"));
                    notice.put("LastMsgSendTime", last.containsKey("MsgAddTime") ? last.getString("MsgAddTime") : last.getString("commenttime"));
                }
                notices.add(notice);
            }
            return ok(notices);
        });

        // ---- push, system and feed-comment notices ----
        router.on(ApiUrls.noticeListUrl, r -> {
            List<JSONObject> list = store.where("pushMessages", m -> r.need("msgtypelogic").equals(m.getString("msgtypelogic")));
            // newest first, paged after the last message shown
            List<JSONObject> newest = new ArrayList<>(list);
            java.util.Collections.reverse(newest);
            return ok(after(newest, "MsgRecID", r.text("lastpagekey"), r.number("pagesize", 20)));
        });
        router.on(ApiUrls.messageReadUrl, r -> {
            String logic = r.need("msgtypelogic");
            String maxId = r.text("maxdataid");
            List<JSONObject> messages = noticeMessages(store, logic);
            boolean reached = maxId == null || maxId.isEmpty() || "0".equals(maxId);
            // the list is oldest first: everything up to maxdataid (the newest one shown) is read
            for (int i = messages.size() - 1; i >= 0; i--) {
                JSONObject m = messages.get(i);
                reached = reached || maxId.equals(m.getString("MsgRecID"));
                if (reached) {
                    m.put("MsgReadStatus", "1");
                    m.put("read", true);
                }
            }
            return ok("");
        });
        router.on(ApiUrls.feedCommentNewsListUrl, r -> newNet(() -> {
            String product = r.need("productId");
            List<JSONObject> list = new ArrayList<>(store.where("feedMessages", m -> product.equals(m.getString("productId"))));
            java.util.Collections.reverse(list);
            return after(list, "commentid", r.text("lastid"), r.number("pagesize", 20));
        }));

        // ---- quick replies and reply groups ----
        router.on(ApiUrls.quickReplyGroupListUrl, r -> ok(store.all("quickReplyGroups")));
        router.on(ApiUrls.insertQuickReplyGroupUrl, r -> {
            String name = StubServer.decode(r.need("GroupName")).trim();
            if (store.find("quickReplyGroups", g -> name.equals(g.getString("GroupName"))) != null) {
                throw new Router.Failure("分组名称已存在");
            }
            JSONObject group = new JSONObject();
            group.put("GroupName", name);
            group.put("GroupId", freshId(store, "quickReplyGroups", "GroupId"));
            store.add("quickReplyGroups", group);
            return description("添加成功");
        });
        router.on(ApiUrls.deleteQuickReplyGroupUrl, r -> {
            String id = r.need("GroupId");
            group(store, id);
            store.remove("quickReplyGroups", g -> id.equals(g.getString("GroupId")));
            store.remove("quickReplies", q -> id.equals(q.getString("GroupId")));
            return description("删除成功");
        });
        router.on(ApiUrls.quickReplyListUrl, r -> {
            String id = r.need("GroupId");
            return ok(store.where("quickReplies", q -> id.equals(q.getString("GroupId"))));
        });
        router.on(ApiUrls.insertQuickReplyUrl, r -> {
            String groupId = r.need("GroupId");
            group(store, groupId);
            JSONObject reply = new JSONObject();
            reply.put("GroupId", groupId);
            reply.put("Message", StubServer.decode(r.need("MsgContent")));
            reply.put("ID", freshId(store, "quickReplies", "ID"));
            store.add("quickReplies", reply);
            return description("添加成功");
        });
        router.on(ApiUrls.updateQuickReplyUrl, r -> {
            JSONObject reply = quickReply(store, r.need("MsgId"));
            reply.put("Message", StubServer.decode(r.need("MsgContent")));
            reply.put("GroupId", r.need("GroupId"));
            return description("修改成功");
        });
        router.on(ApiUrls.deleteQuickReplyUrl, r -> {
            String id = r.need("MsgId");
            quickReply(store, id);
            store.remove("quickReplies", q -> id.equals(q.getString("ID")));
            return description("删除成功");
        });

        // ---- activity/discount cards ----
        router.on(ApiUrls.activityIsJoinUrl, r -> {
            JSONObject join = new JSONObject();
            join.put("IsJoinActivity", !store.all("activities").isEmpty());
            return ok(join);
        });
        router.on(ApiUrls.activityListByDealerUrl, r -> ok(store.all("activities")));
        router.on(ApiUrls.activityListByTypeUrl, r -> {
            String type = r.need("ActivityType");
            return ok(store.where("activities", a -> type.equals(a.getString("ActivityType"))));
        });
        router.on(ApiUrls.festivalAdListUrl, r -> ok(store.all("festivalAds")));

        // ---- report a customer ----
        router.on(ApiUrls.complaintReasonListUrl, r -> newNet(() -> store.all("complaintReasons")));
        router.on(ApiUrls.addComplaintUrl, r -> newNet(() -> {
            JSONObject complaint = multipart(r);
            String reason = complaint.getString("ComplaintReasonID");
            if (reason == null || store.find("complaintReasons", c -> reason.equals(c.getString("ComplaintReasonID"))) == null) {
                throw new Router.Failure("投诉原因不存在");
            }
            for (String key : new String[]{"BeComplainUserID", "ComplaintUserID"}) {
                if (complaint.getString(key) == null || complaint.getString(key).isEmpty()) {
                    throw new Router.Failure("缺少参数" + key);
                }
            }
            store.add("complaints", complaint);
            return "投诉成功";
        }));

        // ---- the chat's customer panel and phone ----
        router.on(ApiUrls.crmImCustomerInfoUrl, r -> {
            String phone = r.need("Phone");
            JSONObject info = store.find("customerInfos", c -> phone.equals(c.getString("Phone")));
            if (info == null) {
                throw new Router.Failure("客户不存在");
            }
            return ok(info);
        });
        router.on(ApiUrls.imCallCustomerPhoneUrl, r -> {
            JSONObject c = conversation(store, r.need("IMID"));
            String phone = c.getString("CustomerPhone");
            if (phone == null || phone.isEmpty()) {
                phone = r.text("CustomerPhone");
            }
            if (phone == null || phone.isEmpty()) {
                throw new Router.Failure("客户未留电话");
            }
            JSONObject call = new JSONObject();
            call.put("CustomerPhone", phone);
            return ok(call);
        });
    }

    /** The answers of the adding and deleting endpoints: the app shows their description. */
    static JSONObject description(String text) {
        return StubServer.envelope(1, text, null);
    }

    /** The newer endpoints' envelope (BaseNewNetBean): result 1 with data, or -1 with the message. */
    static JSONObject newNet(Supplier<Object> answer) {
        JSONObject json = new JSONObject();
        try {
            json.put("data", answer.get());
            json.put("result", 1);
            json.put("code", 0);
            json.put("message", "成功");
        } catch (Router.Failure failure) {
            json.put("result", -1);
            json.put("code", -1);
            json.put("message", failure.getMessage());
        }
        return json;
    }

    /** Up to size records after the one whose key is cursor (from the start when cursor is empty, "0" or "-1"). */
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

    /** A key value no record of the collection has yet. */
    static String freshId(Store store, String collection, String key) {
        int n = store.all(collection).size() + 1;
        while (true) {
            String id = String.valueOf(n++);
            if (store.find(collection, x -> id.equals(x.getString(key))) == null) {
                return id;
            }
        }
    }

    /** The conversations, each with its modify and create time (stamped once when the record has none). */
    static List<JSONObject> conversations(Store store) {
        List<JSONObject> all = store.all("conversations");
        String now = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date());
        for (JSONObject c : all) {
            if (c.getString("ModifyTime") == null) {
                c.put("ModifyTime", now);
            }
            if (c.getString("CreateTime") == null) {
                c.put("CreateTime", c.getString("ModifyTime"));
            }
            if (c.getString("LastLeadCreateTime") == null) {
                c.put("LastLeadCreateTime", c.getString("ModifyTime"));
            }
        }
        return all;
    }

    static JSONObject conversation(Store store, String imId) {
        JSONObject c = store.find("conversations", x -> imId.equals(x.getString("IMID")));
        if (c == null) {
            throw new Router.Failure("会话不存在");
        }
        return c;
    }

    static JSONObject group(Store store, String id) {
        JSONObject g = store.find("quickReplyGroups", x -> id.equals(x.getString("GroupId")));
        if (g == null) {
            throw new Router.Failure("分组不存在");
        }
        return g;
    }

    static JSONObject quickReply(Store store, String id) {
        JSONObject q = store.find("quickReplies", x -> id.equals(x.getString("ID")));
        if (q == null) {
            throw new Router.Failure("快捷回复不存在");
        }
        return q;
    }

    /**
     * The messages behind a notice type, oldest first: push messages of that type, and for the feed
     * (108) and short video (109) types the comment messages of those products.
     */
    static List<JSONObject> noticeMessages(Store store, String logic) {
        List<JSONObject> list = store.where("pushMessages", m -> logic.equals(m.getString("msgtypelogic")));
        String product = "108".equals(logic) ? "19" : "109".equals(logic) ? "9" : null;
        if (product != null) {
            list.addAll(store.where("feedMessages", m -> product.equals(m.getString("productId"))));
        }
        return list;
    }

    static boolean read(JSONObject message) {
        return message.getBooleanValue("read") || "1".equals(message.getString("MsgReadStatus"));
    }

    /** The text fields of a multipart form; each file part is counted under "files". */
    static JSONObject multipart(Request r) {
        String text = new String(r.raw, StandardCharsets.ISO_8859_1);
        JSONObject fields = new JSONObject();
        int files = 0;
        int start = text.indexOf("--");
        if (start < 0) {
            fields.putAll(r.body);
            return fields;
        }
        String boundary = text.substring(start, text.indexOf("\r\n", start));
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (headers.contains("filename=")) {
                files++;
                continue;
            }
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        fields.put("files", files);
        return fields;
    }
}
