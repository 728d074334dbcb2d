/*
 * Static helpers for the in-store vehicle insurance screens, with no shared state between calls.
 * They build coloured CharSequence labels, parse a search response and then open either an alert
 * dialog or the vehicle detail screen, and turn statistics and vehicle beans into a flat list of
 * InstoreCarListBean rows. In those rows, item type 257 marks a vehicle row and 256 or 258 marks a
 * date header, picked by a loading flag; each vehicle row also keeps a reference to its header.
 * mergeDuplicateDate joins consecutive batches of rows, and setItemTypes re-types the headers when
 * the loading state changes. The remaining helpers read or write the vehicleOwnerName config entry
 * and set display types on config lists.
 */
package com.mivanix.partner.insurance.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.bean.insurance.AutoInsuranceItemBean;
import com.mivanix.partner.bean.insurance.IMInstoreCarBean;
import com.mivanix.partner.bean.insurance.InstoreCarInDayBean;
import com.mivanix.partner.bean.insurance.InstoreCarListBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigBean;
import com.mivanix.partner.bean.insurance.InsuranceConfigWrapBean;
import com.mivanix.partner.bean.insurance.InsuranceSearchResultBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.utils.CallUtil;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.widget.CommonDialog;
import com.mivanix.partner.insurance.common.dialog.ConfirmDialog;
import com.mivanix.partner.insurance.common.dialog.InsuranceAlertDialog;
import com.mivanix.partner.insurance.vehicleDetail.activity.VehicleDetailActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 车险辅助类
 */
public class InsuranceCarHelper {

    /**
     * Splits on every "|" and passes each piece through highlightBracketText; the returned array
     * always has two slots. Null or empty text leaves both slots null. Slot 1 is filled only when
     * the split yields exactly two parts, so text without "|", with several "|", or such as "a|"
     * (whose trailing empty part is dropped) fills slot 0 alone.
     */
    public static CharSequence[] splitHighlightedText(String text) {
        CharSequence[] splitTexts = new CharSequence[2];

        if (TextUtils.isEmpty(text)) {
            splitTexts[0] = null;
            splitTexts[1] = null;
        } else {
            String[] parts = text.split("\\|");

            splitTexts[0] = highlightBracketText(parts[0]);

            if (parts.length == 2) {
                splitTexts[1] = highlightBracketText(parts[1]);
            }
        }

        return splitTexts;
    }

    /**
     * Removes each "[...]" pair and colours the enclosed text. Each pass uses the first '[' and
     * the first ']' of the current text, so the recorded indices already account for pairs removed
     * earlier. Example: "a[bc]d[e]" gives start 1, end 4 and text "abcd[e]", then start 4, end 6
     * and text "abcde". When nothing was bracketed, the plain string is returned.
     */
    public static CharSequence highlightBracketText(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }

        List<HighlightRange> highlightRanges = new ArrayList<>();

        do {
            int start = text.indexOf("[");
            int end = text.indexOf("]");

            Logger.d("start:" + start + ",end:" + end);

            // A missing bracket, or a ']' before the first '[', ends the loop and leaves the rest
            // of the text as it is.
            if (start != -1 && end != -1 && start < end) {
                // Taking out the '[' moves the closing bracket one place to the left, which is why
                // the span below ends at end - 1.
                text = text.replaceFirst("\\[", "")
                        .replaceFirst("]", "");

                highlightRanges.add(new HighlightRange(start, end));
            } else {
                // unmatched brackets: stop instead of looping forever
                break;
            }
        } while (text.contains("["));

        if (highlightRanges.isEmpty()) {
            return text;
        }

        SpannableString str = new SpannableString(text);

        for (HighlightRange range : highlightRanges) {
            // Each span runs from start to end - 1 (exclusive), exactly the characters that were
            // inside the brackets; in the example above it is (1,3) for "bc" and (4,5) for "e".
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3162")), range.start, range.end - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return str;
    }

