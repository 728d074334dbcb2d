/*
 * Runtime-visible type annotation that names a bridge module; the bridge classes here use values
 * such as "webview" or "toast". The flag defaults to zero.
 */
package com.mivanix.partner.common.router.jsBridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface JSBridgeTag {
    String value();

    int flag() default 0x0;
}
