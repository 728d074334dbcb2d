/*
 * Builds the header of a topic's post list from an inflated layout and keeps the chosen sort order
 * in orderType. Tapping an order label goes through selectOrder: it ignores the order already
 * shown, otherwise stores the new one, restyles both labels through showOrder and then notifies
 * the listener. setTopicData fills the name, description, count and image, and does nothing for a
 * null topic.
 */
package com.mivanix.partner.community.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.common.utils.image.ImageLoader;

/**
 * 话题帖子列表的头部：话题图片、名称、简介、帖子数，以及排序方式的切换。
 * Choosing an order hands its OrderType ("1" the default order, "2" the other) to the listener.
 */
public class TopicHeaderView extends LinearLayout {
    public static final String ORDER_DEFAULT = "1";
    public static final String ORDER_OTHER = "2";

    private ImageView ivTopic;
    private TextView tvName;
    private TextView tvDesc;
    private TextView tvCount;
    private TextView tvOrderDefault;
    private TextView tvOrderOther;
    private OnRefreshInOrder onRefreshInOrder;
    /**
     * Starts at the default order, so the constructor's showOrder call highlights that label
     * before any tap.
     */
    private String orderType = ORDER_DEFAULT;

    public interface OnRefreshInOrder {
        void refreshInOrder(String orderType);
    }

    public TopicHeaderView(Context context) {
        this(context, null);
    }

    public TopicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The layout is attached to this view, so the findViewById calls below search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_topic_header, this, true);
        ivTopic = findViewById(R.id.iv_topic_header_image);
        tvName = findViewById(R.id.tv_topic_header_name);
        tvDesc = findViewById(R.id.tv_topic_header_desc);
        tvCount = findViewById(R.id.tv_topic_header_count);
        tvOrderDefault = findViewById(R.id.tv_topic_order_default);
        tvOrderOther = findViewById(R.id.tv_topic_order_other);
        tvOrderDefault.setOnClickListener(v -> selectOrder(ORDER_DEFAULT));
        tvOrderOther.setOnClickListener(v -> selectOrder(ORDER_OTHER));
        showOrder();
    }

    public void setOnRefreshInOrder(OnRefreshInOrder onRefreshInOrder) {
        this.onRefreshInOrder = onRefreshInOrder;
    }

    /** Shows the topic; null (a topic opened by id, before its detail arrives) leaves it empty. */
    public void setTopicData(HomeTopicItem topic) {
        if (topic == null) {
            return;
        }
        tvName.setText("#" + topic.getTagName() + "#");
        tvDesc.setText(topic.getDecription());
        // A null or empty description hides the line, so it takes no space.
        tvDesc.setVisibility(topic.getDecription() == null || topic.getDecription().isEmpty() ? View.GONE : View.VISIBLE);
        tvCount.setText(getContext().getString(R.string.community_topic_post_count, topic.getCount()));
        // The URL from getImageUrl is used, and getImgUrl only when that one is null. A
        // placeholder shows while loading.
        String image = topic.getImageUrl() != null ? topic.getImageUrl() : topic.getImgUrl();
        ImageLoader.loadWithPlaceholder(getContext(), image, R.mipmap.ic_head_defult_retangle, ivTopic);
    }

    private void selectOrder(String type) {
        // Tapping the order already shown neither restyles the labels nor notifies the listener,
        // so no repeated refresh is sent.
        if (type.equals(orderType)) {
            return;
        }
        orderType = type;
        showOrder();
        if (onRefreshInOrder != null) {
            onRefreshInOrder.refreshInOrder(type);
        }
    }

    private void showOrder() {
        // Both labels are updated on each call: the chosen one is selected and coloured, and the
        // other one is unselected with the plain colour.
        tvOrderDefault.setSelected(ORDER_DEFAULT.equals(orderType));
        tvOrderOther.setSelected(ORDER_OTHER.equals(orderType));
        int on = getResources().getColor(R.color.c3477FF);
        int off = getResources().getColor(R.color.c282828);
        tvOrderDefault.setTextColor(ORDER_DEFAULT.equals(orderType) ? on : off);
        tvOrderOther.setTextColor(ORDER_OTHER.equals(orderType) ? on : off);
    }
}
