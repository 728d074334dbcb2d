/*
 * Binds TopicInfo rows by setting the name and a formatted participant count, loading the topic
 * image with centre-crop and rounded corners, and then setting the row's margins from its
 * position. The adapter keeps its own reference to the list in topics, which only the constructor
 * and setNewData assign. bindTopic finds the item's position by scanning that list, so the first
 * and last rows get wider outer margins than the rows between them.
 */
package com.mivanix.partner.community.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.TopicInfo;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.utils.image.RoundCornerTransform;
import com.mivanix.partner.community.home.view.CommunityTopicPostView;

import java.util.ArrayList;
import java.util.List;

public class CommunityTopicListAdapter extends BaseQuickAdapter<TopicInfo,BaseViewHolder> {

    protected Context context;
    protected CommunityTopicPostView postView;
    private RecyclerView.LayoutParams layoutParams;

    /**
     * position and topicLayout hold only the most recent bind's values. updateItemMargin reads
     * topicLayout, so it must run after bindTopic has set it.
     */
    private int position;
    private RelativeLayout topicLayout;
    /**
     * Starts empty and is replaced by setNewData. indexOf and the last-row check read this list,
     * not getData(), so rows added through other base-adapter calls are not seen here.
     */
    private List<TopicInfo> topics;

    public CommunityTopicListAdapter(Context context) {
        // Starts with no data, so rows appear only once setNewData is called.
        super(R.layout.item_community_topic_list_item, null);
        this.context = context;
        postView = new CommunityTopicPostView(context);
        topics = new ArrayList<>();
    }

    @Override
    public void setNewData(@Nullable List<TopicInfo> newData) {
        super.setNewData(newData);
        // Keeps the same list reference that super received, so position lookups match what the
        // adapter now shows.
        this.topics = newData;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TopicInfo item) {
        bindTopic(helper, item);
    }

    /**
     * 对话题进行绑定操作
     * @param helper
     * @param item
     */
    protected void bindTopic(final BaseViewHolder helper, final TopicInfo item) {
        if (item == null) {
            return;
        }
       topicLayout = helper.getView(R.id.ll_topic);
        helper.setText(R.id.tv_topic_name, item.getTopicName());
        helper.setText(R.id.tv_topic_count,
                CommonUtils.formatCount(item.getCount() + "") + "人参与");
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .transform(new RoundCornerTransform(MyApplication.getApplication(), 4));
        ImageLoader.loadWithOptions(mContext, requestOptions, item.getImageUrl(), R.drawable.post_bg_topic, (ImageView) helper.getView(R.id.iv_topic_bg));

        // indexOf compares with equals, so the first equal topic's index wins. An item not in
        // topics gives -1, which gets the middle-row margins unless topics is empty.
        position = indexOf(item);

        updateItemMargin(position);
    }

    /**
     * 更新话题的margin布局
     * @param position
     */
    private void updateItemMargin(int position) {

        layoutParams = (RecyclerView.LayoutParams) this.topicLayout.getLayoutParams();
        // Example with three topics, values before dip2px: index 0 gets 24 left and 10 right,
        // index 1 gets 10 right, and index 2 gets 24 right. A single topic is index 0, so the
        // first-row branch wins over the last-row one.
        if (position == 0) {
            layoutParams.setMargins(CommonUtils.dip2px(24), 0, CommonUtils.dip2px(10), 0);//左上右下
        } else if (position == topics.size() - 1) {
            layoutParams.setMargins(0, 0, CommonUtils.dip2px(24), 0);
        } else {
            layoutParams.setMargins(0, 0, CommonUtils.dip2px(10), 0);
        }
        // Setting the params back makes the view apply the changed margins.
        this.topicLayout.setLayoutParams(layoutParams);
    }

    private int indexOf(TopicInfo item) {
        for (int i = 0; i < topics.size(); i++) {
            if (item.equals(topics.get(i))) {
                return i;
            }
        }
        return -1;
    }
}
