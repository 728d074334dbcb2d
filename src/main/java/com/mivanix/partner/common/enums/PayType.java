/*
 * Integer codes for how a payment is made: full, loan or custom. The annotation is kept only in
 * source, so only the int constants remain at run time.
 */
package com.mivanix.partner.common.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PayType {
    int PAY_TYPE_FULL=1;
    int PAY_TYPE_LOAN=2;
    int PAY_TYPE_CUSTOM=3;
}
