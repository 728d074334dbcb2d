/*
 * Integer codes 1 to 5 for a quote's state, from no quote to calculated. The annotation is kept
 * only in source.
 */
package com.mivanix.partner.common.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QuoteInfoType {
    int INFO_TYPE_NO_QUOTE=1;
    int INFO_TYPE_ALREADY_QUOTE=2;
    int INFO_TYPE_HAS_QUOTE_ID=3;
    int INFO_TYPE_DEFAULT=4;
    int INFO_TYPE_CALCULATE=5;
}
