/*
 * Lets the user turn RongIM notification quiet hours on or off and pick a daily start and end
 * time. On load it first reads the locally saved times and flag. It then asks RongIM for its
 * stored window and, if one exists, rebuilds the end time from the start plus the span in minutes.
 * Every change goes through applyQuietHours or the remove call, and only a RongIM success saves
 * the flag and times locally and passes them to MessageFreePresenter. The fields startTime,
 * endTime, spanMinutes and quietEnabled are shared by the picker listeners, the span computation
 * and the RongIM callbacks.
 */
package com.mivanix.partner.mine.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.utils.UserSettings;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.mine.presenter.MessageFreePresenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MessageFreeActivity extends BaseUIActivity implements MessageFreePresenter.View{

    @BindView(R.id.tv_start_time) TextView tv_start_time;

    @BindView(R.id.tv_end_time) TextView tv_end_time;

    @BindView(R.id.switch_control) SwitchCompat switch_control;

    /**
     * Scratch value holding the last picked HH:mm, written by both picker listeners.
     */
    private String time;

    /**
     * Start and end of the window as HH:mm strings; the listeners treat "" and "--:--" as unset.
     */
    private String startTime;

    private String endTime;

    private boolean quietEnabled;

    /**
     * Window length in minutes, overwritten from RongIM's span on load and recomputed by
     * computeSpanMinutes before each apply.
     */
    private int spanMinutes = 0;

    private MessageFreePresenter messageFreePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows whatever the fields hold at this point; loadQuietHours calls refreshViews again
        // once RongIM answers.
        refreshViews();
    }

    @Override
    protected void initData() {
        super.initData();
        quietEnabled = false;

        // Local values are read first so the screen has times even if the RongIM query fails,
        // since its onError only logs.
        startTime = UserSettings.getStartTime(this);
        endTime = UserSettings.getEndTime(this);
        quietEnabled=UserSettings.isChatFree(this);
        loadQuietHours();
    }

    @Override
    protected void initEvents() {
        messageFreePresenter = new MessageFreePresenter();
        presenter = messageFreePresenter;
    }

    /**
     * 获取免打扰开关与时间段
     */
    private void loadQuietHours() {
        RongIM.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
            @Override
            public void onSuccess(String quietHoursStarttime, int spans) {
                if (quietHoursStarttime.equals("")){//如果是空的，则去自己本地保存的数据
                    startTime = UserSettings.getStartTime(MessageFreeActivity.this);
                    endTime = UserSettings.getEndTime(MessageFreeActivity.this);
                    quietEnabled=UserSettings.isChatFree(MessageFreeActivity.this);
                }else {
                    // quietEnabled is not touched in this branch, so the switch keeps the locally
                    // saved flag.
                    startTime = trimToMinutes(quietHoursStarttime);
                    spanMinutes = spans;
                    // Example: "22:00:00" trims to "22:00", and with spans 540 addMinutes gives
                    // "07:00".
                    endTime = addMinutes(startTime,spanMinutes);
                }
                Logger.d("MessageFreeActivity:  startTime :"+startTime+"   spanMinutes:"+spans+"   endTime:"+endTime);
                refreshViews();
                // The result is pushed to the presenter whether it came from RongIM or from local
                // settings.
                syncQuietHours(quietEnabled,startTime,endTime);
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.d("MessageFreeActivity:  getNotificationQuietHours  error");
            }
        });
    }

    @Override
    protected void initView() {
        setTitleName("消息免打扰");
    }

    private void refreshViews() {
        // A RongIM answer may arrive after onDestroy has cleared the views.
        if (switch_control == null) return;
        switch_control.setChecked(quietEnabled);
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_free;
    }

    //选择开始时间
    public void onStartTimeClick(View view) {
        // Times can only be edited while quiet hours are on.
        if (quietEnabled){
            showTimePicker(startTimeListener);
        }
    }

    //选择结束时间
    public void onEndTimeClick(View view) {
        if (quietEnabled){
            showTimePicker(endTimeListener);
        }
    }

    public void onIsUsedClick(View view) {
        // The flag and switch flip before the RongIM call; a failed removal or set puts both back
        // in onError.
        quietEnabled=!quietEnabled;
        switch_control.setChecked(quietEnabled);
        if (!quietEnabled){
            RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    CommonUtils.showToast("消息免打扰关闭成功");
                    UserSettings.setChatFree(MessageFreeActivity.this,quietEnabled);//保存到本地
                    messageFreePresenter.setSessionSetting2(UserManager.userTypeStaff,"0");
                    // Disabling sends empty start and end strings through syncQuietHours.
                    syncQuietHours(false,startTime,endTime);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    CommonUtils.showToast("消息免打扰关闭失败");
                    quietEnabled=!quietEnabled;
                    if (switch_control != null)
                        switch_control.setChecked(quietEnabled);
                }
            });
        }else{
            // Enabling re-sends the current window; nothing is saved locally unless that call
            // succeeds.
            applyQuietHours();
        }
    }

    TimePickerDialog.OnTimeSetListener startTimeListener
            = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Builds zero-padded HH:mm, e.g. 9 and 5 give "09:05", the format computeSpanMinutes
            // parses.
            time = format(hourOfDay) + ":" + format(minute);
            // A start is only accepted once an end exists, and a start equal to the end is
            // rejected because computeSpanMinutes would read it as a full 1440-minute day.
            if (!endTime.equals("") && !endTime.equals("--:--")) {
                if (time.equals(endTime)){
                    CommonUtils.showToast("您设置的时间无效");
                }else {
                    startTime = time;
                    tv_start_time.setText(format(hourOfDay) + ":" + format(minute));
                    applyQuietHours();
                }
            }
        }
    };

    TimePickerDialog.OnTimeSetListener endTimeListener
            = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            time = format(hourOfDay) + ":" + format(minute);
            // Mirror of the start listener: needs a start to exist and rejects an end equal to it.
            if (!startTime.equals("") && !startTime.equals("--:--")) {
                if (time.equals(startTime)){
                    CommonUtils.showToast("您设置的时间无效");
                }else {
                    endTime = time;
                    tv_end_time.setText(format(hourOfDay) + ":" + format(minute));
                    applyQuietHours();
                }
            }
        }
    };

    /**
     * 设置消息免打扰时段
     */
    public void applyQuietHours(){
        // 计算时间间隔
        computeSpanMinutes();
        // computeSpanMinutes leaves spanMinutes unchanged when parsing fails, so this only stops
        // the call while no positive span has been set.
        if (spanMinutes<=0){
            quietEnabled=UserSettings.isChatFree(this);
            refreshViews();
            return;
        }
        // 设置消息免打扰时段
        RongIM.getInstance().setNotificationQuietHours(startTime + ":00", spanMinutes, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                CommonUtils.showToast("消息免打扰开启成功");
                // The local flag, the working hours and both presenter calls are updated only
                // after RongIM accepts the window.
                UserSettings.setChatFree(MessageFreeActivity.this,quietEnabled);//保存到本地
                Logger.d("MessageFreeActivity : onSuccess  start time :"+startTime+"   spanMins:"+spanMinutes);
                UserSettings.setWorkingHours(MessageFreeActivity.this,startTime,endTime);//修改坐班时间
                messageFreePresenter.setSessionSetting2(UserManager.userTypeDealer,startTime+"-"+endTime);
                syncQuietHours(true,startTime,endTime);
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A span of 1440 or more is reported as an invalid time rather than as a generic
                // failure.
                if (spanMinutes<1440){
                    CommonUtils.showToast("消息免打扰设置失败");
                }else{
                    CommonUtils.showToast("您设置的时间无效");
                }
                Logger.d("MessageFreeActivity :onError  start time :"+startTime+"   spanMins:"+spanMinutes);
                quietEnabled=UserSettings.isChatFree(MessageFreeActivity.this);
                refreshViews();
            }
        });
    }

    private void syncQuietHours(boolean state, String start, String end) {
        // When disabled, both strings are empty; otherwise seconds are appended, e.g. "22:00"
        // becomes "22:00:00".
        String startstr=state?start+":00":"";
        String endstr=state?end+":00":"";
        messageFreePresenter.updateInterruption(state, startstr, endstr);
    }

    /**
     * 计算时间间隔
     */
    private void computeSpanMinutes(){
        // Both times are parsed onto the same base day, so only their difference matters.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date1, date2;
        try {
            date1 = sdf.parse(startTime);
            date2 = sdf.parse(endTime);
            // If the end is after the start, the span is the direct difference, e.g. 08:00 to
            // 18:00 is 600 minutes.
            if (date2.getTime() > date1.getTime()){
                spanMinutes = (int) ((date2.getTime() - date1.getTime()) / 1000 / 60);
            }else {
                // Otherwise the window crosses midnight and a day is added: 22:00 to 07:00 gives
                // 1440 - 1320 + 420 = 540 minutes, and equal times give 1440.
                spanMinutes = (int) ((24*60*60*1000 - date1.getTime() + date2.getTime()) / 1000 / 60);
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
    }

    private void showTimePicker(TimePickerDialog.OnTimeSetListener timeListener) {
        final Calendar cal = Calendar.getInstance();
        // Opens in 24-hour mode preset to the current time, not to the saved start or end.
        TimePickerDialog timePicker = new TimePickerDialog(MessageFreeActivity.this,
                timeListener,
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE),
                true);
        timePicker.show();
    }

    public String format(int x) {
        // Pads single digits with a leading zero so that times compare and parse as HH:mm.
        if (x < 10) {
            return "0" + x;
        }
        return "" + x;
    }

    /**
     * 把 05:00:00  -> 05:00
     * @param startTime
     * @return
     */
    private String trimToMinutes(String startTime){
        // Null values and strings of five characters or fewer are returned unchanged.
        if (startTime != null && startTime.length() > 5 ){
            return startTime.substring(0, 5);
        }
        return startTime;
    }
    private String addMinutes(String time,int minutes){
        // Parses HH:mm, adds the minutes as milliseconds and formats back to HH:mm, so results
        // wrap past midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date=new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return sdf.format(date.getTime() + minutes * 60 * 1000);
    }


    @Override
    public void onSessionSetting() {

    }

    @Override
    public void onPostSetSucess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the views and times held by this instance once it is destroyed.
        tv_start_time=null;
        tv_end_time=null;
        switch_control=null;
        startTime=null;
        endTime=null;
    }
}
