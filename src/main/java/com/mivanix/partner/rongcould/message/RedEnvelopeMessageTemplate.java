/*
 * Renders a red-envelope chat message and lets the user open it. newView inflates the row and
 * stores a RedEnvelopeViewHolder as the view tag, which bindView and onItemClick later cast back,
 * so newView must have run on a view before either is used. The display state comes from a map,
 * kept by MessageHelper, of order id to a status value. With no entry the full envelope and "领取红包"
 * are shown, and with an entry the half-open artwork is shown. A click loads the envelope through
 * RedEnvelopeSingle and shows a dialog through RedEnvelopeUtil based on its isValid value.
 * updateStatus then restyles the row and writes the new value back to the saved map.
 */
package com.mivanix.partner.rongcould.message;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.RedEnvelopeBean;
import com.mivanix.partner.common.tools.utils.RedEnvelopeUtil;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.rongcould.MessageHelper;
import com.mivanix.partner.redEnvelope.RedEnvelopeSingle;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.Map;

/**
 * Function：红包消息模板
 */
@ProviderTag(messageContent = RedEnvelopeMessage.class)
public class RedEnvelopeMessageTemplate extends IContainerItemProvider.MessageProvider<RedEnvelopeMessage> {

    /**
     * The framework callbacks only delegate to the public methods below, so those methods can be
     * called or overridden on their own.
     */
    @Override
    public void bindView(View v, int position, RedEnvelopeMessage content, UIMessage message) {
        showRedEnvelope(v, position, content, message);
    }

    @Override
    public Spannable getContentSummary(RedEnvelopeMessage data) {
        return buildSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, RedEnvelopeMessage content, UIMessage message) {
        openRedEnvelope(view, position, content, message);
    }

    @Override
    public void onItemLongClick(View view, int position, RedEnvelopeMessage content, UIMessage message) {
        handleLongClick(view, position, content, message);
    }


    /**
     * 展示标题等内容
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void showRedEnvelope(View view, int position, RedEnvelopeMessage content, UIMessage message) {
        // A null message leaves the recycled row as it was last bound.
        if (content == null) {
            return;
        }
        // The map is read on every bind, so a status saved by updateStatus shows the next time any
        // row with the same order id is bound.
        Map<String, Integer> redEnvelopeMap = MessageHelper.getRedEnvelopeMap();
        RedEnvelopeViewHolder holder = (RedEnvelopeViewHolder) view.getTag();
        holder.tvContent.setText(content.getContent());
        holder.sourceText.setText(content.getSource());
        // No entry means no result has been saved for this order, so the full envelope and the
        // "领取红包" prompt are shown.
        if (!redEnvelopeMap.containsKey(content.getOrderid())) {
            holder.startIcon.setImageResource(R.mipmap.chat_red_envelope_start);
            holder.layoutRoot.setBackgroundResource(R.drawable.bg_chat_red_layout);
            holder.packageIcon.setImageResource(R.mipmap.chat_red_envelope_package);
            holder.tvStatus.setText("领取红包");
        } else {
            // The stored Integer is unboxed for the comparison. 1 gives the expired text and 2
            // gives the received text, while any other stored value sets the half-open artwork
            // below without changing the status text.
            if (redEnvelopeMap.get(content.getOrderid()) == 1) {
                holder.tvStatus.setText("红包已过期");
            } else if (redEnvelopeMap.get(content.getOrderid()) == 2) {
                holder.tvStatus.setText("红包已领取");
            }
            holder.startIcon.setImageResource(R.mipmap.chat_half_red_envelope_start);
            holder.packageIcon.setImageResource(R.mipmap.chat_half_red_envelope_package);
            holder.layoutRoot.setBackgroundResource(R.drawable.bg_chat_half_red_layout);
        }
    }

    /**
     * 会话列表中显示的摘要
     */
    public Spannable buildSummary(RedEnvelopeMessage data) {
        // The summary text is fixed and does not read the message.
        return new SpannableString("您收到一个[车币红包]，请立即领取！");
    }

