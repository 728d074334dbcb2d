/*
 * Builds a popup menu of profile card actions for an activity and routes each tapped item by its
 * label text. Editing the signature opens an input dialog that saves through PersionalInteractor.
 * Recommending a car and recording video go to an optional OnSettingPopClickListener, and choosing
 * a video opens a navigator screen. Each item click also logs an analytics event. Clicks read the
 * listener field at the moment of the tap, so it should be set before the user taps.
 */
package com.mivanix.partner.common.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.meldelix.engine.model.mine.interactor.PersionalInteractor;
import com.mivanix.partner.common.R;
import com.mivanix.partner.common.base.activity.BaseActivity;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.router.arouter.jump.AgreementNavigator;
import com.mivanix.partner.common.tools.widget.EditDialog;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.widget.PopupMenu.PopupMenuItem;
import com.mivanix.partner.common.widget.adapter.PopupAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

public class PersonalCardSettingPop {
    /**
     * The popup of this instance; each getPopup call replaces it with a freshly built one.
     */
    private PopupMenu popup;
    private Activity activity;
    private OnSettingPopClickListener clickListener;
    protected RxPermissions rxPermissions;
    protected String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public PersonalCardSettingPop(Activity activity) {
        this.activity = activity;
    }


    public PopupMenu getPopup() {
        // The popup is rebuilt on every call and the config flag is read again each time, so an
        // earlier returned popup remains a separate object.
        buildPopup();
        return popup;
    }

    private void buildPopup() {
        popup = new PopupMenu(activity, "120dp", PopupMenu.PopupPosition.ShowOnRight, R.color.gray6, R.color.grayLight, 0x66);
        popup.setMargins(0, 0, 20, 0);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setBackgroundResource(R.color.bgColor);
        ArrayList<PopupMenuItem> itemList = new ArrayList<>();
        PopupMenuItem popupMenuItem;

        popupMenuItem = new PopupMenuItem();
        popupMenuItem.setContent("编辑签名");
        popupMenuItem.setIconRes(R.drawable.icon_edit_sign);
        itemList.add(popupMenuItem);
        // The two video items are added only when the config value is exactly "1"; a missing value
        // leaves them out. The menu therefore has two or four items, with the signature item first
        // and the car item last.
        if ("1".equals(ConfigManager.getInstance().getConfig("IsOpenUpTencentCloudVideo"))) {
            popupMenuItem = new PopupMenuItem();
            popupMenuItem.setContent("录制视频");
            popupMenuItem.setIconRes(R.drawable.icon_record_video);
            PopupMenuItem shortVideoMenuItem = new PopupMenuItem();
            shortVideoMenuItem.setContent("选择视频");
            shortVideoMenuItem.setIconRes(R.drawable.icon_select_video);
            itemList.add(popupMenuItem);
            itemList.add(shortVideoMenuItem);
        }
        popupMenuItem = new PopupMenuItem();
        popupMenuItem.setContent("推荐车型");
        popupMenuItem.setIconRes(R.drawable.icon_recommend_card);
        itemList.add(popupMenuItem);
        popup.setItems(itemList);
        popup.setOnItemClickListener(new PopupAdapter.OnItemClickListener() {
            @Override
            public void itemClick(View v, String content) {
                // Dispatch matches the labels set above, so a label change must be made in both
                // places. Signature editing and video recording leave the popup open, and the
                // other two dismiss it.
                switch (content) {
                    case "编辑签名":
                        UmengEventUtils.logUmengEvent(activity, "Personal-EditorSignature");
                        showSignatureDialog();
                        break;
                    case "推荐车型":
                        UmengEventUtils.logUmengEvent(activity, "Personal-RecommendedModels");
                        // The listener is optional; when none is set, this click only logs the
                        // event and dismisses the popup.
                        if (clickListener != null) {
                            clickListener.onRecommendCar();
                        }
                        popup.dismiss();
                        break;
                    case "选择视频":
                        UmengEventUtils.logAppEvent("BigData-Personal-SelectVideo");
                        UmengEventUtils.logUmengEvent(activity, "Personal-SelectVideo");
                        AgreementNavigator.openShortVideoChoose();
                        popup.dismiss();
                        break;
                    case "录制视频":{
                        UmengEventUtils.logAppEvent("MyCard_Click_VideoRecord");
                        UmengEventUtils.logUmengEvent(activity, "MyCard_Click_VideoRecord");
                        if (clickListener != null) {
                            clickListener.onRecordVideo();
                        }
                    }
                }
            }
        });
    }

    /**
     * 编辑签名弹窗
     */
    private void showSignatureDialog() {
        final EditDialog signatureDialog = new EditDialog(activity, "编辑签名");
        // The typed text is read when Save is tapped, not when the dialog is built.
        signatureDialog.setPositiveButton("保存", (dialog, which) -> saveSignature(signatureDialog, signatureDialog.getContent()));
        signatureDialog.setNegativeButton("取消", (dialog, which) -> dialog.cancel());
        // Skips showing the dialog when the activity is finishing, so no dialog is attached to an
        // activity that is closing.
        if (!activity.isFinishing()) {
            signatureDialog.show();
        }
    }

    private void saveSignature(Dialog dialog, String signature) {
        // An empty signature only shows a prompt and returns, and the dialog stays open for
        // another try.
        if (TextUtils.isEmpty(signature)) {
            CommonUtils.showH5Toast("请填写签名");
            return;
        }
        new PersionalInteractor().updateSignature2(signature, new PersionalInteractor.UpdateSignatureCallBack() {
            @Override
            public void onUpdateSignature(BaseBean<String> bean) {
                // Only success closes the dialog; the toast shows whatever description the result
                // carries.
                dialog.cancel();
                CommonUtils.showH5Toast(bean.getDescription());
            }

            @Override
            public void onError(int status, String message) {
                // On failure the dialog stays open with the typed text, and the loading indicator
                // is hidden through whichever of the two base activity types the host is.
                CommonUtils.showH5Toast(message);
                if (activity instanceof BaseUIActivity) {
                    ((BaseUIActivity) activity).hideLoading();
                } else if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showLoadingUI(false);
                }
            }
        });
    }
    public void setOnSettingPopClickListener(OnSettingPopClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnSettingPopClickListener {
        void onRecommendCar();

        void onRecordVideo();
    }
}
