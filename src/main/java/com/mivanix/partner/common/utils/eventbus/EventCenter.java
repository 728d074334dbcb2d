/*
 * Wraps an event as a string code paired with an optional payload of type T, and gathers the codes
 * used as static string constants in a nested class. A sender builds an instance through one of
 * the two constructors and passes it on; a receiver reads getEventCode() to choose the case and
 * getData() for the payload. Both fields are set only during construction, and no method here
 * changes them afterward. The nested constants carry no behaviour; they give senders and receivers
 * the same string text to compare.
 */
package com.mivanix.partner.common.utils.eventbus;

/**
 * T is erased at runtime, so nothing checks the payload type here: a receiver that casts getData()
 * to a type other than the one the sender used fails with ClassCastException only at the point of
 * use. The event code is the only shown way for a receiver to know which T to expect.
 */
public class EventCenter<T> {
    /**
     * The "DEFAULT" initializer never survives construction, because both constructors end up
     * assigning this field; for example, new EventCenter<>(null) leaves eventCode null, not
     * "DEFAULT".
     */
    private String eventCode = "DEFAULT";
    /**
     * Payload; it may be null, and it is always null when the one-argument constructor is used.
     */
    private T data;

    /**
     * Stores both arguments as given, with no null check or copy. If a null code is possible, a
     * receiver should compare with CONSTANT.equals(getEventCode()) rather than calling equals on
     * the code.
     */
    public EventCenter(String eventCode, T data) {
        this.eventCode = eventCode;
        // The payload reference is kept as is, so if T is a mutable object, later changes made by
        // the sender are visible to every receiver that reads getData().
        this.data = data;
    }

    /**
     * For signal-only events: it delegates with a null payload, so new
     * EventCenter<String>(EventConstants.EVENT_FOR_RELOAD_H5).getData() returns null.
     */
    public EventCenter(String eventCode) {
        // this(...) must be the first statement, so the field assignments live only in the
        // two-argument constructor.
        this(eventCode, null);
    }

    /**
     * Returns the code exactly as passed, possibly null. It is not checked against EventConstants,
     * so any string is accepted as a code.
     */
    public String getEventCode() {
        return eventCode;
    }

    /**
     * Returns the stored reference typed as T, with no cast at this point. For code-only events
     * the result is null, so receivers should check it before use.
     */
    public T getData() {
        return data;
    }

    /**
     * 一些事件常量定义
     */
    public static class EventConstants {
        /**
         * 系统消息
         */
        public static final String EVENT_SYSTEM_MESSAGE = "EVENT_SYSTEM_MESSAGE";
        /**
         * 注销
         */
        public static final String EVENT_FOR_SIGN_UP = "EVENT_FOR_SIGN_UP";
        /**
         * 刷新二手车通用列表
         */
        public static final String EVENT_FOR_USED_CARSOURCE_LIST_REFRESH = "EVENT_FOR_USEDCAR_LIST_REFRESH";
        /**
         * 刷新二手车通用列表item
         */
        public static final String EVENT_FOR_USED_CARSOURCE_DETAI_REFRESH = "EVENT_FOR_USED_CARSOURCE_DETAI_REFRESH";
        /**
         * 一键拨号选中成功
         */
        public static final String EVENT_FOR_OUTING_CALL = "EVENT_FOR_OUTING_CALL";
        /**
         * 一键拨号选中成功
         */
        public static final String EVENT_FOR_CLUES_CALL_STATE = "EVENT_FOR_CLUES_CALL_STATE";
        /**
         * 刷新电话线索列表
         */
        public static final String EVENT_FOR_REFRESH_PHONE_CLUE_CELL = "EVENT_FOR_REFRESH_PHONE_CLUE_CELL";
        /**
         * The constant's text equals its field name. Receivers should match it with String.equals,
         * because a code built at runtime from the same characters need not be the same String
         * object.
         */
        public static final String EVENT_FOR_RELOAD_PERSONAL_CARD = "EVENT_FOR_RELOAD_PERSONAL_CARD";
        /**
         * 新线索提示
         */
        public static final String EVENT_FOR_NEW_CLUES_COMMING = "EVENT_FOR_NEW_CLUES_COMMING";
        /**
         * REFRESH_QUOTE_HISTROY 更新报价历史记录的bus名称
         */
        public static final String EVENT_FOR_REFRESH_QUOTE_HISTROY = "EVENT_FOR_REFRESH_QUOTE_HISTROY";
        /**
         * REFRESH_PERSONAL_DATA 更新首页列表数据的bus名称
         */
        public static final String EVENT_FOR_REFRESH_PERSONAL_DATA = "EVENT_FOR_REFRESH_PERSONAL_DATA";
        /**
         * REFRESH_SALES_RESULT_APPROVE_LIST 销售审批列表刷新
         */
        public static final String EVENT_FOR_REFRESH_SALES_RESULT_APPROVE_LIST = "EVENT_FOR_REFRESH_SALES_RESULT_APPROVE_LIST";
        /**
         * LIVE_SELECT_CAR_SERIALS 选择车系后的通知
         */
        public static final String EVENT_FOR_LIVE_SELECT_CAR_SERIALS = "EVENT_FOR_LIVE_SELECT_CAR_SERIALS";
        /**
         * LIVE_TIME 直播结束的时候，时间传送的事件
         */
        public static final String EVENT_FOR_LIVE_TIME = "EVENT_FOR_LIVE_TIME";

