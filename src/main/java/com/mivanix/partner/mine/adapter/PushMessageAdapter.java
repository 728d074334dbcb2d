/*
 * Renders push messages in a list, reusing a ViewHolder stored in each row view's tag. A row shows
 * the title, the content with line breaks decoded, and a relative day for the add time. It also
 * shows a type icon unless the message type is "1". Whether the right arrow appears depends on the
 * message type id: for most types the message's parameter JSON is parsed with fastjson, and the
 * arrow is shown only when the field that type needs is present.
 */
package com.mivanix.partner.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.PushMessageBean;
import com.mivanix.partner.bean.imbean.ParamData;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

public class PushMessageAdapter extends BaseListAdapter<PushMessageBean> {

    public PushMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows inflate the layout and store their holder in the tag; recycled rows read the
        // holder back from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            // No parent is passed, so the layout's root layout params are not applied from a
            // parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_push_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.init();
        }
        bindHolder(holder, getItem(position));
        return convertView;
    }

    private void bindHolder(ViewHolder holder, PushMessageBean item) {
        if (item == null) return;
        holder.tvTitle.setText(item.getMsgTitle());
        holder.tvContent.setText(CommonUtils.decodeLineBreaks(item.getMsgContent()));
        holder.tvTime.setText(DateUtils.getRelativeDayDisplay(item.getMsgAddTime()));
        // Type "1" hides the icon. Every other type loads the type icon URL, with the notice
        // drawable as placeholder, through the application context.
        if ("1".equals(item.getMsgType())) {
            holder.ivTypeIcon.setVisibility(View.GONE);
        } else {
            ImageLoader.loadWithPlaceholder(MyApplication.instance, item.getMsgTypeIcon(),
                    R.drawable.icon_message_notice, holder.ivTypeIcon);
            holder.ivTypeIcon.setVisibility(View.VISIBLE);
        }

        // Arrow rules by type id. NEWS and CUSTOMER need a customer phone. TRANSFERPEOPLE never
        // shows the arrow, and NEEDDEALT always shows it. TRANSFERRECEIVE and CONCERNSPRICE need a
        // card id. NOTICE, SYSTEMMESSAGE and any other type need a url, and DYNAMIC needs a
        // monitor message id.
        if (item.getMsgTypeID().equals(PushMessageBean.NEWS)
                || item.getMsgTypeID().equals(PushMessageBean.CUSTOMER)) {
            ParamData paramData = com.alibaba.fastjson.JSONObject.parseObject(item.getMsgParaData(), ParamData.class);
            // The arrow is hidden when the raw JSON is null, when it parses to null, or when the
            // needed field is empty.
            if (item.getMsgParaData() == null || paramData == null || CommonUtils.isEmpty(paramData.getCustomerPhone())) {
                holder.ivRightArrow.setVisibility(View.GONE);
            } else {
                holder.ivRightArrow.setVisibility(View.VISIBLE);
            }
        } else if (item.getMsgTypeID().equals(PushMessageBean.TRANSFERPEOPLE)) {
            holder.ivRightArrow.setVisibility(View.GONE);
        } else if (item.getMsgTypeID().equals(PushMessageBean.TRANSFERRECEIVE)
                || item.getMsgTypeID().equals(PushMessageBean.CONCERNSPRICE)) {
            ParamData paramData = com.alibaba.fastjson.JSONObject.parseObject(item.getMsgParaData(), ParamData.class);
            if (item.getMsgParaData() == null || paramData == null || CommonUtils.isEmpty(paramData.getCardid())) {
                holder.ivRightArrow.setVisibility(View.GONE);
            } else {
                holder.ivRightArrow.setVisibility(View.VISIBLE);
            }
        } else if (item.getMsgTypeID().equals(PushMessageBean.NEEDDEALT)) {
            holder.ivRightArrow.setVisibility(View.VISIBLE);
        } else if (item.getMsgTypeID().equals(PushMessageBean.NOTICE)
                || item.getMsgTypeID().equals(PushMessageBean.SYSTEMMESSAGE)) {
            ParamData paramData = com.alibaba.fastjson.JSONObject.parseObject(item.getMsgParaData(), ParamData.class);
            if (item.getMsgParaData() == null || paramData == null || CommonUtils.isEmpty(paramData.getUrl())) {
                holder.ivRightArrow.setVisibility(View.GONE);
            } else {
                holder.ivRightArrow.setVisibility(View.VISIBLE);
            }
        } else if (item.getMsgTypeID().equals(PushMessageBean.DYNAMIC)) {
            ParamData paramData = com.alibaba.fastjson.JSONObject.parseObject(item.getMsgParaData(), ParamData.class);
            if (item.getMsgParaData() == null || paramData == null || CommonUtils.isEmpty(paramData.getMonitorMsgID())) {
                holder.ivRightArrow.setVisibility(View.GONE);
            } else {
                holder.ivRightArrow.setVisibility(View.VISIBLE);
            }
        } else {
            ParamData paramData = com.alibaba.fastjson.JSONObject.parseObject(item.getMsgParaData(), ParamData.class);
            if (item.getMsgParaData() == null || paramData == null || CommonUtils.isEmpty(paramData.getUrl())) {
                holder.ivRightArrow.setVisibility(View.GONE);
            } else {
                holder.ivRightArrow.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The fields are filled by the generated ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.message_iv_type_icon)
        ImageView ivTypeIcon;
        @BindView(R.id.message_tv_title)
        TextView tvTitle;
        @BindView(R.id.message_tv_time)
        TextView tvTime;
        @BindView(R.id.message_tv_content)
        TextView tvContent;
        @BindView(R.id.message_iv_right_arrow)
        ImageView ivRightArrow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void init() {
        }
    }
}
