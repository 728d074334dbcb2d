/*
 * Gray-release settings holding one list of page module strings, set and read as a whole; null
 * until set.
 */
package com.mivanix.partner.bean;

import java.util.List;

/**
 * 灰度控制Bean
 */
public class GrayTestConfig {
    /**
     * 页面权限列表
     */
    private List<String> gatedLaunchModule;

    public List<String> getGatedLaunchModule() {
        return gatedLaunchModule;
    }

    public void setGatedLaunchModule(List<String> gatedLaunchModule) {
        this.gatedLaunchModule = gatedLaunchModule;
    }
}