        /**
         * LIVE_TITLE 刷新后台录入的时候title展示更新的通知
         */
        public static final String EVENT_FOR_LIVE_TITLE = "EVENT_FOR_LIVE_TITLE";
        /**
         * LIVE_WEB_SOCKET_DATA websocket的service回调返回的数据
         */
        public static final String EVENT_FOR_LIVE_WEB_SOCKET_DATA = "EVENT_FOR_LIVE_    WEB_SOCKET_DATA";
        /**
         * REFRESH_OFFSET_INCREASE 直播中点赞的时候通知stateView的加一次更新
         */
        public static final String EVENT_FOR_REFRESH_OFFSET_INCREASE = "EVENT_FOR_REFRESH_OFFSET_INCREASE";
        /**
         * REFRESH_OFFSET_REDUCE 直播中点赞取消的时候通知stateView的移除一次更新
         */
        public static final String EVENT_FOR_REFRESH_OFFSET_REDUCE = "EVENT_FOR_REFRESH_OFFSET_REDUCE";
        /**
         * 选择机型
         */
        public static final String EVENT_FOR_SELECT_BRAND_MODEL = "EVENT_FOR_SELECT_BRAND_MODEL";
        /**
         * 删除二手车线索跟进记录的bus名称
         */
        public static final String EVENT_FOR_USED_CARSOURCE_CLUE_APPEAL_TEXT = "EVENT_FOR_USED_CARSOURCE_CLUE_APPEAL_TEXT";
        /**
         * 修改二维码有效次数
         */
        public static final String EVENT_FOR_QRCODE_VALID_COUNT = "EVENT_FOR_QRCODE_VALID_COUNT";
        /**
         * 重新加载H5的bus名称
         */
        public static final String EVENT_FOR_RELOAD_H5 = "EVENT_FOR_RELOAD_H5";

        /**
         * 重新加载卡片的buss
         */
        public static final String EVENT_FOR_RELOAD_CARD_LIST = "EVENT_FOR_RELOAD_CARD_LIST";
        /**
         * 重新加载我的待办界面卡片列表
         */
        public static final String EVENT_FOR_RELOAD_CARD_LIST_FOR_MY_TODO = "EVENT_FOR_RELOAD_CARD_LIST_FOR_MY_TODO";
        /**
         * The value matches the field name. Uniqueness of these strings is not enforced, so a new
         * constant must not reuse an existing text; otherwise receivers of both codes would handle
         * each other's events.
         */
        public static final String EVENT_FOR_RELOAD_DIARY_LIST = "EVENT_FOR_RELOAD_DIARY_LIST";

        /**
         * This is a compile-time constant, so its text is inlined into the classes that reference
         * it. Changing the value therefore requires recompiling those classes, not just this one.
         */
        public static final String EVENT_FOR_USED_CAR_REFRESH_CUSTOMER_LIST = "EVENT_FOR_USED_CAR_REFRESH_CUSTOMER_LIST";

        //定义语音播放的进度
        public static final String VIDEO_PROGRESS_LOADING = "VIDEO_PROGRESS_LOADING";
        //定义语音播放结束的状态
        public static final String VIDEO_PROGRESS_LOADING_END = "VIDEO_PROGRESS_LOADING_END";

        //更新首页背景的Action
        public static final String EVENT_FOR_REFRESH_BACK_ACTIVE_COUNT = "EVENT_FOR_REFRESH_BACK_ACTIVE_COUNT";

        //删除首页背景的Action
        public static final String EVENT_FOR_REMOVE_BACK_ACTIVE_DATA = "EVENT_FOR_REMOVE_BACK_ACTIVE_DATA";
        //修改手机号码
        public static final String EVENT_FOR_MODIFY_USER_PHONE = "EVENT_FOR_MODIFY_USER_PHONE";
        //更新首页列表数据的bus名称
        public static final String EVENT_FOR_REFRESH_FEED_LIST = "EVENT_FOR_REFRESH_FEED_LIST";
        //更新Feed流里面的评论条数
        public static final String EVENT_FOR_REFRESH_FEED_DETAIL_COMMENT_LIST = "EVENT_FOR_REFRESH_FEED_DETAIL_COMMENT_LIST";

