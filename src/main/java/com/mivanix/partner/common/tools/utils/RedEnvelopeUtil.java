/*
 * Shows red-envelope dialogs built from a RedEnvelopeBean and the sender's ImUserBean.
 * openEnvelope shows the unopened dialog; when the user opens it, the envelope is fetched by id,
 * the caller's listener receives the fetched bean, the unopened dialog is dismissed and an opened
 * dialog takes its place. The opened dialog shows the amount unless the fetched bean's isValid
 * equals 1, in which case the variant without an amount is used.
 */
package com.mivanix.partner.common.tools.utils;

import android.content.Context;

import com.mivanix.partner.bean.RedEnvelopeBean;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.tools.widget.NewEnvelopeDialog;
import com.mivanix.partner.common.tools.widget.OpenedEnvelopeDialog;
import com.mivanix.partner.redEnvelope.RedEnvelopeSingle;

public class RedEnvelopeUtil {

    public interface OnOpenListener {
        void onOpen(RedEnvelopeBean redEnvelop);
    }

    public static void openEnvelope(final Context context, RedEnvelopeBean bean, final ImUserBean user, final OnOpenListener listener) {
        // The numeric envelope id is turned into a String here because showNewEnvelope and the
        // fetch both take a String id.
        showNewEnvelope(context, bean.getRedEnvelopesID() + "", user.getIcon(), user.getName(), bean.getGreetMessage(), listener);
    }

    public static void showOpenedEnvelope(Context context, RedEnvelopeBean bean, ImUserBean user) {
        showOpenedEnvelopeWithAmount(context, user.getIcon(), user.getName(), bean.getOrderECoin(), bean.getGreetMessage(),bean.isIsExistAd(),bean.getActivityMessage(),bean.getDa_url());
    }

    public static void showOpenedEnvelopeNoCoin(Context context, RedEnvelopeBean bean,ImUserBean user) {
            showOpenedEnvelopeDetail(context, user.getIcon(), user.getName(),
                bean.getGreetMessage(),bean.isIsExistAd(),bean.getActivityMessage(),bean.getDa_url());
    }

    public static void showNewEnvelope(final Context context, final String envelopeId, final String icon, final String name, String greetMessage, final OnOpenListener listener) {
        NewEnvelopeDialog.getInstance(context).showEnvelope(icon, name, greetMessage, new NewEnvelopeDialog.OnDialogListener() {
            @Override
            public void onOpenEnve() {
                RedEnvelopeSingle.getInstance().fetchRedEnvelope(context, envelopeId, new RedEnvelopeSingle.RedEnvelopeListener() {
                    @Override
                    public void redEnvelopeInfo(RedEnvelopeBean bean) {
                        if (listener != null) {
                            listener.onOpen(bean);
                        }
                        // The listener is notified before the unopened dialog is dismissed, and
                        // both happen before the opened dialog appears.
                        NewEnvelopeDialog.getInstance(context).dismiss();
                        // isValid equal to 1 selects the detail dialog, which gets no amount; any
                        // other value shows the amount from getOrderECoin.
                        if (bean.getIsValid() == 1) {
                            showOpenedEnvelopeDetail(context, icon, name, bean.getGreetMessage(),bean.isIsExistAd(),bean.getActivityMessage(),bean.getDa_url());
                        } else {
                                showOpenedEnvelopeWithAmount(context, icon, name, bean.getOrderECoin(), bean.getGreetMessage(),bean.isIsExistAd(),bean.getActivityMessage(),bean.getDa_url());
                        }
                    }
                });
            }
        });
    }

    public static void showNewEnvelopeDialog(Context context,String icon,String name,String getGreetMessage){
        // The open callback is empty, so this dialog can be shown but opening it does nothing.
        NewEnvelopeDialog.getInstance(context).showEnvelope(icon, name, getGreetMessage, new NewEnvelopeDialog.OnDialogListener() {
            @Override
            public void onOpenEnve() {

            }
        });
    }

    public static void showOpenedEnvelopeWithAmount(final Context context, final String icon, final String name,
                                                    final int amount, String greets,Boolean isExistAd,String coupon,String url) {
        // Both dialogs are obtained through getInstance(context) on each call rather than held by
        // this class.
        OpenedEnvelopeDialog.getInstance(context).showOpenedEnvelope(icon, name, amount, greets,isExistAd,coupon,url);
    }

    public static void showOpenedEnvelopeDetail(final Context context, final String icon, final String name, final String greets,Boolean isExistAd,String coupon,String url) {
        OpenedEnvelopeDialog.getInstance(context).showExpiredEnvelope(icon, name, greets, isExistAd, coupon, url);

    }


}
