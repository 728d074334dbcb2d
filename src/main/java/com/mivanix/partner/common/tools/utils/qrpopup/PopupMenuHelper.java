/*
 * Builds a styled popup menu and shows it anchored to a view. The menu comes either from a
 * caller-supplied item list whose clicks open each item's URL, or from a fixed set of QR code,
 * scan and quote actions filtered by the user's authorities. Both builder methods replace the
 * shared pop field and return this, so a caller chains one of them with showPopup. The QR path
 * fetches an image asynchronously and passes it to showQrCode, which logs the optional eventName
 * and opens a QrCodeDialog whose reload click fetches again.
 */
package com.mivanix.partner.common.tools.utils.qrpopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.meldelix.engine.model.common.impl.CommonInteractorImpl;
import com.meldelix.engine.model.common.interactor.CommonInteractor;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.widget.QrCodeDialog;
import com.mivanix.partner.common.tools.widget.popup.PopupStyle;
import com.mivanix.partner.common.umeng.utils.UmengEventKeys;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AuthorityManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.PopupMenu;
import com.mivanix.partner.common.widget.adapter.PopupAdapter;
import com.mivanix.partner.common.widget.divider.ListDividerDecoration;
import com.mivanix.partner.customer.activity.QuoteActivity;
import com.mivanix.partner.zxing.QrCodeActivity;

import java.util.ArrayList;

public class PopupMenuHelper {

    /**
     * Menu from the most recent builder call; it stays null until showPopupWithItems or
     * showFeaturePopup creates it.
     */
    private PopupMenu pop;
    private Context mContext;
    /**
     * Set only by the Activity constructor. The feature menu actions, the QR dialog and event
     * logging all use it, and the Context constructor leaves it null.
     */
    private Activity mActivity;
    /**
     * Logged each time showQrCode runs; when it is empty or unset, nothing is logged.
     */
    private String eventName;
    private CommonInteractorImpl qrCodeModel;

    public PopupMenuHelper(Context context) {
        mContext = context;
    }

    public PopupMenuHelper(Activity activity) {
        mActivity = activity;
        mContext = activity;
    }

    /**
     * An empty list returns without building, which leaves any earlier menu in pop. The click
     * listener treats value as the index of the clicked item. For example, "1" selects
     * items.get(1), whose type names the logged event and whose URL is the jump target, and then
     * the menu is dismissed.
     */
    public PopupMenuHelper showPopupWithItems(final ArrayList<PopupMenu.PopupMenuItem> items) {
        if (CommonUtils.isListEmpty(items)) {
            return this;
        }
        PopupStyle popupStyle = new PopupStyle(PopupMenu.PopupPosition.ShowOnRight, R.color.c282828, R.color.c3477FF);
        ListDividerDecoration listDividerDecoration = new ListDividerDecoration(mContext, 1, R.drawable.home_popup_divider)
                .setLeftOffset(CommonUtils.dip2px(6.0F))
                .setRightOffset(CommonUtils.dip2px(6.0F));
        pop = new PopupMenu(mContext, "115dp", PopupMenu.PopupPosition.ShowOnRight, com.mivanix.partner.common.R.color.white,
                com.mivanix.partner.common.R.color.white, 255, popupStyle, listDividerDecoration);
        pop.setMargins(0, 0, 35, 0);
        pop.setBackgroundDrawable(new BitmapDrawable());
        Drawable poupbg = mContext.getResources().getDrawable(R.drawable.icon_pop_bg);
        pop.setPopupBackground(poupbg);
        pop.setItems(items);
        pop.setOnItemClickListener(new PopupAdapter.OnItemClickListener() {
            @Override
            public void itemClick(View view, String value) {
                UmengEventUtils.logAppEvent(UmengEventKeys.appHomeEnterEvent(items.get(Integer.parseInt(value)).getType()));
                JumpPageUtils.nativeJump(mContext, items.get(Integer.parseInt(value)).getUrl());
                pop.dismiss();
            }
        });
        return this;
    }

    /**
     * Does nothing until a builder has run.
     */
    public void showPopup(View view) {
        if (pop == null) {
            return;
        }
        pop.show(view);
    }


