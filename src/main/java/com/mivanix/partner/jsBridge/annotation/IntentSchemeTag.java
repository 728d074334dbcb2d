/*
 * Runtime-retained annotation for types, carrying a callback name, a class defaulting to
 * BaseDataTranslate, and an integer flag defaulting to 0.
 */
package com.mivanix.partner.jsBridge.annotation;

import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface IntentSchemeTag {
     String jsCallback() default "";
     Class<?> tagClass() default BaseDataTranslate.class;
     int flag() default 0;
}
