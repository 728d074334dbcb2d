/*
 * Records when verification codes are sent and decides when an image captcha must be shown; it
 * also runs a per-second countdown label. recordObtainCode appends the current time, shifted by
 * EncryptedData.timeOffSet, to a deque stored through SpHelper under a caller key, keeping only
 * the newest maxSize entries. isShowCheckImg reads that deque back and compares its times against
 * timeLimit minutes. Per-key UUIDs are stored alongside: getUuid creates them on demand and
 * clearUuid removes them. One shared instance comes from getInstance, and one countdown
 * Subscription is held through setSubscription.
 */
package com.mivanix.login.verifycode;

import android.content.Context;
import android.util.Log;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.functions.Func1;

/**
 * 登录验证码倒计时管理器
 * 每发出一个验证码记录一下发出验证码的时间，时间记录保存在SharedPreferences中，
 * 在限定时间内发送次数超过上限则需要显示图形验证码
 */

public class LoginCountdownManager {
    /**
     * Converts the minute-based timeLimit into milliseconds so it can be compared with the record
     * times.
     */
    private static final long ONE_MINUTE_MS = 60_000L;
    /**
     * Filled from MyApplication.instance by getInstance while still null.
     */
    private static Context mContext;
    private static LoginCountdownManager instance;

    /**
     * Most records kept per key, and also the count at which the image code can be required.
     * Defaults to 5.
     */
    private int maxSize;
    private int timeLimit;//时间范围，单位分钟
    /**
     * Holds the last deque read by isShowCheckImg or recordObtainCode. Each of those calls reloads
     * it from SpHelper, so it is not a cache.
     */
    private Deque<Long> timeRecords;
    /**
     * Countdown held by this manager. setSubscription replaces it, and the countdown's onCompleted
     * unsubscribes it.
     */
    private Subscription subscription;
    /**
     * Latest countdown label, such as "59s", or the end text once the countdown completes.
     */
    private String timeText;

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    /**
     * Reads both limits from ConfigManager and falls back to 30 minutes and 5 sends when a value
     * is missing. A value that is not a whole number makes Integer.parseInt throw here.
     */
    public LoginCountdownManager() {
        String timeLimitStr = ConfigManager.getInstance().getConfig("YiCheGraphicVerificationCodesTimes");
        String maxSizeStr = ConfigManager.getInstance().getConfig("YiCheGraphicVerificationCodesNumber");
        if (timeLimitStr == null) {
            timeLimitStr = "30";
        }
        if (maxSizeStr == null) {
            maxSizeStr = "5";
        }
        timeLimit = Integer.parseInt(timeLimitStr);
        maxSize = Integer.parseInt(maxSizeStr);
    }

    /**
     * Creates the instance lazily on the first call, without locking, and fills the context from
     * MyApplication.instance if it is still null.
     */
    public static LoginCountdownManager getInstance() {
        if (instance == null) {
            instance = new LoginCountdownManager();
        }
        if (mContext == null) {
            mContext = MyApplication.instance;
        }
        return instance;
    }
    public static String imgCodeUrl = "https://api.vendor.example/imgvalidate/imgcode.ashx?action=getcode&id=200&key=";
    public static String  prefsName = "sp_name_launcher_model";
    /**
     * Key names that callers pass as keyName; each flow keeps its own record deque or UUID under
     * its own key.
     */
    public static String loginCountDownKey = "sp_key_login_count_down";//    登录计时keyName
    public static String requestCountDownKey = "sp_key_request_count_down";//获取图形验证码keyName
    public static String loginUuidKey = "sp_key_login_uuid";
    public static String findPasswordUuidKey = "sp_key_find_password_uuid";
    public static String modifyPhoneUuidKey = "sp_key_modify_phone_uuid";
    public static String modifyPasswordLoginUuidKey = "sp_key_modify_password_login_uuid";

