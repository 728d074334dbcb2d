// Stand-in backend: the used-car part's endpoints (stock and its operations, publish and edit,
// detail and share, promotion, business leads, used-car customers and the to-do list), answered
// from the store. Collections: usedCars, usedCarFilters, usedCarDasAccounts, usedCarStateRecords,
// usedCarShares, usedCarPromotions, usedCarPrices, usedCarOutland, usedCarBrands, usedCarCities,
// usedCarSerials, usedCarStyles, usedCarPublishOptions, usedCarSensitiveWords, usedCarLeads,
// usedCarLeadFilters, usedCarShopUsers, usedCarValidities, usedCarAppeals, usedCarCustomers,
// usedCarCustomerDasAccounts, usedCarTimeline, usedCarTodos, usedCarImages; the titles of levels
// and statuses come from the screening conditions (screenConditions, CustomerEndpoints).
package stubserver;

import static stubserver.StubServer.ok;
import static stubserver.Store.same;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.config.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BiConsumer;

final class UsedCarEndpoints {
    /** The page size of the stock list, which the app pages by page number alone. */
    static final int CAR_PAGE_SIZE = 20;
    /** The clue appeal endpoints, which the app names by their full address (no ApiUrls constant). */
    private static final String APPEAL_BASE = "https://gateway.example/crm/businessapi/usedCar/";

    private UsedCarEndpoints() {
    }

