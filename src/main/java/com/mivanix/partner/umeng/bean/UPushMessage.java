/*
 * Plain data holder that fastjson fills from a push's JSON body, so the field names must match the
 * JSON keys exactly. UmengPushActivity routes on the top-level extra, and Body.custom reuses the
 * same Extra shape.
 */
package com.mivanix.partner.umeng.bean;

public class UPushMessage {
    public String display_type;

    public String msg_id;

    public String random_min;

    public Body body;

    public Extra extra;

    public static class Body {
        public String after_open;

        public String text;

        public String ticker;

        public String title;

        public Extra custom;
    }

    public static class Extra {
        public String msgtitlelogic;
        public String msgtypelogic;
        public String chennel;
    }
}
