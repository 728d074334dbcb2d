package com.mivanix.partner.common.router.arouter.service.common;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider contract for choosing how a URL is loaded for a given context.
 */
public interface JsBridgeStrategyService extends IProvider {

    void urlLoadingStrategy(Context context, String url);

}