    /**
     * Builds "可跟进：N辆/M辆" with the "/M辆" tail in grey. Example: 3 and 10 give "可跟进：3辆/10辆";
     * countPosition is 6, so the characters from index 6 to the end are grey.
     */
    public static CharSequence buildFollowUpText(int followUpCount, int vehicleCount) {
        StringBuilder text = new StringBuilder();

        text.append("可跟进：");
        text.append(followUpCount);
        text.append("辆");

        int countPosition = text.length();

        text.append("/")
                .append(vehicleCount)
                .append("辆");

        SpannableString str = new SpannableString(text);

        str.setSpan(new ForegroundColorSpan(Color.parseColor("#A5A7AC")), countPosition, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return str;
    }

    /**
     * The reverse of buildFollowUpText: the prefix is grey and the number after it keeps the
     * default colour, because valuePosition equals the prefix length.
     */
    public static CharSequence buildGreyPrefixText(String prefix, int value) {
        StringBuilder text = new StringBuilder();

        text.append(prefix);

        int valuePosition = text.length();

        text.append(value);

        SpannableString str = new SpannableString(text);

        str.setSpan(new ForegroundColorSpan(Color.parseColor("#A5A7AC")), 0, valuePosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return str;
    }

    /**
     * Null or empty input returns null; otherwise fastjson maps the whole response onto
     * InsuranceSearchResultBean.
     */
    public static InsuranceSearchResultBean parseSearchResult(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        return JSON.parseObject(response, InsuranceSearchResultBean.class);
    }

    /**
     * A data type of 4 opens an InsuranceAlertDialog built from the extend block's title and its
     * account and result messages, with the listener attached. Any other outcome, including a null
     * parse or missing data, hands the raw result string to VehicleDetailActivity.
     */
    public static void handleSearchResult(Context context, String result, ConfirmDialog.OnDialogListener listener) {
        InsuranceSearchResultBean searchResultBean = InsuranceCarHelper.parseSearchResult(result);
        if (searchResultBean != null && searchResultBean.getData() != null && searchResultBean.getData().getType() == 4) {
            InsuranceAlertDialog dialog = new InsuranceAlertDialog(context, searchResultBean.getData().getExtend().getTitleMsg(),
                    buildAccountErrorText(searchResultBean.getData().getExtend().getAccountErrMsg(), searchResultBean.getData().getExtend().getResultMsg()));
            dialog.setListener(listener);
            dialog.show();
        } else {
            VehicleDetailActivity.startFromIntentData(context, result);
        }
    }

    /**
     * Checks run in this order: while loading, only a short toast is shown; an id of 0 shows the
     * unviewable dialog; any other id is turned into a string and opens the detail screen.
     */
    public static void openVehicleDetail(BaseUIActivity activity, boolean isLoading, int id) {
        if (isLoading) {
            activity.showMessage(Toast.LENGTH_SHORT, "查询中，请稍后查看");
        } else if (id == 0) {
            showUnviewableDialog(activity);
        } else {
            VehicleDetailActivity.callActivity(activity, id + "");
        }
    }

    /**
     * Without an account error message, resultMsg is returned as plain text. Otherwise the text is
     * "<accountErrMsg>账号异常\n<resultMsg>", and only "账号异常" is coloured red; for example, an
     * accountErrMsg of "abc" puts the span at 3 to 7.
     */
    private static CharSequence buildAccountErrorText(String accountErrMsg, String resultMsg) {
        if (TextUtils.isEmpty(accountErrMsg)) {
            return resultMsg;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(accountErrMsg);

        int zhCn = builder.length();

        builder.append("账号异常");

        int zhCnEnd = builder.length();


        builder.append("\n").append(resultMsg);

        SpannableString str = new SpannableString(builder.toString());

        str.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4362")), zhCn, zhCnEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return str;
    }

    /**
     * Always returns exactly two rows. The first is a header, 258 while loading and 256 otherwise.
     * The second is a 257 vehicle row that copies the same date and counts and references that
     * header. statisticsData must be non-null. Unlike createVehicleRow, this method leaves the
     * vehicle row's loading flag unset.
     */
    public static List<InstoreCarListBean> buildStatisticsRows(boolean isLoading, IMInstoreCarBean instoreCarBean) {
        List<InstoreCarListBean> list = new ArrayList<>();

        InstoreCarListBean date = new InstoreCarListBean(isLoading ? 258 : 256,
                instoreCarBean.getStatisticsData().getDate(),
                instoreCarBean.getStatisticsData().getRenewalCount(),
                instoreCarBean.getStatisticsData().getTotalCount(),
                instoreCarBean.getStatisticsData().getNotDistinguishCount(),
                instoreCarBean.getStatisticsData().getFilteredCount());

        list.add(date);

        InstoreCarListBean car = new InstoreCarListBean(257,
                instoreCarBean.getStatisticsData().getDate(),
                instoreCarBean.getStatisticsData().getRenewalCount(),
                instoreCarBean.getStatisticsData().getTotalCount(),
                instoreCarBean.getStatisticsData().getNotDistinguishCount(),
                instoreCarBean.getStatisticsData().getFilteredCount(),
                date, instoreCarBean.getVehicleData());

        list.add(car);

        return list;
    }

    /**
     * yyyy-MM-dd to yyyy.MM.dd
     */
    private static String reformatDate(String inputDate) {
        // Input and output patterns share the same time part, so only the date separators change;
        // on a ParseException the trace is printed and the input string is returned unchanged.
        try {
            long millis = DateUtils.parseTimeMillis("yyyy-MM-dd HH:ms", inputDate);
            return DateUtils.formatDateWithPattern("yyyy.MM.dd HH:ms", new Date(millis));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return inputDate;
    }

    /**
     * Copies the four counts onto an existing header row in place, leaving its date and item type
     * untouched, and returns the same instance.
     */
    public static InstoreCarListBean fillStatistics(InstoreCarListBean dateBean, IMInstoreCarBean.Data data) {
        dateBean.setRenewalCount(data.getRenewalCount());
        dateBean.setTotalCount(data.getTotalCount());
        dateBean.setNotDistinguishCount(data.getNotDistinguishCount());
        dateBean.setFilteredCount(data.getFilteredCount());
        return dateBean;
    }

    /**
     * Builds one 257 vehicle row from statisticsData and vehicleData and links it to the header
     * the caller passes in; the row is marked loading when enterStatus is 0.
     */
    public static InstoreCarListBean createVehicleRow(InstoreCarListBean statisticRowIfNeeded, IMInstoreCarBean instoreCarBean) {
        InstoreCarListBean bean = new InstoreCarListBean(257,
                instoreCarBean.getStatisticsData().getDate(),
                instoreCarBean.getStatisticsData().getRenewalCount(),
                instoreCarBean.getStatisticsData().getTotalCount(),
                instoreCarBean.getStatisticsData().getNotDistinguishCount(),
                instoreCarBean.getStatisticsData().getFilteredCount(),
                statisticRowIfNeeded, instoreCarBean.getVehicleData());

        bean.setLoading(instoreCarBean.getEnterStatus() == 0);

        return bean;
    }

    /**
     * Creates one row per item through the item constructor, each marked loading when its own
     * enterStatus is 0. Empty input yields null rather than an empty list.
     */
    public static List<InstoreCarListBean> toInstoreCarList(List<AutoInsuranceItemBean> items) {
        if (CommonUtils.isListEmpty(items)) {
            return null;
        }

        List<InstoreCarListBean> list = new ArrayList<>();

        for (AutoInsuranceItemBean item : items) {
            InstoreCarListBean bean = new InstoreCarListBean(item);
            bean.setLoading(item.getEnterStatus() == 0);
            list.add(bean);
        }

        return list;
    }

    /**
     * Emits a header row for each day, followed by that day's vehicle rows. Null days are skipped,
     * and a day with null items adds only its header. Example: days with 2 and 0 items give
     * [header1, vehicle, vehicle, header2]. Vehicle rows copy the day's date and counts, reference
     * the header, and take their loading flag from their own enterStatus, whatever
     * statisticsIsLoading is.
     */
    public static List<InstoreCarListBean> flattenDays(boolean statisticsIsLoading, List<InstoreCarInDayBean> days) {
        if (CommonUtils.isListEmpty(days)) {
            return null;
        }

        List<InstoreCarListBean> list = new ArrayList<>();

        for (InstoreCarInDayBean day : days) {
            if (day != null) {

                InstoreCarListBean dateBean = new InstoreCarListBean(statisticsIsLoading ? 258 : 256,
                        day.getDate(), day.getRenewalCount(), day.getTotalCount(), day.getNotDistinguishCount(), day.getFilteredCount());

                list.add(dateBean);

                if (day.getItems() != null) {
                    for (AutoInsuranceItemBean vehicleData : day.getItems()) {
                        InstoreCarListBean vehicleRow = new InstoreCarListBean(257, day.getDate(),
                                day.getRenewalCount(), day.getTotalCount(), day.getNotDistinguishCount(), day.getFilteredCount(), dateBean, vehicleData);

                        vehicleRow.setLoading(vehicleData.getEnterStatus() == 0);

                        list.add(vehicleRow);
                    }
                }
            }
        }

        return list;
    }

    /**
     * 前一个集合的最后一项与后一个集合的第一项date相同时，剔除后一个集合的第一项，防止header重复。
     */
    public static List<InstoreCarListBean> mergeDuplicateDate(List<InstoreCarListBean> preList, List<InstoreCarListBean> nextList) {
        // If either list is empty, nextList is returned as it was, which may be null.
        if (CommonUtils.isListEmpty(preList) || CommonUtils.isListEmpty(nextList)) {
            return nextList;
        }

        // The last row here may be a vehicle row; it carries its day's date, so a batch that ends
        // inside a day still matches the next batch's header for that day.
        InstoreCarListBean preLastBean = preList.get(preList.size() - 1);
        InstoreCarListBean firstOfNextList = nextList.get(0);

        if (!TextUtils.isEmpty(preLastBean.getDate()) && preLastBean.getDate().equals(firstOfNextList.getDate())) {
            // Changes nextList in place and removes at most one row; a previous row with a null or
            // empty date never matches.
            nextList.remove(0);
        }

        return nextList;
    }

    /**
     * True for an empty list and for a list whose last row is anything other than a 257 vehicle
     * row.
     */
    public static boolean isLastNotVehicleRow(List<InstoreCarListBean> existingList) {
        return CommonUtils.isListEmpty(existingList)
                || existingList.get(existingList.size() - 1).getItemType() != 257;
    }

    /**
     * Sets every non-vehicle row to 258 while loading and to 256 otherwise, the same header types
     * that buildStatisticsRows and flattenDays choose; vehicle rows keep 257.
     */
    public static void setItemTypes(boolean isLoading, List<InstoreCarListBean> list) {
        if (CommonUtils.isListEmpty(list)) {
            return;
        }

        for (InstoreCarListBean bean : list) {
            if (bean.getItemType() != 257) {
                bean.setItemType(isLoading ? 258 : 256);
            }
        }
    }

    /**
     * Runs a fixed JSON literal through InstoreCarJsonParser; the literal's outer type is 1, so
     * the result is non-null.
     */
    public static IMInstoreCarBean sampleInstoreCarBean() {
        return InstoreCarJsonParser.parseInstoreCar("{\"data\":{\"enterStatus\":0,\"message\":{\"text\":\"未知品牌，刷新列表后移除\"},\"pageIndex\":0,\"statisticsData\":{\"date\":\"2020年04月09日\",\"renewalCount\":1,\"totalCount\":5,\"notDistinguishCount\":1,\"filteredCount\":1},\"type\":1,\"vehicleData\":{\"createTime\":\"2020-02-24 15:54:02\",\"daysTagName\":\"\",\"id\":6676,\"overInsuranceDays\":-206,\"brandId\":127,\"licenseNumber\":\"苏A12345\",\"logo\":\"https://images.example/car/default/images/logo/masterbrand/png/100/m_127_100.png\",\"newFlag\":2,\"receptionStatus\":0,\"receptionResultStatus\":0,\"receptionStatusName\":\"\",\"receptionistId\":0,\"receptionistName\":\"\",\"renewalStatus\":6,\"renewalStatusName\":\"投保信息未知\",\"salesmanName\":\"啊啊啊吧\",\"isOpt\":0,\"vehicleId\":853917,\"showItems\":\"\",\"customerPhone\":\"\",\"customerPhoneSpare\":\"\",\"customerPhoneList\":[],\"subnewCar\":0,\"registerDate\":\"2017.07.04 00:00:00\",\"renewalTagName\":\"商业/交强：2019.06.15到期\",\"enterStatus\":1}},\"type\":1}");
    }

    public static void startCall(Activity context, String number) {
        new CallUtil(number, context).start();
    }

    /**
     * Returns the valueName of the first entry whose fieldName is "vehicleOwnerName"; returns null
     * when the wrapper is null, its items are empty, or nothing matches.
     */
    public static String getVehicleOwnerName(InsuranceConfigWrapBean wrapBean) {
        if (wrapBean == null || CommonUtils.isListEmpty(wrapBean.getItems())) {
            return null;
        }

        for (InsuranceConfigBean config : wrapBean.getItems()) {
            if (TextUtils.equals(config.getFieldName(), "vehicleOwnerName")) {
                return config.getValueName();
            }
        }

        return null;
    }

    /**
     * Unlike the getter, this updates every matching entry, not only the first, and sets both
     * value and valueName to the same name.
     */
    public static void setVehicleOwnerName(InsuranceConfigWrapBean wrapBeans, String name) {
        if (wrapBeans == null || CommonUtils.isListEmpty(wrapBeans.getItems())) {
            return;
        }

        for (InsuranceConfigBean config : wrapBeans.getItems()) {
            if (TextUtils.equals(config.getFieldName(), "vehicleOwnerName")) {
                config.setValue(name);
                config.setValueName(name);
            }
        }
    }

    /**
     * Shows an information dialog with a single confirm button, whose click handler is
     * dismissDialog passed as a method reference.
     */
    public static void showUnviewableDialog(Context context) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setMessage("过滤车辆无法查看车辆详情，可在APP报价页输入该车辆车牌号查询续保或报价，也可以在PC端新建车辆后进行车辆操作。");

        builder.setPositiveButton("确定", InsuranceCarHelper::dismissDialog);

        builder.create().show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Changes type only on non-null entries whose isSpecialShow is 1; the list itself must not be
     * null.
     */
    public static void setSpecialShowType(List<InsuranceConfigBean> list, int type) {
        for (InsuranceConfigBean bean : list) {
            if (bean != null && bean.getIsSpecialShow() == 1) {
                bean.setType(type);
            }
        }
    }

    /**
     * Only the first licenseNumber entry is changed, to 102 when isEdit is 1 and to 101 otherwise;
     * later entries with the same name keep their type.
     */
    public static void setLicenseNumberType(List<InsuranceConfigBean> list) {
        for (InsuranceConfigBean bean : list) {
            if (bean != null && "licenseNumber".equals(bean.getFieldName())) {
                bean.setType(bean.getIsEdit() == 1 ? 102 : 101);
                break;
            }
        }
    }

    /**
     * Records one bracket pair for highlightBracketText: start is where '[' stood and end is where
     * ']' stood before either was removed, and the highlight covers start up to end - 1.
     */
    private static class HighlightRange {
        private int start;
        private int end;

        HighlightRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
