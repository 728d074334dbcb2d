/*
 * Routes calls from web pages to Java. register scans bridge classes tagged with JSBridgeTag and
 * stores their matching static methods by tag and method name. callJava parses a "yiframes" URL
 * into tag, method, JSON data and callback name, then invokes the stored method reflectively.
 * resetIntent handles "ychb" intents by running the translator class named by the receiving
 * context's IntentSchemeTag.
 */
package com.mivanix.partner.common.router.jsBridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.router.jsBridge.annotation.JSBridgeTag;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IBridge;
import com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate.BaseDataTranslate;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.UrlUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Js2Java 通道管理
 */
public class JSBridge {

    /**
     * Two-level lookup: the bridge tag value maps to a map from method name to Method, filled only
     * by register.
     */
    private static Map<String, HashMap<String, Method>> exposedMethods = new HashMap<>();

    /**
     * A class without JSBridgeTag is ignored. For a tag already present, the first class
     * registered keeps it and later classes with the same tag are skipped.
     */
    public static void register(Class<? extends IBridge>... bridges) {
        for (Class<? extends IBridge> clazz : bridges) {
            if (clazz.isAnnotationPresent(JSBridgeTag.class)) {
                JSBridgeTag JSBridgeTagAnnotation = clazz.getAnnotation(JSBridgeTag.class);
                String JSBridgeTagAnnotationValue = JSBridgeTagAnnotation.value();
                if (!exposedMethods.containsKey(JSBridgeTagAnnotationValue)) {
                    try {
                        exposedMethods.put(JSBridgeTagAnnotationValue, getAllMethod(clazz));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Keeps only the methods that callJava can invoke: public static, with parameters exactly
     * (WebView, JSONObject, JSCallback). Methods are keyed by name, so for overloads with the same
     * name the last one seen wins.
     */
    private static HashMap<String, Method> getAllMethod(Class injectedCls) throws Exception {
        HashMap<String, Method> mMethodsMap = new HashMap<>();
        Method[] methods = injectedCls.getDeclaredMethods();
        for (Method method : methods) {
            //只保留public static方法
            if (method.getModifiers() != (Modifier.STATIC | Modifier.PUBLIC)) {
                continue;
            }
            String name = method.getName();
            if (name == null) {
                continue;
            }
            Class<?>[] parameters = method.getParameterTypes();
            if (parameters != null && parameters.length == 3) {
                if (parameters[0] == WebView.class && parameters[1] == JSONObject.class && parameters[2] == JSCallback.class) {
                    mMethodsMap.put(name, method);
                }
            }
        }
        return mMethodsMap;
    }

    //反射调用java方法,称为jsb方法执行器
    public static String callJava(WebView webView, String uriString) {
        // The defaults decide the input that does not start with "yiframes": the tag stays "" and
        // the data stays "{}". No method is then called unless some bridge registered an empty
        // tag.
        String methodName = "";
        String method_JSBridgeTagAnnotationValue = "";
        String param = "{}";
        String jsCallback = "";
        // typeId names the method, data carries the JSON arguments, and jsCallback names the JS
        // function for the reply. A missing jsCallback query parameter leaves it null.
        if (!TextUtils.isEmpty(uriString) && uriString.startsWith("yiframes")) {
            Uri uri = Uri.parse(uriString);
            methodName = uri.getQueryParameter("typeId");
            String data = uri.getQueryParameter("data");
            if (data != null) {
                param = data;
            }
            jsCallback = uri.getQueryParameter("jsCallback");
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                // Every slash in the path is removed, so a path "/a/b" selects tag "ab".
                method_JSBridgeTagAnnotationValue = path.replace("/", "");
            }
        }

        // An unknown tag or method name falls through and nothing is invoked.
        if (exposedMethods.containsKey(method_JSBridgeTagAnnotationValue)) {
            HashMap<String, Method> methods = exposedMethods.get(method_JSBridgeTagAnnotationValue);
            if (methods == null || methods.size() == 0) {
                return null;
            }
            if (methods.containsKey(methodName)) {
                Method method = methods.get(methodName);
                if (method != null) {
                    try {
                        // Invalid JSON in data throws here and is caught below, so the method is
                        // not called.
                        JSONObject args = new JSONObject(param);
                        // The receiver is null because only static methods were registered. The
                        // JSCallback lets the Java method answer the page later.
                        method.invoke(null, webView, args, new JSCallback(webView, jsCallback));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Always returns null. Any result reaches the page only through the JSCallback.
        return null;
    }

    /**
     * Only a URI that starts with "ychb" and has a non-empty "data" parameter is processed. The
     * context's class must carry IntentSchemeTag naming the class that translates the intent.
     */
    public static void resetIntent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String uris = uri.toString();
        if (uris.startsWith("ychb") && !CommonUtils.isEmpty(UrlUtils.getUrlParam(uris, "data"))) {
            if (context.getClass().isAnnotationPresent(IntentSchemeTag.class)) {
                try {
                    IntentSchemeTag IntentSchemeTagAnnotation =
                            context.getClass().getAnnotation(IntentSchemeTag.class);
                    if (IntentSchemeTagAnnotation == null) {
                        return;
                    }
                    Class<?> tagClass = IntentSchemeTagAnnotation.tagClass();
                    // The tag class must have an accessible no-argument constructor. Otherwise
                    // newInstance throws and the exception is only printed.
                    Object instance = tagClass.newInstance();
                    //获取指定方法
                    Method method = tagClass.getMethod(BaseDataTranslate.METHED_NAME, Intent.class);
                    if (method == null) {
                        return;
                    }
                    method.invoke(instance, intent);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