    /**
     * Builds the same styled menu as showPopupWithItems, but with at most three fixed entries.
     * Each entry is added only if AuthorityManager grants its key, and with none granted the list
     * is empty. The click switch compares value against the same labels passed to setContent, so
     * renaming a label means changing its case too.
     */
    public PopupMenuHelper showFeaturePopup() {
        PopupStyle popupStyle = new PopupStyle(PopupMenu.PopupPosition.ShowOnRight, R.color.c282828, R.color.c3477FF);
        ListDividerDecoration listDividerDecoration = new ListDividerDecoration(mContext, 1, R.drawable.home_popup_divider)
                .setLeftOffset(CommonUtils.dip2px(6.0F))
                .setRightOffset(CommonUtils.dip2px(6.0F));
        pop = new PopupMenu(mContext, "115dp", PopupMenu.PopupPosition.ShowOnRight, com.mivanix.partner.common.R.color.white,
                com.mivanix.partner.common.R.color.white, 255, popupStyle, listDividerDecoration);
        pop.setMargins(0, 0, 35, 0);
        pop.setBackgroundDrawable(new BitmapDrawable());
        Drawable poupbg = mContext.getResources().getDrawable(R.drawable.icon_pop_bg);
        pop.setPopupBackground(poupbg);

        // Insertion order is display order. For example, a user holding only "cancel_verification"
        // and "concernsprice" sees the scan entry, then the quote entry.
        ArrayList<PopupMenu.PopupMenuItem> strings = new ArrayList<>();
        if (AuthorityManager.getInstance().hasAuthority("app_shop")) {
            PopupMenu.PopupMenuItem item = new PopupMenu.PopupMenuItem();
            item.setContent("到店码");
            item.setIconRes(R.drawable.im_qrcode_show);
            strings.add(item);
        }
        if (AuthorityManager.getInstance().hasAuthority("cancel_verification")) {
            PopupMenu.PopupMenuItem item = new PopupMenu.PopupMenuItem();
            item.setContent("扫一扫");
            item.setIconRes(R.drawable.im_qrcode_scan);
            strings.add(item);
        }
        if (AuthorityManager.getInstance().hasAuthority("concernsprice")) {
            PopupMenu.PopupMenuItem popupMenuItem = new PopupMenu.PopupMenuItem();
            popupMenuItem.setContent("发报价");
            popupMenuItem.setIconRes(R.drawable.im_send_card);
            strings.add(popupMenuItem);
        }
        pop.setItems(strings);
        pop.setOnItemClickListener(new PopupAdapter.OnItemClickListener() {
            @Override
            public void itemClick(View view, String value) {
                // Each matched branch logs its events and dismisses the menu; an unmatched value
                // leaves the menu open.
                switch (value) {
                    case "扫一扫":
                        UmengEventUtils.logAppEvent("BigData-IM-CodeCancellation");
                        UmengEventUtils.logUmengEvent(mActivity, "IM-CodeCancellation");
                        QrCodeActivity.start(mActivity, 2);
                        pop.dismiss();
                        break;
                    case "到店码":
                        UmengEventUtils.logAppEvent("BigData-IM-SmallProgram-QRCode");
                        // With "app_shop_prompt" a QrCodeDialog opens with no fetch. Otherwise the
                        // current user's code is requested, and the dialog appears only when the
                        // callback delivers it.
                        if (AuthorityManager.getInstance().hasAuthority("app_shop_prompt")) {
                            new QrCodeDialog(mActivity).show();
                        } else {
                            getQrCode(UserManager.getUserid());
                        }
                        pop.dismiss();
                        break;
                    case "发报价":
                        UmengEventUtils.logAppEvent("BigData-IM-Click-SendPriceCard");
                        UmengEventUtils.logUmengEvent(mActivity, "IM-Click-SendPriceCard");
                        QuoteActivity.start(mActivity, null, null, null, null, 4, null);
                        pop.dismiss();
                        break;
                }
            }
        });
        return this;
    }


    /**
     * Starts an asynchronous fetch with no loading indicator. On success showQrCode opens the
     * dialog; onError is empty, so a failure shows nothing.
     */
    public void getQrCode(String userid) {
        qrCodeModel = new CommonInteractorImpl();
        qrCodeModel.getQrCode(new CommonInteractor.QrCodeRequestCallBack() {
            @Override
            public void setQrCode(String base64code, String hasQrCode) {
                showQrCode(base64code, hasQrCode);
            }

            @Override
            public void onError(int code, String msg) {
            }
        }, userid);
    }


    /**
     * Same fetch as getQrCode, but it shows the activity's loading indicator first and hides it on
     * both success and error.
     */
    public void getQrCodeWithLoading(final BaseUIActivity activity, String userid) {
        qrCodeModel = new CommonInteractorImpl();
        activity.onLoading();
        qrCodeModel.getQrCode(new CommonInteractor.QrCodeRequestCallBack() {
            @Override
            public void setQrCode(String base64code, String hasQrCode) {
                activity.hideLoading();
                showQrCode(base64code, hasQrCode);
            }

            @Override
            public void onError(int code, String msg) {
                activity.hideLoading();
            }
        }, userid);
    }


    public void setEventName(String eventName) {
        this.eventName = eventName;
    }


    /**
     * hasQrCode arrives as text and is parsed to an int for the dialog. A reload click calls
     * getQrCode, whose success comes back here and opens a new QrCodeDialog.
     */
    public void showQrCode(String base64code, String hasQrCode) {
        if (!CommonUtils.isEmpty(eventName)) {
            UmengEventUtils.logUmengEvent(mActivity, eventName);
        }
        new QrCodeDialog(mActivity, base64code, Integer.valueOf(hasQrCode)).setOnImageClickListener(new QrCodeDialog.OnImageClickListener() {
            @Override
            public void onQrImageReload() {
                getQrCode(UserManager.getUserid());
            }
        }).show();
    }
}