    static void register(Router router, Store store) {
        // ---- stock ----
        router.on(ApiUrls.filterConfUrl, r -> ok(first(store, "usedCarFilters")));
        router.on(ApiUrls.carListUrl, r -> carList(store, r));
        router.on(ApiUrls.allDasAccountListUrl, r -> ok(store.all("usedCarDasAccounts")));
        router.on(ApiUrls.usedCarDasAccountListUrl, r -> ok(store.all("usedCarDasAccounts")));
        router.on(ApiUrls.saleCarUrl, r -> handled(state(store, r, 6, "已售"), "出售成功"));
        router.on(ApiUrls.bookCarUrl, r -> handled(state(store, r, 5, "已预订"), "预订成功"));
        router.on(ApiUrls.cancelBookCarUrl, r -> ok(id(state(store, r, 1, "在售")), "取消预订成功"));
        router.on(ApiUrls.offshelfCarUrl, r -> handled(state(store, r, 7, "已下架"), "下架成功"));
        router.on(ApiUrls.draftCarUrl, r -> ok(id(state(store, r, 8, "草稿")), "存草稿成功"));
        router.on(ApiUrls.againApplyUrl, r -> ok(id(state(store, r, 4, "待审核")), "重新发布成功"));
        router.on(ApiUrls.deleteCarUrl, r -> {
            JSONObject car = car(store, r);
            store.remove("usedCars", c -> c == car);
            return handled(car, "删除成功");
        });
        router.on(ApiUrls.assignFollowerUrl, r -> {
            JSONObject car = car(store, r);
            String dasAccountId = r.need("dasAccountId");
            JSONObject account = store.find("usedCarDasAccounts", a -> same(a, "dasAccountId", dasAccountId));
            car.put("dasAccountId", dasAccountId);
            if (account != null) {
                car.put("dasAccount", account.getString("displayUserName") != null
                        ? account.getString("displayUserName") : account.getString("dasAccount"));
            }
            return ok(id(car), "分配成功");
        });
        router.on(ApiUrls.refuseReasonUrl, r -> ok(car(store, r).getJSONObject("refuseReason")));
        router.on(ApiUrls.showCarSourceInitUrl, r -> ok(forCar(store, "usedCarPromotions", r)));
        router.on(ApiUrls.setShowUrl, r -> {
            JSONObject car = car(store, r);
            car.put("carSourceState", 1);
            car.put("carSourceStateText", "在售");
            return ok(id(car), "展示成功");
        });
        router.on(ApiUrls.judgeNonlocalShowUrl, r -> {
            car(store, r);
            JSONObject outland = forCar(store, "usedCarOutland", r);
            if (outland == null) {
                throw new Router.Failure("该车源没有外地展示");
            }
            return ok(r.text("carSourceId"));
        });
        // A refused car's appeal form: the car's title, and the appeal's terms (html, consumeParam,
        // isConfirm) from the price of kind "appeal" when the store holds one.
        router.on(ApiUrls.initCarSourceAppealUrl, r -> {
            JSONObject terms = price(store, "appeal");
            JSONObject appeal = terms == null ? new JSONObject() : (JSONObject) terms.clone();
            return ok(appeal.fluentPut("carSourceId", r.text("carSourceId")).fluentPut("carFullTitle", car(store, r).getString("carFullTitle")));
        });
        router.on(ApiUrls.addCarSourceAppealUrl, r -> {
            JSONObject car = car(store, r);
            car.put("isAppeal", 1);
            // The app sends the reason URL-encoded.
            car.put("appealReason", StubServer.decode(r.need("reason")));
            car.put("appealImages", r.text("images"));
            return ok(id(car), "申诉已提交");
        });

        // ---- publish and edit ----
        router.on(ApiUrls.initSaveCarSourceInfoUrl, r -> ok(first(store, "usedCarPublishOptions")));
        router.on(ApiUrls.startInfoV2Url, r -> ok(first(store, "usedCarPublishOptions")));
        router.on(ApiUrls.startInfoV3Url, r -> ok(first(store, "usedCarPublishOptions")));
        router.on(ApiUrls.editCarInfoUrl, r -> ok(car(store, r)));
        router.on(ApiUrls.saveCarUrl, r -> submitted(store, save(store, r, 4, "待审核")));
        router.on(ApiUrls.draftCarSourceUrl, r -> ok(save(store, r, 8, "草稿"), "存草稿成功"));
        router.on(ApiUrls.autoConfigByCarIdUrl, r -> {
            // The picked style's capacity and gearbox when the store's style holds them (else none:
            // the app lets the user pick them).
            JSONObject style = style(store, r.text("carId"));
            if (style == null || style.get("capacity") == null || style.get("gearBoxType") == null) {
                return ok(null);
            }
            JSONObject config = new JSONObject();
            config.put("capacity", style.get("capacity"));
            config.put("gearBoxType", style.get("gearBoxType"));
            return ok(config);
        });
        router.on(ApiUrls.startCarPriceUrl, r -> ok(referPrice(style(store, r.text("carId")), r)));
        router.on(ApiUrls.dateCalculationUrl, r -> ok(dueDates(r)));
        router.on(ApiUrls.brandListV2Url, r -> ok(store.all("usedCarBrands")));
        router.on(ApiUrls.cityListV2Url, r -> ok(store.all("usedCarCities")));
        router.on(ApiUrls.serialListV2Url, r -> ok(store.where("usedCarSerials", s -> same(s, "brandId", r.text("masterId")))));
        router.on(ApiUrls.styleListV2Url, r -> ok(store.where("usedCarStyles", s -> same(s, "serialId", r.text("serialId")))));
        router.on(ApiUrls.sensitiveWordsUrl, r -> {
            List<String> words = new ArrayList<>();
            for (JSONObject w : store.all("usedCarSensitiveWords")) {
                words.add(w.getString("word"));
            }
            return ok(words);
        });
        router.on(ApiUrls.uploadCarImgUrl, r -> ok(image(store, r)));
        router.on(ApiUrls.uploadImageUrl, r -> ok(image(store, r)));
        router.on(ApiUrls.autoKnowVinUrl, r -> {
            JSONObject vin = new JSONObject();
            JSONObject image = image(store, r);
            vin.put("imgUrl", image.getString("url"));
            vin.put("vin", r.text("vin"));
            return ok(vin);
        });

        // ---- detail and share ----
        router.on(ApiUrls.carDetailUrl, r -> ok(car(store, r)));
        router.on(ApiUrls.stateRecordsUrl, r -> ok(store.where("usedCarStateRecords", s -> same(s, "carSourceId", r.text("carSourceId")))));
        router.on(ApiUrls.shareCarSourceDetailUrl, r -> ok(forCar(store, "usedCarShares", r)));

        // ---- promotion ----
        router.on(ApiUrls.carSourcePromoteInfoUrl, r -> ok(forCar(store, "usedCarPromotions", r)));
        router.on(ApiUrls.initCarTopUrl, r -> ok(forCar(store, "usedCarPromotions", r)));
        router.on(ApiUrls.initRefreshWaitUrl, r -> ok(forCar(store, "usedCarPromotions", r)));
        router.on(ApiUrls.cancelCarTopUrl, r -> ok(id(flag(car(store, r), "isTop", 0)), "取消置顶成功"));
        router.on(ApiUrls.cancelRefreshWaitUrl, r -> ok(id(flag(car(store, r), "refreshState", 0)), "取消预约刷新成功"));
        router.on(ApiUrls.initRefreshNowUrl, r -> ok(price(store, "refreshNow")));
        router.on(ApiUrls.refreshWaitPriceUrl, r -> ok(price(store, "refreshWait")));
        router.on(ApiUrls.topNowPriceUrl, r -> ok(price(store, "top")));
        // A refresh now adds the time to each car's refresh times; a scheduled refresh and a top
        // placement set the car's flag and the period its promotion page shows.
        router.on(ApiUrls.batchRefreshNowUrl, r -> ok(batch(store, r, (car, promotion) -> {
            String now = new SimpleDateFormat("HH:mm").format(new Date());
            car.put("refreshTime", now);
            list(promotion, "actualRefreshTime").add(now);
            promotion.put("actualRefreshCount", String.valueOf(list(promotion, "actualRefreshTime").size()));
        }), "刷新成功"));
        router.on(ApiUrls.batchRefreshWaitUrl, r -> ok(batch(store, r, (car, promotion) -> {
            car.put("refreshState", 1);
            promotion.put("isRefresh", 1);
            promotion.put("refreshStartTime", r.text("startDate"));
            promotion.put("refreshEndTime", r.text("endDate"));
            promotion.put("waitRefreshTime", r.body.get("refreshTimes"));
        }), "预约刷新成功"));
        router.on(ApiUrls.batchCarTopUrl, r -> ok(batch(store, r, (car, promotion) -> {
            car.put("isTop", 1);
            promotion.put("isTop", 1);
            promotion.put("topStartTime", r.text("startTime"));
            promotion.put("topEndTime", r.text("endTime"));
        }), "置顶成功"));
        // A car's out-of-town record offers cities (cityList, with names) and holds the ids of
        // those shown (shownCityIds): the detail lists the shown ones, set and add offer the others.
        router.on(ApiUrls.nonlocalShowDetailUrl, r -> ok(outlandCities(store, r, true)));
        router.on(ApiUrls.initNonlocalShowUrl, r -> ok(outlandCities(store, r, false)));
        router.on(ApiUrls.initAddNonlocalShowUrl, r -> ok(outlandCities(store, r, false)));
        // The price of the picked cities (unitPrice each), as the JSON text whose html the page shows.
        router.on(ApiUrls.calculationNonlocalShowUrl, r -> {
            JSONObject outland = outland(store, r);
            JSONArray cityIds = r.body.getJSONArray("cityIds");
            int cities = cityIds == null ? 0 : cityIds.size();
            String html = "已选" + cities + "个城市，共" + cities * outland.getIntValue("unitPrice") + "元";
            return ok(new JSONObject().fluentPut("html", html).toJSONString());
        });
        router.on(ApiUrls.addNonlocalShowUrl, r -> ok(showCities(store, r), "设置外地展示成功"));
        router.on(ApiUrls.setNonlocalShowUrl, r -> ok(showCities(store, r), "设置外地展示成功"));
        router.on(ApiUrls.cancelNonlocalShowUrl, r -> {
            JSONObject outland = outland(store, r);
            list(outland, "shownCityIds").removeAll(idList(r, "cityIds"));
            return ok(r.text("carSourceId"), "取消外地展示成功");
        });

        // ---- business leads ----
        router.on(ApiUrls.searchParametersInitUrl, r -> ok(first(store, "usedCarLeadFilters")));
        router.on(ApiUrls.usedCarOrdersUrl, r -> leadList(store, r));
        router.on(ApiUrls.currentShopUsersUrl, r -> ok(store.all("usedCarShopUsers")));
        router.on(ApiUrls.usedCarOrdersInfoUrl, r -> ok(lead(store, r)));
        router.on(ApiUrls.carSourceIdUrl, r -> {
            JSONObject lead = store.find("usedCarLeads", l -> same(l, "usedCarOrderID", r.need("usedId")));
            if (lead == null) {
                throw new Router.Failure("线索不存在");
            }
            JSONObject ret = new JSONObject();
            ret.put("carSourceId", lead.getString("carSourceID"));
            return ok(ret);
        });
        router.on(ApiUrls.realNumberUrl, r -> {
            // A lead whose real number was taken counts as followed: its number shows, no appeal.
            JSONObject lead = lead(store, r);
            lead.put("showPhone", lead.getString("customerPhone"));
            lead.put("showPhoneFlag", 1);
            lead.put("appealTagFlag", 0);
            return ok(lead.getString("customerPhone"));
        });
        router.on(ApiUrls.leadCallUrl, r -> {
            JSONObject lead = lead(store, r);
            lead.put("callTagFlag", 1);
            return ok(lead.getString("customerPhone"));
        });
        router.on(ApiUrls.loadValidityUrl, r -> ok(store.all("usedCarValidities")));
        router.on(ApiUrls.saveValidityUrl, r -> {
            JSONObject lead = lead(store, r);
            String type = r.need("validityType");
            if (store.find("usedCarValidities", v -> same(v, "ValidityType", type)) == null) {
                throw new Router.Failure("有效性类型不存在");
            }
            lead.put("validityType", type);
            lead.put("validTagFlag", 1);
            return ok(lead.getString("usedCarOrderID"));
        });
        // a lead not yet appealed has no recordings to offer
        router.on(APPEAL_BASE + "loadAppeal", r -> {
            JSONObject appeal = appeal(store, r);
            return ok(appeal != null ? appeal : new JSONObject());
        });
        router.on(APPEAL_BASE + "appealDetial", r -> ok(appeal(store, r)));
        router.on(APPEAL_BASE + "saveAppeal", r -> {
            String orderId = r.need("usedCarOrderId");
            JSONObject lead = store.find("usedCarLeads", l -> same(l, "usedCarOrderID", orderId));
            if (lead == null) {
                throw new Router.Failure("线索不存在");
            }
            JSONObject appeal = store.find("usedCarAppeals", a -> same(a, "usedCarOrderId", orderId));
            if (appeal == null) {
                appeal = store.add("usedCarAppeals", new JSONObject());
                appeal.put("usedCarOrderId", orderId);
            }
            appeal.put("appealTypeId", r.text("appealType"));
            JSONObject type = listed(store, "usedCarLeadFilters", "appealTypes", "Value", r.text("appealType"));
            if (type != null) {
                appeal.put("appealTypeShow", type.getString("Description"));
            }
            appeal.put("appealCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            appeal.put("appealState", 1);
            appeal.put("appealRemark", StubServer.decode(String.valueOf(r.text("appealRemark"))));
            appeal.put("appealUrls", r.text("appealUrls") == null ? new JSONArray() : JSON.parseArray(r.text("appealUrls")));
            lead.put("appealStatus", 1);
            lead.put("appealDetailTagFlag", 1);
            lead.put("appealTagFlag", 0);
            return ok(true, "申诉已提交");
        });

        // ---- used-car customers ----
        router.on(ApiUrls.usedCarDasAccountUrl, r -> ok(store.all("usedCarCustomerDasAccounts")));
        router.on(ApiUrls.allocationUsersUrl, r -> ok(store.all("usedCarCustomerDasAccounts")));
        router.on(ApiUrls.usedCarCustomerListUrl, r -> customerList(store, r));
        router.on(ApiUrls.usedCarCustomerSingleUrl, r -> ok(customer(store, r)));
        router.on(ApiUrls.customerDetailsUrl, r -> ok(customer(store, r)));
        router.on(ApiUrls.quickFollowUrl, r -> ok(customer(store, r)));
        router.on(ApiUrls.usedCarTimelineUrl, r -> ok(store.where("usedCarTimeline", t -> same(t, "CardInfoID", r.text("CardInfoID")))));
        // The app sends a new name, a note and the status texts URL-encoded.
        router.on(ApiUrls.usedCarEditCustomerNameUrl, r -> ok(decoded(customer(store, r), r, "CustomerName").getString("CardInfoID"), "修改成功"));
        router.on(ApiUrls.usedCarEditPotentialLevelUrl, r -> ok(ids(level(store, set(customer(store, r), r, "PotentialLevelOption"))), "修改成功"));
        router.on(ApiUrls.editSerialUrl, r -> ok(ids(set(customer(store, r), r, "CarID")), "修改成功"));
        router.on(ApiUrls.usedCarEditRemarkUrl, r -> {
            JSONObject customer = decoded(customer(store, r), r, "Remark");
            JSONObject ret = new JSONObject();
            ret.put("Remark", customer.getString("Remark"));
            return ok(ret, "保存成功");
        });
        router.on(ApiUrls.usedCarEditCustomerStatusUrl, r -> {
            // A status and its reason; an empty name leaves the name as it is.
            JSONObject customer = customer(store, r);
            for (String key : new String[]{"CustomerStatus", "ValidReasonID", "DefeatReasonID"}) {
                customer.put(key, r.text(key));
            }
            for (String key : new String[]{"CustomerName", "ValidReasonText", "DefeatOtherReasonText"}) {
                String value = r.text(key) == null ? "" : StubServer.decode(r.text(key));
                if (!"CustomerName".equals(key) || !value.isEmpty()) {
                    customer.put(key, value);
                }
            }
            customer.put("CustomerStatusTitle", title(store, "4", customer.getString("CustomerStatus")));
            return ok(customer.getString("CardInfoID"), "保存成功");
        });
        router.on(ApiUrls.saveQuickFollowUrl, r -> {
            JSONObject customer = merge(customer(store, r), r, "CustomerName", "Remark", "AppointmentToShopDate");
            JSONObject entry = new JSONObject();
            entry.put("CardInfoID", customer.getString("CardInfoID"));
            entry.put("Remark", customer.getString("Remark"));
            store.add("usedCarTimeline", entry);
            return ok(customer.getString("CardInfoID"), "保存成功");
        });
        router.on(ApiUrls.tagListUrl, r -> ok(customer(store, r).getJSONObject("RemarkTags")));
        router.on(ApiUrls.tagSaveUrl, r -> {
            JSONObject customer = customer(store, r);
            Object tags = r.body.get("RemarkTags");
            customer.put("RemarkTags", tags instanceof String ? JSON.parse((String) tags) : tags);
            return ok(true, "保存成功");
        });
        router.on(ApiUrls.customerCallUrl, r -> ok(contact(customer(store, r), "CustomerPhone")));
        router.on(ApiUrls.customerMsgUrl, r -> ok(contact(customer(store, r), "MsgText")));
        router.on(ApiUrls.transferCustomerUrl, r -> {
            JSONObject customer = customer(store, r);
            String to = r.need("ToDasAccountID");
            JSONObject account = store.find("usedCarCustomerDasAccounts", a -> same(a, "DasAccountID", to) || same(a, "dasAccountId", to));
            if (account == null) {
                throw new Router.Failure("账号不存在");
            }
            customer.put("DasAccountID", to);
            customer.put("DasAccountName", account.getString("DasAccountName") != null
                    ? account.getString("DasAccountName") : account.getString("displayUserName"));
            return ok(customer.getString("CardInfoID"), "转移成功");
        });

        // ---- to-do list ----
        router.on(ApiUrls.usedCarBacklogListUrl, r -> ok(store.all("usedCarTodos")));
        router.on(ApiUrls.editBacklogUrl, r -> {
            String cardId = r.need("CardInfoID");
            JSONObject todo = store.find("usedCarTodos", t -> same(t, "CardInfoID", cardId));
            if (todo == null) {
                throw new Router.Failure("该客户没有待办");
            }
            store.remove("usedCarTodos", t -> t == todo);
            JSONObject customer = store.find("usedCarCustomers", c -> same(c, "CardInfoID", cardId));
            if (customer != null) {
                level(store, set(customer, r, "PotentialLevelOption"));
                customer.put("CarId", r.text("CarID"));
            }
            return ok(cardId, "保存成功");
        });
    }

    // ---- stock ----

    private static JSONObject carList(Store store, Request r) {
        String state = r.text("carState");
        String promote = r.text("promoteState");
        String account = r.text("dasAccountId");
        String keyword = StubServer.decode(r.text("keywords") == null ? "" : r.text("keywords"));
        List<JSONObject> cars = store.where("usedCars", c -> (any(state) || same(c, "carSourceState", state))
                && (any(promote) || same(c, "promoteState", promote))
                && (any(account) || same(c, "dasAccountId", account))
                && (keyword.isEmpty() || contains(c, keyword, "carFullTitle", "carSourceId", "vin")));
        JSONObject ret = new JSONObject();
        ret.put("count", cars.size());
        ret.put("list", Store.page(cars, r.number("page", 1), CAR_PAGE_SIZE));
        return ok(ret);
    }

    private static JSONObject car(Store store, Request r) {
        String id = r.need("carSourceId");
        JSONObject car = store.find("usedCars", c -> same(c, "carSourceId", id));
        if (car == null) {
            throw new Router.Failure("车源不存在");
        }
        return car;
    }

    private static JSONObject state(Store store, Request r, int state, String text) {
        JSONObject car = car(store, r);
        car.put("carSourceState", state);
        car.put("carSourceStateText", text);
        for (String key : new String[]{"dasAccountId", "salePrice", "bookPrice", "reason"}) {
            if (r.text(key) != null) {
                car.put(key, r.text(key));
            }
        }
        JSONObject record = new JSONObject();
        record.put("carSourceId", car.getString("carSourceId"));
        record.put("stateTitle", text);
        record.put("stateText", r.text("reason"));
        store.add("usedCarStateRecords", record);
        return car;
    }

    /** A used-car operation's answer: the car's extension (refund) info, when it has one. */
    private static JSONObject handled(JSONObject car, String description) {
        JSONObject ret = new JSONObject();
        ret.put("extensionInfo", car.getJSONObject("extensionInfo"));
        return ok(ret, description);
    }

    private static JSONObject save(Store store, Request r, int state, String text) {
        String id = r.text("carSourceId");
        JSONObject car = any(id) ? null : store.find("usedCars", c -> same(c, "carSourceId", id));
        if (car == null) {
            car = store.add("usedCars", new JSONObject());
            car.put("carSourceId", any(id) ? String.valueOf(car.get("id")) : id);
            car.put("isTop", 0);
            car.put("refreshState", 0);
        }
        for (String key : r.body.keySet()) {
            if (!"carSourceId".equals(key)) {
                car.put(key, r.body.get(key));
            }
        }
        // The app sends the description and the transfer count URL-encoded.
        for (String key : new String[]{"carSourceDescription", "transferTimes"}) {
            if (r.text(key) != null) {
                car.put(key, StubServer.decode(r.text(key)));
            }
        }
        // The first-plate, inspection and insurance dates come as their year and month; the stock row,
        // the form and the detail read them as yyyy-MM.
        for (String[] date : new String[][]{{"firstLicensePlateDate", "firstLicensePlateDate"}, {"inspectAnnually", "inspectAnnuallyDate"}, {"periodOfInsurance", "periodOfInsuranceDate"}}) {
            if (!any(r.text(date[0] + "Year"))) {
                car.put(date[1], r.text(date[0] + "Year") + "-" + r.text(date[0] + "Month"));
            }
        }
        // The detail and the edit form read the picked options' texts: the capacity is sent as its
        // text, the others as their values in the publish options' lists.
        if (!any(car.getString("capacity"))) {
            car.put("capacityText", car.getString("capacity"));
        }
        for (String[] option : new String[][]{{"gearBox", "gearBox", "gearBoxText"}, {"bodyColor", "carBodyColors", "carBodyColorText"},
                {"interiorColor", "carInteriorColors", "interiorColorText"}, {"maintainType", "carMaintainType", "maintainTypeText"}}) {
            JSONObject picked = listed(store, "usedCarPublishOptions", option[1], "value", car.getString(option[0]));
            if (picked != null) {
                car.put(option[2], picked.getString("text"));
            }
        }
        car.put("carSourceState", state);
        car.put("carSourceStateText", text);
        // The stock row shows the city's name; the model's full title follows the picked style.
        JSONObject city = listed(store, "usedCarCities", "cityList", "cityId", car.getString("carSourceCityId"));
        if (city != null) {
            car.put("location", city.getString("cityName"));
        }
        JSONObject style = style(store, car.getString("carId"));
        if (style != null) {
            car.put("carFullTitle", style.getString("serialName") + " " + style.getString("name"));
        }
        return car;
    }

    /**
     * The reference prices of the picked style from its guide price (referPrice, in 万元; none
     * without one): the new-car price, and the used-car range worked out from it, 15% off a year
     * since the first plate (year and month sent) and 2% off per 万公里 of the mileage sent, 10%
     * either side.
     */
    private static JSONObject referPrice(JSONObject style, Request r) {
        if (style == null || style.get("referPrice") == null) {
            return null;
        }
        double price = style.getDoubleValue("referPrice");
        int months = 0;
        if (!any(r.text("firstLicensePlateDateYear")) && !any(r.text("firstLicensePlateDateMonth"))) {
            Calendar now = Calendar.getInstance();
            months = (now.get(Calendar.YEAR) - Integer.parseInt(r.text("firstLicensePlateDateYear"))) * 12
                    + now.get(Calendar.MONTH) + 1 - Integer.parseInt(r.text("firstLicensePlateDateMonth"));
        }
        double mileage = any(r.text("mileage")) ? 0 : Double.parseDouble(r.text("mileage"));
        double value = price * Math.pow(0.85, Math.max(months, 0) / 12.0) * Math.max(0, 1 - 0.02 * mileage);
        JSONObject prices = new JSONObject();
        prices.put("newCarReferPrice", String.format("%.2f万", price));
        prices.put("referPriceRange", String.format("%.1f-%.1f万", value * 0.9, value * 1.1));
        return prices;
    }

    /**
     * The next annual inspection and the insurance's end from the first plate's year and month sent:
     * the insurance runs a year at a time and ends at the plate's next anniversary from this month on;
     * a car is inspected every two years up to its sixth year, then every year.
     */
    private static JSONObject dueDates(Request r) {
        int plate = Integer.parseInt(r.text("licensePlateDateYear")) * 12 + Integer.parseInt(r.text("licensePlateDateMonth")) - 1;
        Calendar now = Calendar.getInstance();
        int years = Math.max(1, (now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) - plate + 11) / 12);
        JSONObject dates = new JSONObject();
        due(dates, "periodOfInsurance", plate + years * 12);
        due(dates, "inspectAnnually", plate + (years <= 6 ? years + years % 2 : years) * 12);
        return dates;
    }

