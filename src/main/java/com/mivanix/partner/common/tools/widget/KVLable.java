/*
 * Builds a key/value row from one layout: a key label, a value text with an optional hint, a right
 * arrow, an optional icon and a red marker. XML attributes set the initial key, value, hint and
 * flags. The setters then change the value, and most of them also reset the value color and show
 * the arrow only while the row is enabled. isValueChanged compares a candidate value with the
 * displayed text.
 */
package com.mivanix.partner.common.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

public class KVLable extends LinearLayoutCompat {
    private Context mContext;

    private TextView tvKey;
    private TextView tvValue;

    private ImageView ivArrowRight;
    private ImageView ivIcon;
    private ImageView ivRed;

    public KVLable(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        // inflate adds the layout as children of this row, which lets the findViewById calls below
        // succeed.
        inflate(context, R.layout.view_kv, this);
        tvKey = findViewById(R.id.tv_key);
        tvValue = findViewById(R.id.tv_value);
        ivArrowRight = findViewById(R.id.arrow_right);
        ivIcon = findViewById(R.id.iv_icon);
        ivRed = findViewById(R.id.iv_red);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KVLable);
        // Attributes are read by position in the styleable array, so these indices must match the
        // order of its entries.
        String key = typedArray.getString(3);
        String value = typedArray.getString(4);
        String hint = typedArray.getString(5);
        boolean isShowRed = typedArray.getBoolean(1, false);
        boolean hideArrow = typedArray.getBoolean(0, false);
        boolean isBold = typedArray.getBoolean(2, false);
        typedArray.recycle();
        tvKey.setText(key);
        // An empty value or hint keeps whatever the layout already shows.
        if (!CommonUtils.isEmpty(value)) {
            tvValue.setText(value);
        }
        if (!CommonUtils.isEmpty(hint)) {
            tvValue.setHint(hint);
        }
        // These flags only turn markers on or off one way. When a flag is false, the layout's own
        // visibility stays.
        if (isShowRed) {
            ivRed.setVisibility(VISIBLE);
        }
        if (hideArrow) {
            ivArrowRight.setVisibility(GONE);
        }
        if (isBold) {
            tvKey.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public void setKey(String key) {
        tvKey.setText(key);
    }

    /**
     * Every call resets the text color to text_content, so a color set earlier by setValueColor or
     * setRedValue is lost after a plain setValue.
     */
    public void setValue(String value) {
        tvValue.setText(value);
        tvValue.setTextColor(getResources().getColor(R.color.text_content));
        // The arrow shows only while the row is enabled, which overrides any earlier
        // setIvArrowVisibility.
        ivArrowRight.setVisibility(isEnabled() ? VISIBLE : GONE);
    }

    public void setValueColorRes(String value, int color) {
        tvValue.setText(value);
        tvValue.setTextColor(getResources().getColor(color));
        ivArrowRight.setVisibility(isEnabled() ? VISIBLE : GONE);
    }

    public void setValueWithIcon(String value, String imageUrl) {
        // Hiding the icon first keeps an old one from staying visible when the new URL is empty.
        ivIcon.setVisibility(GONE);
        setValue(value);
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ivIcon.setVisibility(VISIBLE);
        ImageLoader.loadWithPlaceholder(mContext, imageUrl, R.drawable.ic_customer_wx, ivIcon);
    }

    public void setHintValue(String value) {
        tvValue.setHint(value);
        tvValue.setTextColor(getResources().getColor(R.color.text_content));
        ivArrowRight.setVisibility(isEnabled() ? VISIBLE : GONE);
    }

    public void setIvArrowVisibility(int visibility) {
        ivArrowRight.setVisibility(visibility);
    }

    public void setValueColor(String value, @ColorInt int color) {
        // Order matters here: setValue resets the color, then the custom color replaces it.
        setValue(value);
        tvValue.setTextColor(color);
    }

    public void setRedValue(String value) {
        setValue(value);
        tvValue.setTextColor(Color.parseColor("#FF4E4E"));
    }

    public void setIvRedVisible(int visibility) {
        ivRed.setVisibility(visibility);
    }

    public void setTvValueMaxLines(int maxLines) {
        tvValue.setMaxLines(maxLines);
        tvValue.setEllipsize(TextUtils.TruncateAt.END);
    }

    public String getValue() {
        // This value is trimmed, unlike the text that isValueChanged compares.
        return tvValue.getText().toString().trim();
    }

    public TextView getTvValue() {
        return tvValue;
    }

    public void setTipText(String text) {

    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ivArrowRight.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setTvValueSingleLines(boolean lines) {
        tvValue.setSingleLine(lines);
    }

    /**
     * Compares against the untrimmed text. "" vs "a" gives true, "" vs null gives false, "a" vs
     * null gives true, and "a " vs "a" gives true even though getValue returns "a".
     */
    public boolean isValueChanged(String newValue) {
        String value = tvValue.getText().toString();
        boolean changed = false;
        if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(newValue)) {
            changed = true;
        } else if (!TextUtils.isEmpty(value) && !value.equals(newValue)) {
            changed = true;
        }
        return changed;
    }
}
