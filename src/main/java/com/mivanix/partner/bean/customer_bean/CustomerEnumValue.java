/*
 * String codes for customer status and for the "other" option of defeat and invalid reasons,
 * compared with equals against string fields.
 */
package com.mivanix.partner.bean.customer_bean;

public class CustomerEnumValue {

    //    跟进中
    public final static String STATUS_GENJINZHONG = "1";
//    到店
    public final static String STATUS_DAODIAN = "2";
//    成交
    public final static String STATUS_CHENGJIAO = "3";
//    战败
    public final static String STATUS_ZHANBAI = "4";
//    默认状态
    public final static String STATUS_DEFAULT = "0";
//    无效
    public final static String STATUS_WUXIAO = "-100";
//    战败原因枚举:其它
    public final static String ZHANBAI_REASON_OTHER = "4";
//    无效原因枚举:其它
    public final static String WUXIAO_REASON_OTHER = "6";

    /**
     * Shares "1" with STATUS_GENJINZHONG; only the field it is compared against tells them apart.
     */
    public final static String Potential_H_3 = "1";
}
