/*
 * Renders each pushed message as a list row with title, relative time and content, and shows a
 * right arrow only for messages whose parameter data carries a URL. getView reuses row views by
 * keeping a ViewHolder in each view's tag, and bindHolder fills that holder from the item at the
 * position.
 */
package com.mivanix.partner.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.PushMessageBean;
import com.mivanix.partner.bean.imbean.ParamData;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.widget.adapter.BaseListAdapter;

/**
 * 通用消息列表适配器
 */
public class CommonPushMessageAdapter extends BaseListAdapter<PushMessageBean> {

    public CommonPushMessageAdapter(Context pContext) {
        super(pContext);
    }

    /**
     * Its view fields are filled by CommonPushMessageAdapter$ViewHolder_ViewBinding when the
     * constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.message_iv_type_icon)
        ImageView ivTypeIcon;
        @BindView(R.id.message_tv_title)
        TextView  tvTitle;
        @BindView(R.id.message_tv_time)
        TextView  tvTime;
        @BindView(R.id.message_tv_content)
        TextView  tvContent;
        @BindView(R.id.message_iv_right_arrow)
        ImageView ivRightArrow;

        ViewHolder(View pView) {
            ButterKnife.bind(this, pView);
        }

        private void init() {
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder lHolder = null;

        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in. Its holder is stored as
            // the tag so that reused rows skip the ID lookups.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_push_message, null);
            lHolder = new ViewHolder(convertView);
            convertView.setTag(lHolder);
        } else {
            lHolder = (ViewHolder) convertView.getTag();
            lHolder.init();
        }
        bindHolder(lHolder, getItem(position));
        return convertView;
    }

    private void bindHolder(ViewHolder pHolder, PushMessageBean pMessageBean) {
        // A null item leaves the row's views as they were.
        if (pMessageBean == null) {
            return;
        }
        ParamData paramData = null;
        //标题
        pHolder.tvTitle.setText(pMessageBean.getMsgTitle());
        //时间
        pHolder.tvTime.setText(DateUtils.getRelativeDayDisplay(pMessageBean.getMsgAddTime()));
        //左边Icon隐藏
        pHolder.ivTypeIcon.setVisibility(View.GONE);
        //内容
        pHolder.tvContent.setText(CommonUtils.decodeLineBreaks(pMessageBean.getMsgContent()));

        //右侧的箭头显示
        try {
            // A parse failure leaves paramData null, which hides the arrow; a JSONException is
            // also logged.
            paramData = JSON.parseObject(pMessageBean.getMsgParaData(),ParamData.class);
        } catch (JSONException e) {
            Logger.e("com.alibaba.fastjson.JSONException:请检查URL格式");
        } catch (Exception e) {
        }
        // Both branches set visibility because a reused row may still carry the previous item's
        // arrow state. This is the same condition CommonMessageActivity.onItemClick uses to decide
        // whether to jump.
        if (pMessageBean.getMsgParaData() != null && paramData != null && !CommonUtils.isEmpty(paramData.getUrl())) {
            pHolder.ivRightArrow.setVisibility(View.VISIBLE);
        } else {
            pHolder.ivRightArrow.setVisibility(View.GONE);
        }

    }
}