    /** A due month (counted in months from year 0) under the key as yyyy-MM, and its year and month. */
    private static void due(JSONObject dates, String key, int month) {
        String year = String.valueOf(month / 12);
        String monthOfYear = String.format("%02d", month % 12 + 1);
        dates.put(key + "Year", year);
        dates.put(key + "Month", monthOfYear);
        dates.put(key, year + "-" + monthOfYear);
    }

    /**
     * The publish answer: errorname vinDuplicate when another stored car has the VIN and this one
     * carries no proof (shopImage and dateImage, uploaded on CarSourceCertifyActivity; the car is
     * kept and the app asks for proof), else empty.
     */
    private static JSONObject submitted(Store store, JSONObject car) {
        JSONObject answer = handled(car, "提交成功");
        String vin = car.getString("vin");
        boolean duplicate = store.find("usedCars", c -> c != car && same(c, "vin", vin)) != null
                && (any(car.getString("shopImage")) || any(car.getString("dateImage")));
        answer.put("errorname", duplicate ? "vinDuplicate" : "");
        if (duplicate) {
            answer.put("description", "该车架号已有车源，请提供车辆证明（如行驶证、登记证书）");
        }
        return answer;
    }

    /** A style of the store's style lists (usedCarStyles, by serial and year) by its id. */
    private static JSONObject style(Store store, String carId) {
        return listed(store, "usedCarStyles", "carList", "id", carId);
    }

