// Stand-in backend: the car-insurance part's endpoints (permission, in-store vehicles and their
// filtered arrivals, the renewal query and its records, a vehicle's basics, policies, history and
// missing data, the quote form, plan, companies and quote records), answered from the store.
// Collections: insurancePermissions, insuranceProvinces, insuranceAreas, insuranceConditions,
// insuranceArrivals (a "filterType" of 1 not recognised or 2 filtered keeps an arrival out of the
// list, counted on its day), insuranceFilterTags, insuranceExceptions, insuranceQueryRecords,
// insuranceVehicles (a vehicle's form values in "fields": {fieldName: {value, valueName}}; its
// renewal query answer in "renewal", the shared account's in "sharedRenewal"), insurancePolicies,
// insuranceHistory, insuranceFormFields (the renewal form), insuranceQuoteFields (the quote form),
// insurancePlans, insurancePriceRequests, insuranceQuoteRecords (a quote started from the app takes
// its begin dates from the vehicle's biBeginTime/ciBeginTime values and its detail's items from the
// saved plan; a quote held as 报价中 is answered done the next time its record is read, each item
// priced by premium()), insuranceCompanies (an optional "rate" scales a company's premiums).
package stubserver;

import static stubserver.StubServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.config.ApiUrls;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.mivanix.partner.insurance.common.ApiUrls.checkUserPermissionUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.commonConditionUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.dealerProvinceUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.exceptionDataUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.fieldValueUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.gatewayUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.insuranceRenewQueryUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.shareAccountReadyGoUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.vehicleInitInfoUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.vehicleIntoFilterRecordListUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.vehicleIntoFilterTabInfoUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.vehicleQuotaInfoUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.xubaoFormConfigUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.provinceIdConfigUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.updateReceptionStatusUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.vehicleIntoRecordListV3Url;
import static com.mivanix.partner.insurance.common.ApiUrls.xubaoRecordByLastIdUrl;

final class InsuranceEndpoints {
    private InsuranceEndpoints() {
    }