        //选择省市
        public static final String EVENT_FOR_SELECT_PROVINCE_CITY = "EVENT_FOR_SELECT_PROVINCE_CITY";

        //选择我的组件列表
        public static final String EVENT_FOR_MY_FEED_TEMPLATE_SELECT = "EVENT_FOR_MY_FEED_TEMPLATE_SELECT";

        //更新我的组件列表
        public static final String EVENT_FOR_TEMPLATE_CONTENT = "EVENT_FOR_TEMPLATE_CONTENT";

        //更新我的组件列表
        public static final String EVENT_FOR_REFRESH_MY_FEED_TEMPLATE_LIST = "EVENT_FOR_REFRESH_MY_FEED_TEMPLATE_LIST";

        //更新马上开播
        public static final String EVENT_FOR_REFRESH_MY_LIVE_LIST = "EVENT_FOR_REFRESH_MY_LIVE_LIST";
        //编辑字条列表数据
        public static final String EVENT_FOR_EDIT_SUBTITLE_LIST = "EVENT_FOR_EDIT_SUBTITLE_LIST";
        //编辑字条内容
        public static final String EVENT_FOR_EDIT_SUBTITLE_CONTENT = "EVENT_FOR_EDIT_SUBTITLE_CONTENT";
        //隐藏FilterView
        public static final String EVENT_FOR_HIDE_FILTER_VIEW = "EVENT_FOR_HIDE_FILTER_VIEW";

        //CLUE 刷新列表数据的bus名称
        public static final String EVENT_FOR_RELOAD_VIDEO_LIST = "EVENT_FOR_RELOAD_VIDEO_LIST";

        //新增的从发信封过来的
        public static final String EVENT_FOR_DASACCOUNT_FROM_SALE_DIALOG = "EVENT_FOR_DASACCOUNT_FROM_SALE_DIALOG";

        //可约到店选中列表的时间段
        public static final String EVENT_FOR_DASACCOUNT_FROM_SOURCE_LIST = "EVENT_FOR_DASACCOUNT_FROM_SOURCE_LIST";

        //可约到店选满意的时间段
        public static final String EVENT_FOR_DASACCOUNT_FROM_SOURCE_SEARCH = "EVENT_FOR_DASACCOUNT_FROM_SOURCE_SEARCH";

        /**
         * The text repeats the field name exactly. Keep the two in step when renaming, because
         * receivers compare the string value, not the field.
         */
        public static final String EVENT_FOR_DASACCOUNT_FROM_ORDER_DIALOG = "EVENT_FOR_DASACCOUNT_FROM_ORDER_DIALOG";

        /**
         * Its text differs from the DASACCOUNT codes above, so it is delivered and matched as a
         * separate case from each of them.
         */
        public static final String EVENT_FOR_DASTCCOUNT_FROM_SEND_OR_EDIT = "EVENT_FOR_DASTCCOUNT_FROM_SEND_OR_EDIT";

        //从车系页面(可约到店)过来的
        public static final String EVENT_FOR_DASTCCOUNT_FROM_CAR_DATAILS = "EVENT_FOR_DASTCCOUNT_FROM_CAR_DATAILS";
        //刷新车辆明细（车邻邦）
        public static final String EVENT_FOR_REFRESH_VEHICLE_DEATIL = "EVENT_FOR_REFRESH_VEHICLE_DEATIL";

        //刷新平行视界更新
        public static final String EVENT_FOR_REFRESH_COMMUNITY_MINE = "EVENT_FOR_REFRESH_COMMUNITY_MINE";

        //网络WIFI停用
        public static final String EVENT_FOR_NETWORD_WIFI_DISABLE = "EVENT_FOR_NETWORD_WIFI_DISABLE";

        //刷新详情底部的View
        public static final String EVENT_FOR_CUSTOMER_INFO_REFRESH = "EVENT_FOR_CUSTOMER_INFO_REFRESH";

        //二手车待办事件详情刷新
        public static final String EVENT_FOR_RELOAD_USED_CARCUSTOMER_CARD_DETAIL = "EVENT_FOR_RELOAD_USED_CARCUSTOMER_CARD_DETAIL";
        //二手车待办事件详情刷新卡片通知
        public static final String EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL = "EVENT_FOR_RELOAD_CUSTOMER_CARD_DETAIL";