    /** The item whose key holds the value among the lists (under listKey) of a collection's groups. */
    private static JSONObject listed(Store store, String collection, String listKey, String key, String value) {
        for (JSONObject group : store.all(collection)) {
            JSONArray items = group.getJSONArray(listKey);
            for (int i = 0; items != null && i < items.size(); i++) {
                if (same(items.getJSONObject(i), key, value)) {
                    return items.getJSONObject(i);
                }
            }
        }
        return null;
    }

    private static JSONObject image(Store store, Request r) {
        String name = r.text("name");
        if (name == null || name.isEmpty()) {
            throw new Router.Failure("缺少参数name");
        }
        JSONObject image = new JSONObject();
        image.put("name", name);
        image.put("type", r.text("type"));
        store.add("usedCarImages", image);
        image.put("url", SharedEndpoints.keep(store, "usedcar", image.get("id"), name, Base64.getDecoder().decode(r.need("imageBase64"))));
        return image;
    }

    // ---- promotion ----

    private static JSONObject forCar(Store store, String collection, Request r) {
        return store.find(collection, p -> same(p, "carSourceId", r.text("carSourceId")));
    }

    private static JSONObject price(Store store, String kind) {
        return store.find("usedCarPrices", p -> same(p, "kind", kind));
    }

    private static JSONObject flag(JSONObject car, String key, int value) {
        car.put(key, value);
        return car;
    }