    /**
     * An empty key returns false. Any exception also ends in false.
     */
    public boolean isShowCheckImg(String keyName) {
        try {
            if (CommonUtils.isEmpty(keyName)) {
                return false;
            }
            // Loads a fresh copy from SpHelper. The trimming below changes only this copy and is
            // not saved.
            timeRecords = getTimeRecords(keyName);
            // Only a list of at least maxSize entries can ask for the image code. It is then cut
            // to the newest maxSize entries.
            if (timeRecords.size() < maxSize) {
                return false;
            } else {
                while (timeRecords.size() > maxSize) {
                    timeRecords.removeFirst();
                }

            }
            Logger.e("LauncherUtil---ISShowCheckImg----maxSize>>>" + maxSize);
            Logger.e("LauncherUtil---ISShowCheckImg----timeLimit>>>" + timeLimit);

            // first is the oldest kept send and last is the newest. All times are in
            // offset-adjusted milliseconds.
            Long first = timeRecords.getFirst();
            Long last = timeRecords.getLast();
            Logger.e("LauncherUtil>>>ImgCode>>>Time interval between" + DateUtils.fromatDate(System.currentTimeMillis() + EncryptedData.timeOffSet - last, "mm"));
//            获取队列中第一个时间和最后时间的时间差
            Logger.e("LauncherUtil---ISShowCheckImg----first>>>" + first);
            Logger.e("LauncherUtil---ISShowCheckImg----last>>>" + last);

            // If the newest send is older than timeLimit minutes, the window has passed: the UUID
            // under this key is cleared and no image code is needed. Example with timeLimit 30:
            // the newest send was at minute 20 and now is minute 55, so 35 > 30 and the result is
            // false.
            if (System.currentTimeMillis() + EncryptedData.timeOffSet - last > timeLimit * ONE_MINUTE_MS) {
                clearUuid(keyName);
                return false;
            } else {
                // Otherwise the image code is needed only when all maxSize kept sends fall within
                // timeLimit minutes. Example: sends at minutes 0, 5, 10, 15 and 20 give 20 - 0 =
                // 20 ≤ 30, so the result is true. Sends at 0, 10, 20, 30 and 40 give 40 > 30, so
                // the result is false.
                if (last - first <= timeLimit * ONE_MINUTE_MS) {
                    return true;
                }
                return false;

            }
        } catch (Exception e) {
            // Any failure, such as a stored object of an unexpected type, ends in the false below.
            e.printStackTrace();

        }
        return false;

    }

    /**
     * 记录一次发送验证码
     */
    public void recordObtainCode(String keyName) {
        if (CommonUtils.isEmpty(keyName)) {
            return;
        }
        timeRecords = getTimeRecords(keyName);
        // Uses the same offset clock as isShowCheckImg, so both methods compare times from one
        // clock.
        timeRecords.addLast(System.currentTimeMillis() + EncryptedData.timeOffSet);
        Logger.e("LauncherUtil---recordObtainCode----countDownDeque.size>>>" + timeRecords.size());
        // Keeps only the newest maxSize times, so the stored size never exceeds maxSize. With 5
        // kept, a sixth send drops the oldest.
        while (timeRecords.size() > maxSize) {
            timeRecords.removeFirst();
        }
        saveTimeRecords(timeRecords, keyName);
        Logger.e("LauncherUtil---recordObtainCode----countDownDeque.size>>>" + timeRecords.size());
    }

    /**
     * 清空记录
     */
    public void clearObtainRecords(String keyName) {
        // Stores null in place of the deque; getTimeRecords turns a null read into an empty deque.
        saveTimeRecords(null, keyName);
    }

