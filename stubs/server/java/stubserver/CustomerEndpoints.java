// Stand-in backend: the customer part's endpoints (customer cards and their edits, follow-ups,
// card merges, tags and remarks, quotes, transfer, public orders by region, phone clues, the call
// assistant, screening conditions, car pickers, sale records), answered from the store.
// Collections: screenConditions (condition groups: Type, Name, ItemList of Value/Description/
// IsDefaultValue), carBrands (BrandId, BrandName), carSerials (SerialID, SerialName, BrandId), cars
// (CarID, CarName, SerialID, SalePrice), cards, trialDrives (a customer's test drive by mobile),
// dasAccounts, timeline, cardOrders, userDynamics, quotes, quoteVendors, priceConfig, publicOrders,
// provinces, cities, phoneCustomers, customerLeads, callerPhones, calls, cardCalls, cardSms,
// salesResults, invoiceImages, activeOrders, approveOrders. (SMS templates are answered by
// MineEndpoints.)
package stubserver;

import static stubserver.StubServer.ok;
import static stubserver.Store.same;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.assistantxiaoyi.config.CallUrls;
import com.mivanix.partner.common.config.ApiUrls;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class CustomerEndpoints {
    private CustomerEndpoints() {
    }

    static void register(Router router, Store store) {
        // ---- screening conditions (the start caches them for the customer filters and pickers) ----
        router.on(ApiUrls.screeningConditionInfoUrl, r -> ok(store.all("screenConditions")));

        // ---- customer cards ----
        router.on(ApiUrls.cardListUrl, r -> cardList(store, r));
        router.on(ApiUrls.loginCardListUrl, r -> cardList(store, r));
        router.on(ApiUrls.refreshCardInfoUrl, r -> {
            // The card as the tab shows it: IsShow 0 when it no longer fits the tab's filters.
            JSONObject card = card(store, r);
            return ok(titles(store, (JSONObject) card.clone()).fluentPut("IsShow", filter(r).test(card) ? 1 : 0));
        });
        router.on(ApiUrls.cardDetailUrl, r -> ok(cardDetail(store, r)));
        router.on(ApiUrls.cardTagDetailUrl, r -> ok(card(store, r)));
        router.on(ApiUrls.cardFollowDetailUrl, r -> ok(card(store, r)));
        router.on(ApiUrls.cardActivateCountUrl, r -> {
            List<JSONObject> cards = store.where("cards", c -> "1".equals(c.getString("IsBack")));
            JSONObject count = new JSONObject();
            count.put("Count", String.valueOf(cards.size()));
            return ok(count);
        });
        router.on(ApiUrls.cardDasAccountListUrl, r -> ok(store.all("dasAccounts")));
        router.on(ApiUrls.crmDasAccountAllocationListUrl, r -> ok(store.all("dasAccounts")));
        router.on(ApiUrls.editCustomerNameUrl, r -> edit(store, r, "CustomerName"));
        router.on(ApiUrls.editCarIdUrl, r -> {
            // The card takes the chosen car with its series and names from the store's cars.
            JSONObject car = store.find("cars", c -> same(c, "CarID", text(r, "CarID")));
            if (car != null) {
                JSONObject card = card(store, r);
                JSONObject serial = store.find("carSerials", x -> same(x, "SerialID", car.getString("SerialID")));
                card.put("SerialID", car.getString("SerialID"));
                card.put("SerialName", serial == null ? null : serial.getString("SerialName"));
                card.put("CarName", car.getString("CarName"));
                card.put("CarFullName", (serial == null ? "" : serial.getString("SerialName") + " ") + car.getString("CarName"));
            }
            return editReturningValue(store, r, "CarID", "CarId");
        });
        router.on(ApiUrls.editPotentialLevelUrl, r -> editReturningValue(store, r, "PotentialLevelOption", "PotentialLevelOption"));
        router.on(ApiUrls.editLoanTypeUrl, r -> edit(store, r, "LoanType"));
        router.on(ApiUrls.editReplacementTypeUrl, r -> edit(store, r, "ReplacementType"));
        router.on(ApiUrls.editLicenseTypeUrl, r -> edit(store, r, "LicenseType"));
        router.on(ApiUrls.editCardCustomerStatusUrl, r -> edit(store, r, "CustomerStatus"));
        router.on(ApiUrls.editValidUrl, r -> edit(store, r, "ValidReasonID", "ValidReasonText"));
        router.on(ApiUrls.editRemarkUrl, r -> edit(store, r, "Remark"));
        router.on(ApiUrls.editCustomerStatusUrl, r -> edit(store, r, "CustomerStatus", "CustomerName",
                "ValidReasonID", "ValidReasonText", "DefeatReasonID", "DefeatOtherReasonText"));
        router.on(ApiUrls.cardTimelineUrl, r -> ok(byCard(store, "timeline", r)));
        router.on(ApiUrls.cardOrderListUrl, r -> {
            List<JSONObject> orders = byCard(store, "cardOrders", r);
            JSONObject page = new JSONObject();
            page.put("TotalCount", String.valueOf(orders.size()));
            page.put("List", orders);
            return ok(page);
        });
        router.on(ApiUrls.driveDetailUrl, r -> {
            JSONObject drive = store.find("trialDrives", d -> same(d, "mobile", text(r, "mobile")));
            return ok(drive == null ? new JSONObject() : drive);
        });
        router.on(ApiUrls.userDynamicListUrl, r -> {
            JSONObject wrap = new JSONObject();
            wrap.put("MonitorMsgID", text(r, "MonitorMsgID"));
            wrap.put("UserDynamic", store.where("userDynamics", d -> same(d, "MonitorMsgID", text(r, "MonitorMsgID"))));
            return ok(wrap);
        });

        // ---- follow-up, build and merge cards ----
        router.on(ApiUrls.editCardFollowInfoUrl, r -> edit(store, r, "CustomerName", "PotentialLevelOption",
                "Remark", "ValidReasonID", "ValidReasonText"));
        router.on(ApiUrls.editQuickCardFollowInfoUrl, r -> edit(store, r, "CustomerName", "PotentialLevelOption",
                "Remark", "CustomerStatus", "ValidReasonID", "ValidReasonText", "DefeatReasonID",
                "DefeatOtherReasonText", "AppointmentToShopDate"));
        router.on(ApiUrls.mergeCardUrl, r -> {
            JSONObject kept = card(store, r);
            String conflict = need(r, "ConflictCardInfoID");
            JSONObject merged = store.find("cards", c -> same(c, "CardInfoID", conflict));
            if (merged == null) {
                throw new Router.Failure("客户卡片不存在");
            }
            store.remove("cards", c -> same(c, "CardInfoID", conflict));
            kept.putIfAbsent("CustomerPhone", merged.getString("CustomerPhone"));
            set(kept, r, "CustomerName", "PotentialLevelOption");
            // The app reads the answer as JSON text naming the merged card.
            JSONObject reply = new JSONObject();
            reply.put("ConflictCardInfoID", kept.getString("CardInfoID"));
            return StubServer.envelope(1, "合并成功", reply.toJSONString());
        });
        router.on(ApiUrls.editCardPhoneUrl, r -> {
            // A phone that another card has asks for the two cards to be merged.
            JSONObject card = card(store, r);
            String phone = need(r, "CustomerPhone");
            JSONObject other = store.find("cards", c -> same(c, "CustomerPhone", phone) && !same(c, "CardInfoID", card.getString("CardInfoID")));
            JSONObject reply = new JSONObject();
            reply.put("CardInfoID", card.getString("CardInfoID"));
            reply.put("IMID", card.getString("IMID"));
            reply.put("CustomerPhone", phone);
            reply.put("CustomerCardName", card.getString("CustomerName"));
            if (other != null) {
                reply.put("ConflictCardInfoID", other.getString("CardInfoID"));
                JSONObject merge = StubServer.envelope(-1, "该手机号已有客户卡片（" + other.getString("CustomerName") + "），是否合并？", reply);
                merge.put("errorname", "CardCreateNeedMerge");
                return merge;
            }
            card.put("CustomerPhone", phone);
            return StubServer.envelope(1, "修改成功", reply);
        });
        router.on(ApiUrls.imCreateCardUrl, r -> {
            JSONObject card = new JSONObject();
            set(card, r, "IMID", "PotentialLevelOption", "CarID", "CustomerPhone", "CustomerName", "Source");
            JSONObject saved = newCard(store, card);
            JSONObject reply = new JSONObject();
            reply.put("CardInfoID", saved.getString("CardInfoID"));
            reply.put("CustomerInfoID", saved.getString("CustomerInfoID"));
            reply.put("IMID", saved.getString("IMID"));
            reply.put("CustomerCardName", saved.getString("CustomerName"));
            reply.put("CustomerCardPhone", saved.getString("CustomerPhone"));
            return ok(reply, "建卡成功");
        });
        router.on(ApiUrls.cancelCreateCardUrl, r -> {
            String id = need(r, "CustomerInfoID");
            return ok(store.remove("cards", c -> same(c, "CustomerInfoID", id)) ? "1" : "0");
        });

        // ---- tags and remarks ----
        router.on(ApiUrls.saveRemarkTagUrl, r -> {
            JSONObject card = card(store, r);
            String name = decode(need(r, "TagName"));
            JSONArray tags = tags(card);
            JSONObject tag = new JSONObject();
            tag.put("Value", String.valueOf(System.nanoTime()));
            tag.put("Description", name);
            tag.put("Type", 2);
            tag.put("IsChecked", 1);
            tags.add(tag);
            return ok(tag, "添加成功");
        });
        router.on(ApiUrls.deleteCardRemarkTagsUrl, r -> {
            JSONObject card = card(store, r);
            List<String> gone = List.of(need(r, "RemarkTags").split(","));
            tags(card).removeIf(t -> gone.contains(((JSONObject) t).getString("Value")));
            return ok(true, "删除成功");
        });
        router.on(ApiUrls.saveRemarkUrl, r -> {
            JSONObject card = card(store, r);
            card.put("Remark", decode(text(r, "Remark")));
            String checked = text(r, "RemarkTags");
            List<String> values = checked == null ? List.of() : List.of(checked.split(","));
            for (Object t : tags(card)) {
                ((JSONObject) t).put("IsChecked", values.contains(((JSONObject) t).getString("Value")) ? 1 : 0);
            }
            return ok(true, "保存成功");
        });

        // ---- quotes ----
        router.on(ApiUrls.savePriceUrl, r -> {
            JSONObject quote = decoded(new JSONObject(r.body));
            quote.put("CardInfoID", text(r, "CardInfoID"));
            JSONObject full = child(r.body, "CarFullInfo");
            JSONObject car = child(full, "CarInfo");
            quote.put("CarID", car.get(key(car, "CarID")));
            quote.put("CarName", car.getString(key(car, "CarFullName")));
            quote.put("LoanType", value(full, "LoanType"));
            quote.put("DisplayCostTotal", value(full, "CostTotal"));
            quote.put("DisplayGetTotal", value(full, "GetTotal"));
            quote.put("ReadStatus", 0);
            store.add("quotes", quote);
            quote.put("PriceID", quote.get("id"));
            JSONObject reply = new JSONObject();
            reply.put("PriceID", quote.get("id"));
            return ok(reply);
        });
        router.on(ApiUrls.priceHistoryListUrl, r -> {
            List<JSONObject> quotes = byCard(store, "quotes", r);
            JSONObject info = new JSONObject();
            info.put("ConcernsStatus", 0);
            info.put("CustomerPriceList", quotes);
            return ok(info);
        });
        router.on(ApiUrls.priceSingleUrl, r -> {
            // Type 5 recalculates the quote the screen sends (titles and names URL-encoded); else a
            // stored quote by its PriceID, or a new one for the car named (none yet: "0").
            if ("5".equals(text(r, "type"))) {
                return ok(priced(decoded(child(r.body, "ReceivePriceSingleModel"))));
            }
            JSONObject single = child(r.body, "ReceiveGetPriceSingle");
            String id = single.getString(key(single, "PriceID"));
            JSONObject quote = store.find("quotes", q -> same(q, "PriceID", id));
            return ok(quote != null ? quote : priced(newQuote(store, single.getString(key(single, "CarID")))));
        });
        router.on(ApiUrls.vendorFinantialProductListUrl, r -> ok(store.where("quoteVendors", v -> same(v, "CarID", text(r, "CarID")))));
        router.on(ApiUrls.customerPriceConfigInfoUrl, r -> {
            List<JSONObject> config = store.all("priceConfig");
            return ok(config.isEmpty() ? new JSONObject() : config.get(config.size() - 1));
        });
        router.on(ApiUrls.updateCustomerPriceConfigUrl, r -> {
            store.remove("priceConfig", c -> true);
            return ok(store.add("priceConfig", new JSONObject(r.body)));
        });

        // ---- transfer ----
        router.on(ApiUrls.transferCardUrl, r -> {
            JSONObject card = card(store, r);
            JSONObject to = account(store, need(r, "ToDasAccountID"));
            card.put("DasAccountID", to.getString("DasAccountID"));
            card.put("DasAccountName", to.getString("DasAccountName"));
            return StubServer.envelope(1, "转移成功", null);
        });
        router.on(ApiUrls.crmSetDasAccountIdUrl, r -> {
            String customer = need(r, "CustomerInfoID");
            JSONObject to = account(store, need(r, "DasAccountID"));
            List<JSONObject> changed = new ArrayList<>(store.where("phoneCustomers", c -> same(c, "CustomerInfoId", customer)));
            changed.addAll(store.where("cards", c -> same(c, "CustomerInfoID", customer)));
            if (changed.isEmpty()) {
                throw new Router.Failure("客户不存在");
            }
            for (JSONObject c : changed) {
                c.put("DasAccountIDs", to.getString("DasAccountID"));
                c.put("DasAccountID", to.getString("DasAccountID"));
                c.put("DasAccountName", to.getString("DasAccountName"));
            }
            return StubServer.envelope(1, "转移成功", null);
        });

        // ---- public orders by region ----
        router.on(ApiUrls.crmPublicOrderBase + "GetPublicOrderList/", r -> {
            String city = text(r, "cid");
            List<JSONObject> orders = store.where("publicOrders",
                    o -> city == null || city.isEmpty() || "-1".equals(city) || same(o, "LocationID", city));
            JSONObject page = new JSONObject();
            page.put("Order", Store.page(orders, r.number("pageIndex", 1), 20));
            return ok(page);
        });
        Router.Endpoint fetch = r -> {
            String id = need(r, "orderId");
            JSONObject order = store.find("publicOrders", o -> same(o, "OrderID", id));
            if (order == null) {
                throw new Router.Failure("订单已被抢");
            }
            store.remove("publicOrders", o -> same(o, "OrderID", id));
            JSONObject card = new JSONObject();
            card.put("CustomerName", order.getString("OrderTitle"));
            card.put("LocationName", order.getString("LocationName"));
            card.put("CityName", order.getString("CityName"));
            newCard(store, card);
            // The screen shows the description and reads the value as the number of orders left.
            return StubServer.envelope(1, "抢单成功", String.valueOf(store.all("publicOrders").size()));
        };
        router.on(ApiUrls.crmPublicOrderBase + "FetchPublicOrder/", fetch);
        router.on(ApiUrls.publicOrderLmsBase + "FetchPublicOrder/", fetch);
        router.on(ApiUrls.dealerSaleProvinceUrl, r -> ok(store.all("provinces")));
        router.on(ApiUrls.dealerSaleCityUrl, r -> ok(store.where("cities", c -> same(c, "ProvinceID", text(r, "pid")))));

        // ---- phone clues ----
        router.on(ApiUrls.crmCustomerListUrl, r -> {
            String keyword = decode(text(r, "KeyWords"));
            String account = text(r, "DasAccountID");
            String status = text(r, "CustomerStatus");
            List<JSONObject> customers = store.where("phoneCustomers", c -> contains(c, keyword, "CustomerName", "CustomerPhone")
                    && (all(account) || same(c, "DasAccountIDs", account))
                    && (all(status) || same(c, "DealerFollowStatus", status)));
            int size = r.number("PageSize", 20);
            JSONObject page = new JSONObject();
            page.put("Count", String.valueOf(customers.size()));
            page.put("PageCount", String.valueOf(size < 1 ? 1 : (customers.size() + size - 1) / size));
            page.put("CustomerInfoList", Store.page(customers, r.number("PageIndex", 1), size));
            return ok(page);
        });
        router.on(ApiUrls.customerLeadListUrl, r -> {
            String customer = need(r, "CustomerInfoID");
            JSONObject leads = new JSONObject();
            leads.put("IsMoreType", "0");
            leads.put("CustomerLeadRelationList", store.where("customerLeads", l -> same(l, "CustomerInfoID", customer)));
            return ok(leads);
        });
        router.on(ApiUrls.recordingFileUrl, r -> {
            // A clue's call recording: the customer's lead by its id.
            String customer = need(r, "CustomerInfoID");
            String leadId = need(r, "LeadID");
            JSONObject lead = store.find("customerLeads", l -> same(l, "CustomerInfoID", customer) && same(l, "LeadId", leadId));
            if (lead == null) {
                throw new Router.Failure("没有该线索的录音");
            }
            JSONObject reply = new JSONObject();
            reply.put("RecordingFileUrl", lead.getString("RecordingFileUrl"));
            return ok(reply);
        });

        // ---- car pickers: the brands with their series, a series' cars ----
        Router.Endpoint brands = r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject brand : store.all("carBrands")) {
                JSONObject item = new JSONObject();
                item.put("BrandId", brand.getString("BrandId"));
                item.put("BrandName", brand.getString("BrandName"));
                item.put("SerialData", store.where("carSerials", x -> same(x, "BrandId", brand.getString("BrandId"))));
                out.add(item);
            }
            return ok(out);
        };
        router.on(ApiUrls.intentionCarSerialListUrl, brands);
        router.on(ApiUrls.dealerSaleSerialUrl, brands);
        router.on(ApiUrls.dealerBrandListForPriceUrl, brands);
        router.on(ApiUrls.intentionCarBasicListUrl, r -> ok(cars(store, need(r, "CsID"))));
        router.on(ApiUrls.dealerSaleCarIdUrl, r -> ok(cars(store, need(r, "SerialID"))));
        router.on(ApiUrls.carListByCsIdForPriceUrl, r -> ok(cars(store, need(r, "SerialID"))));

        registerSales(router, store);

        // ---- call assistant ----
        router.on(CallUrls.updateCallerPhoneUrl, r -> {
            String phone = need(r, "phone");
            if (!phone.matches("1\\d{10}")) {
                throw new Router.Failure("手机号格式不正确");
            }
            store.remove("callerPhones", p -> true);
            JSONObject record = new JSONObject();
            record.put("phone", phone);
            store.add("callerPhones", record);
            return ok("主叫号码已修改为" + phone);
        });
        // ---- calls and texts from the customer rows: the number to dial and the SMS sent ----
        router.on(ApiUrls.cardCallCustomerPhoneUrl, r -> {
            JSONObject card = card(store, r);
            JSONObject call = new JSONObject();
            call.put("CardInfoID", card.getString("CardInfoID"));
            call.put("CustomerPhone", card.getString("CustomerPhone"));
            call.put("Source", text(r, "source"));
            store.add("cardCalls", call);
            JSONObject reply = new JSONObject();
            reply.put("CustomerPhone", card.getString("CustomerPhone"));
            return ok(reply);
        });
        router.on(ApiUrls.mobileSmsListUrl, r -> ok(store.all(MineEndpoints.SMS_TEMPLATES)));
        router.on(ApiUrls.cardSendSmsUrl, r -> {
            JSONObject card = card(store, r);
            JSONObject sms = new JSONObject();
            sms.put("CardInfoID", card.getString("CardInfoID"));
            sms.put("CustomerPhone", need(r, "CustomerPhone"));
            store.add("cardSms", sms);
            return ok("");
        });
        router.on(CallUrls.queryCallerPhoneUrl, r -> {
            JSONObject reply = callerPhone(store);
            reply.put("title", "小依将用以下号码为您回拨");
            return ok(reply);
        });
        router.on(CallUrls.sendCallUrl, r -> {
            JSONObject caller = callerPhone(store);
            JSONObject reply = new JSONObject();
            reply.put("success", caller.getBooleanValue("success"));
            if (caller.getBooleanValue("success")) {
                JSONObject call = new JSONObject();
                call.put("callerPhone", caller.getString("callerPhone"));
                call.put("calleePhone", need(r, "calleePhone"));
                call.put("csId", text(r, "csId"));
                call.put("carId", text(r, "carId"));
                store.add("calls", call);
                reply.put("description", "呼叫已发起，请接听" + caller.getString("callerPhoneShow") + "的来电");
            } else {
                reply.put("description", caller.getString("description"));
            }
            return ok(reply);
        });
    }

    /**
     * Sale records: salesResults (SalesResult fields), activeOrders (a customer's
     * orders that a record can name), approveOrders (invoices waiting for the manager, with the
     * InvoiceDetailBean fields).
     */
    static void registerSales(Router router, Store store) {
        // The invoice photo (a multipart "file" part): kept, answered with the address it is served at.
        router.on(ApiUrls.uploadInvoiceUrl, r -> {
            java.util.Map.Entry<String, byte[]> file = SharedEndpoints.filePart(r, "");
            if (file == null) {
                throw new Router.Failure("缺少文件");
            }
            JSONObject image = store.add("invoiceImages", new JSONObject().fluentPut("name", file.getKey()));
            JSONObject media = new JSONObject();
            media.put("imgurl", SharedEndpoints.keep(store, "invoice", image.get("id"), file.getKey(), file.getValue()));
            return ok(media);
        });
        router.on(ApiUrls.addSalesResultUrl, r -> {
            String id = text(r, "SalesResultID");
            JSONObject record = id == null || id.isEmpty() ? null : store.find("salesResults", x -> same(x, "ID", id));
            if (record == null) {
                record = store.add("salesResults", new JSONObject());
                record.put("ID", String.valueOf(record.get("id")));
                record.put("CheckStatus", 0);
                record.put("CreateTime", String.valueOf(System.currentTimeMillis()));
            }
            set(record, r, "CarSerialID", "CarID", "VINNumber", "CustomerMobile", "DealedTime", "OrderNumber", "OrderNumberType");
            // Names, experience and image addresses come URL-encoded; a record (re)submitted waits for review.
            for (String field : new String[] {"CarSerialName", "CarName", "SaleExperience", "ImgUrl", "EnclosureUrl"}) {
                record.put(field, decode(text(r, field)));
            }
            record.put("ThumbnailUrl", record.getString("ImgUrl"));
            record.put("CheckStatus", 0);
            // The backend keeps the deal date as a date and time.
            String dealed = record.getString("DealedTime");
            if (dealed != null && dealed.length() == 10) {
                record.put("DealedTime", dealed + " 00:00:00");
            }
            return ok(true, "提交成功");
        });
        router.on(ApiUrls.salesResultInfoUrl, r -> {
            String id = need(r, "ResultID");
            JSONObject record = store.find("salesResults", x -> same(x, "ID", id));
            if (record == null) {
                throw new Router.Failure("销售业绩不存在");
            }
            return ok(record);
        });
        router.on(ApiUrls.checkSalesResultUrl, r -> {
            String id = need(r, "ResultID");
            return ok(store.find("salesResults", x -> same(x, "ID", id)) != null);
        });
        Router.Endpoint list = r -> {
            String mobile = text(r, "Mobile");
            String status = text(r, "CheckStatus");
            String last = text(r, "LastID");
            // A customer's list (a Mobile sent) holds every record of the customer, whatever its review
            // state, as the card's DealCount counts them.
            List<JSONObject> records = store.where("salesResults", x -> all(mobile)
                    ? all(status) || "-2".equals(status) || same(x, "CheckStatus", status) : same(x, "CustomerMobile", mobile));
            if (!all(last) && !"0".equals(last)) {
                int from = 0;
                for (int i = 0; i < records.size(); i++) {
                    if (same(records.get(i), "ID", last)) {
                        from = i + 1;
                    }
                }
                records = records.subList(from, records.size());
            }
            records = Store.page(records, 1, r.number("PageSize", 20));
            // One group per deal month (the first seven characters of DealedTime, e.g. 2024-05).
            java.util.Map<String, JSONObject> groups = new java.util.LinkedHashMap<>();
            for (JSONObject record : records) {
                String dealed = record.getString("DealedTime");
                String month = dealed == null || dealed.length() < 7 ? "" : dealed.substring(0, 7);
                JSONObject group = groups.computeIfAbsent(month, m -> {
                    JSONObject g = new JSONObject();
                    g.put("ResultGroupKey", m);
                    g.put("SalesResultList", new JSONArray());
                    return g;
                });
                group.getJSONArray("SalesResultList").add(record);
            }
            return ok(new ArrayList<>(groups.values()));
        };
        router.on(ApiUrls.salesResultListUrl, list);
        router.on(ApiUrls.customSalesResultListUrl, list);
        router.on(ApiUrls.orderListUrl, r -> {
            String phone = text(r, "CustomerPhone");
            List<JSONObject> orders = store.where("activeOrders", o -> all(phone) || same(o, "UserMobile", phone));
            JSONObject page = new JSONObject();
            page.put("HaveActivityOrder", orders.isEmpty() ? 0 : 1);
            page.put("TotalCount", orders.size());
            page.put("OrderInfoList", orders);
            return ok(page);
        });
        router.on(ApiUrls.waitDealerAuditOrderListUrl, r -> {
            List<JSONObject> waiting = store.where("approveOrders", o -> !o.containsKey("BillStatus"));
            JSONObject page = new JSONObject();
            page.put("TotalCount", waiting.size());
            page.put("OrderInfoList", waiting);
            return ok(page);
        });
        router.on(ApiUrls.orderBillDetailUrl, r -> {
            String number = need(r, "OrderNumber");
            JSONObject order = store.find("approveOrders", o -> same(o, "OrderNumber", number));
            if (order == null) {
                throw new Router.Failure("订单不存在");
            }
            return ok(order);
        });
        router.on(ApiUrls.dealerBillAuditUrl, r -> {
            String id = need(r, "OrderId");
            JSONObject order = store.find("approveOrders", o -> same(o, "OrderID", id));
            if (order == null) {
                throw new Router.Failure("订单不存在");
            }
            String status = need(r, "BillStatus");
            if ("2".equals(status) && all(text(r, "DealerRejectReason"))) {
                throw new Router.Failure("请填写驳回原因");
            }
            set(order, r, "BillStatus", "VinNumber", "DealerRejectReason");
            return StubServer.envelope(1, "2".equals(status) ? "已驳回" : "审核通过", "1");
        });
    }

    // ---- helpers ----

    /** The body's key that matches name ignoring case (fastjson writes bean keys with a small first letter). */
    private static String key(JSONObject body, String name) {
        for (String k : body.keySet()) {
            if (k.equalsIgnoreCase(name)) {
                return k;
            }
        }
        return name;
    }

    private static String text(Request r, String name) {
        return r.body.getString(key(r.body, name));
    }

    private static String need(Request r, String name) {
        String value = text(r, name);
        if (value == null || value.isEmpty()) {
            throw new Router.Failure("缺少参数" + name);
        }
        return value;
    }

    private static JSONObject child(JSONObject body, String name) {
        JSONObject value = body.getJSONObject(key(body, name));
        return value == null ? new JSONObject() : value;
    }

    /** The Value of a title/value pair under the name. */
    private static String value(JSONObject parent, String name) {
        JSONObject pair = child(parent, name);
        return pair.getString(key(pair, "Value"));
    }

    private static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    /** Empty, null and "-1" are the app's "all" in a filter. */
    private static boolean all(String value) {
        return value == null || value.isEmpty() || "-1".equals(value);
    }

    private static boolean contains(JSONObject record, String keyword, String... fields) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            String value = record.getString(field);
            if (value != null && value.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** Copies the named request fields (decoding the text the app URL-encodes) onto a record. */
    private static void set(JSONObject record, Request r, String... fields) {
        for (String field : fields) {
            String value = text(r, field);
            if (value != null) {
                record.put(field, field.equals("CustomerName") || field.endsWith("Text") || field.equals("Remark")
                        ? decode(value) : value);
            }
        }
    }

    private static JSONObject card(Store store, Request r) {
        String id = need(r, "CardInfoID");
        JSONObject card = store.find("cards", c -> same(c, "CardInfoID", id));
        if (card == null) {
            throw new Router.Failure("客户卡片不存在");
        }
        return withDefaults(card);
    }

    /** Fields the backend always fills on a card. */
    private static JSONObject withDefaults(JSONObject card) {
        card.putIfAbsent("HasBigData", "0");
        card.putIfAbsent("IsRead", "1");
        card.putIfAbsent("IsBack", "0");
        card.putIfAbsent("LoanType", "0");
        card.putIfAbsent("ReplacementType", "0");
        card.putIfAbsent("LicenseType", "0");
        card.putIfAbsent("CustomerStatus", "0");
        card.putIfAbsent("PotentialLevelOption", "0");
        card.putIfAbsent("IsValid", 1);
        card.putIfAbsent("ValidReasonID", "");
        card.putIfAbsent("ValidReasonText", "");
        return card;
    }

    private static JSONObject newCard(Store store, JSONObject card) {
        store.add("cards", card);
        card.put("CardInfoID", String.valueOf(card.get("id")));
        card.putIfAbsent("CustomerInfoID", String.valueOf(card.get("id")));
        return withDefaults(card);
    }

    private static List<JSONObject> byCard(Store store, String collection, Request r) {
        String id = need(r, "CardInfoID");
        return store.where(collection, x -> same(x, "CardInfoID", id));
    }

    /** A card by its id, or by the chat (IMID) or phone (CustomerPhoneCode) that the V4.8 card opens with; with its last quote. */
    private static JSONObject cardDetail(Store store, Request r) {
        String id = text(r, "CardInfoID");
        String im = text(r, "IMID");
        String phone = text(r, "CustomerPhoneCode");
        JSONObject card = !all(id) ? store.find("cards", c -> same(c, "CardInfoID", id))
                : !all(im) ? store.find("cards", c -> same(c, "IMID", im))
                : !all(phone) ? store.find("cards", c -> same(c, "CustomerPhoneCode", phone)) : null;
        if (card == null) {
            throw new Router.Failure("客户卡片不存在");
        }
        levelTitle(store, card);
        // Deals: the customer's sale records uploaded, reviewed or not (the card reads 已上传%s条销售成绩).
        card.put("DealCount", String.valueOf(store.where("salesResults", x -> same(x, "CustomerMobile", card.getString("CustomerPhone"))).size()));
        List<JSONObject> quotes = store.where("quotes", q -> same(q, "CardInfoID", card.getString("CardInfoID")));
        if (!quotes.isEmpty()) {
            JSONObject last = quotes.get(quotes.size() - 1);
            card.put("IsHaveHistoryPrice", true);
            card.put("LastDisplayTotalPrice", last.getString("DisplayCostTotal"));
            card.put("LastTotalPrice", (int) number(last.getString("DisplayCostTotal")));
            card.put("LastPriceLoanType", last.getString("LoanType"));
            card.put("LastLoanTypeName", "1".equals(last.getString("LoanType")) ? "全款" : "贷款");
        }
        return withDefaults(card);
    }

    /** A new quote for the car (its sale price as the bare price), with the dealer's saved price defaults. */
    private static JSONObject newQuote(Store store, String carId) {
        JSONObject car = all(carId) || "0".equals(carId) ? null : store.find("cars", c -> same(c, "CarID", carId));
        JSONObject carInfo = new JSONObject();
        carInfo.put("Title", "车款");
        carInfo.put("CarID", car == null ? "0" : car.getString("CarID"));
        if (car != null) {
            JSONObject serial = store.find("carSerials", x -> same(x, "SerialID", car.getString("SerialID")));
            carInfo.put("SerialID", car.getString("SerialID"));
            carInfo.put("CarFullName", (serial == null ? "" : serial.getString("SerialName") + " ") + car.getString("CarName"));
        }
        JSONObject full = new JSONObject();
        full.put("CarInfo", carInfo);
        full.put("LoanType", pair("付款方式", "1"));
        full.put("CostTotal", pair("预计花费", "0"));
        full.put("GetTotal", pair("首付总额", "0"));
        List<JSONObject> configs = store.all("priceConfig");
        JSONObject config = configs.isEmpty() ? new JSONObject() : configs.get(configs.size() - 1);
        JSONObject price = new JSONObject();
        price.put("NakedCarPrice", pair("裸车价", car == null ? "0" : car.getString("SalePrice")));
        price.put("DecorationPrice", pair("装潢费用", config.getString(key(config, "DecorationPrice"))));
        price.put("LicencePrice", pair("上牌费用", config.getString(key(config, "LicencePrice"))));
        price.put("LoanServiceFee", pair("贷款服务费", config.getString(key(config, "LoanServiceFee"))));
        price.put("LoanBond", pair("贷款保证金", config.getString(key(config, "LoanBond"))));
        JSONObject other = new JSONObject();
        other.put("CarPurchaseTax", pair("购置税", "0"));
        other.put("StrongInsurancePrice", pair("交强险", "0"));
        other.put("VehicleShipTax", pair("车船税", "0"));
        other.put("CommercialInsurancePrice", pair("商业险", "0"));
        other.put("MonthlySupply", pair("月供", "0"));
        other.put("DownPayments", pair("首付", "0"));
        JSONObject insurance = new JSONObject();
        String[][] parts = {{"ThirdPartyLiability", "第三者责任险"}, {"CarLoss", "车辆损失险"}, {"SpecialContract", "不计免赔特约险"},
                {"CarLossAll", "全车盗抢险"}, {"GlassBroken", "玻璃单独破碎险"}, {"SelfFire", "自燃损失险"}, {"EngineDown", "发动机涉水险"},
                {"CarScratch", "车身划痕险"}, {"DirverResponsibility", "司机座位责任险"}, {"Passenger", "乘客座位责任险"}};
        for (String[] part : parts) {
            insurance.put(part[0], pair(part[1], "0"));
        }
        JSONObject quote = new JSONObject();
        quote.put("CarFullInfo", full);
        quote.put("PriceInfo", price);
        quote.put("OtherInfo", other);
        quote.put("CommercialInsurancePrice", insurance);
        quote.put("VendorFinantialInfo", new JSONArray());
        return quote;
    }

    /** The quote's totals from its parts: what the car costs in all, and (for a loan) with the loan's fees. */
    private static JSONObject priced(JSONObject quote) {
        JSONObject full = child(quote, "CarFullInfo");
        JSONObject price = child(quote, "PriceInfo");
        JSONObject other = child(quote, "OtherInfo");
        double total = number(value(price, "NakedCarPrice")) + number(value(price, "DecorationPrice"))
                + number(value(price, "LicencePrice")) + number(value(other, "CarPurchaseTax"))
                + number(value(other, "StrongInsurancePrice")) + number(value(other, "VehicleShipTax"))
                + number(value(other, "CommercialInsurancePrice"));
        if (!"1".equals(value(full, "LoanType"))) {
            total += number(value(price, "LoanServiceFee")) + number(value(price, "LoanBond"));
        }
        String sum = String.valueOf(Math.round(total));
        child(full, "CostTotal").put("Value", sum);
        child(full, "GetTotal").put("Value", sum);
        return quote;
    }

    /** The quote with the texts the app URL-encodes decoded: titles, the car name, the lender's names. */
    private static JSONObject decoded(JSONObject json) {
        for (String k : json.keySet()) {
            Object v = json.get(k);
            if (v instanceof JSONObject) {
                decoded((JSONObject) v);
            } else if (v instanceof JSONArray) {
                for (Object item : (JSONArray) v) {
                    if (item instanceof JSONObject) {
                        decoded((JSONObject) item);
                    }
                }
            } else if (v instanceof String && (k.equalsIgnoreCase("Title") || k.equalsIgnoreCase("CarFullName")
                    || k.equalsIgnoreCase("FName") || k.equalsIgnoreCase("Name") || k.toLowerCase().endsWith("keyname"))) {
                json.put(k, decode((String) v));
            }
        }
        return json;
    }

    private static JSONObject pair(String title, String value) {
        JSONObject pair = new JSONObject();
        pair.put("Title", title);
        pair.put("Value", value == null || value.isEmpty() ? "0" : value);
        return pair;
    }

    private static double number(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<JSONObject> cars(Store store, String serial) {
        return store.where("cars", c -> same(c, "SerialID", serial));
    }

    private static JSONObject account(Store store, String id) {
        JSONObject account = store.find("dasAccounts", a -> same(a, "DasAccountID", id));
        if (account == null) {
            throw new Router.Failure("账号不存在");
        }
        return account;
    }

    private static JSONObject edit(Store store, Request r, String... fields) {
        JSONObject card = card(store, r);
        set(card, r, fields);
        card.put("ModifyTime", String.valueOf(System.currentTimeMillis()));
        return StubServer.envelope(1, "修改成功", "修改成功");
    }

    /**
     * The card's level title from the levels (type 9) that the card's level picker offers: the
     * level before the "-" of its description ("H级-7天内购车" gives "H级"), as the card screens
     * show a picked level.
     */
    private static void levelTitle(Store store, JSONObject card) {
        String title = UsedCarEndpoints.title(store, "9", card.getString("PotentialLevelOption"));
        if (title != null) {
            card.put("PotentialLevelOptionTitle", title.split("-")[0]);
        }
    }

    /** A list row's labels: its level title and its status title (the statuses, type 14, of the status screen). */
    private static JSONObject titles(Store store, JSONObject card) {
        levelTitle(store, card);
        String status = UsedCarEndpoints.title(store, "14", card.getString("CustomerStatus"));
        if (status != null) {
            card.put("CustomerStatusTitle", status);
        }
        return card;
    }

    /** Edits that answer with the new value (the card screens read it back from a map). */
    private static JSONObject editReturningValue(Store store, Request r, String field, String cardField) {
        JSONObject card = card(store, r);
        String value = need(r, field);
        card.put(cardField, value);
        if ("PotentialLevelOption".equals(field)) {
            levelTitle(store, card);
        }
        JSONObject reply = new JSONObject();
        reply.put(field, value);
        return StubServer.envelope(1, "修改成功", reply);
    }

    /** The cards that the customer tab's filters (and search keyword) let through. */
    private static Predicate<JSONObject> filter(Request r) {
        String level = text(r, "PotentialLevelOption");
        String status = text(r, "CustomerStatus");
        String account = text(r, "DasAccountID");
        String serial = text(r, "SerialID");
        String car = text(r, "CarID");
        String follow = text(r, "CustomerFollowStatus");
        String keyword = decode(text(r, "Keyword"));
        // Deposit: 1 the cards with a deposit (a deposit label), 2 those without.
        String deposit = text(r, "CardOrderProperty");
        return c -> (all(level) || same(c, "PotentialLevelOption", level))
                && (all(status) || same(c, "CustomerStatus", status))
                && (all(account) || same(c, "DasAccountID", account))
                && (all(serial) || same(c, "SerialID", serial))
                && (all(car) || same(c, "CarId", car))
                && (all(follow) || same(c, "FollowStatus", follow))
                && (all(deposit) || "1".equals(deposit) == (c.getString("PayOrderLabel") != null && !c.getString("PayOrderLabel").isEmpty()))
                && contains(c, keyword, "CustomerName", "CustomerPhone");
    }

    private static JSONObject cardList(Store store, Request r) {
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject card : store.where("cards", filter(r))) {
            cards.add(titles(store, (JSONObject) withDefaults(card).clone()));
        }
        JSONObject page = new JSONObject();
        page.put("TotalCount", String.valueOf(cards.size()));
        page.put("ActivateCardCount", String.valueOf(store.where("cards", c -> "1".equals(c.getString("IsBack"))).size()));
        page.put("CardInfoList", Store.page(cards, r.number("PageIndex", 1), r.number("PageSize", 20)));
        return ok(page);
    }

    private static JSONArray tags(JSONObject card) {
        JSONObject info = card.getJSONObject("RemarkTags");
        if (info == null) {
            info = new JSONObject();
            card.put("RemarkTags", info);
        }
        JSONArray items = info.getJSONArray("ItemList");
        if (items == null) {
            items = new JSONArray();
            info.put("ItemList", items);
        }
        return items;
    }

    /** The call assistant's answer for the salesperson's main number, or why there is none. */
    private static JSONObject callerPhone(Store store) {
        List<JSONObject> phones = store.all("callerPhones");
        JSONObject reply = new JSONObject();
        if (phones.isEmpty()) {
            reply.put("success", false);
            reply.put("description", "请先设置您的主叫号码");
            return reply;
        }
        String phone = phones.get(phones.size() - 1).getString("phone");
        reply.put("success", true);
        reply.put("thirdAppId", 0);
        reply.put("callerPhone", phone);
        reply.put("callerPhoneShow", phone.substring(0, 3) + "****" + phone.substring(7));
        // The number the phone dials: the record's relay number (clid) when the run gives one.
        String clid = phones.get(phones.size() - 1).getString("clid");
        reply.put("yPhoneClid", clid == null ? phone : clid);
        return reply;
    }
}
