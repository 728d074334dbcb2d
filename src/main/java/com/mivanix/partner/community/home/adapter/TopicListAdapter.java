/*
 * Binds HomeTopicItem rows to one of four layouts by view type. The constructor maps types 1, 2
 * and 0 to topic layouts and type 3 to a separate layout. bindItem then fills the name, a
 * formatted participant count and the background image for types 0, 1 and 2, while type 3 gets no
 * data bound. Each row's type comes from the item itself, because HomeTopicItem is the base
 * adapter's multi-item entity.
 */
package com.mivanix.partner.community.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;

import java.util.List;

public class TopicListAdapter extends BaseMultiItemQuickAdapter<HomeTopicItem, BaseViewHolder> {
    /**
     * This field hides the base adapter's mContext, so image loads here use the context passed to
     * the constructor.
     */
    private Context mContext;
    /**
     * Reassigned on each type-0 bind.
     */
    private TextView titleView;

    /**
     * 构造函数
     *
     * @param data
     */
    public TopicListAdapter(Context context, List<HomeTopicItem> data) {
        // The list goes straight to the base adapter, which picks a layout for each row from the
        // types registered below.
        super(data);
        this.mContext = context;
        //add item type
        addItemType(1, R.layout.item_community_topic_first);
        // Types 2 and 0 share one layout and differ only in how bindItem treats the title.
        addItemType(2, R.layout.item_community_topic);
        addItemType(0, R.layout.item_community_topic);
        addItemType(3, R.layout.item_community_topic_more);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final HomeTopicItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder helper, final HomeTopicItem item) {
        if (item == null) {
            return;
        }
        // The holder's view type is the item's type, mapped to a layout through addItemType.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_topic_name, item.getTagName());
                helper.setText(R.id.tv_count,
                        CommonUtils.formatCount(item.getCount() + "") + "人参与");
                ImageLoader.loadImage(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_background));
                break;
            case 2:
                helper.setText(R.id.tv_topic_name, item.getTagName());
                helper.setText(R.id.tv_count,
                        CommonUtils.formatCount(item.getCount() + "") + "人参与");
                ImageLoader.loadImage(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_background));
                break;
            // Type 0 removes every compound drawable from the title so it shows text only. Type 2
            // keeps whatever the shared layout defines.
            case 0:
                titleView = helper.getView(R.id.tv_topic_name);
                titleView.setText(item.getTagName());
                titleView.setCompoundDrawables(null, null, null, null);
                helper.setText(R.id.tv_count,
                        CommonUtils.formatCount(item.getCount() + "") + "人参与");
                ImageLoader.loadImage(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_background));
                break;
            // Type 3 and any other type fall through with nothing bound.
            default:
        }
    }
}
