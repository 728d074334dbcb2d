package com.mivanix.partner.common.http.newnet.base.net;

import com.mivanix.partner.common.db.DBModel.CacheData;
import com.mivanix.partner.common.db.cache.CacheDataManager;

/**
 * Base for net classes that need the shared HttpClient plus lookups in the response cache.
 */
public class CachedNetBase {

    public final HttpClient netHelper = HttpClient.getInstance();

    /**
     * The cache key is the request URL; a miss or empty content returns "" rather than null.
     */
    protected String getCachedJson(String url) {
        CacheData cacheData = CacheDataManager.getInstance().findByKey(url);
        if (cacheData != null && cacheData.getJsonContent() != null) {
            return cacheData.getJsonContent();
        }
        return "";
    }

}
