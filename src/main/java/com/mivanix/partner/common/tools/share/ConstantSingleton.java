/*
 * Keeps one process-wide ConstantBean filled by a native method from the ConstantToken library,
 * which the static block loads when the class initialises. The holder class creates the single
 * instance on the first getInstance call, and the bean is fetched once at that point.
 */
package com.mivanix.partner.common.tools.share;

public class ConstantSingleton {
    static {
        System.loadLibrary("ConstantToken");
    }

    private ConstantBean constantBean = getTokenBean();

    private ConstantSingleton() {
    }

    public static ConstantSingleton getInstance() {
        return Singleton.single;
    }

    private static class Singleton {
        private static ConstantSingleton single = new ConstantSingleton();
    }

    public ConstantBean getConstantBean() {
        return constantBean;
    }

    // 由本地库 ConstantToken 提供各平台配置
    private native ConstantBean getTokenBean();
}
