/*
 * Carries one notification as a string code plus an optional payload of any type, so a sender and
 * a receiver only need to agree on the code. The nested EventConstants class holds the known codes
 * as string constants. A sender builds an EventCenter from one of these codes and, if needed, a
 * data object. A receiver reads getEventCode to pick the case before it reads getData, and with no
 * setters the code and payload stay as they were set at construction.
 */
package com.mivanix.partner.common.tools.utils.eventbus;

/**
 * A simple event center to publish anything which want to publish when
 * a event happened. To decide which event to be post, using a event type.
 */
public class EventCenter<T> {

    /**
     * Codes are plain strings compared by value, so a receiver should test against these constants
     * rather than a literal typed from a constant's name. A new code must not reuse an existing
     * value, or receivers could not tell the two events apart.
     */
    public static class EventConstants {

        /**
         * event code
         */

        public static final String EVENT_FOR_REFRESH_PERSONAL_DATA = "EVENT_FOR_REFRESH_PERSONAL_DATA";
        public static final String EVENT_FOR_SIGN_UP = "EVENT_FOR_SIGN_UP";
        public static final String EVENT_FOR_RELOAD_H5 = "EVENT_FOR_RELOAD_H5";
        public static final String EVENT_FOR_DASACCOUNT_FROM_SOURCE_LIST = "EVENT_FOR_DASACCOUNT_FROM_SOURCE_LIST";
        public static final String EVENT_FOR_DASTCCOUNT_FROM_SEND_OR_EDIT = "EVENT_FOR_DASTCCOUNT_FROM_SEND_OR_EDIT";
        public static final String EVENT_FOR_DASACCOUNT_FROM_SOURCE_SEARCH = "EVENT_FOR_DASACCOUNT_FROM_SOURCE_SEARCH";
        public static final String EVENT_FOR_REFRESH_COMMUNITY_MINE = "EVENT_FOR_REFRESH_COMMUNITY_MINE";
        public static final String EVENT_FOR_REFRESH_PHONE_CLUE_CELL = "EVENT_FOR_REFRESH_PHONE_CLUE_CELL";
        public static final String EVENT_FOR_NEW_CLUES_COMMING = "EVENT_FOR_NEW_CLUES_COMMING";
        public static final String EVENT_FOR_MODIFY_USER_PHONE = "EVENT_FOR_MODIFY_USER_PHONE";
        public static final String EVENT_FOR_DASACCOUNT_FROM_SALE_DIALOG = "EVENT_FOR_DASACCOUNT_FROM_SALE_DIALOG";
        public static final String EVENT_FOR_DASACCOUNT_FROM_ORDER_DIALOG = "EVENT_FOR_DASACCOUNT_FROM_ORDER_DIALOG";
        public static final String EVENT_FOR_REFRESH_QUOTE_HISTROY = "EVENT_FOR_REFRESH_QUOTE_HISTROY";
        public static final String EVENT_FOR_REFRESH_VEHICLE_DEATIL = "EVENT_FOR_REFRESH_VEHICLE_DEATIL";
        public static final String EVENT_FOR_RELOAD_CARD_LIST = "EVENT_FOR_RELOAD_CARD_LIST";
        public static final String EVENT_FOR_RELOAD_CARD_LIST_FOR_MY_TODO = "EVENT_FOR_RELOAD_CARD_LIST_FOR_MY_TODO";
        public static final String EVENT_FOR_NETWORD_WIFI_DISABLE = "EVENT_FOR_NETWORD_WIFI_DISABLE";
        public static final String EVENT_FOR_RELOAD_VIDEO_LIST = "EVENT_FOR_RELOAD_VIDEO_LIST";
        public static final String EVENT_FOR_RELOAD_VIDEO_LIST_RECOMMEND = "EVENT_FOR_RELOAD_VIDEO_LIST_RECOMMRND";
        public static final String EVENT_FOR_RELOAD_VIDEO_LIST_MINE = "EVENT_FOR_RELOAD_VIDEO_LIST_MINE";

        public static final String EVENT_FOR_SHORT_VIDEO_MINE_DATAS_EMPTY = "EVENT_FOR_SHORT_VIDEO_MINE_DATAS_EMPTY";
        public static final String EVENT_FOR_INSURANCE_IM_INSTORE_CAR = "EVENT_FOR_INSURANCE_IM_INSTORE_CAR";

        public static final String EVENT_FOR_CLUES_CALL_STATE = "EVENT_FOR_CLUES_CALL_STATE";
        public static final String EVENT_FOR_INSURANCE_CONDITION_DESCRIPTION = "EVENT_FOR_INSURANCE_CONDITION_DESCRIPTION";
        public static final String EVENT_FOR_DASTCCOUNT_FROM_CAR_DATAILS = "EVENT_FOR_DASTCCOUNT_FROM_CAR_DATAILS";

