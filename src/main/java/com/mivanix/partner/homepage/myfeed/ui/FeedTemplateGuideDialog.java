/*
 * Shows a centered guide dialog that leads into the template list. Its background image comes from
 * the config map when a URL is set there. The close icon dismisses the dialog. Tapping the guide
 * area logs an analytics event, opens FeedTemplateListActivity and then dismisses.
 */
package com.mivanix.partner.homepage.myfeed.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mivanix.partner.GlideUtils;
import com.mivanix.partner.R;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;

import java.util.Map;

public class FeedTemplateGuideDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.UpdateDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_feed_template_guide, null);
        dialog.setContentView(view);
        initView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        return dialog;
    }

    private void initView(View view) {

        ImageView cancelImage = view.findViewById(R.id.image_cancel);
        ImageView bgImage = view.findViewById(R.id.img_bg);
        /**
         * 配置了图片地址时替换背景图
         */
        ConfigManager configManager = ConfigManager.getInstance();
        Map configMap = configManager.loadConfigMap();
        // The value is cast to String. When isEmpty reports it empty, the layout's own background
        // stays; otherwise Glide loads the URL into bgImage, with bg_template_guide shown as
        // placeholder until the image arrives.
        String imageUrl = (String) configMap.get("YiCheMyDynamicPublishUsingTempImageUrl");
        if (!CommonUtils.isEmpty(imageUrl)) {
            GlideUtils.getRequestManagerForContext(getContext()).load(imageUrl).placeholder(R.mipmap.bg_template_guide).into(bgImage);
        }
        cancelImage.setOnClickListener(this::onCancelClick);
        view.findViewById(R.id.view_onlick).setOnClickListener(this::onGuideClick);

    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onGuideClick(View v) {
        UmengEventUtils.logUmengEvent(getActivity(), "YiCheDynamicSelectTemplatesEnterButton");
        // The list activity is started from the host activity before this dialog is dismissed.
        FeedTemplateListActivity.start(getActivity());
        dismiss();
    }
}
