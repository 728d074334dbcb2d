/*
 * Title bar with a text title and two optional image buttons, which callers reveal by supplying an
 * icon and a click listener. The layout is inflated into this FrameLayout and bound with
 * ButterKnife during construction, and the bindings are released when the view leaves the window.
 * The setters must not be called after the first detachment, because the bound fields are null
 * from then on and are not bound again.
 */
package com.mivanix.partner.homepage.homepage.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivanix.partner.R;

public class MainTitleView extends FrameLayout {

    Unbinder unbinder;

    @BindView(R.id.tv_title)TextView tvTitle;
    @BindView(R.id.iv_button_1)ImageView ivButton1;
    @BindView(R.id.iv_button_2)ImageView ivButton2;

    public MainTitleView(@NonNull Context context) {
        this(context,null);
    }

    public MainTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MainTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        unbinder = ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_title_main,this));
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    /**
     * Takes a string resource id, not a number to display.
     */
    public void setTitle(int strRES){
        tvTitle.setText(strRES);
    }

    /**
     * Each call makes button 1 visible and replaces both its icon and its listener. Within this
     * class only setButton1Visibility hides it again.
     */
    public void setButton1(int resId, OnClickListener onClickListener){
        ivButton1.setVisibility(VISIBLE);
        ivButton1.setImageResource(resId);
        ivButton1.setOnClickListener(onClickListener);
    }

    /**
     * Works like setButton1 for the second button, which has no separate visibility setter here.
     */
    public void setButton2(int resId, OnClickListener onClickListener){
        ivButton2.setVisibility(VISIBLE);
        ivButton2.setImageResource(resId);
        ivButton2.setOnClickListener(onClickListener);
    }

    public void setButton1Visibility(int visible) {
        ivButton1.setVisibility(visible);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinder.EMPTY is skipped because it has nothing to clear. The field is then nulled so a
        // later detachment does not unbind twice, which would throw.
        if (null != unbinder && Unbinder.EMPTY != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
