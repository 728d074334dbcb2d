/*
 * Defines the String codes for a used-car prospect's status, intent level and the "other" reason
 * choices. They are Strings, so they are compared with equals, and "-100" is a text code, not a
 * number.
 */
package com.mivanix.partner.bean.usedcar;

public class UsedCarCustomerEnumValue {

    //客户状态 0新集客|1新有效(原跟进中)|2到店中|3交易中|4战败|-100无效

    //新集客
    public final static String STATUS_DEFAULT = "0";
    //新有效(原跟进中)
    public final static String STATUS_GENJINZHONG = "1";
    //到店中
    public final static String STATUS_DAODIAN = "2";
    //交易中
    public final static String STATUS_CHENGJIAO = "3";
    //战败
    public final static String STATUS_ZHANBAI = "4";
    //无效
    public final static String STATUS_WUXIAO = "-100";

    //潜客意向等级
    public final static String Potential_H_3 = "1";

    //战败潜客其他原因
    public final static String ZHANBAI_REASON_OTHER = "4";

    //无效潜客其他原因
    public final static String WUXIAO_REASON_OTHER = "6";
}
