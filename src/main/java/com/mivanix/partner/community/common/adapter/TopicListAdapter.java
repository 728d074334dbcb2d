/*
 * Binds topic rows of two view types: a full row with name, participant count and rounded cover
 * image, and a title row showing only the name. The type of each row comes from the item and picks
 * the layout registered in the constructor. Only full rows register a content click for the host's
 * child-click callback.
 */
package com.mivanix.partner.community.common.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.community.home.view.RoundImageView;

import java.util.List;

/**
 * @Description:
 * 话题列表adapter
 */
public class TopicListAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Holds only the image view from the latest full row bound; each bind overwrites it.
     */
    private RoundImageView topicImage;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        HomeTopicItem itemData = (HomeTopicItem) item;
        bindTopic(helper, itemData);
    }

    public TopicListAdapter(@Nullable List data) {
        super(data);
        // Type 0 is the full topic row and type 4 the heading row; an item of any other type has
        // no layout here.
        addItemType(0, R.layout.item_topic_list);
        addItemType(4, R.layout.item_topic_title);

    }

    protected void bindTopic(BaseViewHolder helper, HomeTopicItem topic) {
        // A null item leaves the recycled row showing whatever it held before.
        if (topic == null) {
            return;
        }
        switch (helper.getItemViewType()) {
            case 0:
                // The count is shown with a fixed suffix, so a count of 12 reads "12人参与".
                helper.setText(io.rong.imkit.R.id.tv_title, topic.getTagName()).setText(R.id.tv_nums, topic.getCount() + "人参与");
                helper.addOnClickListener(R.id.ll_content);
                topicImage = helper.getView(R.id.icon_topic);
                // A 6 dp radius is turned into pixels for the current screen before it is applied.
                topicImage.setRound(CommonUtils.dip2px(6.0F));
                ImageLoader.loadWithPlaceholder(mContext,
                        topic.getImageUrl(),
                        R.mipmap.bg_default_img_10_7,
                        (ImageView) helper.getView(R.id.icon_topic));
                break;
            case 4:
                helper.setText(io.rong.imkit.R.id.tv_title, topic.getTagName());
                break;
            // Other view types get no binding.
            default:
                break;

        }
    }
}