    static void register(Router router, Store store) {
        // ---- in-store vehicles ----
        router.on(checkUserPermissionUrl, r -> {
            List<JSONObject> all = store.all("insurancePermissions");
            if (all.isEmpty()) {
                throw new Router.Failure("没有车险权限");
            }
            return ok(all.get(0));
        });
        router.on(commonConditionUrl, r -> ok(first(store, "insuranceConditions")));
        router.on(vehicleIntoRecordListV3Url, r -> ok(arrivalDays(store, r)));
        router.on(updateReceptionStatusUrl, r -> {
            JSONObject arrival = store.byId("insuranceArrivals", r.need("vehicleintoId"));
            if (arrival == null) {
                throw new Router.Failure("进店记录不存在");
            }
            int status = r.number("receptionStatus", 0);
            arrival.put("receptionStatus", status);
            JSONObject conditions = first(store, "insuranceConditions");
            JSONArray names = conditions == null ? null : conditions.getJSONArray("receptionResultStatus");
            for (int i = 0; names != null && i < names.size(); i++) {
                if (String.valueOf(status).equals(names.getJSONObject(i).getString("value"))) {
                    arrival.put("receptionStatusName", names.getJSONObject(i).getString("name"));
                }
            }
            return ok("", "设置成功");
        });
        // The arrivals a day's link lists: one tab per filter tag with its count, then its arrivals.
        router.on(vehicleIntoFilterTabInfoUrl, r -> {
            List<JSONObject> tags = new ArrayList<>();
            for (JSONObject tag : store.all("insuranceFilterTags")) {
                JSONObject counted = new JSONObject(tag);
                counted.put("number", filtered(store, r, tag.getIntValue("tagValue")).size());
                tags.add(counted);
            }
            return ok(tags);
        });
        router.on(vehicleIntoFilterRecordListUrl, r -> {
            List<JSONObject> arrivals = filtered(store, r, r.number("dataType", 0));
            int lastId = r.number("lastId", -1);
            List<JSONObject> after = new ArrayList<>();
            for (JSONObject a : arrivals) {
                if (lastId < 0 || a.getIntValue("id") < lastId) {
                    after.add(a);
                }
            }
            JSONObject page = new JSONObject();
            page.put("total", arrivals.size());
            page.put("items", after.subList(0, Math.min(r.number("pageSize", 20), after.size())));
            return ok(page);
        });
        router.on(exceptionDataUrl, r -> ok(store.all("insuranceExceptions")));

        // ---- renewal query: the plate provinces (with their version) and the dealer's own ----
        router.on(provinceIdConfigUrl, r -> {
            JSONObject provinces = new JSONObject();
            provinces.put("version", store.all("insuranceProvinces").size());
            provinces.put("items", store.all("insuranceProvinces"));
            return ok(provinces);
        });
        router.on(dealerProvinceUrl, r -> ok(first(store, "insuranceAreas")));
        // The query form, a vehicle's known values, and the query itself (the app's own account,
        // or the shared one after an account problem): the answer is the vehicle's stored result.
        router.on(xubaoFormConfigUrl, r -> ok(form(store, "insuranceFormFields")));
        router.on(vehicleInitInfoUrl, r -> {
            JSONObject vehicle = vehicle(store, r.need("vehicleId"));
            JSONArray items = new JSONArray();
            JSONObject fields = vehicle.getJSONObject("fields");
            for (String name : fields == null ? new ArrayList<String>() : fields.keySet()) {
                JSONObject item = new JSONObject(fields.getJSONObject(name));
                item.put("fieldName", name);
                item.putIfAbsent("isEdit", 1);
                items.add(item);
            }
            JSONObject wrap = new JSONObject();
            wrap.put("items", items);
            return ok(wrap);
        });
        router.on(fieldValueUrl, r -> {
            JSONArray data = r.body.getJSONArray("data");
            JSONArray out = new JSONArray();
            for (int i = 0; data != null && i < data.size(); i++) {
                JSONObject field = new JSONObject(data.getJSONObject(i));
                field.put("text", StubServer.decode(String.valueOf(field.getString("text"))));
                out.add(field);
            }
            return ok(out);
        });
        router.on(insuranceRenewQueryUrl, r -> ok(renewQuery(store, r, "renewal")));
        router.on(shareAccountReadyGoUrl, r -> ok(renewQuery(store, r, "sharedRenewal")));

        // ---- renewal query records: paged by rn, 20 a page after lastId ----
        router.on(xubaoRecordByLastIdUrl, r -> {
            int lastId = r.number("lastId", -1);
            int size = r.number("pageSize", 20);
            List<JSONObject> records = store.where("insuranceQueryRecords", q -> q.getIntValue("rn") > lastId);
            records.sort(Comparator.comparingInt(q -> q.getIntValue("rn")));
            JSONObject page = new JSONObject();
            page.put("items", records.subList(0, Math.min(size, records.size())));
            return ok(page);
        });

        // ---- a vehicle's insurance ----
        router.on(ApiUrls.vehicleBasicsInfoUrl, r -> {
            JSONObject vehicle = store.byId("insuranceVehicles", r.need("vehicleId"));
            if (vehicle == null) {
                throw new Router.Failure("车辆不存在");
            }
            return ok(vehicle);
        });
        router.on(ApiUrls.vehicleInsuranceInfoUrl, r -> ok(forVehicle(store, "insurancePolicies", r)));
        router.on(ApiUrls.historyRecordsUrl, r -> {
            String vehicleId = r.need("vehicleId");
            List<JSONObject> items = store.where("insuranceHistory", h -> vehicleId.equals(h.getString("vehicleId")));
            items.sort(Comparator.comparing((JSONObject h) -> h.getString("createTime")).reversed());
            JSONObject history = new JSONObject();
            history.put("items", items);
            return ok(history);
        });

        // ---- quote records and companies ----
        router.on(ApiUrls.vehiclePriceRecordUrl, r -> {
            String vehicleId = r.text("vehicleId");
            String requestId = r.text("requestId");
            List<JSONObject> records = store.where("insuranceQuoteRecords", q ->
                    (isEmpty(requestId) || requestId.equals(q.getString("priceRequestId")))
                            && (isEmpty(vehicleId) || vehicleId.equals(q.getString("vehicleId"))));
            return ok(records.isEmpty() ? null : answered(store, records.get(records.size() - 1)));
        });
        router.on(ApiUrls.priceRecordDetailUrl, r -> {
            String detailId = r.need("priceRecordDetailId");
            for (JSONObject record : store.all("insuranceQuoteRecords")) {
                JSONArray quotes = record.getJSONArray("quoteList");
                for (int i = 0; quotes != null && i < quotes.size(); i++) {
                    if (detailId.equals(quotes.getJSONObject(i).getString("id"))) {
                        return ok(answered(store, record).getJSONArray("quoteList").getJSONObject(i).getJSONObject("detail"));
                    }
                }
            }
            throw new Router.Failure("报价不存在");
        });
        // A record's quotes side by side: the companies and their status, then each block's items.
        router.on(ApiUrls.priceRecordDetailCompareUrl, r -> {
            String recordId = r.need("priceRecordId");
            JSONObject record = store.find("insuranceQuoteRecords", q -> recordId.equals(q.getString("priceRecordId")));
            if (record == null) {
                throw new Router.Failure("没有该报价记录");
            }
            answered(store, record);
            JSONArray companyIds = r.body.getJSONArray("companyIdList");
            List<JSONObject> quotes = new ArrayList<>();
            for (int i = 0; i < record.getJSONArray("quoteList").size(); i++) {
                JSONObject quote = record.getJSONArray("quoteList").getJSONObject(i);
                if (companyIds == null || companyIds.contains(quote.getString("companyId"))) {
                    quotes.add(quote);
                }
            }
            JSONArray names = new JSONArray().fluentAdd("险种");
            JSONArray states = new JSONArray().fluentAdd("报价状态");
            Map<String, Map<String, JSONArray>> sections = new LinkedHashMap<>();
            for (int c = 0; c < quotes.size(); c++) {
                names.add(quotes.get(c).getString("companyName"));
                states.add(quotes.get(c).getString("statusDes"));
                JSONArray blocks = quotes.get(c).getJSONObject("detail").getJSONArray("items");
                for (int i = 0; i < blocks.size(); i++) {
                    Map<String, JSONArray> rows = sections.computeIfAbsent(blocks.getJSONObject(i).getString("title"), t -> new LinkedHashMap<>());
                    JSONArray info = blocks.getJSONObject(i).getJSONArray("quoteInfo");
                    for (int j = 0; j < info.size(); j++) {
                        JSONObject item = info.getJSONObject(j);
                        JSONArray row = rows.computeIfAbsent(item.getString("title"), t -> new JSONArray().fluentAdd(t));
                        while (row.size() <= quotes.size()) {
                            row.add("");
                        }
                        row.set(c + 1, item.getString("price") != null ? item.getString("price") : item.getString("amountStr"));
                    }
                }
            }
            JSONArray compare = new JSONArray().fluentAdd(new JSONObject().fluentPut("type", 1).fluentPut("quoteList", new JSONArray().fluentAdd(names).fluentAdd(states)));
            for (Map.Entry<String, Map<String, JSONArray>> section : sections.entrySet()) {
                compare.add(new JSONObject().fluentPut("type", 2).fluentPut("title", section.getKey()).fluentPut("quoteList", section.getValue().values()));
            }
            return ok(compare);
        });
        // ---- a quote: the form, its save (a price request), the plan, the companies' offers ----
        router.on(vehicleQuotaInfoUrl, r -> ok(form(store, "insuranceQuoteFields")));
        router.on(gatewayUrl + "mapi/vehicleQuota/saveVehicleInfo/", r -> {
            JSONArray data = JSON.parseArray(new String(Base64.getDecoder().decode(r.need("data")), StandardCharsets.UTF_8));
            JSONObject vehicle = save(store, r.text("vehicleId"), data);
            JSONObject request = store.add("insurancePriceRequests", new JSONObject());
            request.put("requestId", "r" + request.get("id"));
            request.put("vehicleId", vehicle.getString("id"));
            request.put("data", data);
            return ok(request.getString("requestId"));
        });
        router.on(gatewayUrl + "msapi/vehicleInsuranceReal/getInsuranceAndItems/", r -> {
            JSONObject plan = new JSONObject();
            List<JSONObject> groups = store.all("insurancePlans");
            plan.put("title", groups.isEmpty() ? null : groups.get(0).getString("title"));
            plan.put("items", groups);
            return ok(plan);
        });
        router.on(gatewayUrl + "msapi/vehiclePriceRequestRecord/savePriceRequestRecord/", r -> {
            JSONObject request = priceRequest(store, r.need("requestId"));
            request.put("plan", r.body.get("data"));
            JSONObject ret = new JSONObject();
            ret.put("requestId", request.getString("requestId"));
            return ok(ret);
        });
        router.on(gatewayUrl + "msapi/vehiclePriceRecord/gotoOfferPrice/", r -> {
            JSONObject request = priceRequest(store, r.need("requestId"));
            JSONObject vehicle = vehicle(store, request.getString("vehicleId"));
            JSONArray quotes = new JSONArray();
            for (Object companyId : r.body.getJSONArray("companyId")) {
                JSONObject company = store.find("insuranceCompanies", c -> String.valueOf(companyId).equals(c.getString("companyId")));
                if (company == null) {
                    throw new Router.Failure("保险公司不存在");
                }
                JSONObject quote = new JSONObject();
                quote.put("id", request.getString("requestId") + "-" + companyId);
                quote.put("companyId", company.getString("companyId"));
                quote.put("companyName", company.getString("companyName"));
                quote.put("logo", company.getString("logo"));
                quote.put("status", 1);
                quote.put("statusDes", "报价中");
                quote.put("createTime", now());
                quote.put("detail", new JSONObject().fluentPut("companyName", company.getString("companyName"))
                        .fluentPut("companyLogo", company.getString("logo")).fluentPut("licenseNumber", vehicle.getString("licenseNumber"))
                        .fluentPut("items", planItems(store, request.getJSONArray("plan"))));
                quotes.add(quote);
            }
            JSONObject record = store.add("insuranceQuoteRecords", new JSONObject());
            record.put("priceRecordId", "p" + record.get("id"));
            record.put("priceRequestId", request.getString("requestId"));
            record.put("vehicleId", vehicle.getString("id"));
            record.put("licenseNumber", vehicle.getString("licenseNumber"));
            JSONObject fields = vehicle.getJSONObject("fields");
            for (String key : new String[]{"biBeginTime", "ciBeginTime"}) {
                record.put(key, fields == null || fields.getJSONObject(key) == null ? null : fields.getJSONObject(key).getString("valueName"));
            }
            record.put("createTime", now());
            record.put("hasCompanyFlag", 1);
            record.put("quoteList", quotes);
            JSONObject policy = store.find("insurancePolicies", p -> vehicle.getString("id").equals(p.getString("vehicleId")));
            if (policy != null) {
                policy.put("hasPriceFlag", 1);
                policy.put("hasPriceRecord", 1);
            }
            return StubServer.envelope(1, "已向" + quotes.size() + "家保险公司发起报价", request.getString("requestId"));
        });
        router.on(ApiUrls.insuranceCompanyListUrl, r -> {
            JSONObject companies = new JSONObject();
            companies.put("items", store.all("insuranceCompanies"));
            return ok(companies);
        });
    }

