/*
 * Describes one row of a settings list. typeId picks the entry from the TYPE_ID_ chain, Key and
 * Value give its label and text, and valueType chooses between a text row (0) and a switch row (1)
 * whose state is valueCheck. The shorter constructors all delegate to the seven-argument one:
 * switch rows get valueType 1 and a null value, text rows get valueType 0 and valueCheck false,
 * and id is 0 when none is given.
 */
package com.mivanix.partner.bean;

public class SettingItemBean {
    /**
     * 文本主题条目
     */
    public static final int TYPE_TEXT = 0;

    /**
     * 开关条目
     */
    public static final int TYPE_CHECK = 1;
    /**
     * IM 设置 自动回复开关
     */
    public static final int ID_IM_AI_REPLY = 4096 + 1;

    /**
     * Each TYPE_ID_ below adds 1 to the previous one, so BUSINESS is 1 and the chain runs to
     * USEDCAR_PAY_ORDER at 11; inserting an entry shifts every later id.
     */
    public static final int TYPE_ID_BUSINESS = 1;
    /** 免打扰
     */
    public static final int TYPE_ID_NO_INTERRUPTION = TYPE_ID_BUSINESS + 1;
    /**
     * 消息模板
     */
    public static final int TYPE_ID_MSG_TEMPLET = TYPE_ID_NO_INTERRUPTION + 1;
    /**
     * 清除空间
     */
    public static final int TYPE_ID_CLEAR_MEMORY = TYPE_ID_MSG_TEMPLET + 1;
    /**
     * 检查更新
     */
    public static final int TYPE_ID_CHECK_UPDATA = TYPE_ID_CLEAR_MEMORY + 1;
    /**
     * 用户协议和隐私条款
     */
    public static final int TYPE_ID_PROTOCOL = TYPE_ID_CHECK_UPDATA + 1;

    public static final int TYPE_ID_ABOUT = TYPE_ID_PROTOCOL + 1;

    public static final int TYPE_ID_LOG = TYPE_ID_ABOUT + 1;

    public static final int TYPE_ID_H5_DEBUG = TYPE_ID_LOG + 1;

    public static final int TYPE_ID_FEED_BACK = TYPE_ID_H5_DEBUG + 1;
    /**
     * IM 设置 ai回复开关
     */
    public static final int TYPE_ID_IM_AI_REPLY = 0;
    /**
     * Follows FEED_BACK (10) and so equals 11; TYPE_ID_IM_AI_REPLY above is a separate fixed 0 and
     * is not part of the chain.
     */
    public static final int TYPE_ID_USEDCAR_PAY_ORDER = TYPE_ID_FEED_BACK + 1;
    private int typeId;
    private int id;
    /**
     * 类型
     */
    private int valueType;
    /**
     * 关键key
     */
    public String Key;
    /**
     * 数值
     */
    public CharSequence Value;
    /**
     * 开关状态
     */
    private boolean valueCheck;
    private boolean clickAble;

    public SettingItemBean(int typeId, int id, String key, CharSequence value, int valueType, boolean valueCheck, boolean clickAble) {
        this.valueType = 0;
        this.valueCheck = false;
        this.clickAble = true;
        this.typeId = typeId;
        this.id = id;
        this.Key = key;
        this.Value = value;
        this.valueType = valueType;
        this.valueCheck = valueCheck;
        this.clickAble = clickAble;
    }

    public SettingItemBean(int typeId, int id, String key, boolean valueCheck, boolean clickAble) {
        // A switch row with an explicit id: the value is null and valueType is 1.
        this(typeId, id, key, null, 1, valueCheck, clickAble);
    }

    public SettingItemBean(int typeId, String key, CharSequence value, boolean clickAble) {
        this(typeId, 0, key, value, 0, false, clickAble);
    }

    public SettingItemBean(int typeId, String key, boolean valueCheck, boolean clickAble) {
        this(typeId, 0, key, null, 1, valueCheck, clickAble);
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isValueCheck() {
        return valueCheck;
    }

    public void setValueCheck(boolean valueCheck) {
        this.valueCheck = valueCheck;
    }

    /**
     * True only for valueType 0; any other value, including TYPE_CHECK, makes the row non-text.
     */
    public boolean isTextType() {
        return valueType == 0;
    }

    public boolean isClickAble() {
        return clickAble;
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public CharSequence getValue() {
        return Value;
    }

    public void setValue(CharSequence value) {
        Value = value;
    }
}
