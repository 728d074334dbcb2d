// Stand-in backend: the car-insurance part's endpoints (permission, in-store vehicles, renewal
// query records, a vehicle's basics, policies and history, quote records and companies), answered
// from the store. Collections: insurancePermissions, insuranceProvinces, insuranceAreas, insuranceConditions, insuranceArrivals,
// insuranceExceptions, insuranceQueryRecords, insuranceVehicles, insurancePolicies,
// insuranceHistory, insuranceQuoteRecords, insuranceCompanies.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.config.ApiUrls;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.mivanix.partner.insurance.common.ApiUrls.checkUserPermissionUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.commonConditionUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.dealerProvinceUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.exceptionDataUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.provinceIdConfigUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.updateReceptionStatusUrl;
import static com.mivanix.partner.insurance.common.ApiUrls.vehicleIntoRecordListV3Url;
import static com.mivanix.partner.insurance.common.ApiUrls.xubaoRecordByLastIdUrl;

final class InsuranceEndpoints {
    private InsuranceEndpoints() {
    }

    static void register(Router router, Store store) {
        // ---- in-store vehicles (job 57) ----
        router.on(checkUserPermissionUrl, r -> {
            List<JSONObject> all = store.all("insurancePermissions");
            if (all.isEmpty()) {
                throw new Router.Failure("no insurance permission");
            }
            return ok(all.get(0));
        });
        router.on(commonConditionUrl, r -> ok(first(store, "insuranceConditions")));
        router.on(vehicleIntoRecordListV3Url, r -> ok(arrivalDays(store, r)));
        router.on(updateReceptionStatusUrl, r -> {
            JSONObject arrival = store.byId("insuranceArrivals", r.need("vehicleintoId"));
            if (arrival == null) {
                throw new Router.Failure("no vehicle arrival " + r.text("vehicleintoId"));
            }
            arrival.put("receptionStatus", r.number("receptionStatus", 0));
            return ok("");
        });
        router.on(exceptionDataUrl, r -> ok(store.all("insuranceExceptions")));

        // ---- renewal query (job 58): the plate provinces (with their version) and the dealer's own ----
        router.on(provinceIdConfigUrl, r -> {
            JSONObject provinces = new JSONObject();
            provinces.put("version", store.all("insuranceProvinces").size());
            provinces.put("items", store.all("insuranceProvinces"));
            return ok(provinces);
        });
        router.on(dealerProvinceUrl, r -> ok(first(store, "insuranceAreas")));

        // ---- renewal query records (job 58): paged by rn, 20 a page after lastId ----
        router.on(xubaoRecordByLastIdUrl, r -> {
            int lastId = r.number("lastId", -1);
            int size = r.number("pageSize", 20);
            List<JSONObject> records = store.where("insuranceQueryRecords", q -> q.getIntValue("rn") > lastId);
            records.sort(Comparator.comparingInt(q -> q.getIntValue("rn")));
            JSONObject page = new JSONObject();
            page.put("items", records.subList(0, Math.min(size, records.size())));
            return ok(page);
        });

        // ---- a vehicle's insurance (job 59) ----
        router.on(ApiUrls.vehicleBasicsInfoUrl, r -> {
            JSONObject vehicle = store.byId("insuranceVehicles", r.need("vehicleId"));
            if (vehicle == null) {
                throw new Router.Failure("no vehicle " + r.text("vehicleId"));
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

        // ---- quote records and companies (job 60) ----
        router.on(ApiUrls.vehiclePriceRecordUrl, r -> {
            String vehicleId = r.text("vehicleId");
            String requestId = r.text("requestId");
            List<JSONObject> records = store.where("insuranceQuoteRecords", q ->
                    (isEmpty(requestId) || requestId.equals(q.getString("priceRequestId")))
                            && (isEmpty(vehicleId) || vehicleId.equals(q.getString("vehicleId"))));
            return ok(records.isEmpty() ? null : records.get(records.size() - 1));
        });
        router.on(ApiUrls.priceRecordDetailUrl, r -> {
            String detailId = r.need("priceRecordDetailId");
            for (JSONObject record : store.all("insuranceQuoteRecords")) {
                JSONArray quotes = record.getJSONArray("quoteList");
                for (int i = 0; quotes != null && i < quotes.size(); i++) {
                    if (detailId.equals(quotes.getJSONObject(i).getString("id"))) {
                        return ok(quotes.getJSONObject(i).getJSONObject("detail"));
                    }
                }
            }
            throw new Router.Failure("no quote " + detailId);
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
        List<JSONObject> arrivals = store.where("insuranceArrivals", a ->
                (lastId < 0 || a.getIntValue("id") < lastId)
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
        return new ArrayList<>(days.values());
    }

    private static JSONObject forVehicle(Store store, String collection, Request r) {
        String vehicleId = r.need("vehicleId");
        return store.find(collection, x -> vehicleId.equals(x.getString("vehicleId")));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static JSONObject ok(Object retValue) {
        return StubServer.envelope(1, null, retValue);
    }

    private static JSONObject first(Store store, String collection) {
        List<JSONObject> all = store.all(collection);
        return all.isEmpty() ? null : all.get(0);
    }
}
