/*
 * Keeps per-user maps of follows and of likes on posts, comments and replies, stored through
 * SpHelper in a file whose name carries the logged-in user's id. Callers go through getInstance,
 * which builds the single instance and sets the application context that every save and load
 * passes on. Each save writes a whole map under a fixed key. Each like-map getter reads that map
 * back and returns a new empty HashMap when nothing is stored.
 */
package com.mivanix.partner.community.common;

import android.content.Context;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.utils.SpHelper;

import java.util.HashMap;
import java.util.Map;

public class CommunityCache {

    public static CommunityCache instance;
    private static Context mContext;
    private static String spFileName = "sp_post";

    public static String focusedMapKey = "post_focusedMap";
    public static String postLikeMapKey = "post_likeMap";
    public static String commentLikeMapKey = "comment_likeMap";
    public static String replyLikeMapKey = "reply_likeMap";

    public Map<String,Object> map;

    private UserBean currentUser;

    /**
     * Lazily creates the shared instance and, on the first call, stores the application context
     * that the save and load methods hand to SpHelper.
     */
    public static CommunityCache getInstance(){
        if(instance == null){
            instance = new CommunityCache();
        }
        if(mContext == null){
            mContext = MyApplication.getApplication();
        }
        return instance;
    }

    /**
     * Reloads the current user on every call, so a login or logout switches files: user id 42
     * gives sp_post_42, and with no user the shared sp_post file is used.
     */
    private String getUserSpName(){
        currentUser = UserManager.getUserInfo();
        if(currentUser == null){
            return spFileName;
        }
        return spFileName+"_"+currentUser.getUserid();
    }

    public void saveFocusedMap(Map map){
        SpHelper.getInstance().saveObjectToFile(mContext,getUserSpName(),focusedMapKey,map);
    }

    public Map getFocusedMap(){
        return new HashMap();
    }

    public void savePostLikeMap(Map map){
        SpHelper.getInstance().saveObjectToFile(mContext,getUserSpName(),postLikeMapKey,map);
    }

    /**
     * The file is read twice, once for the null check and once for the result, and a missing entry
     * yields an empty map rather than null.
     */
    public Map getPostLikeMap(){
        if(SpHelper.getInstance().getObjectFromFile(mContext,getUserSpName(),postLikeMapKey,Map.class) == null){
            return new HashMap();
        }
        return SpHelper.getInstance().getObjectFromFile(mContext,getUserSpName(),postLikeMapKey,Map.class);
    }

    public void saveCommentLikeMap(Map map){
        SpHelper.getInstance().saveObjectToFile(mContext,getUserSpName(),commentLikeMapKey,map);
    }

    public Map getCommentLikeMap(){
        if(SpHelper.getInstance().getObjectFromFile(mContext,getUserSpName(),commentLikeMapKey,Map.class) == null){
            return new HashMap();
        }
        return SpHelper.getInstance().getObjectFromFile(mContext,getUserSpName(),commentLikeMapKey,Map.class);
    }

    public void saveReplyLikeMap(Map map){
        SpHelper.getInstance().saveObjectToFile(mContext,getUserSpName(),replyLikeMapKey,map);
    }

    public Map getReplyLikeMap(){
        if(SpHelper.getInstance().getObjectFromFile(mContext,getUserSpName(),replyLikeMapKey,Map.class) == null){
            return new HashMap();
        }
        return SpHelper.getInstance().getObjectFromFile(mContext,getUserSpName(),replyLikeMapKey,Map.class);
    }
}
