/*
 * A dialog that pages through a list of SMS templates one at a time and reports the chosen one.
 * setSmsList stores the list, resets to the first template and runs initViews, which looks up the
 * views, attaches the shared click listener and shows the first template. The left and right
 * arrows move index within the list and grey out at either end. Confirm passes the template at
 * index to the SmsSelectListener, cancel calls onCancel, and both then dismiss.
 */
package com.mivanix.partner.common.tools.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.SmsItemBean;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class SendSMSDialog2 extends Dialog {

    private TextView tvCancel;
    private TextView tvSure;
    private TextView tvContent;
    private TextView tv_title;
    private List<SmsItemBean> smsList;
    private RelativeLayout rlToLeft;
    private RelativeLayout rlToRight;
    private ImageView ivToLeft;
    private ImageView ivToRight;
    /**
     * Position in smsList of the template shown; the arrow handlers keep it between 0 and the last
     * index.
     */
    private int index = 0;
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    if (smsSelectListener != null) {
                        smsSelectListener.onCancel();
                    }
                    dismiss();
                    break;
                case R.id.tv_sure:
                    SmsItemBean selectedSms = null;
                    // With an empty or null list, or an index past the end, the listener is still
                    // called, with null.
                    if (!CommonUtils.isListEmpty(smsList) && smsList.size() > index) {
                        selectedSms = smsList.get(index);
                    }
                    if (smsSelectListener != null) {
                        smsSelectListener.onSmsSelected(selectedSms);
                    }
                    dismiss();
                    break;
                case R.id.rl_toleft: {
                    if (CommonUtils.isListEmpty(smsList)) {
                        return;
                    }
                    index--;
                    // Example: with three templates at index 1, a left click gives 0, which
                    // disables and greys the left arrow; the right arrow is re-enabled because a
                    // move left always leaves something to its right.
                    if (index <= 0) {
                        index = 0;
                        rlToLeft.setEnabled(false);
                        ivToLeft.setImageResource(R.drawable.left_arrow_gray);
                    }
                    rlToRight.setEnabled(true);
                    ivToRight.setImageResource(R.drawable.right_arrow_black);
                    tv_title.setText(smsList.get(index).getTemplateTypeName());
                    tvContent.setText(smsList.get(index).getTemplateContent());
                    break;
                }
                case R.id.rl_toright: {
                    if (CommonUtils.isListEmpty(smsList)) {
                        return;
                    }
                    index++;
                    rlToLeft.setEnabled(true);
                    ivToLeft.setImageResource(R.drawable.left_arrow_black);
                    // Example: with three templates at index 1, a right click gives 2, the last
                    // index, so the right arrow is disabled and greyed; the clamp also stops index
                    // from passing the end.
                    if (index >= smsList.size() - 1) {
                        index = smsList.size() - 1;
                        rlToRight.setEnabled(false);
                        ivToRight.setImageResource(R.drawable.right_arrow_gray);
                    }
                    tv_title.setText(smsList.get(index).getTemplateTypeName());
                    tvContent.setText(smsList.get(index).getTemplateContent());
                    break;
                }
                default:
                    break;
            }
        }
    };
    private SmsSelectListener smsSelectListener;

    public SendSMSDialog2(Context context) {
        super(context, R.style.ClueDialog);
        // Only the layout is set here; views are found and listeners attached in initViews, so no
        // button responds until setSmsList runs.
        setContentView(R.layout.view_send_sms_dialog2);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        rlToLeft = (RelativeLayout) findViewById(R.id.rl_toleft);
        rlToRight = (RelativeLayout) findViewById(R.id.rl_toright);
        ivToLeft = (ImageView) findViewById(R.id.btn_toleft);
        ivToRight = (ImageView) findViewById(R.id.btn_toright);
        rlToLeft.setOnClickListener(onClickListener);
        rlToRight.setOnClickListener(onClickListener);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(onClickListener);
        tvSure.setOnClickListener(onClickListener);
        // With no templates the listeners are attached, but the title, content and arrows keep
        // their layout state.
        if (smsList == null || CommonUtils.isListEmpty(smsList))
            return;
        tv_title.setText(smsList.get(index).getTemplateTypeName());
        tvContent.setText(smsList.get(index).getTemplateContent());
        // A single template needs no paging, so both arrows are hidden.
        if (smsList.size() > 1) {
            rlToLeft.setVisibility(View.VISIBLE);
            rlToRight.setVisibility(View.VISIBLE);
            updateArrows();
        } else {
            rlToLeft.setVisibility(View.GONE);
            rlToRight.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the arrows for index 0: left disabled and grey, right enabled and black.
     */
    private void updateArrows() {
        rlToLeft.setEnabled(false);
        ivToLeft.setImageResource(R.drawable.left_arrow_gray);
        rlToRight.setEnabled(true);
        ivToRight.setImageResource(R.drawable.right_arrow_black);
    }


    /**
     * 设置短信列表
     *
     * @param smsList
     */
    public void setSmsList(List<SmsItemBean> smsList) {
        this.smsList = smsList;
        // Starting again at the first template keeps index valid for the new list, whose size may
        // differ.
        index = 0;
        initViews();
    }

    /**
     * 设置短信选择监听器
     *
     * @param smsSelectListener
     */
    public void setSmsSelectListener(SmsSelectListener smsSelectListener) {
        this.smsSelectListener = smsSelectListener;
    }

    public interface SmsSelectListener {

        void onCancel();

        void onSmsSelected(SmsItemBean smsItem);
    }
}
