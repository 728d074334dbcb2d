/*
 * Tracks SMS messages the user sends to a lead through the system composer and reports each one's
 * status to a remote contact log. sendSMS stores the lead and phone and shows a template dialog,
 * whose pick comes back to onSmsSelected; that opens the composer and posts a to-send status. The
 * content observer registered in the constructor then reads the newest sent message (queued below
 * API 23), and when its address matches the stored phone it posts a sent status. Lead, phone,
 * chosen template and throttle time are static, so all instances share them, and each status post
 * is also announced through a local broadcast.
 */
package com.mivanix.partner.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.mivanix.partner.bean.BaseCustomerData;
import com.mivanix.partner.bean.SMSBean;
import com.mivanix.partner.bean.SMSItemBean;
import com.mivanix.partner.bll.ClueBll;
import com.mivanix.partner.callback.ClueBllCallBack;
import com.mivanix.partner.widget.SendSMSDialog;
import com.umeng.socialize.utils.Log;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SmsUtil extends ContentObserver implements SendSMSDialog.SmsSelectListener {
    private Context mContext;
    /**
     * Lead data from the latest sendSMS call; onSmsSelected and onChange post their status against
     * it.
     */
    private static SMSBean mLastSms;
    /**
     * Number the next sent message must match in onChange, compared after spaces and dashes are
     * stripped there.
     */
    private static String lastPhone;

    /**
     * Time in milliseconds of the last handled change; onChange skips changes that arrive within
     * 3000 ms of it.
     */
    private static long lastCheckTime = 0;

    /**
     * Registers on the whole SMS provider with notifyForDescendants true, so changes in any folder
     * trigger onChange.
     */
    public SmsUtil(Handler handler, WeakReference<Context> context) {
        super(handler);
        mContext = context.get();
        mContext.getContentResolver().
                registerContentObserver(Uri.parse("content://sms"), true, this);
    }

    @Override
    public void onChange(boolean selfChange) {
        Cursor cursor = null;
        ContentResolver cr = mContext.getContentResolver();
        Uri uri = null;
        // From API 23 the sent folder is read; older releases read the queued folder.
        if (Build.VERSION.SDK_INT >= 23) {
            uri = Uri.parse("content://sms/sent");
        } else {
            uri = Uri.parse("content://sms/queued");
        }
        try {
            // The sort string carries a limit clause, so only the newest row by _id comes back;
            // columns are then read by index in this order: date, address, body, _id.
            cursor = cr.query(uri,
                    new String[]{"date", "address", "body", "_id"}, null, null, "_id desc limit 1");
            if (cursor.moveToNext()) {
                long now = System.currentTimeMillis();
                // Throttle: changes at t and t+1000 ms are handled once, and a change at t+3000 ms
                // is handled again.
                if (now - lastCheckTime >= 3000) {
                    long smsDate = cursor.getLong(0);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date = sdf.format(new Date(smsDate));
                    // Normalises the number so it can equal lastPhone, e.g. "123-4567 8901"
                    // becomes "12345678901"; longer results are cut to the first 11 characters.
                    String address = cursor.getString(1).replaceAll(" ", "").replaceAll("-", "");
                    String body = cursor.getString(2);
                    String _id = cursor.getString(3);
                    if (address.length() > 11) {
                        address = address.substring(0, 11);
                    }

                    Log.d("onChange", "-------------------------address:" + address + ",---lastPhone:" + lastPhone);

                    // Only a match with the stored phone reports a sent status. The template is
                    // cleared afterwards, so a later change for the same number posts nothing,
                    // because postSmsStatus returns on a null item.
                    if (address.equals(lastPhone)) {
                        try {
                            postSmsStatus(mLastSms, lastSelectedSms, STATUS_SENDED);
                        } catch (Exception e) {

                        }
                        lastSelectedSms = null;
                    }

                    // The throttle clock advances whenever a row was read, even when the address
                    // did not match.
                    lastCheckTime = now;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public void sendSMS(String address, SMSBean smsBean, Object leadBean) {
        // When smsBean is non-null, its mobile replaces the address argument as the number to
        // track; the dialog reports the chosen template back to onSmsSelected.
        mLastSms = smsBean;
        lastPhone = address;
        if(mLastSms != null){
            lastPhone = mLastSms.getMobile();
        }
        SendSMSDialog dialog = new SendSMSDialog(mContext);
        dialog.setSmsBean(mLastSms);
        dialog.setOnSmsSelectedListener(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void finalize() throws Throwable {
        mContext.getContentResolver().unregisterContentObserver(this);
        super.finalize();
    }

    /**
     * Values sent as the status query parameter.
     */
    public static final int STATUS_TO_SEND = -1;
    public static final int STATUS_CANCEL = -2;
    public static final int STATUS_SENDED = 0;


    /**
     * Template picked in the dialog; postSmsStatus needs it non-null, and onChange clears it after
     * reporting a send.
     */
    private static SMSItemBean lastSelectedSms;

    /**
     * Opens the system SMS composer for the number stored by sendSMS, prefilled with the template
     * body when one was picked. Then posts STATUS_TO_SEND.
     */
    @Override
    public void onSmsSelected(SMSItemBean smsItemBean) {
        lastSelectedSms = smsItemBean;
        try {
            Uri smsToUri = Uri.parse("smsto:" + lastPhone);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SENDTO);
            if (smsItemBean != null) {
                intent.putExtra("sms_body", smsItemBean.getContent());
            }
            intent.setType("vnd.android-dir/mms-sms");
            intent.setData(smsToUri);
            mContext.startActivity(intent);
            // Reached only if startActivity did not throw, since an exception jumps straight to
            // the catch.
            postSmsStatus(mLastSms, smsItemBean, STATUS_TO_SEND);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the contact-log request from the lead's ids, the template's type id and the status,
     * then posts it through ClueBll. A to-send status is broadcast with code 0 before posting; a
     * sent status is broadcast after the reply, with 1 on success and -1 on failure. Returns
     * without doing anything if either bean is null.
     */
    public void postSmsStatus(SMSBean lastSms, final SMSItemBean itemBean, final int status) {
        if (null == lastSms || null == itemBean) {
            return;
        }

        try {
            Log.d("Lms postSmsStatus", "----------------------------------------status:" + status);

            String SERVICE_URL = "http://sms-log.example/link/ContactLog.ashx";
            SERVICE_URL += "?leadid=" + lastSms.getLeadId();
            SERVICE_URL += "&leadtype=" + lastSms.getLeadType();
            SERVICE_URL += "&apptype=2";
            SERVICE_URL += "&status=" + status;
            SERVICE_URL += "&typeid=" + itemBean.getTypeId();
            SERVICE_URL += "&userid=" + lastSms.getUserId();

            // Final copy so the anonymous callback below can capture it.
            final String requestUrl = SERVICE_URL;

            if (status == STATUS_TO_SEND) {
                sendBrocast(SERVICE_URL, 0);
            }

            ClueBll.postSMSSendStatus(SERVICE_URL, new ClueBllCallBack<Boolean>() {

                @Override
                public void onSuccess(BaseCustomerData baseBean, Boolean data) {
                    Log.d("Lms postSmsStatus", "1.1----------------------------------------onSuccess:" + data);

                    if (status == STATUS_SENDED) {
                        sendBrocast(requestUrl, 1);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    Log.d("Lms postSmsStatus", "1.2----------------------------------------onFailure:" );
                    if (status == STATUS_SENDED) {
                        sendBrocast(requestUrl, -1);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process get it; the
     * extras carry the request URL and the result code.
     */
    private void sendBrocast(String status_url, int status) {
        Intent brocast = new Intent("com.mivanix.partner.receiver.smsSendStatus");
        brocast.setPackage(mContext.getPackageName());
        brocast.putExtra("status_url", status_url);
        brocast.putExtra("status", status);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(brocast);
    }
}
