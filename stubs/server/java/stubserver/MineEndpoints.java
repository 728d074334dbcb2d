// Stand-in backend: the "my" tab's endpoints (profile, labels and the card's voice, sign-in and e-coins, to-do,
// settings, SMS templates, feedback, notices, latest activities, shop management), answered from
// the store. Records carry the app's bean field names; the profile, label, sign-in, e-coin (records,
// tasks, summary), to-do and settings records carry their account's id in "userid".
package stubserver;

import static stubserver.StubServer.envelope;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.config.ApiUrls;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

final class MineEndpoints {
    static final String PROFILE = "mineProfile";
    static final String MENU = "mineMenu";
    static final String APPLIES = "mineApplies";
    static final String SIGNS = "mineSigns";
    static final String ECOIN_RECORDS = "ecoinRecords";
    static final String ECOIN_TASKS = "ecoinTasks";
    static final String ECOIN_SUMMARIES = "ecoinSummaries";
    static final String MALL_LINKS = "mallLinks";
    static final String LABELS = "mineLabels";
    static final String SALER = "salerInfo";
    static final String TODOS = "myTodos";
    static final String SETTINGS = "mineSettings";
    static final String SMS_ITEMS = "smsItems";
    static final String PAY_ORDERS = "payOrders";
    static final String SMS_TEMPLATES = "smsTemplates";
    static final String FEEDBACKS = "feedbacks";
    static final String NOTICES = "notices";
    static final String ACTIVITIES = "latestActivities";
    static final String SHOP = "shopManage";
    static final String RECORDINGS = "cardRecordings";
    static final String RECORDING_TEXTS = "recordingTexts";
    /** Voice introductions an account may submit a day. */
    private static final int RECORDINGS_A_DAY = 3;