    /**
     * 获取保存在sp里面的时间记录
     */
    public Deque<Long> getTimeRecords(String  keyName) {
        // An empty key gives null here, whereas a key with no stored record gives an empty deque.
        if (CommonUtils.isEmpty(keyName)) {
            return null;
        }
        Log.e(getClass().getSimpleName(),
                SpHelper.getInstance().getObject(keyName, ArrayDeque.class) == null ? new ArrayDeque<>().toString() :
                        ((ArrayDeque<Long>) SpHelper.getInstance().getObject(keyName, ArrayDeque.class)).toString());
        // A missing record becomes a new empty ArrayDeque, so a caller with a non-empty key gets a
        // deque it can add to.
        return SpHelper.getInstance().getObject(keyName, ArrayDeque.class) == null ? new ArrayDeque<>() : SpHelper.getInstance().getObject(keyName, ArrayDeque.class);
    }

    /**
     * 保存时间记录
     */
    private void saveTimeRecords(Deque<Long> timeRecords, String   keyName) {
        if (CommonUtils.isEmpty(keyName)) {
            return;
        }
        SpHelper.getInstance().setObject(keyName, timeRecords);
    }

    public void saveUuid(String  keyName) {
        if (CommonUtils.isEmpty(keyName)) {
            return;
        }
        // Each call replaces the stored value with a new random UUID.
        SpHelper.getInstance().putString(keyName, UUID.randomUUID().toString());
    }

    public String getUuid(String  keyName) {
        if (CommonUtils.isEmpty(keyName)) {
            return "";
        }
        // With no stored UUID, one is created and saved, then read back through this same method,
        // so the value returned is the one that was stored.
        String uuid = SpHelper.getInstance().getString(keyName, "");
        if (CommonUtils.isEmpty(uuid)) {
            saveUuid(keyName);
            return getUuid(keyName);
        }
        return uuid;
    }

    public void clearUuid(String  keyName) {
        if (CommonUtils.isEmpty(keyName)) {
            return;
        }
        SpHelper.getInstance().putString(keyName, null);
    }

    /**
     * 开启一个倒计时
     * @param seconds 倒计时总时间，单位秒
     * @param countDownEndText 完成后状态文案
     */
    public Subscription startCountDown(final int seconds, final String countDownEndText){
        // Observable.interval emits 0, 1, 2 and so on, one second apart, with the first tick after
        // one second. Ticks run on the io scheduler and are delivered on the main thread.
        Subscription subscription = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        // Turns the tick count into seconds left: with seconds = 60, ticks 0, 1 …
                        // 60 give 60, 59 … 0.
                        int number = seconds - aLong.intValue();
                        return number;
                    }
                })
                .takeUntil(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer integer) {
                        // takeUntil passes through the first value at or below zero and then
                        // completes, so the label shows "0s" before the end text. A seconds value
                        // of 0 or less ends after one tick.
                        return integer <= 0;
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        setTimeText(countDownEndText);
                        // Unsubscribes the field subscription, not the local one returned below.
                        // This ends this countdown only if the caller stored it with
                        // setSubscription.
                        if(LoginCountdownManager.this.subscription !=null && !LoginCountdownManager.this.subscription.isUnsubscribed()){
                            LoginCountdownManager.this.subscription.unsubscribe();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Integer o) {
                        // Locale.CHINA fixes the number format whatever the device locale is.
                        setTimeText(String.format(Locale.CHINA, "%ds", o));
                    }
                });
        // Unsubscribing this handle stops the label updates before the countdown ends.
        return subscription;
    }


    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        // Stops any previous countdown that is still running, so at most one countdown held by
        // this manager updates timeText.
        if(this.subscription !=null && !this.subscription.isUnsubscribed()){
            this.subscription.unsubscribe();
        }
        this.subscription = subscription;
    }

    class TimeRecord implements Serializable {
        private long timeMillis;
        private Date date;

        public TimeRecord() {
            // timeMillis includes EncryptedData.timeOffSet, while date uses only the device clock,
            // so the two values can differ.
            this.setTimeMillis(System.currentTimeMillis() + EncryptedData.timeOffSet);
            this.setDate(new Date());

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


}