        public static final String EVENT_FOR_CUSTOMER_INFO_REFRESH = "EVENT_FOR_CUSTOMER_INFO_REFRESH";
        public static final String EVENT_FOR_MERGE_CARD_REFRESH_DETAIL_INFO = "EVENT_FOR_MERGE_CARD_REFRESH_DETAIL_INFO";
        public static final String EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO_GET = "EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO_GET";
        public static final String EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO = "EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO";

        public static final String EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL = "EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL";

        public static final String EVENT_SYSTEM_MESSAGE= "EVENT_SYSTEM_MESSAGE";
        public static final String EVENT_FOR_SELECT_BRAND_MODEL = "EVENT_FOR_SELECT_BRAND_MODEL";
        public static final String EVENT_FOR_SELECT_PROVINCE_CITY = "EVENT_FOR_SELECT_PROVINCE_CITY";
        public static final String EVENT_FOR_LIVE_TIME = "EVENT_FOR_LIVE_TIME";
        public static final String EVENT_FOR_LIVE_TITLE = "EVENT_FOR_LIVE_TITLE";
        public static final String EVENT_FOR_LIVE_WEB_SOCKET_DATA = "EVENT_FOR_LIVE_    WEB_SOCKET_DATA";
        public static final String EVENT_FOR_LIVE_SELECT_CAR_SERIALS = "EVENT_FOR_LIVE_SELECT_CAR_SERIALS";
        public static final String EVENT_FOR_QRCODE_VALID_COUNT = "EVENT_FOR_QRCODE_VALID_COUNT";
        public static final String EVENT_FOR_USED_CARSOURCE_LIST_REFRESH="EVENT_FOR_USEDCAR_LIST_REFRESH";
        public static final String EVENT_FOR_REFRESH_BACK_ACTIVE_COUNT = "EVENT_FOR_REFRESH_BACK_ACTIVE_COUNT";
        public static final String EVENT_FOR_REMOVE_BACK_ACTIVE_DATA = "EVENT_FOR_REMOVE_BACK_ACTIVE_DATA";//我的活动撤回
        public static final String EVENT_FOR_USED_CARSOURCE_DETAI_REFRESH = "EVENT_FOR_USED_CARSOURCE_DETAI_REFRESH";
        public static final String EVENT_FOR_REFRESH_SALES_RESULT_APPROVE_LIST = "EVENT_FOR_REFRESH_SALES_RESULT_APPROVE_LIST";
        public static final String EVENT_FOR_REFRESH_LIVE_DETAILS = "EVENT_FOR_REFRESH_LIVE_DETAILS";
        public static final String EVENT_FOR_REFRESH_MY_LIVE_LIST = "EVENT_FOR_REFRESH_MY_LIVE_LIST";
        public static final String EVENT_FOR_OUTING_CALL = "EVENT_FOR_OUTING_CALL";
        public static final String EVENT_FOR_RELOAD_PERSONAL_CARD = "EVENT_FOR_RELOAD_PERSONAL_CARD";
        public static final String EVENT_FOR_HIDE_FILTER_VIEW = "EVENT_FOR_HIDE_FILTER_VIEW";
        public static final String EVENT_FOR_RELOAD_DIARY_LIST = "EVENT_FOR_RELOAD_DIARY_LIST";
        public static final String VIDEO_PROGRESS_LOADING = "VIDEO_PROGRESS_LOADING";
        public static final String VIDEO_PROGRESS_LOADING_END = "VIDEO_PROGRESS_LOADING_END";
        public static final String MARKET_BOXEX_EDIT_COMPLETE = "EVENT_FOR_MARKET_BOXEX_EDIT_COMPLETE";
    }

    /**
     * The "DEFAULT" initializer never survives construction, because both constructors assign
     * eventCode afterwards. Passing a null code therefore leaves a null code here, and a switch on
     * it throws NullPointerException.
     */
    private String eventCode = "DEFAULT";
    /**
     * Payload whose meaning depends on eventCode. T is erased at runtime, so a receiver holding an
     * EventCenter of unknown type must cast getData itself, and fails with ClassCastException if
     * the sender used a different type for that code.
     */
    private T data;

    /**
     * Stores both values as given, with no checks. For example, new
     * EventCenter<>(EventConstants.EVENT_FOR_QRCODE_VALID_COUNT, 3) yields that constant from
     * getEventCode() and the Integer 3 from getData().
     */
    public EventCenter(String eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    /**
     * For codes that carry no data: it delegates with null, so getData returns null and a receiver
     * must not dereference it for such codes.
     */
    public EventCenter(String eventCode) {
        this(eventCode,null);
    }

    /**
     * Returns the code exactly as constructed, which may be null; receivers branch on it before
     * touching the payload.
     */
    public String getEventCode() {
        return this.eventCode;
    }

    /**
     * Returns the stored reference directly, so changes a receiver makes to a mutable payload are
     * seen by everyone else holding the same object.
     */
    public T getData() {
        return this.data;
    }

}
