/*
 * Shows a placeholder panel when a screen has no data or hits an error. It inflates a fixed layout
 * into itself, then setEmptyContent fills in the image, two description lines, an extra text line
 * and an optional action button. The ErrorType overload maps each error kind to a drawable and
 * passes it to the resource-id version, so both use one fill path. setEmptyContent looks its child
 * views up by id, so it works only after construction has inflated them.
 */
package com.mivanix.partner.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.common.R;
import com.mivanix.partner.common.utils.CommonUtils;

public class EmptyView extends RelativeLayout{

    public EmptyView(Context context) {
        super(context);
        init(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        //从置顶的XML布局中加载资源
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_error_3_0, this);
        // Being clickable makes the panel consume taps, so they do not reach views lying
        // underneath it.
        setClickable(true);
    }

    public void setEmptyContent(String descriptionStr, String description1Str, String adStr, @DrawableRes int errorImgRes, String btnTxtRes, OnClickListener listener) {
        ImageView imageView = findViewById(R.id.iv_img);
        try {
            // An invalid resource id, such as 0, throws NotFoundException here and falls back to
            // the generic no-data image.
            Drawable drawable = getResources().getDrawable(errorImgRes);
            imageView.setImageDrawable(drawable);
        } catch (Resources.NotFoundException e) {
            imageView.setImageResource(R.drawable.ic_data_null);
        }

        TextView descriptionText = (TextView) findViewById(R.id.tv_description);
        if (!CommonUtils.isEmpty(descriptionStr)){
            descriptionText.setText(descriptionStr);
        }else {
            descriptionText.setText("无数据");
        }

        TextView description1Text = (TextView) findViewById(R.id.tv_description1);
        // An empty value leaves the second line and the ad line with the text they already had,
        // from the layout or an earlier call; unlike the main description, neither line gets a
        // default.
        if (!CommonUtils.isEmpty(description1Str)){
            description1Text.setText(description1Str);
        }

        TextView adText = (TextView) findViewById(R.id.tv_ad);
        if (!CommonUtils.isEmpty(adStr)){
            adText.setText(adStr);
        }

        Button btn = (Button) findViewById(R.id.btn);
        if (TextUtils.isEmpty(btnTxtRes)){
            btn.setVisibility(GONE);
        }else {
            btn.setVisibility(VISIBLE);
            btn.setText(btnTxtRes);
            // A null listener keeps whatever listener an earlier call set on the button.
            if (listener != null){
                btn.setOnClickListener(listener);
            }
        }
    }

    public void setEmptyContent(String descriptionStr, String description1Str, String adStr, ErrorType errorType, String btnTxtRes, OnClickListener listener){
        setEmptyContent(descriptionStr,description1Str,adStr,getErrorImageRes(errorType),btnTxtRes,listener);
    }
    private @DrawableRes int getErrorImageRes(ErrorType errorType){
        // A null errorType makes this switch throw NullPointerException. NULL_DEF and NULL_DATA
        // share the generic image, and the return after the switch is reached only by a constant
        // that has no case.
        switch (errorType){
            case NULL_DEF:
            case NULL_DATA:
                return R.drawable.ic_data_null;
            case NULL_AUTH:
                return R.drawable.ic_auth_null;
            case NULL_CONV:
                return R.drawable.ic_conv_null;
            case NULL_CUES:
                return R.drawable.ic_cues_null;
            case NULL_CUST:
                return R.drawable.ic_cust_null;
            case NULL_NET:
                return R.drawable.ic_net_error;
            case NULL_ACHIE:
                return R.drawable.ic_achie_null;
        }
        return R.drawable.ic_data_null;
    }

    public enum ErrorType {
        NULL_DEF,
        NULL_DATA,
        NULL_AUTH,
        NULL_CONV,
        NULL_CUES,
        NULL_CUST,
        NULL_NET,
        NULL_ACHIE
    }
}
