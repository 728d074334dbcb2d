package com.mivanix.partner.common.router.jsBridge.scheme.schemeDataTranslate;

import android.content.Intent;

/**
 * Turns the data of a scheme URI into the extras its target screen reads.
 */
public interface ITranslate {

    void resetIntent(Intent intent);
}
