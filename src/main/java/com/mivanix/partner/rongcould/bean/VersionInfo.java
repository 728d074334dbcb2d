/*
 * Mutable holder pairing a text label with a numeric version, set and read through plain setters
 * and getters, with no validation.
 */
package com.mivanix.partner.rongcould.bean;

public class VersionInfo {
    private String label;
    private long version;

    public VersionInfo() {
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getLabel() {
        return this.label;
    }

    public long getVersion() {
        return this.version;
    }
}
