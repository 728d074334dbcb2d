/*
 * Integer codes for the kinds of module items, plus a gate that decides whether a kind may be
 * shown under the current permissions. isModuleEnabled maps seven of the codes to a permission key
 * checked through the AuthorityManager singleton. Every other code, including unknown ones, counts
 * as enabled.
 */
package com.mivanix.partner.common.tools.utils;

import com.mivanix.partner.common.utils.AuthorityManager;

public class ItemTypes {
    public static final String LOGO_URL = "https://app.example/logo/logo.png";
    //名片
    public static final int TYPE_VISITING_CARD = 1;
    //车型名片
    public static final int TYPE_CAR_TYPE_CARD = 2;
    //门店优惠
    public static final int TYPE_STORE_DISCOUNT = 3;
    // 新闻
    public static final int TYPE_NEWS = 4;
    public static final int TYPE_NUMBER_5 = 5;
    //我的相册
    public static final int TYPE_PICTURE = 6;
    //自定义模块
    public static final int TYPE_OTHER = 7;
    //门店优惠
    public static final int TYPE_STORE_DISCOUNT_8 = 8;
    //VR看车
    public static final int TYPE_VR_WATCH_CAR = 9;
    //视频
    public static final int TYPE_SHORT_VIDEO = 10;
    public static final int TYPE_NUMBER_11 = 11;
    public static final int TYPE_NUMBER_12 = 12;
    public static final int TYPE_NUMBER_30 = 30;
    public static final int TYPE_NONE = 0;

    /**
     * Codes 3 and 8 both check "storediscount", so they are enabled or disabled together. Codes 0,
     * 5, 6, 7, 11, 12 and 30 skip the permission check and return true.
     */
    public static final boolean isModuleEnabled(int type) {
        if (type == TYPE_VISITING_CARD) {
            return AuthorityManager.getInstance().hasAuthority("myvisitingcard");
        }

        if (type == TYPE_CAR_TYPE_CARD) {
            return AuthorityManager.getInstance().hasAuthority("cartypecard");
        }

        if (type == TYPE_STORE_DISCOUNT) {
            return AuthorityManager.getInstance().hasAuthority("storediscount");
        }

        if (type == TYPE_NEWS) {
            return AuthorityManager.getInstance().hasAuthority("yichenews");
        }

        if (type == TYPE_STORE_DISCOUNT_8) {
            return AuthorityManager.getInstance().hasAuthority("storediscount");
        }

        if (type == TYPE_VR_WATCH_CAR) {
            return AuthorityManager.getInstance().hasAuthority("vrwatchcar");
        }

        if (type == TYPE_SHORT_VIDEO) {
            return AuthorityManager.getInstance().hasAuthority("shortvideo");
        }

        return true;
    }
}