    /** Applies the change to each car the app sends (a JSON list of ids) and to its promotion record. */
    private static String batch(Store store, Request r, BiConsumer<JSONObject, JSONObject> change) {
        List<String> ids = idList(r, "carSourceIds");
        for (String id : ids) {
            JSONObject car = store.find("usedCars", c -> same(c, "carSourceId", id));
            if (car == null) {
                throw new Router.Failure("车源不存在");
            }
            JSONObject promotion = store.find("usedCarPromotions", p -> same(p, "carSourceId", id));
            if (promotion == null) {
                promotion = store.add("usedCarPromotions", new JSONObject());
                promotion.put("carSourceId", id);
            }
            change.accept(car, promotion);
        }
        return String.valueOf(ids.size());
    }

    private static JSONArray list(JSONObject record, String key) {
        if (record.getJSONArray(key) == null) {
            record.put(key, new JSONArray());
        }
        return record.getJSONArray(key);
    }

    private static JSONObject outland(Store store, Request r) {
        car(store, r);
        JSONObject outland = forCar(store, "usedCarOutland", r);
        if (outland == null) {
            throw new Router.Failure("该车源没有外地展示");
        }
        return outland;
    }

    private static String showCities(Store store, Request r) {
        JSONObject outland = outland(store, r);
        Object sent = r.body.get("cityList");
        JSONArray cities = sent instanceof String ? JSON.parseArray((String) sent) : (JSONArray) JSON.toJSON(sent);
        if (cities == null || cities.isEmpty()) {
            throw new Router.Failure("请选择展示城市");
        }
        // The app sends the cities without their names: only their ids are kept.
        JSONArray shown = list(outland, "shownCityIds");
        for (Object o : cities) {
            String id = ((JSONObject) o).getString("cityId");
            if (!shown.contains(id)) {
                shown.add(id);
            }
        }
        return String.valueOf(cities.size());
    }

