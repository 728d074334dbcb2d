/*
 * Pairs a request URL with the JSON text returned for it, so a response can be stored and read
 * back by its URL.
 */
package com.mivanix.partner.common.db.DBModel;

/**
 * 网络请求缓存实体类
 */
public class CacheData {

    /**
     * 请求地址，主键
     */
    private String cacheUrl;

    /**
     * 返回的json内容
     */
    private String jsonContent;

    public CacheData(String cacheUrl, String jsonContent) {
        this.cacheUrl = cacheUrl;
        this.jsonContent = jsonContent;
    }

    /**
     * The empty constructor leaves both fields null until the setters fill them.
     */
    public CacheData() {
    }

    public String getCacheUrl() {
        return cacheUrl;
    }

    public void setCacheUrl(String cacheUrl) {
        this.cacheUrl = cacheUrl;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }
}
