/*
 * Fills one insurance record row: each setter writes one part of the view and returns this, so the
 * adapter can chain calls. Text is blanked through textOrEmpty when its source is empty. setResult
 * picks one of three result styles from isOpt and receptionStatus. Throughout, the flag passed to
 * setGone means visible, so false hides the view.
 */
package com.mivanix.partner.insurance.main.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.insurance.common.InsuranceCarHelper;

public class AutoInsuRecordeViewHolder extends BaseViewHolder {
    public AutoInsuRecordeViewHolder(View view) {
        super(view);
    }

    public AutoInsuRecordeViewHolder setLogo(String url) {
        ImageView iv_logo = getView(R.id.iv_logo);
        ImageLoader.loadWithPlaceholder(itemView.getContext(), url, R.mipmap.ic_insurance_car_default, iv_logo);
        return this;
    }

    /**
     * Plate and VIN share a line divided by line_split. With both present, both texts are set;
     * with only a plate, the VIN and the split are hidden; with only a VIN, the plate and the
     * split are hidden; with neither, just the split is hidden.
     */
    public AutoInsuRecordeViewHolder setLicenseAndVin(String license, String vin) {
        if (!TextUtils.isEmpty(license) && !TextUtils.isEmpty(vin)) {
            setText(R.id.tv_license, license).setText(R.id.tv_vin, vin);
        } else if (!TextUtils.isEmpty(license)) {
            setText(R.id.tv_license, license).setGone(R.id.tv_vin, false).setGone(R.id.line_split, false);
        } else if (!TextUtils.isEmpty(vin)) {
            setText(R.id.tv_vin, vin).setGone(R.id.tv_license, false).setGone(R.id.line_split, false);
        } else {
            setGone(R.id.line_split, false);
        }
        return this;
    }

    public AutoInsuRecordeViewHolder setInsuranceDue(String renewalTagName) {
        // Two parts are read from the array: the first always goes to tv_insurance_due1, and the
        // second is shown in tv_insurance_due2 only when it is not empty.
        CharSequence[] texts = InsuranceCarHelper.splitHighlightedText(renewalTagName);
        setText(R.id.tv_insurance_due1, texts[0]);
        if (TextUtils.isEmpty(texts[1])) {
            setGone(R.id.tv_insurance_due2, false);
        } else {
            setGone(R.id.tv_insurance_due2, true);
            setText(R.id.tv_insurance_due2, texts[1]);
        }
        return this;
    }

    public AutoInsuRecordeViewHolder setCreateTime(String createTime) {
        setText(R.id.tv_date, createTime);
        return this;
    }

    /**
     * Returns format when s has text, else an empty string. Callers build format before the check,
     * but it is returned only for non-empty s; for example, a null name gives "" and "A" gives
     * "接待人：A".
     */
    private String textOrEmpty(String s, String format) {
        return TextUtils.isEmpty(s) ? "" : format;
    }

    /**
     * Three styles. isOpt 1 with receptionStatus 10 gives white text on the receive frame and
     * hides tv_reception. isOpt 1 with any other status gives c3477FF text on the unreceive frame
     * and shows tv_reception. Any other isOpt gives 15sp bold black text. Only isOpt 1 rows get
     * the click listener.
     */
    public AutoInsuRecordeViewHolder setResult(int isOpt, int receptionStatus, String receptionStatusName, int receptionistId, String receptionistName, View.OnClickListener onClickListener) {
        // dip2px turns dp into pixels, so the padding scales with screen density.
        int padding10dp = CommonUtils.dip2px(10);
        int padding3dp = CommonUtils.dip2px(3);
        int black = itemView.getResources().getColor(R.color.black);
        int white = itemView.getResources().getColor(R.color.white);
        int c3477ff = itemView.getResources().getColor(R.color.c3477FF);
        Drawable drawable1 = itemView.getResources().getDrawable(R.drawable.bg_frame_insurance_receive);
        Drawable drawable2 = itemView.getResources().getDrawable(R.drawable.bg_frame_insurance_unreceive);

        TextView tv_result = getView(R.id.tv_result);
        if (isOpt == 1) {
            if (receptionStatus == 10) {//已接待
                tv_result.setTextSize(13f);
                tv_result.setTextColor(white);
                tv_result.setTypeface(Typeface.DEFAULT);
                tv_result.setText(receptionStatusName);
                tv_result.setPadding(padding10dp, padding3dp, padding10dp, padding3dp);
                tv_result.setBackground(drawable1);

                setGone(R.id.tv_reception, false);
            } else {//未接待
                tv_result.setTextSize(13f);
                tv_result.setTextColor(c3477ff);
                tv_result.setTypeface(Typeface.DEFAULT);
                tv_result.setText(receptionStatusName);
                tv_result.setPadding(padding10dp, padding3dp, padding10dp, padding3dp);
                tv_result.setBackground(drawable2);

                setGone(R.id.tv_reception, true);
                setText(R.id.tv_reception, textOrEmpty(receptionistName, String.format("接待人：%s", receptionistName)));
            }
            tv_result.setOnClickListener(onClickListener);
        } else {
            tv_result.setTextSize(15f);
            tv_result.setTextColor(black);
            tv_result.setTypeface(Typeface.DEFAULT_BOLD);
            tv_result.setText(receptionStatusName);
            // The background and click listener are cleared because a recycled holder may still
            // carry them from an operable row.
            tv_result.setBackground(null);
            tv_result.setOnClickListener(null);

            setGone(R.id.tv_reception, true);
            setText(R.id.tv_reception, textOrEmpty(receptionistName, String.format("接待人：%s", receptionistName)));
        }
        return this;
    }

    public AutoInsuRecordeViewHolder setOperator(String operator) {
        // With no salesman name, the operation line is blank rather than showing the bare label.
        setText(R.id.tv_operation, textOrEmpty(operator, String.format("业务员：%s", operator)));
        return this;
    }

    /**
     * Maps a status to a text color: 1 and 3 red, 2 the hint gray, 4 orange, anything else black.
     */
    private int getStatusColor(int status) {
        int defaultColor = itemView.getResources().getColor(R.color.black);
        int red = itemView.getResources().getColor(R.color.cFF4362);
        int hintColor = itemView.getResources().getColor(R.color.c999EAE);
        int orange = Color.parseColor("#FFB93D");
        switch (status) {
            case 1:
                return red;
            case 2:
                return hintColor;
            case 3:
                return red;
            case 4:
                return orange;
            default:
                return defaultColor;
        }
    }
}
