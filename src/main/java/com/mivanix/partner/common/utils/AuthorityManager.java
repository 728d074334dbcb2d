/*
 * Answers whether the signed-in user holds a permission code. A lazily created singleton keeps a
 * map of granted codes; init adds codes from a list, and hasAuthority fills the map from the
 * current user's authority list the first time it finds the map empty, then checks membership. The
 * public constants are codes for callers to pass to hasAuthority. clear drops the singleton, so
 * the next getInstance starts with an empty map that refills from whichever user is current.
 */
package com.mivanix.partner.common.utils;

import android.text.TextUtils;

import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.user.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:App权限管理类
 */

public class AuthorityManager {

    /**
     * 短信模板权限标识
     */
    public static final String smsTemplateCode = "app_my_smstemplate";
    /**
     * 营销数据权限标识
     */
    public static final String myMarketDataCode = "app_my_marketdata";

    /**
     * 消息权限标识
     */
    public static final String messageCode = "app_message";
    /**
     * 通话记录权限标识
     */
    public static final String communicationRecordCode = "communicationrecord";
    /**
     * 通话记录里会话看板查看本人的客户标识
     */
    public static final String conversationCardSelfCode = "conversation_card_self";
    /**
     * 线索权限控制标识
     */
    public static final String phoneClueLookAllCode = "phoneclue_look_all";
    public static final String phoneClueLookSelfCode = "phoneclue_look_self";
    /**
     * 客户全局权限控制标识
     */
    public static final String myCustomerLookAllCode = "mycustomer_look_all";
    public static final String myCustomerLookSelfCode = "mycustomer_look_self";
    /**
     * 客户tab权限标识
     */
    public static final String tabCustomerJurisdictionCode = "app_tabcustomerjurisdiction";
    /**
     * 社区tab权限标识
     */
    public static final String tabCommunityJurisdictionCode = "app_tabcommunityjurisdiction";
    /**
     * 是否拥有线索的下单功能
     */
    public static final String phoneClueOrderCode = "phoneclue_order";
    /**
     * 是否拥有商城功能
     */
    public static final String shopCode = "app_shop";
    /**
     * 拥有商城生成宣传图
     */
    public static final String shopPromptCode = "app_shop_prompt";
    /**
     * app_我的模块总权限标识
     */
    public static final String myCode = "app_my";
    /**
     * 是否拥有销卡功能
     */
    public static final String cancelVerificationCode = "cancel_verification";

    /**
     * 全部数据权限标识
     */
    public static final String allDataCode = "app_alldata";
    /**
     * 发布动态权限标识
     */
    public static final String publishFeedCode = "app_publishfeed";
    /**
     * 学院权限标识
     */
    public static final String collegeCode = "app_yichecollege";

    /**
     * 是否拥有客户关注的车型标识
     */
    public static final String concernsPriceCode = "concernsprice";
    /**
     * 是否拥有直播
     */
    public static final String liveCode = "zhibo";
    /**
     * 是否拥有动态
     */
    public static final String myFeedCode = "myfeed";
    /**
     * 是否拥有内容运营
     */
    public static final String contentMarketingCode = "contentmarketing-ui";
    /**
     * 我的名片权限标识
     */
    public static final String myVisitingCardCode = "myvisitingcard";

    /**
     *车资料查看权限标识
     */

    public static final String newsCode = "yichenews";

    /**
     * 订阅降价权限标识
     */
    public static final String storeDiscountCode = "storediscount";

    /**
     * VR看车权限标识
     */
    public static final String vrWatchCarCode = "vrwatchcar";

    /**
     * 生成车型卡权限标识
     */
    public static final String carTypeCardCode = "cartypecard";

    /**
     * 短视频权限标识
     */
    public static final String shortVideoCode = "shortvideo";

    /**
     * 试驾长尾词权限标识
     */
    public static final String trialDriveLowLevelCode = "trialdrive_lowlevel";

    /**
     * 展厅长尾词权限标识
     */
    public static final String exhibitHallLowLevelCode = "exhibithall_lowlevel";

    /**
     * 展厅参展活动权限标识
     */
    public static final String exhibitHallHighLevelCode = "exhibithall_highlevel";

    /**
     * 试驾参展活动权限标识
     */
    public static final String trialDriveHighLevelCode = "trialdrive_highlevel";

    /**
     * 宝箱入口权限标识
     */
    public static final String treasureChestEntranceCode = "app_treasurechestentrance";

