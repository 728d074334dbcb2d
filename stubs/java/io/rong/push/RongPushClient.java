// Stand-in for the RongCloud push SDK's io.rong.push.RongPushClient: vendor push channels, which need their device services and are not opened here.
package io.rong.push;

import android.content.Context;

public class RongPushClient {

    /** The Huawei channel needs the device's push service; the stand-in opens none. */
    public static void registerHWPush(Context context) {
    }

    /** The Xiaomi channel needs the device's push service; the stand-in opens none. */
    public static void registerMiPush(Context context, String appId, String appKey) {
    }

    public enum ConversationType {
        NONE(0, "none"), PRIVATE(1, "private"), DISCUSSION(2, "discussion"), GROUP(3, "group"),
        CHATROOM(4, "chatroom"), CUSTOMER_SERVICE(5, "customer_service"), SYSTEM(6, "system");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
