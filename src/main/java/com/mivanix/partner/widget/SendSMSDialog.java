/*
 * Shows a dialog that pages through SMS message texts in a ViewPager, retitles itself from each
 * message's type id, and hands the message on the visible page to a listener when the confirm
 * button is pressed. The content view is set in the constructor, but the views are looked up, the
 * buttons wired and the pages built only when setSmsBean is called, so that call must come before
 * the dialog is used. Page indicator images live in mImageViews, which is passed empty to
 * SendSmsAdapter and then read by page index on every page change.
 */
package com.mivanix.partner.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.adapter.SendSmsAdapter;
import com.mivanix.partner.bean.SMSBean;
import com.mivanix.partner.bean.SMSItemBean;
import com.mivanix.partner.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SendSMSDialog extends Dialog {
    private TextView tv_title;
    private ViewPager view_pager;
    private ViewGroup page_area;
    private TextView tv_cancel,tv_sure;
    /**
     * Indicator images, indexed like mPageViews; onPageSelected expects one image per page.
     */
    private List<ImageView> mImageViews;
    private List<View> mPageViews;
    private SendSmsAdapter mAdapter;
    private Context mContext;
    private SMSBean mSmsBean;


    private SmsSelectListener smsSelectListener;
    public interface SmsSelectListener {
        public void onSmsSelected(SMSItemBean item);
    }
    public SendSMSDialog(Context context) {
        // Setting the content view here lets the findViewById calls in initViews find the layout's
        // views.
        super(context, R.style.ClueDialog);
        setContentView(R.layout.view_send_sms_dialog);
        mContext = context;
    }


    /**
     * Runs on every setSmsBean call. With a null bean or no messages only the buttons are wired:
     * the title keeps its layout text and the pager gets no adapter.
     */
    private void initViews(){
        tv_title = (TextView) findViewById(R.id.tv_title);
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        page_area = (ViewGroup)findViewById(R.id.page_area);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(onClickListener);
        tv_sure.setOnClickListener(onClickListener);
        if(mSmsBean!=null && !AppUtils.checkListIsNull(mSmsBean.getSmsList())){
            // The title starts from the first message, which matches the pager's first page.
            tv_title.setText(getTitleShowString(mSmsBean.getSmsList().get(0).getTypeId()));
            mImageViews = new ArrayList<>();
            mPageViews = new ArrayList<>();
            LayoutInflater inflater = getLayoutInflater();
            List<SMSItemBean> smsList = mSmsBean.getSmsList();
            for (SMSItemBean item : smsList) {
                // One page is inflated per message in list order, so a pager position equals a
                // message index.
                View page = inflater.inflate(R.layout.item_send_sms,null);
                TextView tv_content = (TextView) page.findViewById(R.id.tv_content);
                tv_content.setText(item.getContent());
                mPageViews.add(page);
            }
            mAdapter = new SendSmsAdapter(mContext,mPageViews,page_area,mImageViews);
            view_pager.setAdapter(mAdapter);
            view_pager.addOnPageChangeListener(onPageChange);
            // The indicator area is shown only when there are at least two messages to swipe
            // between.
            if (smsList.size() > 1) {
                page_area.setVisibility(View.VISIBLE);
            } else {
                page_area.setVisibility(View.GONE);
            }
        }
    }

    public void setSmsBean(SMSBean bean){
        mSmsBean = bean;
        initViews();
    }

    public void setOnSmsSelectedListener(SmsSelectListener listener){
        smsSelectListener = listener;
    }

    ViewPager.OnPageChangeListener onPageChange = new ViewPager.OnPageChangeListener(){
        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        // Gives the indicator at the new position icon_slide1 and every other indicator
        // icon_slide2, then retitles from that message's type id.
        @Override
        public void onPageSelected(int position) {
            for(int i=0;i<mPageViews.size();i++){
                if(i == position){
                    mImageViews.get(i).setBackgroundResource(R.drawable.icon_slide1);
                }else{
                    mImageViews.get(i).setBackgroundResource(R.drawable.icon_slide2);
                }
            }
            tv_title.setText(getTitleShowString(mSmsBean.getSmsList().get(position).getTypeId()));
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_sure:
                    // The current page index picks the message; if the bean is null or the index
                    // falls outside the list, the listener receives null.
                    int index = view_pager.getCurrentItem();
                    SMSItemBean item = null;
                    if (mSmsBean != null && !AppUtils.checkListIsNull(mSmsBean.getSmsList()) && mSmsBean.getSmsList().size() > index) {
                        item = mSmsBean.getSmsList().get(index);
                    }
                    if (smsSelectListener != null) {
                        smsSelectListener.onSmsSelected(item);
                    }
                    // The dialog closes after the listener runs, whether or not a listener was
                    // set.
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Type ids 2 and 3 map to their own title strings; every other id, including 0 and negative
     * values, gets title_sms_type_momal.
     */
    private String getTitleShowString(int typeId){
        String result;
        switch (typeId){
            case 2:
                result = mContext.getString(R.string.title_sms_type_1);
                break;
            case 3:
                result = mContext.getString(R.string.title_sms_type_2);
                break;
            default:
                result = mContext.getString(R.string.title_sms_type_momal);
                break;
        }
        return result;
    }
}
