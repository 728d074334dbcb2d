package com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;

/**
 * Default translator of an {@code @IntentSchemeTag}: leaves the intent as it is. JSBridge calls
 * {@link #METHED_NAME} on the tag class by reflection.
 */
public class BaseDataTranslate implements ITranslate {
    public static final String METHED_NAME = "resetIntent";

    @Override
    public void resetIntent(Intent intent) {
    }
}