        //二手车待办事件卡片详情列表请求
        public static final String EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO = "EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO";
        //二手车待办事件卡片数据
        public static final String EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO_GET = "EVENT_FOR_CUSTOMER_CARD_DETAIL_INFO_GET";

        //刷新首页卡片列表接口
        public static final String EVENT_FOR_RELOAD_VIDEO_LIST_RECOMMEND = "EVENT_FOR_RELOAD_VIDEO_LIST_RECOMMRND";

        //刷新首页卡片列表接口
        public static final String EVENT_FOR_RELOAD_VIDEO_LIST_SAME_SHOP = "EVENT_FOR_RELOAD_VIDEO_LIST_SAME_SHOP";

        //刷新首页卡片列表接口
        public static final String EVENT_FOR_RELOAD_VIDEO_LIST_MINE = "EVENT_FOR_RELOAD_VIDEO_LIST_MINE";

        //修改二手车备案信息成功
        public static final String EVENT_FOR_USED_CAR_CERTIFY_UPLOAD_SUCCESS = "EVENT_FOR_USED_CAR_CERTIFY_UPLOAD_SUCCESS";
        //二手车发布关闭提示框滑到顶部
        public static final String EVENT_FOR_SHORT_VIDEO_DIALOG_REFRESH = "EVENT_FOR_SHORT_VIDEO_DIALOG_REFRESH";

        //二手车首页视频删除
        public static final String EVENT_FOR_SHORT_VIDEO_SANME_SHOP_DELETE = "EVENT_FOR_SHORT_VIDEO_SANME_SHOP_DELETE";
        //二手车首页视频删除按钮显示或隐藏
        public static final String EVENT_FOR_SHORT_VIDEO_SANME_SHOP_DELETE_BTN = "EVENT_FOR_SHORT_VIDEO_SANME_SHOP_DELETE_BTN";
        //二手车首页视频删除按钮点击
        public static final String EVENT_FOR_SHORT_VIDEO_SANME_SHOP_DELETE_BTN_CLICK = "EVENT_FOR_SHORT_VIDEO_SANME_SHOP_DELETE_BTN_CLICK";
        //二手车首页视频全店展示去发布展示按钮
        public static final String EVENT_FOR_SHORT_VIDEO_SANME_SHOP_TO_FEEDS = "EVENT_FOR_SHORT_VIDEO_SANME_SHOP_TO_FEEDS";
        //二手车首页视频全店无视频
        public static final String EVENT_FOR_SHORT_VIDEO_SAME_SHOP_DATAS_EMPTY = "EVENT_FOR_SHORT_VIDEO_SAME_SHOP_DATAS_EMPTY";
        //二手车首页视频我的无视频
        public static final String EVENT_FOR_SHORT_VIDEO_MINE_DATAS_EMPTY = "EVENT_FOR_SHORT_VIDEO_MINE_DATAS_EMPTY";
        //二手车首页视频的点赞
        public static final String EVENT_FOR_SHORT_VIDEO_FOLLOW_RECORD_SUCCESS = "EVENT_FOR_SHORT_VIDEO_FOLLOW_RECORD_SUCCESS";
        //二手车首页视频查询无数据
        public static final String EVENT_FOR_SHORT_VIDEO_IS_NOTHING = "EVENT_FOR_SHORT_VIDEO_IS_NOTHING";
        //二手车首页视频展示评论数量
        public static final String EVENT_FOR_SHORT_VIDEO_REFRESH_COMMENT_NUM = "EVENT_FOR_SHORT_VIDEO_REFRESH_COMMENT_NUM";
        //二手车待办事件更新
        public static final String EVENT_FOR_USEDCAR_TODO_REFRESH_LIST = "EVENT_FOR_USEDCAR_TODO_REFRESH_LIST";
        //二手车业务首页筛选过后
        public static final String EVENT_FOR_USEDCAR_BUSINESS_REFRESH_ITEM = "EVENT_FOR_USEDCAR_BUSINESS_REFRESH_ITEM";

        //延展协助车源 短信输入完成后跳转界面
        public static final String MARKET_BOXEX_EDIT_COMPLETE = "EVENT_FOR_MARKET_BOXEX_EDIT_COMPLETE";
        //车险服务部告知函删除/发送成功后，刷新页面
        public static final String EVENT_FOR_INSURANCE_CONDITION_DESCRIPTION = "EVENT_FOR_INSURANCE_CONDITION_DESCRIPTION";
        //车险服务部IM页面点击车型后刷新车辆列表
        public static final String EVENT_FOR_INSURANCE_IM_INSTORE_CAR = "EVENT_FOR_INSURANCE_IM_INSTORE_CAR";

    }
}
