/*
 * A non-cancellable dialog showing the user's sign-in count and offering a sign-in button. The
 * constructor sizes the window, inflates the layout, looks up its views and fills them from the
 * EverydayFirstSignInfo it is given. Among three day slots and a fourth slot that appears only
 * past day three, it highlights the one matching the current sign count. The close image logs an
 * analytics event and dismisses; the sign-in button logs another event and hands off to the
 * OnSignListener, leaving the dialog open.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.EverydayFirstSignInfo;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

/**
 * 签到的Dialog
 */
public class SignInDialog extends Dialog {

    private Context context;
    private ImageView ivClose;
    private TextView tvSignCount;
    private TextView tvScoreDay1;
    private TextView tvTitleDay1;
    private ImageView ivCircleDay1;
    private TextView tvScoreDay2;
    private TextView tvTitleDay2;
    private ImageView ivCircleDay2;
    private TextView tvScoreDay3;
    private TextView tvTitleDay3;
    private ImageView ivCircleDay3;
    private TextView tvScoreDayMore;
    private TextView tvTitleDayMore;
    private ImageView ivCircleDayMore;
    private View layoutDayMore;
    private TextView tvSignIn;

    /**
     * Set once in the constructor; every update method reads it, and the day updates rely on its
     * sign list having at least four items.
     */
    private EverydayFirstSignInfo signInfo;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.image_close:
                    //友盟统计
                    UmengEventUtils.logUmengEvent(context, "Personal_SignPopCloseButton");
                    dismiss();
                    break;
                case R.id.tv_sign_in:
                    //友盟统计
                    UmengEventUtils.logUmengEvent(context, "Personal_SignPopClickSignButton");
                    if (null != signListener) {
                        // The dialog stays open after this; closing it is left to the listener or
                        // the close image.
                        signListener.doSign();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public interface OnSignListener {
        void doSign();
    }

    /**
     * May stay null, in which case the sign-in button only logs its event.
     */
    private OnSignListener signListener;

    public void setOnSignListener(OnSignListener signListener) {
        this.signListener = signListener;
    }

    public SignInDialog(Context context, EverydayFirstSignInfo data) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        signInfo = data;
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is 80% of the screen, e.g. 864 px on a 1080 px wide screen; the height follows
        // the content.
        p.width = (int) (d.widthPixels * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_sign_in_dialog, null);
        // Views are found on the inflated layout directly, so they can be filled before it becomes
        // the content view.
        initViews(view);
        updateViews();
        // Back presses and outside touches are both ignored, so the close image is the dialog's
        // own way out.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.setContentView(view);
    }

    private void initViews(View view) {
        ivClose = (ImageView) view.findViewById(R.id.image_close);
        ivClose.setOnClickListener(onClickListener);
        tvSignCount = (TextView) view.findViewById(R.id.tv_sign_count);
        tvScoreDay1 = (TextView) view.findViewById(R.id.tv_score_day_1);
        tvTitleDay1 = (TextView) view.findViewById(R.id.tv_title_day_1);
        ivCircleDay1 = (ImageView) view.findViewById(R.id.image_circle_day_1);
        tvScoreDay2 = (TextView) view.findViewById(R.id.tv_score_day_2);
        tvTitleDay2 = (TextView) view.findViewById(R.id.tv_title_day_2);
        ivCircleDay2 = (ImageView) view.findViewById(R.id.image_circle_day_2);
        tvScoreDay3 = (TextView) view.findViewById(R.id.tv_score_day_3);
        tvTitleDay3 = (TextView) view.findViewById(R.id.tv_title_day_3);
        ivCircleDay3 = (ImageView) view.findViewById(R.id.image_circle_day_3);
        tvScoreDayMore = (TextView) view.findViewById(R.id.tv_score_day_more);
        tvTitleDayMore = (TextView) view.findViewById(R.id.tv_title_day_more);
        ivCircleDayMore = (ImageView) view.findViewById(R.id.image_circle_day_more);
        layoutDayMore = view.findViewById(R.id.layout_day_more);
        tvSignIn = (TextView) view.findViewById(R.id.tv_sign_in);
        tvSignIn.setOnClickListener(onClickListener);
    }

