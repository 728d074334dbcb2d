/*
 * Shared string constants for RongIM handling. RongCloudHelper.onReceived compares
 * CMD_MESSAGE_TYPE with a message's object name and the CMD_ names with CommandMessage.getName, so
 * each value must match what the sender uses character for character.
 */
package com.mivanix.partner.rongcould;

public class RongConstants {

    public static final String TARGET_ID_KEY = "target_id";
    public static final String CMD_MESSAGE_TYPE = "RC:CmdMsg";

    public static final String CMD_LOGOUT = "logout";
    public static final String CMD_LOGOUT_OTHER_CLIENT = "logout_other_client";
    public static final String CMD_CREATE_CARD = "createcard";
    public static final String CMD_WX_SWEEP_CODE = "wx_SweepCode";
    public static final String CMD_AUTO_INSURANCE_ARRIVAL = "auto_insurance_arrival";
    public static final String CMD_AUTO_INSURANCE_COMMON = "auto_insurance_common";

    /**
     * These fields are not final. The source aliases below copy their values once at class
     * initialisation, so assigning a CODE_ field later leaves its alias unchanged. CODE_14 has no
     * alias.
     */
    public static String CODE_3 = "3";
    public static String CODE_4 = "4";
    public static String CODE_9 = "9";
    public static String CODE_5 = "5";
    public static String CODE_10 = "10";
    public static String CODE_7 = "7";
    public static String CODE_11 = "11";
    public static String CODE_13 = "13";
    public static String CODE_14 = "14";

    // Source codes as MessageHelper names them: two sources on the YC list, two on the BJ list, four preset ones
    public static String YCSourcePrimary = CODE_3;
    public static String YCSourceSecondary = CODE_4;
    public static String BJSourcePrimary = CODE_9;
    public static String BJSourceSecondary = CODE_5;
    public static String PresetSourcePrimary = CODE_10;
    public static String PresetSourceSecondary = CODE_7;
    public static String PresetSourceTertiary = CODE_11;
    public static String PresetSourceQuaternary = CODE_13;

    public static String IM_ASK_PHONE_TEXT = "IMAskPhoneText";
    public static String IM_ASK_DEMAND_TEXT = "IMAskDemandText";
    public static String IM_SEND_CARD_TEXT = "IMSendCardText";
    public static String IM_COMMENT_TEXT = "IMCommentText";

    public static String IM_YC_NOT_SUPPORTED_TMP_NEW = "YCIMMSGNotSupportTMPNew";
    public static String IM_BJ_NOT_SUPPORTED_TMP_NEW = "BJIMMSGNotSupportTMPNew";
}
