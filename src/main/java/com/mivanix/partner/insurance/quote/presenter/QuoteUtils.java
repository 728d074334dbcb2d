/*
 * Converts a pair of timestamps into whole seconds of remaining time, and turns elapsed time into
 * a progress percentage that is capped at 99. The two static helpers are independent and keep no
 * state.
 */
package com.mivanix.partner.insurance.quote.presenter;

import android.text.TextUtils;

import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.Logger;

import java.text.ParseException;

public class QuoteUtils {

    public static final int MAX_PERCENT = 99;

    /**
     * Both strings must be in the "yyyy.MM.dd HH:mm:ss" form. The method returns 0 when either
     * string is empty, when either fails to parse, or when the end is not after the current time.
     * Otherwise the millisecond gap is divided down to seconds and truncated, so 90,500 ms gives
     * 90.
     */
    public static int getDurationSeconds(String currentDate, String endDate) {
        if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(endDate)) {
            try {
                long currentTime = DateUtils.parseTimeMillis("yyyy.MM.dd HH:mm:ss", currentDate);
                long endTime = DateUtils.parseTimeMillis("yyyy.MM.dd HH:mm:ss", endDate);
                if (endTime > currentTime) {
                    long durationTime = endTime - currentTime;
                    Logger.d("报价时长：" + durationTime);
                    return (int) (durationTime / 1000);
                } else {
                    return 0;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    /**
     * 实时计算进度百分比
     */
    public static int calcProgressPercent(int delayListTime, int totalDelayTime) {
        int curPercentValue = 0;
        float halfTime = totalDelayTime / 2f;
        if (delayListTime <= halfTime) {
            // The first half of the total time maps linearly onto 0 to 80 percent. The second half
            // maps onto 80 to 100. For example, with a total of 10 the half is 5: an elapsed time
            // of 2 gives 2*80/5 = 32, and 7 gives (2*20)/5+80 = 88.
            curPercentValue = (int) (delayListTime * 80 / halfTime);
        } else {
            curPercentValue = (int) (((delayListTime - halfTime) * 20) / halfTime + 80);
        }
        // A full-time input computes to 100, so the cap keeps the bar at 99. A zero total yields
        // NaN or Infinity in the float math. The int cast turns these into 0 or Integer.MAX_VALUE,
        // and the latter is then capped to 99.
        if (curPercentValue > MAX_PERCENT) {
            curPercentValue = MAX_PERCENT;
        }
        return curPercentValue;
    }
}
