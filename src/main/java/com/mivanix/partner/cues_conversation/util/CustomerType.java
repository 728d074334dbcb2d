/*
 * Holds the string customer-type codes that ConversationConverter sets and compares, plus the int
 * card flag; all are public static and not final, so any code can reassign them.
 */
package com.mivanix.partner.cues_conversation.util;

public class CustomerType {

    /**
     * 新居好友申请CODE
     */
    public static String TYPE_FOUR = "4";
    /**
     * 好友接受邀请后CODE
     */
    public static String TYPE_FIVE = "5";
    /**
     * 我的动态
     */
    public static String TYPE_SIX = "6";
    /**
     * 朋友圈消息CODE
     */
    public static String TYPE_SEVEN = "7";
    /**
     * 短视频消息CODE
     */
    public static String TYPE_EIGHT = "8";

    public static String TYPE_ZERO = "0";

    public static String TYPE_NINETY_NINE = "99";

    public static String TYPE_ONE = "1";
    public static String TYPE_TWO = "2";
    public static String TYPE_THREE = "3";
    /**
     * IM新居表是否需要生成Card的标志
     * 1:生成 0:不生成
     */
    public static int CREATE_CARD_FLAG = 1;
    /**
     * Left unset, so Java gives it 0, the no-card value named in the comment on CREATE_CARD_FLAG.
     */
    public static int CREATE_CARD_NONE;


}