    /**
     * 商务助手入口权限标识
     */
    public static final String intelligentApplicationEntranceCode = "app_intelligentapplicationentrance";

    /**
     * 知库和学院入口权限标识
     */
    public static final String zhiAndCollegeEntranceCode = "app_yichezhiandcollegeentrance";

    /**
     * 商务数据入口权限标识
     */
    public static final String partnerDataEntranceCode = "app_partnerdataentrance";

    /**
     * 友商间谍入口权限标识
     */
    public static final String espionageEntranceCode = "app_espionageentrance";

    /**
     * 新车入口权限标识
     */
    public static final String newCarCode = "app_newcar";


    /**
     * App入口权限标识
     */
    public static final String usedCarAppEntranceCode = "taoche_app_entrance";

    /**
     * 在售车源权限标识
     */
    public static final String usedCarAppOnSaleSourceCode = "taoche_app_onsalesource";

    /**
     * 车源描述权限标识
     */
    public static final String usedCarAppSourceDescriptionCode = "taoche_app_sourcedescription";


    /**
     * 二手车权限标识
     */
    public static final String usedCarAppUsedCarCode = "taoche_app_usedcar";

    /**
     * 高层权限标识
     */
    public static final String usedCarHighLevelCode = "taoche_highlevel";

    /**
     * 低层权限标识
     */
    public static final String usedCarLowLevelCode = "taoche_lowlevel";

    /**
     * crm高层权限标识
     */
    public static final String usedCarCrmHighLevelCode = "taochecrm_highlevel";


    /**
     * crm低层权限标识
     */
    public static final String usedCarCrmLowLevelCode = "taochecrm_lowlevel";

    /**
     * 助理小艺权限标识
     */
    public static final String assistantXiaoyiCode = "assistantxiaoyi";

    /**
     * app用户管理权限标识
     */
    public static final String appUserManagerCode = "appusermanager";


    /**
     * Created on the first getInstance call and reset to null by clear.
     */
    private static AuthorityManager instance;

    /**
     * Only the keys matter: every stored value is true, and a code missing from the map means no
     * permission.
     */
    private Map<String, Boolean> authorityMap;

    private AuthorityManager() {
        authorityMap = new HashMap<>();
    }

    public static AuthorityManager getInstance() {
        if (instance == null) {
            instance = new AuthorityManager();
        }
        return instance;
    }

    /**
     * Null or empty input returns early and leaves the map unchanged; otherwise codes are only
     * added, never removed, so a second call merges with the earlier set and duplicate codes
     * collapse to one key.
     */
    public void init(List<String> authorityKeys) {
        if (authorityKeys == null || authorityKeys.isEmpty()) {
            return;
        }
        // Builds a comma-joined string for the debug log, e.g. ["app_my", "zhibo"] gives
        // "app_my,zhibo," with a trailing comma.
        String item = "";
        for (String key : authorityKeys) {
            item = item + key + ",";
        }
        Logger.d(item);
        for (String key : authorityKeys) {
            authorityMap.put(key, true);
        }
    }

    /**
     * 是否拥有权限,权限表为空时会根据用户信息重新初始化
     *
     * @param key 权限标识key
     * @return 有返回true,无返回false
     */
    public boolean hasAuthority(String key) {
        //空标识直接过滤
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (authorityMap == null) {
            authorityMap = new HashMap<>();
        }
        // Lazy refill: when no user is signed in, or the user's authority list is null or empty,
        // the map stays empty and each later call repeats this lookup.
        if (authorityMap.isEmpty()) {
            UserBean userBean = UserManager.getUserInfo();
            if (userBean != null) {
                init(userBean.getAuthoritycontrol());
            } else {
                Logger.d("userBean is null");
            }
        }
        // For example, after init with ["app_my"], hasAuthority("app_my") is true and
        // hasAuthority("app_shop") is false; keys must match exactly, case included.
        if (authorityMap.containsKey(key)) {
            return true;
        }
        return false;
    }

    /**
     * Always returns false.
     */
    public boolean isRestricted() {
        return false;
    }

    /**
     * Ignores phoneNumber and always returns true.
     */
    public boolean allowAll(String phoneNumber) {
        return true;
    }

    /**
     * Only the static reference is cleared; code still holding the old instance keeps reading its
     * old map, while the next getInstance builds a fresh, empty one.
     */
    public void clear() {
        instance = null;
    }
}