    /** The car's out-of-town record with the cities shown (shown) or those offered and not shown; null without one. */
    private static JSONObject outlandCities(Store store, Request r, boolean shown) {
        JSONObject outland = forCar(store, "usedCarOutland", r);
        if (outland == null) {
            return null;
        }
        JSONArray ids = list(outland, "shownCityIds");
        JSONArray cities = new JSONArray();
        for (Object city : list(outland, "cityList")) {
            if (ids.contains(((JSONObject) city).getString("cityId")) == shown) {
                cities.add(city);
            }
        }
        return ((JSONObject) outland.clone()).fluentPut("cityList", cities);
    }

    // ---- leads ----

    private static JSONObject leadList(Store store, Request r) {
        String type = r.text("leadShowTypeId");
        String date = r.text("dateId");
        String user = r.text("userId");
        String keyword = StubServer.decode(r.text("keyword") == null ? "" : r.text("keyword"));
        List<JSONObject> leads = store.where("usedCarLeads", l -> (any(type) || same(l, "leadShowTypeId", type))
                && (any(date) || same(l, "dateId", date))
                && (any(user) || same(l, "userId", user))
                && (keyword.isEmpty() || contains(l, keyword, "userName", "carFullText", "showPhone")));
        String last = r.text("lastUsedCarOrderId");
        int from = 0;
        for (int i = 0; !any(last) && i < leads.size(); i++) {
            if (same(leads.get(i), "usedCarOrderID", last)) {
                from = i + 1;
            }
        }
        int size = r.number("pageSize", leads.size());
        JSONObject ret = new JSONObject();
        ret.put("hasPayOrderFlag", 0);
        ret.put("usedCarOrderList", new ArrayList<>(leads.subList(Math.min(from, leads.size()), Math.min(leads.size(), from + Math.max(size, 0)))));
        return ok(ret);
    }