    private void updateViews() {
        // Without data the layout's default text stays in place.
        if (null == signInfo) {
            return;
        }
        // The same count text is parsed below to choose which slot to highlight.
        tvSignCount.setText(signInfo.getSignCount());
        // The button text formats the CBNum value into a string resource.
        tvSignIn.setText(context.getString(R.string.title_sign_in_dialog_save, signInfo.getCBNum()));

        List<EverydayFirstSignInfo.SignItem> signList = signInfo.getSignDate();
        // With fewer than four sign items the count and button text are still set, but the day
        // slots keep their layout state, since the update methods read items 0 to 3.
        if (CommonUtils.isListEmpty(signList) || signList.size() < 4) {
            return;
        }

        // 0 is the fallback passed for a count that cannot be read as an integer, and a count of 0
        // leaves every slot plain.
        int signCount = CommonUtils.parseIntOrDefault(signInfo.getSignCount(), 0);
        // Example: a count of 2 highlights only the second slot and hides the fourth; any count
        // outside 0 to 3, such as 7, leaves the first three plain and highlights the fourth.
        switch (signCount) {
            case 0:
                updateDay1(false);
                updateDay2(false);
                updateDay3(false);
                updateDayMore(false);
                break;
            case 1:
                updateDay1(true);
                updateDay2(false);
                updateDay3(false);
                updateDayMore(false);
                break;
            case 2:
                updateDay1(false);
                updateDay2(true);
                updateDay3(false);
                updateDayMore(false);
                break;
            case 3:
                updateDay1(false);
                updateDay2(false);
                updateDay3(true);
                updateDayMore(false);
                break;
            default:
                updateDay1(false);
                updateDay2(false);
                updateDay3(false);
                updateDayMore(true);
                break;
        }
    }

    /**
     * Always writes the first item's score and day label; highLight only chooses between the
     * cF76C1D colour with the big circle and black with the small circle.
     */
    private void updateDay1(boolean highLight) {
        EverydayFirstSignInfo.SignItem item = signInfo.getSignDate().get(0);
        tvScoreDay1.setText(context.getString(R.string.title_sign_in_scroe, item.getNum()));
        tvTitleDay1.setText(item.getDayStr());
        if (highLight) {
            tvScoreDay1.setTextColor(context.getResources().getColor(R.color.cF76C1D));
            tvTitleDay1.setTextColor(context.getResources().getColor(R.color.cF76C1D));
            ivCircleDay1.setImageResource(R.drawable.circle_big_sign_in_dialog);
        } else {
            tvScoreDay1.setTextColor(context.getResources().getColor(R.color.black));
            tvTitleDay1.setTextColor(context.getResources().getColor(R.color.black));
            ivCircleDay1.setImageResource(R.drawable.circle_small_sign_in_dialog);
        }
    }

    /**
     * Same as updateDay1, for the second sign item.
     */
    private void updateDay2(boolean highLight) {
        EverydayFirstSignInfo.SignItem item = signInfo.getSignDate().get(1);
        tvScoreDay2.setText(context.getString(R.string.title_sign_in_scroe, item.getNum()));
        tvTitleDay2.setText(item.getDayStr());
        if (highLight) {
            tvScoreDay2.setTextColor(context.getResources().getColor(R.color.cF76C1D));
            tvTitleDay2.setTextColor(context.getResources().getColor(R.color.cF76C1D));
            ivCircleDay2.setImageResource(R.drawable.circle_big_sign_in_dialog);
        } else {
            tvScoreDay2.setTextColor(context.getResources().getColor(R.color.black));
            tvTitleDay2.setTextColor(context.getResources().getColor(R.color.black));
            ivCircleDay2.setImageResource(R.drawable.circle_small_sign_in_dialog);
        }
    }

    /**
     * Same as updateDay1, for the third sign item.
     */
    private void updateDay3(boolean highLight) {
        EverydayFirstSignInfo.SignItem item = signInfo.getSignDate().get(2);
        tvScoreDay3.setText(context.getString(R.string.title_sign_in_scroe, item.getNum()));
        tvTitleDay3.setText(item.getDayStr());
        if (highLight) {
            tvScoreDay3.setTextColor(context.getResources().getColor(R.color.cF76C1D));
            tvTitleDay3.setTextColor(context.getResources().getColor(R.color.cF76C1D));
            ivCircleDay3.setImageResource(R.drawable.circle_big_sign_in_dialog);
        } else {
            tvScoreDay3.setTextColor(context.getResources().getColor(R.color.black));
            tvTitleDay3.setTextColor(context.getResources().getColor(R.color.black));
            ivCircleDay3.setImageResource(R.drawable.circle_small_sign_in_dialog);
        }
    }

    /**
     * Unlike the day slots, the fourth item's text is filled only when shown; when hidden the slot
     * is made INVISIBLE, so it keeps its space in the layout.
     */
    private void updateDayMore(boolean showMore) {
        EverydayFirstSignInfo.SignItem item = signInfo.getSignDate().get(3);
        if (showMore) {
            tvScoreDayMore.setText(context.getString(R.string.title_sign_in_scroe, item.getNum()));
            tvTitleDayMore.setText(item.getDayStr());
            ivCircleDayMore.setImageResource(R.drawable.circle_big_sign_in_dialog);
            layoutDayMore.setVisibility(View.VISIBLE);
        } else {
            layoutDayMore.setVisibility(View.INVISIBLE);
        }
    }
}
