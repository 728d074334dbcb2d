/*
 * Shows a call-result popup that closes after a four-second countdown or when its close icon is
 * tapped. The visible window is an inner CommonDialog, and this Dialog subclass only forwards show
 * and dismiss to it. A Timer thread posts a message each second to a Handler, which updates the
 * countdown text and finally dismisses. The inner dialog's dismiss listener stops the timer and
 * resets the count.
 */
package com.mivanix.partner.assistantxiaoyi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.CommonDialog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class CallResultDialog extends Dialog {

    /**
     * MSG_TICK carries the seconds left as its obj; MSG_DISMISS carries nothing and closes the
     * dialog.
     */
    public static final int MSG_TICK = 1;//倒数数字
    public static final int MSG_DISMISS = 2;

    private Context mContext;

    /**
     * The window actually shown; show() and dismiss() act on it, never on this Dialog itself.
     */
    private CommonDialog alertDialog;
    private TextView countdownText;

    private CountdownHandler countdownHandler;
    private Timer timer;// 倒计时定时器
    private TimerTask countdownTask;//倒计时任务


    /**
     * With 4 and a 1000 ms period, the text reads 4s, 3s, 2s and 1s at 0 to 3 s, and at 4 s a
     * dismiss message is sent. The value is reset when the dialog is dismissed.
     */
    private int remainingSeconds = 4;

    public CallResultDialog(Context context, String content) {
        super(context);
        this.mContext = context;
        initView(context, content);
    }

    public void initView(Context context, String content) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_calling_handle, null, false);
        final TextView contentText = (TextView) dialogView.findViewById(R.id.tv_content);
        countdownText = (TextView) dialogView.findViewById(R.id.tv_close_time_remain);
        ImageView closeImage = (ImageView) dialogView.findViewById(R.id.image_close);

        if (CommonUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
        }

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through dismiss() so the inner dialog's listener runs the timer cleanup.
                CallResultDialog.this.dismiss();
            }
        });

        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // Runs on every dismissal of the inner dialog, from any source. Cancelling the timer stops
        // further ticks, and the reset lets the next show() count from 4 again.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (countdownTask != null) {
                    countdownTask.cancel();
                    countdownTask = null;
                }
                remainingSeconds = 4;
            }
        });
    }

    @Override
    public void show() {
        alertDialog.show();
        // Built before startTimer because the task posts to it at delay 0. The no-argument Handler
        // binds to the calling thread's Looper, so show() must run on a thread that has one,
        // normally the UI thread.
        countdownHandler = new CountdownHandler(this);
        startTimer();
    }

    @Override
    public void dismiss() {
        alertDialog.dismiss();
    }


    private void startTimer() {
        // After a dismiss the timer is null, so each new show gets a fresh Timer; a cancelled
        // Timer could not schedule again.
        if (timer == null) {
            timer = new Timer();
        }

        // This is reset on dismiss, so a later show() schedules a fresh countdown task.
        if (remainingSeconds > 0) {
            countdownTask = new TimerTask() {
                @Override
                public void run() {
                    if (remainingSeconds > 0) {
                        Message message = countdownHandler.obtainMessage(MSG_TICK, remainingSeconds);
                        countdownHandler.sendMessage(message);
                    } else {
                        Message message = countdownHandler.obtainMessage(MSG_DISMISS);
                        countdownHandler.sendMessage(message);
                    }

                    // The decrement follows the send, so each tick shows the current value. Once
                    // the count is past zero, every further run sends another dismiss until the
                    // listener cancels the timer.
                    remainingSeconds--;
                }
            };
            // Runs on the Timer's background thread every 1000 ms with no initial delay, which is
            // why view changes go through the handler.
            timer.schedule(countdownTask, 0, 1000);
        }
    }


    static class CountdownHandler extends Handler {

        WeakReference<CallResultDialog> mDialog;

        public CountdownHandler(CallResultDialog dialog) {
            mDialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            CallResultDialog dialog = mDialog.get();
            switch (msg.what) {
                case MSG_TICK:
                    String time = msg.obj.toString();
                    dialog.countdownText.setText(CommonUtils.highlightHtml("", time + "s ", "后关闭", "#3477FF"));
                    break;
                case MSG_DISMISS:
                    dialog.dismiss();
                    break;
            }
        }
    }

}
