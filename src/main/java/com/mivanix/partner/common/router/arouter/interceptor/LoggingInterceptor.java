/*
 * Registers with ARouter through the @Interceptor annotation at priority 6. For each navigation
 * that passes through it, it writes one debug log line and lets the navigation continue unchanged.
 * init keeps the supplied context in a field that process does not read.
 */
package com.mivanix.partner.common.router.arouter.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.mivanix.partner.common.utils.Logger;

@Interceptor(name = "test interceptor", priority = 6)
public class LoggingInterceptor implements IInterceptor {
    private Context mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Logger.d("------------------- ARouter LoginInterceptor 开始执行-----------------");
        // onContinue passes the same postcard on, and no code path here calls onInterrupt.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
