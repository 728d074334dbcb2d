package com.mivanix.partner.common.view.bll;

/**
 * What the page asks of the licence camera: the screen title, the result type ("2" uploads the
 * photo to interfaceUrl with the inputParameter JSON as form values, else base64 goes back to
 * the page) and the largest photo size in KB.
 */
public class CameraLincenseBean {
    private String title;
    private String type;
    private int settingCompressionAndroid;
    private String interfaceUrl;
    private String inputParameter;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSettingCompressionAndroid() {
        return settingCompressionAndroid;
    }

    public void setSettingCompressionAndroid(int settingCompressionAndroid) {
        this.settingCompressionAndroid = settingCompressionAndroid;
    }

    public String getInterfaceUrl() {
        return interfaceUrl;
    }

    public void setInterfaceUrl(String interfaceUrl) {
        this.interfaceUrl = interfaceUrl;
    }

    public String getInputParameter() {
        return inputParameter;
    }

    public void setInputParameter(String inputParameter) {
        this.inputParameter = inputParameter;
    }
}
