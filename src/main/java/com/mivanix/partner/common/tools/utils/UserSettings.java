/*
 * Stores per-user chat settings, a chatFree flag and a start and end time, in the
 * SharedPreferences file "ep_partner". Every key carries the current user's id as a suffix, read
 * again from UserManager on each call, so a different signed-in user reads and writes a separate
 * set of values.
 */
package com.mivanix.partner.common.tools.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivanix.partner.common.user.UserManager;

/**
 * 按用户ID保存的聊天设置
 */
public class UserSettings {
    /**
     * Refreshed from the signed-in user each time a key below is built.
     */
    public static String userid;

    /**
     * Also overwrites the public userid field, so that field holds whichever id the last settings
     * call used.
     */
    private static String currentUserid() {
        userid = UserManager.getUserInfo().getUserid();
        return userid;
    }

    public static void setChatFree(Context mContext, boolean isChatFree) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = mContext.getSharedPreferences("ep_partner", Context.MODE_APPEND);
        editor = preferences.edit();
        editor.putBoolean("chatFree_" + currentUserid(), isChatFree);
        // commit writes synchronously and blocks until the value is persisted.
        editor.commit();
    }

    public static boolean isChatFree(Context mContext) {
        SharedPreferences preferences;
        preferences = mContext.getSharedPreferences("ep_partner", Context.MODE_APPEND);
        // A flag that was never saved reads as false.
        return preferences.getBoolean("chatFree_" + currentUserid(), false);
    }

    public static void setWorkingHours(Context mContext, String startTime, String endTime) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = mContext.getSharedPreferences("ep_partner", Context.MODE_APPEND);
        editor = preferences.edit();
        String id = currentUserid();
        editor.putString("startTime_" + id, startTime);
        // Both times go into one commit, so they are saved together.
        editor.putString("endTime_" + id, endTime);
        editor.commit();
    }

    public static String getStartTime(Context mContext) {
        SharedPreferences preferences;
        preferences = mContext.getSharedPreferences("ep_partner", Context.MODE_APPEND);
        // Without saved values, the window defaults to 23:00 through 07:00, which spans midnight.
        return preferences.getString("startTime_" + currentUserid(), "23:00");
    }

    public static String getEndTime(Context mContext) {
        SharedPreferences preferences;
        preferences = mContext.getSharedPreferences("ep_partner", Context.MODE_APPEND);
        return preferences.getString("endTime_" + currentUserid(), "07:00");
    }
}