    /**
     * 拆开红包
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void openRedEnvelope(final View view, int position, final RedEnvelopeMessage content, final UIMessage message) {
        // Without a target id nothing is loaded and the row is left unchanged.
        if (TextUtils.isEmpty(message.getTargetId())) {
            Logger.d("targetId 获取失败");
            return;
        }
        // The holder is taken before the load so that the listener restyles the row that was
        // clicked.
        final RedEnvelopeViewHolder holder = (RedEnvelopeViewHolder) view.getTag();
        RedEnvelopeSingle.getInstance().loadRedEnvelope(view.getContext(), content.getOrderid(), new RedEnvelopeSingle.RedEnvelopeListener() {
            @Override
            public void redEnvelopeInfo(RedEnvelopeBean redEnvelopeBean) {
                // isValid selects the path. 1 shows the opened dialog without coins and marks the
                // row expired, 2 shows the opened dialog and marks it received, and 3 lets
                // RedEnvelopeUtil run the opening flow. Other values do nothing.
                if (redEnvelopeBean.getIsValid() == 1) {
                    RedEnvelopeUtil.showOpenedEnvelopeNoCoin(view.getContext(), redEnvelopeBean, content.getUser());
                    updateStatus(holder, content, "红包已过期", redEnvelopeBean);
                } else if (redEnvelopeBean.getIsValid() == 2) {
                    RedEnvelopeUtil.showOpenedEnvelope(view.getContext(), redEnvelopeBean, content.getUser());
                    updateStatus(holder, content, "红包已领取", redEnvelopeBean);
                } else if (redEnvelopeBean.getIsValid() == 3) {
                    RedEnvelopeUtil.openEnvelope(view.getContext(), redEnvelopeBean, content.getUser(), new RedEnvelopeUtil.OnOpenListener() {
                        @Override
                        public void onOpen(RedEnvelopeBean redEnvelopeBean) {
                            // The bean passed to onOpen carries the result of opening. Only 1 or 2
                            // is recorded, so any other result leaves the row and the saved map
                            // unchanged.
                            if (redEnvelopeBean.getIsValid() == 1) {
                                updateStatus(holder, content, "红包已过期", redEnvelopeBean);
                            } else if (redEnvelopeBean.getIsValid() == 2) {
                                updateStatus(holder, content, "红包已领取", redEnvelopeBean);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 更新红包状态显示并保存状态
     */
    private void updateStatus(RedEnvelopeViewHolder holder, RedEnvelopeMessage content, String status,
                              RedEnvelopeBean redEnvelopeBean) {
        // This applies the same half-open artwork that showRedEnvelope uses for orders found in
        // the map, so the row looks the same before and after it is rebound.
        holder.tvStatus.setText(status);
        holder.startIcon.setImageResource(R.mipmap.chat_half_red_envelope_start);
        holder.packageIcon.setImageResource(R.mipmap.chat_half_red_envelope_package);
        holder.layoutRoot.setBackgroundResource(R.drawable.bg_chat_half_red_layout);
        Map<String, Integer> redEnvelopeMap = MessageHelper.getRedEnvelopeMap();
        // The bean's isValid is stored under the message's order id and the whole map is saved.
        // For example, after a result of 2 for order "A1", later binds of "A1" show "红包已领取".
        redEnvelopeMap.put(content.getOrderid(), redEnvelopeBean.getIsValid());
        MessageHelper.saveRedEnvelopeMap(redEnvelopeMap);
    }

    /**
     * 创建视图
     *
     * @param context
     * @param group
     * @return
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        // The holder is built once per inflated view and attached as the tag that showRedEnvelope
        // and openRedEnvelope cast back.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_red_envelope, null);
        RedEnvelopeViewHolder holder = new RedEnvelopeViewHolder();
        holder.tvContent = (TextView) view.findViewById(R.id.tv_red_envelope_content);
        holder.tvStatus = (TextView) view.findViewById(R.id.tv_red_envelope_status);
        holder.packageIcon = (ImageView) view.findViewById(R.id.iv_red_envelope_package);
        holder.sourceText = (TextView) view.findViewById(R.id.tv_source);
        holder.startIcon = (ImageView) view.findViewById(R.id.iv_start);
        holder.layoutRoot = (ConstraintLayout) view.findViewById(R.id.cl_red_layout);
        view.setTag(holder);
        return view;
    }


    /**
     * 长按消息回调
     *
     * @param view
     * @param position
     * @param content
     * @param message
     */
    public void handleLongClick(View view, int position, RedEnvelopeMessage content, UIMessage message) {

    }


    /**
     * The outer class reads and writes these fields directly, and layoutRoot receives the full or
     * half-open background.
     */
    private static class RedEnvelopeViewHolder {
        private TextView tvContent;
        private TextView tvStatus;
        private ImageView startIcon;
        private TextView sourceText;
        private ImageView packageIcon;
        private ConstraintLayout layoutRoot;
    }
}
