/*
 * Runtime-retained type annotation with a required string value and an integer flag defaulting to
 * 0; both bridges here carry it.
 */
package com.mivanix.partner.jsBridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface JSBridgeTag {
     String value();
     int flag() default 0;
}
