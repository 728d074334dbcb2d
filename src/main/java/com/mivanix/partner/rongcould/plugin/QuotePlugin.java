/*
 * Extension panel plugin for quotes. It supplies its icon and title, and on tap reads the
 * conversation's target id and logs it. getInstance gives one shared, lazily created instance
 * using double-checked locking.
 */
package com.mivanix.partner.rongcould.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.Logger;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class QuotePlugin implements IPluginModule {

    /**
     * volatile makes the unlocked first read in getInstance see a fully built object.
     */
    private static volatile QuotePlugin instance;

    /**
     * The outer check skips locking once the instance exists. The inner check, under the class
     * lock, stops two threads from both creating one.
     */
    public static QuotePlugin getInstance() {
        if (instance == null) {
            synchronized (QuotePlugin.class) {
                if (instance == null) {
                    instance = new QuotePlugin();
                }
            }
        }
        return instance;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.chat_baojia);
    }

    @Override
    public String obtainTitle(Context context) {
        return "报价";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        String targetId = extension.getTargetId();
        Logger.d("==========:" + targetId);
        if (TextUtils.isEmpty(targetId)) {
            Logger.d("targetId 获取失败");
            return;
        }
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
