/*
 * Carries the list of module names for gated launch as one field, stored and returned as the same
 * reference the setter received, with no copy.
 */
package com.mivanix.partner.common.bean;

import java.util.List;

/**
 * 灰度测试配置信息
 */
public class GrayTestConfig {

    private List<String> gatedLaunchModule;

    public List<String> getGatedLaunchModule() {
        return gatedLaunchModule;
    }

    public void setGatedLaunchModule(List<String> gatedLaunchModule) {
        this.gatedLaunchModule = gatedLaunchModule;
    }

}
