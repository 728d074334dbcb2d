/*
 * A speed picker: tapping the speed icon slides a row of five speed options in or out. Tapping an
 * option collapses the row, highlights that option, and reports its index (0 slowest to 4 fastest)
 * through OnSpeedSelectListener. Every toggle also fires onSpeedOpen, which the owner uses to
 * close other pickers. closeSpeed lets the owner collapse the row without a callback. The open
 * state is kept in mToggleSpeed, and the show and hide animations use it to stay in step.
 */
package com.tencent.liteav.demo.videorecord.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.videorecord.R;

/**
 * 拍摄视频速度调节视图
 */
public class EPRecordSpeedView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "AspectView";

    private Activity     mActivity;

    /**
     * True while the speed row is shown. toggleSpeedAnim flips it after starting an animation, and
     * closeSpeed clears it.
     */
    private boolean      mToggleSpeed;

    private RelativeLayout mLayoutSpeedSelect;
    private ImageView    mIvSpeed;
    private OnSpeedSelectListener mOnSpeedSelectListener;
    /**
     * Selected speed index, from 0 (slowest) to 4 (fastest). It starts at 2, the normal option,
     * and is reported as a raw index.
     */
    private int          mRecordSpeed = 2;
    private TextView     mTvSpeedSlowest;
    private TextView     mTvSpeedSlow;
    private TextView     mTvSpeedNormal;
    private TextView     mTvSpeedFast;
    private TextView     mTvSpeedFastest;

    public EPRecordSpeedView(Context context) {
        super(context);
        initViews();
    }

    public EPRecordSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EPRecordSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        mActivity = (Activity) getContext();
        inflate(mActivity, R.layout.ep_record_speed_view, this);

        mIvSpeed = (ImageView) findViewById(R.id.iv_speed);
        mTvSpeedSlowest = (TextView) findViewById(R.id.tv_speed_slowest);
        mTvSpeedSlow = (TextView) findViewById(R.id.tv_speed_slow);
        mTvSpeedNormal = (TextView) findViewById(R.id.tv_speed_normal);
        mTvSpeedFast = (TextView) findViewById(R.id.tv_speed_fast);
        mTvSpeedFastest = (TextView) findViewById(R.id.tv_speed_fastest);

        mLayoutSpeedSelect = (RelativeLayout) findViewById(R.id.layout_speed_select);

        mIvSpeed.setOnClickListener(this);
        mTvSpeedSlowest.setOnClickListener(this);
        mTvSpeedSlow.setOnClickListener(this);
        mTvSpeedNormal.setOnClickListener(this);
        mTvSpeedFast.setOnClickListener(this);
        mTvSpeedFastest.setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View view) {
        int id = view.getId();
        // The speed icon only opens or closes the row and returns early, so no speed is reported
        // for this tap.
        if (id == R.id.iv_speed) {
            toggleSpeedAnim();
            return;
        }
        // Each option collapses the row (it is open when tapped), stores its index, highlights
        // itself and clears the other four backgrounds. For example, tapping fast sets index 3 and
        // leaves only that option highlighted.
        if (id == R.id.tv_speed_slowest) {
            toggleSpeedAnim();
            mRecordSpeed = 0;
            mTvSpeedSlowest.setBackgroundResource(R.drawable.bg_record_speed_select);
            mTvSpeedSlow.setBackground(null);
            mTvSpeedNormal.setBackground(null);
            mTvSpeedFast.setBackground(null);
            mTvSpeedFastest.setBackground(null);
        } else if (id == R.id.tv_speed_slow) {
            toggleSpeedAnim();
            mRecordSpeed = 1;
            mTvSpeedSlowest.setBackground(null);
            mTvSpeedSlow.setBackgroundResource(R.drawable.bg_record_speed_select);
            mTvSpeedNormal.setBackground(null);
            mTvSpeedFast.setBackground(null);
            mTvSpeedFastest.setBackground(null);
        } else if (id == R.id.tv_speed_normal) {
            toggleSpeedAnim();
            mRecordSpeed = 2;
            mTvSpeedSlowest.setBackground(null);
            mTvSpeedSlow.setBackground(null);
            mTvSpeedNormal.setBackgroundResource(R.drawable.bg_record_speed_select);
            mTvSpeedFast.setBackground(null);
            mTvSpeedFastest.setBackground(null);
        } else if (id == R.id.tv_speed_fast) {
            toggleSpeedAnim();
            mRecordSpeed = 3;
            mTvSpeedSlowest.setBackground(null);
            mTvSpeedSlow.setBackground(null);
            mTvSpeedNormal.setBackground(null);
            mTvSpeedFast.setBackgroundResource(R.drawable.bg_record_speed_select);
            mTvSpeedFastest.setBackground(null);
        } else if (id == R.id.tv_speed_fastest) {
            toggleSpeedAnim();
            mRecordSpeed = 4;
            mTvSpeedSlowest.setBackground(null);
            mTvSpeedSlow.setBackground(null);
            mTvSpeedNormal.setBackground(null);
            mTvSpeedFast.setBackground(null);
            mTvSpeedFastest.setBackgroundResource(R.drawable.bg_record_speed_select);
        }

        // Reports the new index after the highlight is updated; EPRecordRightLayout writes it to
        // the shared config and the recorder.
        if (mOnSpeedSelectListener != null) {
            mOnSpeedSelectListener.onSpeedSelect(mRecordSpeed);
        }
    }

    private void toggleSpeedAnim() {
        // The direction is chosen from the state before it flips: false shows the row, true hides
        // it.
        if (!mToggleSpeed) {
            showSpeedSelectAnim();
        } else {
            hideSpeedSelectAnim();
        }

        // Fired on both show and hide, so the listener cannot tell the two apart from this
        // callback.
        if (mOnSpeedSelectListener != null) {
            mOnSpeedSelectListener.onSpeedOpen();
        }
        mToggleSpeed = !mToggleSpeed;
    }

    /**
     * Hides the row only when it is open, and does not call onSpeedOpen. That lets the aspect
     * picker's open callback close this row without triggering closeAspect in return.
     */
    public void closeSpeed() {
        if (mToggleSpeed) {
            hideSpeedSelectAnim();
            mToggleSpeed = !mToggleSpeed;
        }
    }

    private void showSpeedSelectAnim() {
        // Slides the row from twice ep_record_speed_width to the right of its rest position back
        // to 0 over 80 ms. The row becomes visible as the animation starts, so it only appears
        // once it is off to the side.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLayoutSpeedSelect, "translationX",
                getResources().getDimension(R.dimen.ep_record_speed_width) * 2, 0);
        animator.setDuration(80);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mLayoutSpeedSelect.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

    public void hideSpeedSelectAnim() {
        // Slides the row out to twice the sum of the aspect divider and aspect width over 80 ms.
        // It is set to GONE only when the animation ends, so it stays visible while sliding. This
        // method is public and also callable directly.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLayoutSpeedSelect, "translationX", 0,
                (getResources().getDimension(R.dimen.ugckit_aspect_divider) + getResources().getDimension(
                        R.dimen.ugckit_aspect_width)) * 2);
        animator.setDuration(80);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mLayoutSpeedSelect.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    public void setOnSpeedSelectListener(OnSpeedSelectListener listener) {
        mOnSpeedSelectListener = listener;
    }

    /**
     * onSpeedOpen signals that the row was toggled; onSpeedSelect carries the chosen index, 0 to
     * 4.
     */
    public interface OnSpeedSelectListener {
        void onSpeedOpen();
        void onSpeedSelect(int speed);
    }
}
