/*
 * Pairs a preference name with a float score for a customer detail view; the score reads 0.0 when
 * never set and has no enforced range.
 */
package com.mivanix.partner.bean.customer_bean;

public class CustomerDetailUserPreference {

    private String PreferenceName;
    private float PreferenceScore;

    public String getPreferenceName() {
        return PreferenceName;
    }

    public void setPreferenceName(String PreferenceName) {
        this.PreferenceName = PreferenceName;
    }

    public float getPreferenceScore() {
        return PreferenceScore;
    }

    public void setPreferenceScore(float PreferenceScore) {
        this.PreferenceScore = PreferenceScore;
    }
}
