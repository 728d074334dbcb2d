/*
 * Fills one auto insurance row for AutoInsuDateAdapter: each setter writes one part of the view
 * and returns this for chaining. Beyond the record row, it adds a new icon, a second-new tag, a
 * call button, a loading overlay, a completion block and a removal state, each toggled by a
 * boolean. The flag passed to setGone means visible, so false hides the view.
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

public class AutoInsuViewHolder extends BaseViewHolder {
    public AutoInsuViewHolder(View view) {
        super(view);
    }

    public AutoInsuViewHolder setLogo(String url) {
        ImageView iv_logo = getView(R.id.iv_logo);
        ImageLoader.loadWithPlaceholder(itemView.getContext(), url, R.mipmap.ic_insurance_car_default, iv_logo);
        return this;
    }

    public AutoInsuViewHolder setLicense(String license) {
        setText(R.id.tv_license, license);
        return this;
    }

    public AutoInsuViewHolder setInsuranceDue(String renewalTagName) {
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

    public AutoInsuViewHolder setCreateTime(String createTime) {
        // An empty time leaves the date blank; otherwise the 进店 suffix is appended, so "09:30"
        // becomes "09:30进店".
        setText(R.id.tv_date, TextUtils.isEmpty(createTime) ? "" : createTime + "进店");
        return this;
    }

    /**
     * The caller builds notEmpty before the check, but it is returned only when s has text;
     * otherwise the result is an empty string.
     */
    private String textOrEmpty(String s, String notEmpty) {
        return TextUtils.isEmpty(s) ? "" : notEmpty;
    }

    /**
     * isOpt 1 rows get the 13sp receive or unreceive frame, chosen by whether receptionStatus is
     * 10, plus the click listener. Other rows get 15sp bold black text with the background and
     * listener cleared, so a recycled holder keeps neither.
     */
    public AutoInsuViewHolder setResult(int isOpt, int receptionStatus, String receptionStatusName, int receptionistId, String receptionistName, View.OnClickListener onClickListener) {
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
            } else {//未接待
                tv_result.setTextSize(13f);
                tv_result.setTextColor(c3477ff);
                tv_result.setTypeface(Typeface.DEFAULT);
                tv_result.setText(receptionStatusName);
                tv_result.setPadding(padding10dp, padding3dp, padding10dp, padding3dp);
                tv_result.setBackground(drawable2);
            }
            tv_result.setOnClickListener(onClickListener);
        } else {
            tv_result.setTextSize(15f);
            tv_result.setTextColor(black);
            tv_result.setTypeface(Typeface.DEFAULT_BOLD);
            tv_result.setText(receptionStatusName);
            tv_result.setBackground(null);
            tv_result.setOnClickListener(null);
        }
        // The reception line depends only on receptionistName, whatever the status: it is shown
        // with the 接待人 label when the name has text and hidden otherwise.
        setGone(R.id.tv_reception, !TextUtils.isEmpty(receptionistName));
        setText(R.id.tv_reception, textOrEmpty(receptionistName, String.format("接待人：%s", receptionistName)));
        return this;
    }

    public AutoInsuViewHolder setOperator(String operator) {
        setText(R.id.tv_operation, textOrEmpty(operator, String.format("业务员：%s", operator)));
        return this;
    }

    public AutoInsuViewHolder setNewFlag(boolean show) {
        setGone(R.id.iv_new, show);
        return this;
    }

    /**
     * true hides the result, the reception line and the new icon together; false shows all three,
     * even ones that setResult or setNewFlag had hidden.
     */
    public AutoInsuViewHolder setContentHidden(boolean gone) {
        setGone(R.id.tv_result, !gone)
                .setGone(R.id.tv_reception, !gone)
                .setGone(R.id.iv_new, !gone);
        return this;
    }

    /**
     * Maps a status to a text color: 1 and 3 red, 2 the hint gray, 4 orange, others black.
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

    /**
     * Without a phone, the call icon is hidden and its earlier listener is left in place. With a
     * phone, the icon is shown and the given listener, possibly null, replaces the earlier one.
     */
    public AutoInsuViewHolder setCallButton(boolean hasPhone, View.OnClickListener clickListener) {
        if (!hasPhone) {
            setGone(R.id.iv_call, false);
        } else {
            setGone(R.id.iv_call, true).setOnClickListener(R.id.iv_call, clickListener);
        }

        return this;
    }

    public AutoInsuViewHolder setSecondNewVisible(boolean isDeal) {
        setGone(R.id.tv_second_new, isDeal);
        return this;
    }

    /**
     * hasError true shows both the disable overlay and v_loading; false hides both. The progress
     * value is written to v_loading in either case, so that view must be a ProgressBar.
     */
    public AutoInsuViewHolder setLoading(boolean hasError, int progress) {
        setGone(R.id.v_disable_fg, hasError);
        setGone(R.id.v_loading, hasError).setProgress(R.id.v_loading, progress);
        return this;
    }

    public AutoInsuViewHolder setCompleteVisible(boolean isNew) {
        setGone(R.id.ll_complete, isNew);
        return this;
    }

    /**
     * The state text is written whether or not the view is shown.
     */
    public AutoInsuViewHolder setRemoveState(boolean remove, String state) {
        setGone(R.id.tv_state_remove, remove);
        setText(R.id.tv_state_remove, state);
        return this;
    }
}
