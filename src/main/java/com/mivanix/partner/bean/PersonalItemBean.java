/*
 * Describes one row of a personal-info list: an id from the ID_ constants, the inherited Key and
 * Value text, a value type (text, HTTP, resource or file), clickability and a text color. The
 * shorter constructors all delegate to the six-argument one. They fill in TYPE_TEXT and a color
 * picked by isWrap.
 */
package com.mivanix.partner.bean;

import android.graphics.Color;

public class PersonalItemBean extends KeyValueBean {
    private int id;
    /**
     * The two-argument constructor leaves these defaults in place: not clickable, plain text,
     * opaque black.
     */
    private boolean clickAble = false;
    private int valueType = TYPE_TEXT;
    private int valueColor = Color.parseColor("#000000");

    /**
     * Row ids. The values jump from 11 to 20 and 21, and ID_PERSONAL_TAG is declared before
     * ID_SALE_LIFE although its value is higher.
     */
    public static final int ID_HEADER = 0;
    public static final int ID_PORTRAIT = 1;
    public static final int ID_NAME = 2;
    public static final int ID_SEX = 3;
    public static final int ID_PHONE = 4;
    public static final int ID_P_NUM = 5;
    public static final int ID_QRCODE = 6;
    public static final int ID_POSITION = 7;
    public static final int ID_B_STORE = 8;
    public static final int ID_B_TIME = 9;
    public static final int ID_IDENTIFY = 10;
    public static final int ID_I_Hall = 11;
    public static final int ID_PERSONAL_TAG = 21;
    public static final int ID_SALE_LIFE = 20;

    //处理Icon逻辑下的数据
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_HTTP = 1;
    public static final int TYPE_RES = 2;
    public static final int TYPE_FILE = 3;

    /**
     * Leaves Value unset and keeps the default type, clickability and color.
     */
    public PersonalItemBean(int id, String key) {
        this.id = id;
        Key = key;
    }

    /**
     * @param valueType   Value对应的类型(TYPE_TEXT,TYPE_HTTP,TYPE_RES,TYPE_FILE)
     * @param valueColor  Value颜色
     */
    public PersonalItemBean(int id, String key, String value, int valueType, boolean clickAble, int valueColor) {
        this.id = id;
        Key = key;
        Value = value;
        this.valueType = valueType;
        this.clickAble = clickAble;
        this.valueColor = valueColor;
    }

    public PersonalItemBean(int id, String key, String value, boolean clickAble, boolean isWrap) {
        // isWrap picks the color: true gives #000000, false gives #999EAE. The value type is
        // always TYPE_TEXT.
        this(id, key, value, TYPE_TEXT, clickAble, Color.parseColor(isWrap ? "#000000" : "#999EAE"));
    }

    public PersonalItemBean(int id, String key, String value, int valueType, boolean clickAble, boolean isWrap) {
        // Same isWrap color choice as above, but it keeps the caller's valueType.
        this(id, key, value, valueType, clickAble, Color.parseColor(isWrap ? "#000000" : "#999EAE"));
    }

    public PersonalItemBean(int id, String key, String value, boolean clickAble, int valueColor) {
        this(id, key, value, TYPE_TEXT, clickAble, valueColor);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isClickAble() {
        return clickAble;
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public int getValueColor() {
        return valueColor;
    }

    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
    }
}
