// Stand-in for the RongCloud IM kit's io.rong.imkit.userInfoCache.RongUserInfoManager: the user info cache, filled from the app's UserInfoProvider.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> cache = new HashMap<>();
    private RongIM.UserInfoProvider provider;
    private boolean cacheProvided;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cacheProvided) {
        this.provider = provider;
        this.cacheProvided = cacheProvided;
    }

    public synchronized void setUserInfo(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            cache.put(userInfo.getUserId(), userInfo);
        }
    }

    /** The cached info, else what the app's provider gives (null while it is still fetching). */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        RongIM.UserInfoProvider p;
        synchronized (this) {
            UserInfo cached = cache.get(userId);
            if (cached != null) {
                return cached;
            }
            p = provider;
        }
        UserInfo info = p == null ? null : p.getUserInfo(userId);
        if (info != null && cacheProvided) {
            setUserInfo(info);
        }
        return info;
    }
}
