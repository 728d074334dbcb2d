/*
 * Integer codes 1 to 10 naming which quote item changed, such as loan interest, decoration,
 * license or one loan tax or insurance item. The annotation is dropped after compiling, leaving
 * plain ints.
 */
package com.mivanix.partner.common.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QuoteChangeType {
    int CHANGE_LOAN_INTEREST=1;
    int CHANGE_ONLY_CAR =2 ;
    int CHANGE_DECORATE=3;
    int CHANGE_LICENSE=4;
    int CHANGE_LOAN_SERVICE=5;
    int CHANGE_LOAN_DEPOSITS=6;
    int CHANGE_LOAN_PURCHASE_TAX=7;
    int CHANGE_LOAN_VAV_TAX=8;
    int CHANGE_LOAN_COMPULSORY_TAX=9;
    int CHANGE_LOAN_COMMERCIAL_INSURANCE=10;
}
