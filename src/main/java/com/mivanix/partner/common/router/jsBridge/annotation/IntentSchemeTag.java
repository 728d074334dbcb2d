/*
 * Runtime-retained annotation placed on types that carries a JS callback name, an integer flag and
 * a class reference. When they are omitted, these default to an empty string, zero and
 * BaseDataTranslate.class.
 */
package com.mivanix.partner.common.router.jsBridge.annotation;

import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface IntentSchemeTag {
    /**
     * JS回调名
     */
    String jsCallback() default "";

    /**
     * 标记
     */
    int flag() default 0x0;

    /**
     * 数据操作类
     */
    Class<?> tagClass() default BaseDataTranslate.class;
}
