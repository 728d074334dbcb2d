/*
 * Handles push notification arrivals and taps for the IM push library. On Android O and later, it
 * builds its own notification on a fixed channel, with the app's sound and a tap intent that
 * re-sends the click action inside this package. On older versions it leaves the display to the
 * library. A tap first connects to the IM server with the stored token. After a successful
 * connect, it opens MainActivity for one fixed target id, or a conversation screen for any other
 * target. A failed connect logs the user out and opens code login.
 */
package com.mivanix.partner.common.view.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.ImConnectCallBack;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter;
import com.mivanix.partner.im.bll.RongImConnector;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

//推送广播
public class INotificationReceiver extends PushMessageReceiver {
    /**
     * Used as both the notification id and the PendingIntent request code. Being static, it is
     * shared by all receiver instances and starts at 0 again in a new process.
     */
    private static int id = 0;

    /**
     * 通知到达接受器
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType type, PushNotificationMessage pushNotificationMessage) {
        // Returning true reports the message as handled here; returning false leaves it to the
        // library.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addNotification(context, pushNotificationMessage);
            return true;
        }
        return false;
    }

    /**
     * 通知点击接受器
     */
    @Override
    public boolean onNotificationMessageClicked(final Context context, PushType type, final PushNotificationMessage pushNotificationMessage) {
        // Without a stored IM token, no connection is tried and the tap is reported as not
        // handled.
        String token = UserManager.getImToken();
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        //连接融云服务器
        RongImConnector.connectRongIM(context, token, new ImConnectCallBack() {
            //Connect:成功
            @Override
            public void onSuccess(String result) {
                String isFromPush = pushNotificationMessage.getPushFlag();
                // A push from this one fixed target opens the app's launcher entry instead of a
                // conversation.
                if (pushNotificationMessage.getTargetId().equals("15634667")) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    ComponentName cn = new ComponentName(context, MainActivity.class);
                    intent.setComponent(cn);
                    // NEW_TASK is needed because a receiver's context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intent);
                } else {
                    startConversationActivity(context, pushNotificationMessage.getConversationType(), pushNotificationMessage.getTargetId(), pushNotificationMessage.getTargetUserName(), isFromPush);
                }
            }

            //Connect:错误
            @Override
            public void onError(String errorCode) {
                UserManager.logout();
                LoginRouter.openCodeLogin();
            }
        });

        // Returns before the connect finishes; navigation happens later, in the callback.
        return true;
    }

    @SuppressLint("NewApi")
    private void addNotification(Context context, PushNotificationMessage pushNotificationMessage) {

        String title;
        String content;

        // When the push has no title, the application's label is used instead.
        if (TextUtils.isEmpty(pushNotificationMessage.getPushTitle())) {
            title = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        } else {
            title = pushNotificationMessage.getPushTitle();
        }
        content = pushNotificationMessage.getPushContent();

        String channelId = createNotificationChannel(context);
        Notification.Builder builder = new Notification.Builder(context, channelId);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        // The sound is a resource of this package, addressed by its id.
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.im_msg);
        builder.setSound(uri);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        // Each notification uses its own id as the request code, so each keeps its own
        // PendingIntent and message extra.
        PendingIntent pendingIntent = createPendingIntent(context, pushNotificationMessage, id, false);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Incremented after notify, so the next notification gets a new id and does not replace
        // this one.
        mNotificationManager.notify(id, notification);
        id++;
    }


    /**
     * Builds a broadcast with the click action, limited to this package and carrying the message
     * and the isMulti flag. FLAG_UPDATE_CURRENT swaps in these extras when a PendingIntent with
     * the same request code already exists.
     */
    private static PendingIntent createPendingIntent(Context context, PushNotificationMessage pushNotificationMessage, int requestCode, boolean isMulti) {
        Intent intent = new Intent();
        intent.setAction("io.rong.push.intent.MESSAGE_CLICKED");
        intent.putExtra("message", pushNotificationMessage);
        intent.putExtra("isMulti", isMulti);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    private void startConversationActivity(Context context, RongPushClient.ConversationType type, String targetId, String userName, String isFromPush) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri.Builder builder = Uri.parse("rong://" + context.getPackageName()).buildUpon();
        builder.appendPath("conversation")
                .appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", userName)
                .appendQueryParameter("isFromPush", isFromPush);
        intent.setData(builder.build());
        context.startActivity(intent);
    }

    @SuppressLint("NewApi")
    public static String createNotificationChannel(Context context) {
        // A fixed id, so every call targets the same channel. The id is returned for the builder
        // to post on.
        String channelId = "chatChannelId";
        String channelName = "chatChannelName";
        String channelDescription = "chatChannelDescription";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelDescription);
        channel.enableVibration(true);
        // PUBLIC shows the full notification content on the lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 注意：不能重复创建相同channelId的 channel，否则以第一次创建的为准，之后对该channel的修改不会生效。
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }

}