    private static JSONObject lead(Store store, Request r) {
        String id = r.need("usedCarOrderId");
        JSONObject lead = store.find("usedCarLeads", l -> same(l, "usedCarOrderID", id));
        if (lead == null) {
            throw new Router.Failure("线索不存在");
        }
        return lead;
    }

    private static JSONObject appeal(Store store, Request r) {
        String id = r.need("usedCarOrderId");
        return store.find("usedCarAppeals", a -> same(a, "usedCarOrderId", id));
    }

    // ---- customers ----

    private static JSONObject customerList(Store store, Request r) {
        String level = r.text("PotentialLevelOption");
        String follow = r.text("CustomerFollowStatus");
        String account = r.text("DasAccountID");
        String status = r.text("CustomerStatus");
        String serial = r.text("SerialID");
        String keyword = StubServer.decode(r.text("Keyword") == null ? "" : r.text("Keyword"));
        List<JSONObject> customers = store.where("usedCarCustomers", c -> (any(level) || same(c, "PotentialLevelOption", level))
                && (any(follow) || same(c, "FollowStatus", follow))
                && (any(account) || same(c, "DasAccountID", account))
                && (any(status) || same(c, "CustomerStatus", status))
                && (any(serial) || same(c, "SerialID", serial))
                && (keyword.isEmpty() || contains(c, keyword, "CustomerName", "CustomerPhone")));
        return ok(Store.page(customers, r.number("PageIndex", 1), r.number("PageSize", 0)));
    }

