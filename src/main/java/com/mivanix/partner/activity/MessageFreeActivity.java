/*
 * Lets the user switch RongIM notification quiet hours on and off and pick their start and end
 * times. The setting lives in three places: SharePUtils preferences as a local cache, the RongIM
 * client as the live value, and the server, which UserBll.setSessionSetting updates after each
 * successful RongIM change. onCreate shows the cached values at once, then getFreeTime asks RongIM
 * asynchronously and redraws with its answer. Turning the switch on or picking a new time runs
 * onSave, which turns start and end into a minute span. Turning it off removes the quiet hours and
 * rolls the switch back if RongIM refuses.
 */
package com.mivanix.partner.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.utils.SharePUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @description         消息免打扰设置
 */
public class MessageFreeActivity extends BaseNetActivity {
    private LinearLayout ll_start_time ;
    private LinearLayout ll_end_time;
    private TextView tv_start_time ;
    private TextView tv_end_time;
    private SwitchCompat switch_control ;

    /**
     * Held as "HH:mm" strings, and the picker listeners treat "" or "--:--" as not set.
     */
    private String startTime ;
    private String endTime ;

    /**
     * Mirrors the switch, and the time pickers open only while it is true.
     */
    private boolean isUsed ;
    private String time ;
    /**
     * Derived from startTime and endTime by getSpanMinutes, or taken from RongIM. Starting at 0
     * keeps onSave from calling RongIM until a positive span exists.
     */
    private  int spanMinutes=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        addContentView(R.layout.activity_message_free);
        initView();
        initData();
        initViewData();
    }
    @Override
    protected void initData() {
        super.initData();
        isUsed=false;
        startTime=SharePUtils.getStartTime(MessageFreeActivity.this);
        endTime=SharePUtils.getEndTime(MessageFreeActivity.this);
        // These preference values are drawn first and are replaced only if RongIM reports a
        // non-empty start time.
        isUsed=SharePUtils.getIsChatFree(MessageFreeActivity.this);
        getFreeTime();
    }
        private void getFreeTime(){
            RongIM.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
                @Override
                public void onSuccess(String starttime, int minutes) {
                    // When RongIM returns an empty start, the stored preferences are used.
                    // Otherwise its start is cut to "HH:mm" and the end is recomputed, e.g.
                    // "22:00:00" with 540 minutes gives 22:00 to 07:00.
                    if(starttime.equals("")) {
                        startTime = SharePUtils.getStartTime(MessageFreeActivity.this);
                        endTime = SharePUtils.getEndTime(MessageFreeActivity.this);
                        isUsed=SharePUtils.getIsChatFree(MessageFreeActivity.this);
                    }else {
                        startTime = formatHM(starttime);
                        spanMinutes = minutes;
                        endTime=getEndTime(startTime,spanMinutes);
                    }
                    Logger.d("MessageFreeActivity:  startTime :"+startTime+"   spanMinutes:"+minutes+"   endTime:"+endTime);
                    // initViewData already drew the cached values in onCreate, so the screen
                    // updates a second time when RongIM answers.
                    initViewData();

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Logger.d("MessageFreeActivity:  getNotificationQuietHours  error");
                }
            });
        }

    @Override
    protected void initView() {
        super.initView();
        setVisible(true);
        setTitleVisible(true);
        setTitleName("消息免打扰");

        ll_start_time=(LinearLayout)findViewById(R.id.ll_start_time);
        ll_start_time=(LinearLayout)findViewById(R.id.ll_start_time);
        tv_start_time=(TextView)findViewById(R.id.tv_start_time);
        tv_end_time=(TextView)findViewById(R.id.tv_end_time);
        switch_control=(SwitchCompat)findViewById(R.id.switch_control);
    }
    private void initViewData(){
        if(switch_control==null) return;
        switch_control.setChecked(isUsed);
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
    }
    public void onStartTimeClick(View view){
        if(isUsed) {
            selectTime(startTimeListener);
        }

    }
    public void onEndTimeClick(View view){
        if(isUsed) {
            selectTime(endTimeListener);
        }

    }
    public void onIsUsedClick(View view){
        // The switch flips before the SDK call so it responds at once, and the error callback
        // below flips it back.
        isUsed=!isUsed;
        switch_control.setChecked(isUsed);
        if(!isUsed){
            RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    AppUtils.showToast("消息免打扰关闭成功");
                    // The preference and the server (MESSAGE_FREE_CLOSE with "0") change only
                    // after RongIM confirms the removal, and server results are ignored.
                    SharePUtils.setIsChatFree(MessageFreeActivity.this,isUsed);
                    UserBll.setSessionSetting(MessageFreeActivity.this, UserBll.MESSAGE_FREE_CLOSE, "0", new BllCallBack<String>() {
                        @Override
                        public void onSuccess(BaseBean resultData, String result) {

                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    AppUtils.showToast("消息免打扰关闭失败");
                    isUsed=!isUsed;
                    if(switch_control!=null)
                    switch_control.setChecked(isUsed);
                }
            });
        }else
        onSave();
    }
    public void onSave(){
        // Recomputes the span from the current strings before every save.
        getSpanMinutes();
        // When the span is positive, RongIM gets the start as "HH:mm:ss" by appending ":00".
        if(spanMinutes<=0){ isUsed=SharePUtils.getIsChatFree(this); switch_control.setChecked(isUsed); }
        if(spanMinutes>0)
        RongIM.getInstance().setNotificationQuietHours(startTime + ":00",spanMinutes, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                AppUtils.showToast("消息免打扰开启成功");
                // Preferences and server are written only after RongIM accepts, which keeps the
                // cache in step with the SDK. The server value is "start-end", e.g. "22:00-07:00".
                SharePUtils.setIsChatFree(MessageFreeActivity.this,isUsed);
                Logger.d("MessageFreeActivity : onSuccess  start time :"+startTime+"   spanMins:"+spanMinutes);
                SharePUtils.setChatFreeTime(MessageFreeActivity.this,startTime,endTime);
                UserBll.setSessionSetting(MessageFreeActivity.this, UserBll.MESSAGE_FREE_TIME, startTime + "-" + endTime, new BllCallBack<String>() {
                    @Override
                    public void onSuccess(BaseBean resultData, String result) {

                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A span of a full day or more is reported as an invalid time instead of a generic
                // failure.
                if(spanMinutes<24*60)
                AppUtils.showToast("消息免打扰设置失败");
                else
                    AppUtils.showToast("您设置的时间无效");
                Logger.d("MessageFreeActivity :onError  start time :"+startTime+"   spanMins:"+spanMinutes);
                isUsed=SharePUtils.getIsChatFree(MessageFreeActivity.this);
                if(switch_control!=null)
                switch_control.setChecked(isUsed);
            }
        });
    }
    /**
     * Both strings parse to the same day in the default time zone, so their difference is the
     * span; e.g. 08:00 to 12:30 gives 270. An end at or before the start wraps past midnight, so
     * 22:00 to 07:00 gives 1440 - 1320 + 420 = 540. If either string fails to parse, spanMinutes
     * keeps its previous value.
     */
    private void getSpanMinutes(){
        SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm");
        try {
            Date startDate = formatter.parse(startTime);
            Date endData=formatter.parse(endTime);
            if(endData.getTime()>startDate.getTime()){
                spanMinutes = (int) ((endData.getTime() - startDate.getTime()) / 1000 / 60);
          }else{
                // 结束时间早于开始时间时跨过零点
                spanMinutes = (int) ((24*60*60*1000-startDate.getTime()+endData.getTime()) / 1000 / 60);
          }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    /**
     * The picker opens at the current wall-clock time in 24-hour mode, not at the stored value.
     */
    private void selectTime( TimePickerDialog.OnTimeSetListener timeSetListener){
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(MessageFreeActivity.this, timeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }


    /**
     * Accepts a new start only when an end time is already set and differs from it. It then
     * updates the label and saves at once.
     */
    TimePickerDialog.OnTimeSetListener startTimeListener=new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            time=format(hourOfDay)+":"+format(minute);
            //开始时间与结束时间不能相等，结束时间还没设置时不做处理
            if(endTime.equals("")||endTime.equals("--:--")){
            }else if(time.equals(endTime)){
                AppUtils.showToast("您设置的时间无效");
            }else{
                startTime=time;
                tv_start_time.setText(format(hourOfDay)+":"+format(minute));
                onSave();
            }
        }
    };
    /**
     * Applies the start listener's rules with the roles of start and end swapped.
     */
    TimePickerDialog.OnTimeSetListener endTimeListener=new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            time=format(hourOfDay)+":"+format(minute);
            if(startTime.equals("")||startTime.equals("--:--")){
            }else if(time.equals(startTime)){
                AppUtils.showToast("您设置的时间无效");
            }else {
                endTime=time;
                tv_end_time.setText(format(hourOfDay)+":"+format(minute));
                onSave();
            }
        }
    };
    public String format(int i){
        // Zero-pads to two digits, e.g. 7 becomes "07".
        return i<10?"0"+i:i+"";
    }
    private  String  formatHM(String time){
        // Keeps the first five characters, e.g. "22:00:00" becomes "22:00". Null or shorter
        // strings are returned unchanged.
        if(time!=null&& time.length()>5){
           return  time.substring(0,5);
        }
        return  time;
    }

    private String getEndTime(String startTime,int spanMins){

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date  date = new Date();
        try {
          date  = formatter.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
      // Adds the span to the parsed start and formats only hours and minutes, so results past
      // midnight wrap. If parsing fails, the current time is used as the start.
      return   formatter.format(date.getTime() + spanMins * 60 * 1000);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view and time references when the screen is destroyed.
        ll_start_time=null;
        ll_end_time=null;
        tv_start_time=null;
        tv_end_time=null;
        switch_control=null;
        startTime=null;
        endTime=null;
    }
}
