/*
 * A FrameLayout, despite its name, that inflates the view_community_post layout into itself and
 * binds its annotated fields from either constructor; initData holds no work.
 */
package com.mivanix.partner.customer.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.mivanix.partner.R;

public class CustomerHeadFragment extends FrameLayout {
    protected Context mContext;

    public CustomerHeadFragment(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CustomerHeadFragment(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // inflate with a non-null root attaches the layout and returns the root, so ButterKnife
        // binds against this view itself.
        ButterKnife.bind(this, LayoutInflater.from(mContext).inflate(R.layout.view_community_post, this));
        initData();
    }

    private void initData() {

    }
}
