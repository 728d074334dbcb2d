/*
 * Wraps one ExtensionInfo object, which is null until setExtensionInfo is called. The accessors
 * pass the reference through unchanged.
 */
package com.mivanix.partner.bean.usedcar;

public class UsedCarHandleRetBean {

    private ExtensionInfo extensionInfo;

    public ExtensionInfo getExtensionInfo() {
        return extensionInfo;
    }

    public void setExtensionInfo(ExtensionInfo extensionInfo) {
        this.extensionInfo = extensionInfo;
    }
}