    /**
     * The arrivals after lastId (newest first, 20 a page), filtered by reception status, receptionist,
     * days to expiry (-1: any) and a plate search, grouped by day as the app shows them.
     */
    private static List<JSONObject> arrivalDays(Store store, Request r) {
        int lastId = r.number("lastId", -1);
        int size = r.number("pageSize", 20);
        int status = r.number("receptionStatus", -1);
        int receptionist = r.number("receptionistId", -1);
        int expireDays = r.number("expireDays", -1);
        String key = r.text("searchKey") == null ? "" : StubServer.decode(r.text("searchKey"));
        List<JSONObject> arrivals = store.where("insuranceArrivals", a -> a.getIntValue("filterType") == 0
                && (lastId < 0 || a.getIntValue("id") < lastId)
                        && (status < 0 || a.getIntValue("receptionStatus") == status)
                        && (receptionist < 0 || a.getIntValue("receptionistId") == receptionist)
                        && (expireDays < 0 || a.getIntValue("overInsuranceDays") <= expireDays)
                        && (key.isEmpty() || String.valueOf(a.getString("licenseNumber")).contains(key)));
        arrivals.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("id")).reversed());
        Map<String, JSONObject> days = new LinkedHashMap<>();
        for (JSONObject arrival : arrivals.subList(0, Math.min(size, arrivals.size()))) {
            JSONObject day = days.computeIfAbsent(arrival.getString("date"), date -> {
                JSONObject d = new JSONObject();
                d.put("date", date);
                d.put("items", new JSONArray());
                return d;
            });
            day.getJSONArray("items").add(arrival);
            day.put("totalCount", day.getJSONArray("items").size());
        }
        for (JSONObject day : days.values()) {
            String date = day.getString("date");
            day.put("notDistinguishCount", store.where("insuranceArrivals", a -> date.equals(a.getString("date")) && a.getIntValue("filterType") == 1).size());
            day.put("filteredCount", store.where("insuranceArrivals", a -> date.equals(a.getString("date")) && a.getIntValue("filterType") == 2).size());
        }
        return new ArrayList<>(days.values());
    }

    /** A day's arrivals (dataDate, sent URL-encoded) of one filter type, newest first, with the list's filters. */
    private static List<JSONObject> filtered(Store store, Request r, int filterType) {
        String date = StubServer.decode(String.valueOf(r.text("dataDate")));
        int status = r.number("receptionStatus", -1);
        int receptionist = r.number("receptionistId", -1);
        int expireDays = r.number("expireDays", -1);
        List<JSONObject> arrivals = store.where("insuranceArrivals", a -> date.equals(a.getString("date"))
                && a.getIntValue("filterType") == filterType
                && (status < 0 || a.getIntValue("receptionStatus") == status)
                && (receptionist < 0 || a.getIntValue("receptionistId") == receptionist)
                && (expireDays < 0 || a.getIntValue("overInsuranceDays") <= expireDays));
        arrivals.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("id")).reversed());
        return arrivals;
    }

    /** A form's fields (the collection's records), with the form's version. */
    private static JSONObject form(Store store, String collection) {
        JSONObject form = new JSONObject();
        form.put("version", store.all(collection).size());
        form.put("items", store.all(collection));
        return form;
    }

    private static JSONObject vehicle(Store store, String id) {
        JSONObject vehicle = store.byId("insuranceVehicles", id);
        if (vehicle == null) {
            throw new Router.Failure("车辆不存在");
        }
        return vehicle;
    }

    private static JSONObject priceRequest(Store store, String requestId) {
        JSONObject request = store.find("insurancePriceRequests", q -> requestId.equals(q.getString("requestId")));
        if (request == null) {
            throw new Router.Failure("报价请求不存在");
        }
        return request;
    }

    /**
     * A quote's blocks as its detail reads them: each plan group (insurancePlans) with the items of
     * the saved plan (URL-encoded {fieldName, value, valueName}) that are taken (value not "0").
     */
    private static JSONArray planItems(Store store, JSONArray plan) {
        Map<String, String> taken = new LinkedHashMap<>();
        for (int i = 0; plan != null && i < plan.size(); i++) {
            JSONObject field = plan.getJSONObject(i);
            if (!"0".equals(StubServer.decode(String.valueOf(field.getString("value"))))) {
                taken.put(StubServer.decode(field.getString("fieldName")), StubServer.decode(String.valueOf(field.getString("valueName"))));
            }
        }
        JSONArray blocks = new JSONArray();
        for (JSONObject group : store.all("insurancePlans")) {
            JSONArray info = new JSONArray();
            JSONArray items = group.getJSONArray("items");
            for (int i = 0; items != null && i < items.size(); i++) {
                String name = items.getJSONObject(i).getString("fieldName");
                if (taken.containsKey(name)) {
                    info.add(new JSONObject().fluentPut("title", items.getJSONObject(i).getString("name")).fluentPut("amountStr", taken.get(name)));
                }
            }
            if (!info.isEmpty()) {
                blocks.add(new JSONObject().fluentPut("title", group.getString("name")).fluentPut("status", 1).fluentPut("quoteInfo", info));
            }
        }
        return blocks;
    }

    /**
     * The insurers' answer to the record's quotes still held as 报价中 (status 1): each item of the
     * quote's blocks priced by premium() and the company's rate, each block's and the quote's sum,
     * and the quote done (报价成功); then the record is done.
     */
    private static JSONObject answered(Store store, JSONObject record) {
        JSONArray quotes = record.getJSONArray("quoteList");
        for (int q = 0; quotes != null && q < quotes.size(); q++) {
            JSONObject quote = quotes.getJSONObject(q);
            if (quote.getIntValue("status") != 1) {
                continue;
            }
            JSONObject company = store.find("insuranceCompanies", c -> String.valueOf(quote.getString("companyId")).equals(c.getString("companyId")));
            double rate = company == null || company.get("rate") == null ? 1 : company.getDoubleValue("rate");
            JSONArray blocks = quote.getJSONObject("detail").getJSONArray("items");
            double total = 0;
            for (int i = 0; blocks != null && i < blocks.size(); i++) {
                JSONArray info = blocks.getJSONObject(i).getJSONArray("quoteInfo");
                double sum = 0;
                for (int j = 0; info != null && j < info.size(); j++) {
                    double price = premium(info.getJSONObject(j).getString("amountStr")) * rate;
                    info.getJSONObject(j).put("price", String.format("%.2f", price));
                    sum += price;
                }
                blocks.getJSONObject(i).put("status", 2);
                blocks.getJSONObject(i).put("priceStr", String.format("%.2f", sum));
                total += sum;
            }
            quote.put("totalPrice", String.format("%.2f", total));
            quote.put("status", 2);
            quote.put("statusDes", "报价成功");
            quote.put("updateTime", now());
        }
        record.put("status", 2);
        return record;
    }

    /**
     * An item's premium from its taken option: 0.4% of a sum insured (the option's number, "万" for
     * ten thousands, as in 50万), else a base of 500 for an item taken without a sum (投保).
     */
    private static double premium(String option) {
        Matcher number = Pattern.compile("\\d+(\\.\\d+)?").matcher(String.valueOf(option));
        if (!number.find()) {
            return 500;
        }
        return Double.parseDouble(number.group()) * (option.contains("万") ? 10000 : 1) * 0.004;
    }

    /**
     * Keeps the form values the app sends (URL-encoded {fieldName, value, valueName}) on the vehicle
     * they name (by id, else by its frame number or plate; a new one if none), and returns it.
     */
    private static JSONObject save(Store store, String vehicleId, JSONArray data) {
        JSONObject sent = new JSONObject();
        for (int i = 0; data != null && i < data.size(); i++) {
            JSONObject field = data.getJSONObject(i);
            JSONObject value = new JSONObject();
            value.put("value", StubServer.decode(String.valueOf(field.getString("value"))));
            value.put("valueName", StubServer.decode(String.valueOf(field.getString("valueName"))));
            sent.put(StubServer.decode(field.getString("fieldName")), value);
        }
        JSONObject vehicle = isEmpty(vehicleId) ? null : store.byId("insuranceVehicles", vehicleId);
        for (String key : new String[]{"vehicleFrameNo", "licenseNumber"}) {
            String wanted = sent.getJSONObject(key) == null ? "" : sent.getJSONObject(key).getString("value");
            if (vehicle == null && !wanted.isEmpty()) {
                vehicle = store.find("insuranceVehicles", v -> wanted.equals(v.getString(key)));
            }
        }
        if (vehicle == null) {
            vehicle = store.add("insuranceVehicles", new JSONObject());
            vehicle.put("id", String.valueOf(vehicle.get("id")));
        }
        JSONObject fields = vehicle.getJSONObject("fields");
        if (fields == null) {
            fields = new JSONObject();
            vehicle.put("fields", fields);
        }
        fields.putAll(sent);
        for (String key : new String[]{"vehicleFrameNo", "licenseNumber"}) {
            if (sent.getJSONObject(key) != null && !sent.getJSONObject(key).getString("value").isEmpty()) {
                vehicle.put(key, sent.getJSONObject(key).getString(key.equals("licenseNumber") ? "valueName" : "value").replace("$", ""));
            }
        }
        vehicle.putIfAbsent("vehicleFrameNoSubText", vehicle.getString("vehicleFrameNo"));
        return vehicle;
    }

    /** A renewal query: the vehicle keeps what was sent, the query is recorded, the answer is the vehicle's stored result. */
    private static String renewQuery(Store store, Request r, String answer) {
        JSONObject vehicle = save(store, r.text("vehicleId"), r.body.getJSONArray("data"));
        int rn = 0;
        for (JSONObject record : store.all("insuranceQueryRecords")) {
            rn = Math.max(rn, record.getIntValue("rn"));
        }
        JSONObject record = store.add("insuranceQueryRecords", new JSONObject());
        record.put("rn", rn + 1);
        record.put("vehicleId", vehicle.getIntValue("id"));
        record.put("licenseNumber", vehicle.getString("licenseNumber"));
        record.put("vehicleFrameNoSubText", vehicle.getString("vehicleFrameNoSubText"));
        record.put("renewalTagName", vehicle.getString("renewalTagName"));
        record.put("logo", vehicle.getString("logo"));
        record.put("createTime", now());
        JSONObject data = vehicle.getJSONObject(answer);
        if (data == null) {
            data = new JSONObject();
            data.put("type", 2);
            data.put("message", "未查询到该车辆的投保信息");
        }
        JSONObject result = new JSONObject();
        result.put("vehicleId", vehicle.getLongValue("id"));
        result.put("data", data);
        return result.toJSONString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date());
    }

    private static JSONObject forVehicle(Store store, String collection, Request r) {
        String vehicleId = r.need("vehicleId");
        return store.find(collection, x -> vehicleId.equals(x.getString("vehicleId")));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static JSONObject first(Store store, String collection) {
        List<JSONObject> all = store.all(collection);
        return all.isEmpty() ? null : all.get(0);
    }
}
