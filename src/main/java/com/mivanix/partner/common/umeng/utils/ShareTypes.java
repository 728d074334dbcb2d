/*
 * Integer codes for share types, matched against a ShareBean's type, plus a permission gate for
 * them. isFeatureEnabled maps seven of the codes to AuthorityManager permission keys, and every
 * other code passes unchecked.
 */
package com.mivanix.partner.common.umeng.utils;

import com.mivanix.partner.common.utils.AuthorityManager;

public class ShareTypes {
    public static final String LOGO_URL = "https://static.example/logo/logo.png";
    public static final int TYPE_NONE = 0;
    public static final int TYPE_VISITING_CARD = 1;
    public static final int TYPE_CAR_TYPE_CARD = 2;
    public static final int TYPE_STORE_DISCOUNT = 3;
    public static final int TYPE_YICHE_NEWS = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_PICTURE = 6;
    public static final int TYPE_OTHER = 7;
    public static final int TYPE_EIGHT = 8;
    public static final int TYPE_VR_WATCH_CAR = 9;
    public static final int TYPE_SHORT_VIDEO = 10;
    public static final int TYPE_ELEVEN = 11;
    public static final int TYPE_TWELVE = 12;
    public static final int TYPE_THIRTY = 30;


    /**
     * 判断是否具备当前类型的分享权限，未列出的类型默认具备
     */
    public static final boolean isFeatureEnabled(int type) {
        // Codes 3 and 8 both check the storediscount key, so granting it enables both. Codes 0, 5,
        // 6, 7, 11, 12, 30 and any unknown integer return true without a lookup, e.g.
        // isFeatureEnabled(6) is true even with no permissions granted.
        if (type == TYPE_VISITING_CARD) {//我的名片
            return AuthorityManager.getInstance().hasAuthority("myvisitingcard");
        } else if (type == TYPE_CAR_TYPE_CARD) {//车型名片
            return AuthorityManager.getInstance().hasAuthority("cartypecard");
        } else if (type == TYPE_STORE_DISCOUNT) {//到店优惠
            return AuthorityManager.getInstance().hasAuthority("storediscount");
        } else if (type == TYPE_YICHE_NEWS) {
            return AuthorityManager.getInstance().hasAuthority("yichenews");
        } else if (type == TYPE_EIGHT) {//到店优惠
            return AuthorityManager.getInstance().hasAuthority("storediscount");
        } else if (type == TYPE_VR_WATCH_CAR) {//vr看车
            return AuthorityManager.getInstance().hasAuthority("vrwatchcar");
        } else if (type == TYPE_SHORT_VIDEO) {//短视频
            return AuthorityManager.getInstance().hasAuthority("shortvideo");
        }
        // Because the default is true, a new code stays enabled until a branch is added for it.
        return true;
    }

}