    private static final String GATEWAY = "https://gateway.example/taskboard/appLabel/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private MineEndpoints() {
    }

    static void register(Router router, Store store) {
        // profile, labels, name, sex, phone
        for (String url : new String[]{ApiUrls.homePageMinDataInfoUrl, ApiUrls.marketingCenterUrl, ApiUrls.userNameCardUrl}) {
            router.on(url, r -> envelope(1, null, counted(store, profile(store, r))));
        }
        router.on(ApiUrls.homePageListUrl, r -> envelope(1, null, sorted(store.all(MENU), "Sort")));
        router.on(ApiUrls.userApplyCountUrl, r -> envelope(1, null, new JSONObject().fluentPut("ApplyCount", store.all(APPLIES).size())));
        router.on(ApiUrls.updateAccountNameUrl, r -> {
            profile(store, r).put("DisplayUserName", StubServer.decode(r.need("DasAccountName")));
            return envelope(1, "修改成功", "");
        });
        router.on(ApiUrls.updateAccountSexUrl, r -> {
            profile(store, r).put("Sex", r.need("Sex"));
            return envelope(1, "修改成功", "");
        });
        // The business card's signature, sent URL-encoded.
        router.on(ApiUrls.updateSignatureUrl, r -> {
            profile(store, r).put("Signature", StubServer.decode(r.need("Signature")));
            return envelope(1, "签名保存成功", "");
        });
        // The card's voice introduction (unsigned requests: the account signed in last). The
        // reading texts ("recordingTexts", each a "text") and the submissions the account has left
        // today; a submission (its multipart "file" part) is kept, answered with its address.
        router.on(ApiUrls.recordingTextUrl, r -> HomeEndpoints.newNet(() -> {
            int left = Math.max(0, RECORDINGS_A_DAY - recordingsToday(store, LoginEndpoints.lastSignedIn(store)));
            JSONArray texts = new JSONArray();
            for (JSONObject text : store.all(RECORDING_TEXTS)) {
                texts.add(text.getString("text"));
            }
            return new JSONObject().fluentPut("tip", "今日还可提交" + left + "次").fluentPut("remainder", left).fluentPut("texts", texts);
        }));
        router.on(ApiUrls.recordingPublishUrl, r -> HomeEndpoints.newNet("提交成功，审核通过后将在名片展示", () -> {
            Map.Entry<String, byte[]> file = SharedEndpoints.filePart(r, "");
            if (file == null) {
                throw new Router.Failure("缺少录音文件");
            }
            JSONObject recording = store.add(RECORDINGS, new JSONObject().fluentPut("userid", String.valueOf(LoginEndpoints.lastSignedIn(store).get("id")))
                    .fluentPut("date", LocalDate.now().format(DAY)));
            recording.put("url", SharedEndpoints.keep(store, "recording", recording.get("id"), file.getKey(), file.getValue()));
            return recording.getString("url");
        }));
        // Name and sex edits and the portrait's files as one form: of the two "headImgs" parts, the one
        // whose md5 is Imageparameter's HeadImg is the head crop, kept and shown as the avatar; the
        // other (CardImg) is the business-card crop, kept and answered as BusinessCardImgUrl.
        router.on(ApiUrls.updateHeadPicUrl, r -> {
            JSONObject form = SharedEndpoints.formParameter(r);
            if (form == null) {
                throw new Router.Failure("缺少参数BitAutoFormDataPostParameter");
            }
            JSONObject parameter = form.getJSONObject("Parameter");
            JSONObject profile = profile(store, r);
            profile.put("DisplayUserName", StubServer.decode(parameter.getString("DasAccountDisplayName")));
            if (parameter.getString("DasAccountSex") != null) {
                profile.put("Sex", parameter.getString("DasAccountSex"));
            }
            String head = form.getJSONObject("Imageparameter") == null ? null : form.getJSONObject("Imageparameter").getString("HeadImg");
            String card = null;
            for (Map.Entry<String, byte[]> part : SharedEndpoints.fileParts(r, "name=\"headImgs\"; ")) {
                JSONObject image = store.add("portraits", new JSONObject().fluentPut("userid", profile.getString("userid")).fluentPut("name", part.getKey()));
                String url = SharedEndpoints.keep(store, "portrait", image.get("id"), part.getKey(), part.getValue());
                if (md5(part.getValue()).equals(head)) {
                    profile.put("DisplayUserPicUrl", url);
                } else {
                    card = url;
                }
            }
            return envelope(1, "修改成功", new JSONObject().fluentPut("DasAccountDisplayName", profile.getString("DisplayUserName"))
                    .fluentPut("DasAccountSex", profile.getString("Sex")).fluentPut("HeadImgUrl", profile.getString("DisplayUserPicUrl"))
                    .fluentPut("BusinessCardImgUrl", card));
        });
        // The SMS code is the one the sign-in stand-in (sendCodeUrl) sent to the new number.
        router.on(ApiUrls.changePhoneUrl, r -> {
            String phone = r.need("phonenum");
            String code = r.need("code");
            if (store.find("smsCodes", c -> phone.equals(c.getString("phonenum")) && code.equals(c.getString("code"))) == null) {
                throw new Router.Failure("验证码错误");
            }
            store.remove("smsCodes", c -> phone.equals(c.getString("phonenum")));
            LoginEndpoints.currentUser(store, r).put("phonenum", phone);
            profile(store, r).put("Mobile", phone);
            return envelope(1, "修改成功", "");
        });
        router.on(GATEWAY + "getLabels/", r -> envelope(1, null, new JSONObject().fluentPut("labelArray", mine(store, r, LABELS))));
        router.on(GATEWAY + "addLabel/", r -> {
            String content = StubServer.decode(r.need("label"));
            JSONObject label = new JSONObject().fluentPut("content", content).fluentPut("isChosed", 0).fluentPut("userid", account(store, r));
            label.put("labelId", mine(store, r, LABELS).size() + 1);
            return envelope(1, "添加成功", store.add(LABELS, label));
        });
        router.on(GATEWAY + "editSalerLabel/", r -> {
            List<String> ids = Arrays.asList(r.need("labelIds").split(","));
            for (JSONObject label : mine(store, r, LABELS)) {
                label.put("isChosed", ids.contains(label.getString("labelId")) ? 1 : 0);
            }
            return envelope(1, "保存成功", "");
        });
        router.on(GATEWAY + "getSalerInfo/", r -> {
            JSONArray chosen = new JSONArray();
            for (JSONObject label : mine(store, r, LABELS)) {
                if (label.getIntValue("isChosed") == 1) {
                    chosen.add(label.getString("content"));
                }
            }
            return envelope(1, null, new JSONObject().fluentPut("ageSetting", saler(store, r).getString("ageSetting")).fluentPut("contentList", chosen));
        });
        router.on(GATEWAY + "editAgesSetting/", r -> {
            saler(store, r).put("ageSetting", r.need("ageSetting"));
            return envelope(1, null, "");
        });

        // Sign-in and e-coins. A day's first sign-in adds its task's e-coins and finishes that task.
        router.on(ApiUrls.signUrl, r -> {
            String id = account(store, r);
            String today = LocalDate.now().format(DAY);
            JSONObject ret = new JSONObject().fluentPut("IsShow", 0);
            String prompt = "签到成功";
            if (signed(store, id, today)) {
                ret.put("issign", 0);
                prompt = "今日已签到";
            } else {
                store.add(SIGNS, new JSONObject().fluentPut("SignDate", today).fluentPut("userid", id));
                ret.put("issign", 1);
                JSONObject task = signTask(own(store, id, ECOIN_TASKS));
                if (task != null) {
                    task.fluentPut("IsFinish", 1).put("ButtonShow", "已完成");
                    addEcoins(store, id, task.getString("EcoinTaskTitle"), task.getIntValue("TaskECoinNum"));
                }
            }
            int count = mine(store, id, SIGNS).size();
            profile(store, r).put("SignCount", count);
            return envelope(1, prompt, ret.fluentPut("SignCount", count));
        });
        router.on(ApiUrls.signDataUrl, r -> envelope(1, null, signMonth(store, account(store, r), r.text("SignMonth"))));
        router.on(ApiUrls.ecoinDetailsUrl, r -> {
            String id = account(store, r);
            JSONObject tasks = (JSONObject) own(store, id, ECOIN_TASKS).clone();
            return envelope(1, null, tasks.fluentPut("ECoinNum", String.valueOf(ecoinTotal(store, id))));
        });
        router.on(ApiUrls.ecoinNumUrl, r -> envelope(1, null, new JSONArray().fluentAdd(
                new JSONObject().fluentPut("ECoinNum", ecoinTotal(store, account(store, r))).fluentPut("SCID", r.text("SCID")))));
        router.on(ApiUrls.ecoinDailySummaryUrl, r -> envelope(1, null, new JSONArray().fluentAdd(own(store, account(store, r), ECOIN_SUMMARIES))));
        router.on(ApiUrls.ecoinRecordListUrl, r -> {
            long lastId = Long.parseLong(r.text("LastId") == null ? "0" : r.text("LastId"));
            int type = r.number("EcoinStatusType", 0);
            String id = account(store, r);
            List<JSONObject> records = store.where(ECOIN_RECORDS, e -> id.equals(e.getString("userid")) && (lastId <= 0 || e.getLongValue("Id") < lastId)
                    && (type == 0 || (type == 1) == (e.getIntValue("ECoinChange") > 0)));
            records.sort(Comparator.comparingLong((JSONObject e) -> e.getLongValue("Id")).reversed());
            return envelope(1, null, Store.page(records, 1, r.number("PageSize", 20)));
        });
        router.on(ApiUrls.duibaAutoLoginUrl, r -> {
            JSONArray urls = new JSONArray();
            for (JSONObject link : store.all(MALL_LINKS)) {
                urls.add(link.getString("url"));
            }
            return envelope(1, null, urls);
        });

        // to-do reminders
        router.on(ApiUrls.backlogListUrl, r -> envelope(1, null, mine(store, r, TODOS)));
        router.on(ApiUrls.editCardInfoUrl, r -> {
            String id = r.need("CardInfoID");
            String owner = account(store, r);
            JSONObject todo = store.find(TODOS, t -> id.equals(t.getString("CardInfoID")) && owner.equals(t.getString("userid")));
            if (todo == null) {
                throw new Router.Failure("客户卡片不存在");
            }
            for (String key : r.body.keySet()) {
                todo.put(key, "CustomerName".equals(key) ? StubServer.decode(r.text(key)) : r.body.get(key));
            }
            return envelope(1, "保存成功", id);
        });

        // settings
        router.on(ApiUrls.searchAiStatusUrl, r -> envelope(1, null, aiStatus(store, r)));
        router.on(ApiUrls.updateAiStatusUrl, r -> {
            settings(store, r).put("IsEnableAi", r.need("IsEnableAi"));
            return envelope(1, "设置成功", aiStatus(store, r));
        });
        router.on(ApiUrls.allocationSmsConfigUrl, r -> envelope(1, null, store.all(SMS_ITEMS)));
        router.on(ApiUrls.saveAllocationSmsConfigUrl, r -> {
            String id = r.need("SmsItemID");
            JSONObject item = store.find(SMS_ITEMS, i -> id.equals(i.getString("SmsItemID")));
            if (item == null) {
                throw new Router.Failure("短信设置项不存在");
            }
            item.put("IsOpen", Integer.parseInt(r.need("IsOpen")));
            return envelope(1, null, item);
        });
        router.on(ApiUrls.isMultiUserUrl, r -> {
            String phone = LoginEndpoints.currentUser(store, r).getString("phonenum");
            int accounts = store.where("users", u -> phone.equals(u.getString("phonenum"))).size();
            return envelope(1, null, new JSONObject().fluentPut("accountCount", accounts).toJSONString());
        });
        router.on(ApiUrls.logoutUrl, r -> envelope(1, null, ""));
        // The saved order, and its text as the settings row shows it (names joined in order).
        router.on(ApiUrls.getPayOrderNoUrl, r -> {
            List<JSONObject> orders = store.all(PAY_ORDERS);
            List<String> names = new ArrayList<>();
            for (JSONObject order : orders) {
                names.add(order.getString("Name"));
            }
            return envelope(1, null, new JSONObject().fluentPut("List", orders).fluentPut("currentPayText", String.join(">", names)));
        });
        router.on(ApiUrls.setPayOrderNoUrl, r -> {
            JSONArray list = JSON.parseArray(r.need("list"));
            store.remove(PAY_ORDERS, p -> true);
            for (int i = 0; i < list.size(); i++) {
                JSONObject order = list.getJSONObject(i);
                store.add(PAY_ORDERS, order.fluentPut("Name", StubServer.decode(order.getString("Name"))));
            }
            return envelope(1, "设置成功", "");
        });
        router.on(ApiUrls.setSessionSettingUrl, r -> {
            settings(store, r).put("session" + r.need("type"), r.text("content"));
            return envelope(1, "设置成功", "");
        });
        router.on(ApiUrls.messageNoInterruptionUrl, r -> {
            settings(store, r).fluentPut("Status", r.text("Status")).fluentPut("StartTime", r.text("StartTime")).fluentPut("EndTime", r.text("EndTime"));
            return envelope(1, "设置成功", "");
        });

        // SMS templates
        router.on(ApiUrls.templateListUrl, r -> envelope(1, null, store.all(SMS_TEMPLATES)));
        router.on(ApiUrls.updateTemplateInfoUrl, r -> {
            String id = r.need("TemplateID");
            JSONObject template = store.find(SMS_TEMPLATES, t -> id.equals(t.getString("TemplateID")));
            if (template == null) {
                throw new Router.Failure("模板不存在");
            }
            template.put("TemplateContent", StubServer.decode(r.need("TemplateContent")));
            return envelope(1, "保存成功", true);
        });

        // feedback (multipart: the text is the BitAutoFormDataPostParameter part)
        router.on(ApiUrls.feedbackWithImageUrl, r -> {
            String raw = new String(r.raw, StandardCharsets.UTF_8);
            JSONObject form = SharedEndpoints.formParameter(r);
            String content = form == null ? null : form.getString("Content");
            int images = raw.split("name=\"feedback\\d+\"", -1).length - 1;
            store.add(FEEDBACKS, new JSONObject().fluentPut("Content", content == null ? "" : StubServer.decode(content)).fluentPut("images", images));
            return envelope(1, "提交成功", true);
        });

        // notices, latest activities, shop management
        router.on(ApiUrls.opNoticeListUrl, r -> envelope(1, null, store.all(NOTICES)));
        router.on(ApiUrls.userNoticeUrl, r -> envelope(1, null, store.find(NOTICES, n -> "1".equals(n.getString("IsOn")))));
        router.on(ApiUrls.faceAdListUrl, r -> envelope(1, null, store.all(ACTIVITIES)));
        router.on(ApiUrls.shopManageUrl, r -> envelope(1, null, first(store, SHOP)));
    }

    /** The md5 of the bytes in lower-case hex, as the app names an uploaded file (Md5Utils). */
    private static String md5(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The signed-in account's profile: the record with its "userid", made from the account (its
     * name, phone and dealer) when it has none yet.
     */
    private static JSONObject profile(Store store, Request r) {
        JSONObject account = LoginEndpoints.currentUser(store, r);
        String id = String.valueOf(account.get("id"));
        JSONObject profile = store.find(PROFILE, p -> id.equals(p.getString("userid")));
        return profile != null ? profile : store.add(PROFILE, new JSONObject().fluentPut("userid", id)
                .fluentPut("DisplayUserName", account.getString("displayusername")).fluentPut("Mobile", account.getString("phonenum"))
                .fluentPut("DealerName", account.getString("dealername")));
    }

    /** The voice introductions the account submitted today. */
    private static int recordingsToday(Store store, JSONObject account) {
        String id = String.valueOf(account.get("id"));
        String today = LocalDate.now().format(DAY);
        return store.where(RECORDINGS, x -> id.equals(x.getString("userid")) && today.equals(x.getString("date"))).size();
    }

    /** The profile as it is answered: with its account's unfinished e-coin tasks, e-coin balance and today's sign-in counted from the store. */
    private static JSONObject counted(Store store, JSONObject profile) {
        String id = profile.getString("userid");
        int unfinished = 0;
        JSONArray groups = own(store, id, ECOIN_TASKS).getJSONArray("EcoinTaskBaseModels");
        for (int i = 0; groups != null && i < groups.size(); i++) {
            JSONArray tasks = groups.getJSONObject(i).getJSONArray("EcoinTaskModels");
            for (int j = 0; tasks != null && j < tasks.size(); j++) {
                unfinished += tasks.getJSONObject(j).getIntValue("IsFinish") == 1 ? 0 : 1;
            }
        }
        return ((JSONObject) profile.clone()).fluentPut("UnfinishedTaskNum", String.valueOf(unfinished))
                .fluentPut("EbTotal", String.valueOf(ecoinTotal(store, id)))
                .fluentPut("IsSign", signed(store, id, LocalDate.now().format(DAY)) ? "1" : "0");
    }

    /** The signed-in account's id, which its records carry in "userid". */
    private static String account(Store store, Request r) {
        return String.valueOf(LoginEndpoints.currentUser(store, r).get("id"));
    }

    /** The signed-in account's records of a collection. */
    private static List<JSONObject> mine(Store store, Request r, String collection) {
        return mine(store, account(store, r), collection);
    }

    /** An account's records of a collection. */
    private static List<JSONObject> mine(Store store, String id, String collection) {
        return store.where(collection, x -> id.equals(x.getString("userid")));
    }

    /** The account's one record of a collection (its e-coin tasks, its summary, its settings), made empty when it has none yet. */
    private static JSONObject own(Store store, String id, String collection) {
        JSONObject record = store.find(collection, x -> id.equals(x.getString("userid")));
        return record != null ? record : store.add(collection, new JSONObject().fluentPut("userid", id));
    }

    private static boolean signed(Store store, String id, String date) {
        return store.find(SIGNS, s -> date.equals(s.getString("SignDate")) && id.equals(s.getString("userid"))) != null;
    }

    /** The sign-in's task: the first one without a RouteURL, whose button signs in (ECurrencyInfoTaskItemView). */
    private static JSONObject signTask(JSONObject tasks) {
        JSONArray groups = tasks.getJSONArray("EcoinTaskBaseModels");
        for (int i = 0; groups != null && i < groups.size(); i++) {
            JSONArray items = groups.getJSONObject(i).getJSONArray("EcoinTaskModels");
            for (int j = 0; items != null && j < items.size(); j++) {
                String route = items.getJSONObject(j).getString("RouteURL");
                if (route == null || route.isEmpty()) {
                    return items.getJSONObject(j);
                }
            }
        }
        return null;
    }

    /** Adds an e-coin record to the account's, after its newest. */
    private static void addEcoins(Store store, String id, String note, int change) {
        long last = 0;
        for (JSONObject record : mine(store, id, ECOIN_RECORDS)) {
            last = Math.max(last, record.getLongValue("Id"));
        }
        store.add(ECOIN_RECORDS, new JSONObject().fluentPut("userid", id).fluentPut("Id", last + 1)
                .fluentPut("CreateTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                .fluentPut("RecordNote", note).fluentPut("ECoinChange", change).fluentPut("ECoinChange_String", (change > 0 ? "+" : "") + change));
    }

    /** The AI assistant's switch as the app reads it: the JSON text {"IsEnableAi": true|false}. */
    private static String aiStatus(Store store, Request r) {
        return new JSONObject().fluentPut("IsEnableAi", Boolean.parseBoolean(settings(store, r).getString("IsEnableAi"))).toJSONString();
    }

    /** The signed-in account's sales record (by its "userid"), made empty when it has none yet. */
    private static JSONObject saler(Store store, Request r) {
        String id = String.valueOf(LoginEndpoints.currentUser(store, r).get("id"));
        JSONObject saler = store.find(SALER, s -> id.equals(s.getString("userid")));
        return saler != null ? saler : store.add(SALER, new JSONObject().fluentPut("userid", id));
    }

    /** The signed-in account's settings (the AI switch, do-not-disturb, the session settings). */
    private static JSONObject settings(Store store, Request r) {
        return own(store, account(store, r), SETTINGS);
    }

    private static JSONObject first(Store store, String collection) {
        List<JSONObject> all = store.all(collection);
        return all.isEmpty() ? store.add(collection, new JSONObject()) : all.get(0);
    }

    private static List<JSONObject> sorted(List<JSONObject> records, String key) {
        records.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue(key)));
        return records;
    }

    private static int ecoinTotal(Store store, String id) {
        int total = 0;
        for (JSONObject record : mine(store, id, ECOIN_RECORDS)) {
            total += record.getIntValue("ECoinChange");
        }
        return total;
    }

    /** One month of the account's sign-ins ("yyyyMM", the current month when empty) as EveryDaySignBean. */
    private static JSONObject signMonth(Store store, String id, String month) {
        LocalDate today = LocalDate.now();
        YearMonth ym = month == null || month.isEmpty() ? YearMonth.from(today) : YearMonth.parse(month, DateTimeFormatter.ofPattern("yyyyMM"));
        JSONArray days = new JSONArray();
        int signed = 0;
        for (int day = 1; day <= ym.lengthOfMonth(); day++) {
            String date = ym.atDay(day).format(DAY);
            boolean sign = signed(store, id, date);
            signed += sign ? 1 : 0;
            days.add(new JSONObject().fluentPut("Day", day).fluentPut("Sign", sign ? 1 : 0)
                    .fluentPut("Iscurrent", ym.atDay(day).equals(today) ? 1 : 0));
        }
        String todayText = today.format(DAY);
        return new JSONObject()
                .fluentPut("SignDate", ym.equals(YearMonth.from(today)) ? todayText : ym.atDay(1).format(DAY))
                .fluentPut("Month", ym.getMonthValue())
                .fluentPut("SignStatus", signed(store, id, todayText) ? 1 : 0)
                .fluentPut("SignCount", String.valueOf(signed))
                .fluentPut("TextStr", "本月已签到" + signed + "天")
                .fluentPut("DayForWork", ym.lengthOfMonth())
                .fluentPut("SignData", days);
    }
}
