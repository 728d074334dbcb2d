/*
 * Decides per storage key whether an image captcha must be shown, from a persisted queue of
 * request timestamps kept through SpHelper. recordObtainCode appends a timestamp (local clock plus
 * EncryptedData.timeOffSet), trims the queue to six entries and saves it. isShowCheckImg reloads
 * the queue and checks its length, the gap between its oldest and newest entries, and the time
 * since the newest, with limits read from ConfigManager (defaults 30 and 5). Each load overwrites
 * the shared countDownDeque field. The singleton also keeps per-key UUID strings, creating one on
 * first read.
 */
package com.mivanix.partner.launcher.util;

import android.content.Context;
import android.util.Log;

import com.mivanix.partner.MyApp;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;

import io.rong.imkit.utils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.UUID;

public class ImgCodeLimiter {
    public static ImgCodeLimiter instance;
    private static Context mContext;
    public static String spLauncherModel = "sp_name_launcher_model";
    public static String spLoginCountDown = "sp_key_login_count_down";
    public static String spRequestCountDown = "sp_key_request_count_down";
    public static String spLoginUuid = "sp_key_login_uuid";
    public static String spFindPasswordUuid = "sp_key_find_password_uuid";
    public static String spModifyPhoneUuid = "sp_key_modify_phone_uuid";
    public static String spModifyPasswordLoginUuid = "sp_key_modify_password_login_uuid";

    private Deque<Long> countDownDeque;
    /**
     * 60,000 ms, used to turn the configured minute limit into milliseconds for the first-to-last
     * gap test.
     */
    private static final long ONE_MINUTE_MILLIS = (long) 60 * 1000;
    public static String imgCodeUrl = "https://api.vendor.example/imgvalidate/imgcode.ashx?action=getcode&id=200&key=";

    public static ImgCodeLimiter getInstance(){
        if(instance == null){
            instance = new ImgCodeLimiter();
        }
        if(mContext == null){
            mContext = MyApp.getInstance();
        }
        return instance;
    }

    /**
     * 是否需要显示图形验证码
     */
    public boolean isShowCheckImg(String key){
        try {
            String timesValue = ConfigManager.getInstance().getConfig("YiCheGraphicVerificationCodesTimes");
            String numberValue = ConfigManager.getInstance().getConfig("YiCheGraphicVerificationCodesNumber");
            // Missing config values fall back to 30 minutes and 5 entries; a non-numeric value
            // throws NumberFormatException, which the catch below turns into a false result.
            int timeLimit = Integer.parseInt(timesValue == null ? "30" : timesValue);
            int maxSize = Integer.parseInt(numberValue == null ? "5" : numberValue);
            if(CommonUtils.isEmpty(key)){
                return false;
            }else{
                // loadDeque yields an empty deque when nothing is stored, so a key never recorded
                // returns false at the size check.
                countDownDeque = loadDeque(key);
                //记录不超过maxSize条(最多5条)时不需要验证
                if(countDownDeque.size() <= Math.min(maxSize, 5)){
                    return false;
                }
                //控制队列长度
                while (countDownDeque.size() > maxSize){
                    // Trimming happens only in memory and is not saved; with the default of 5, a
                    // six-entry queue drops its oldest, so first becomes the second recorded
                    // request.
                    countDownDeque.removeFirst();
                }

                Logger.e("LauncherUtil---ISShowCheckImg----maxSize>>>"+maxSize);
                Logger.e("LauncherUtil---ISShowCheckImg----timeLimit>>>"+timeLimit);

                //时间戳
                Long first = countDownDeque.getFirst();
                Long last = countDownDeque.getLast();

                Logger.e("LauncherUtil>>>ImgCode>>>Time interval between" + TimeUtils.fromatDate(System.currentTimeMillis() + EncryptedData.timeOffSet - last,"mm"));
                Logger.e("LauncherUtil---ISShowCheckImg----first>>>" + first);
                Logger.e("LauncherUtil---ISShowCheckImg----last>>>" + last);

                // 距离上次请求超过时间限制则清空记录
                if(System.currentTimeMillis() + EncryptedData.timeOffSet - last > timeLimit * ONE_MINUTE_MILLIS) {
                    clearKey(key);
                    return false;
                }

                //队列首尾请求间隔在时间限制内则需要验证
                if(last - first <= timeLimit * ONE_MINUTE_MILLIS){
                    return  true;
                }else{
                    return false;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 记录一次验证码请求
     */
    public void recordObtainCode(String key){
        if(CommonUtils.isEmpty(key)){
            return;
        }
        countDownDeque = loadDeque(key);
        // Same offset-adjusted clock that isShowCheckImg compares against, so recorded and current
        // times share one basis.
        Long timestamp = System.currentTimeMillis() + EncryptedData.timeOffSet;
        countDownDeque.addLast(timestamp);
        Logger.e("LauncherUtil---recordObtainCode----countDownDeque.size>>>"+countDownDeque.size());
        //控制队列长度
        while (countDownDeque.size() > 6){
            countDownDeque.removeFirst();
        }
        saveDeque(countDownDeque, key);
        Logger.e("LauncherUtil---recordObtainCode----countDownDeque.size>>>"+countDownDeque.size());
    }
    /**
     * Captures the offset-adjusted millis and the local Date at construction.
     */
    class CodeTimestamp implements Serializable {
        private long timeMillis;
        private Date date;
        public CodeTimestamp(){
            setTimeMillis(System.currentTimeMillis() + EncryptedData.timeOffSet);
            setDate(new Date());
        }

        public long getTimeMillis() {
            return timeMillis;
        }

        public void setTimeMillis(long timeMillis) {
            this.timeMillis = timeMillis;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }
    }

    public void clearRecords(String key){
        // Stores null under the key through saveDeque, replacing any saved queue.
        saveDeque(null, key);
    }

    /**
     * Returns null for an empty key, which is why callers check the key first; the stored object
     * is read from SpHelper up to three times.
     */
    public Deque<Long> loadDeque(String key){
        if(!CommonUtils.isEmpty(key)){
            Log.e(this.getClass().getSimpleName(), (SpHelper.getInstance().getObject(key, ArrayDeque.class) == null ? new ArrayDeque()
                    : SpHelper.getInstance().getObject(key, ArrayDeque.class)).toString());
            return SpHelper.getInstance().getObject(key, ArrayDeque.class) == null ? new ArrayDeque<>() : SpHelper.getInstance().getObject(key, ArrayDeque.class);
        }
        return null;
    }

    private void saveDeque(Deque<Long> deque, String key){
        if(!CommonUtils.isEmpty(key)){
            SpHelper.getInstance().setObject(key, deque);
        }
    }

    /**
     * 生成UUID并存入SP
     */
    public void generateUuid(String key){
        if(CommonUtils.isEmpty(key)){
            return;
        }
        SpHelper.getInstance().putString(key, UUID.randomUUID().toString());
    }

    /**
     * 获取UUID
     */
    public String getUuid(String key){
        // An empty stored value triggers generation and one recursive call, which then returns the
        // newly stored UUID; an empty key gives "".
        if(!CommonUtils.isEmpty(key)){
            String uuid = SpHelper.getInstance().getString(key, "");
            if(CommonUtils.isEmpty(uuid)){
                generateUuid(key);
                return getUuid(key);
            }else{
                return uuid;
            }
        }
        return "";
    }

    public void clearKey(String key){
        if(!CommonUtils.isEmpty(key)){
            // isShowCheckImg also uses this on a timestamp-queue key to reset its history.
            SpHelper.getInstance().putString(key, null);
        }
    }

}
