/*
 * Acts as the ARouter degrade service, registered at the common degrade path. When navigation
 * finds no route, onLost shows a short toast that ends with the missing path.
 */
package com.mivanix.partner.common.router.arouter.degrade;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.mivanix.partner.common.router.arouter.routes.JsBridgeRoutePaths;

@Route(path = JsBridgeRoutePaths.CommonPaths.degradeServicePath)
public class DegradeToastService implements DegradeService {

    @Override
    public void onLost(Context context, Postcard postcard) {
        // The toast needs a context, so a lost route with a null context is dropped without any
        // message.
        if (context != null) {
            Toast.makeText(context, "哦噢，找不到path:" + postcard.getPath(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs no setup, so ARouter's init call does nothing here.
     */
    @Override
    public void init(Context context) {

    }
}