    private static JSONObject customer(Store store, Request r) {
        String id = r.need("CardInfoID");
        JSONObject customer = store.find("usedCarCustomers", c -> same(c, "CardInfoID", id));
        if (customer == null) {
            throw new Router.Failure("客户不存在");
        }
        return customer;
    }

    private static JSONObject set(JSONObject record, Request r, String key) {
        record.put(key, r.need(key));
        return record;
    }

    /** The description of a value among the screening conditions of a type (as the start caches them). */
    static String title(Store store, String type, String value) {
        JSONObject group = store.find("screenConditions", g -> type.equals(g.getString("Type")));
        JSONArray items = group == null ? null : group.getJSONArray("ItemList");
        for (int i = 0; items != null && i < items.size(); i++) {
            if (same(items.getJSONObject(i), "Value", value)) {
                return items.getJSONObject(i).getString("Description");
            }
        }
        return null;
    }

    private static JSONObject level(Store store, JSONObject customer) {
        customer.put("PotentialLevelOptionTitle", title(store, "3", customer.getString("PotentialLevelOption")));
        return customer;
    }

    private static JSONObject decoded(JSONObject record, Request r, String key) {
        record.put(key, StubServer.decode(r.need(key)));
        return record;
    }

    /** Stores what the app sends; the named fields come URL-encoded. */
    private static JSONObject merge(JSONObject record, Request r, String... encoded) {
        for (String key : r.body.keySet()) {
            if (!"APPID".equals(key) && !"CardInfoID".equals(key)) {
                record.put(key, r.body.get(key));
            }
        }
        for (String key : encoded) {
            if (r.text(key) != null) {
                record.put(key, StubServer.decode(r.text(key)));
            }
        }
        return record;
    }

    private static JSONObject ids(JSONObject customer) {
        JSONObject ret = new JSONObject();
        ret.put("CardInfoID", customer.getString("CardInfoID"));
        return ret;
    }

    private static JSONObject contact(JSONObject customer, String key) {
        JSONObject ret = new JSONObject();
        ret.put("CustomerPhone", customer.getString("CustomerPhone"));
        ret.put(key, customer.getString(key));
        return ret;
    }

    // ---- helpers ----

    private static JSONObject first(Store store, String collection) {
        List<JSONObject> all = store.all(collection);
        return all.isEmpty() ? null : all.get(0);
    }

    private static String id(JSONObject car) {
        return car.getString("carSourceId");
    }

    /** The app's "no filter" values: empty, 0 or -1. */
    private static boolean any(String value) {
        return value == null || value.isEmpty() || "0".equals(value) || "-1".equals(value);
    }

    private static boolean contains(JSONObject record, String keyword, String... keys) {
        for (String key : keys) {
            String value = record.getString(key);
            if (value != null && value.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The ids the app sends as a JSON list (e.g. carSourceIds, cityIds); none is the caller's error. */
    private static List<String> idList(Request r, String key) {
        JSONArray sent = r.body.getJSONArray(key);
        if (sent == null || sent.isEmpty()) {
            throw new Router.Failure("缺少参数" + key);
        }
        List<String> out = new ArrayList<>();
        for (Object id : sent) {
            out.add(String.valueOf(id));
        }
        return out;
    }
}
