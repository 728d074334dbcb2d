// Stand-in for the image-captcha client (not served by Maven Central): the settings the app gives the captcha client.
package com.example.verificationcode;

public class CaptchaManager {
    private static CaptchaManager instance;

    private String appVersion;
    private String deviceId;
    private String channel;
    private String baseUrl;

    public static synchronized CaptchaManager getInstance() {
        if (instance == null) {
            instance = new CaptchaManager();
        }
        return instance;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
