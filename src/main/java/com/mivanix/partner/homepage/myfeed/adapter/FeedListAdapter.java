/*
 * Binds each feed entry into a list row made of a date header and a FeedDetailView that holds the
 * feed content. convert forwards to bindItem, which registers the row as a click target and pushes
 * the bean into both widgets.
 */
package com.mivanix.partner.homepage.myfeed.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MyFeedBean;
import com.mivanix.partner.homepage.myfeed.widget.FeedDetailView;
import com.mivanix.partner.homepage.myfeed.widget.FeedListDateView;

public class FeedListAdapter extends BaseQuickAdapter<MyFeedBean, BaseViewHolder> {
    private Context context;


    public FeedListAdapter(Context context) {
        super(R.layout.item_feed_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyFeedBean myFeedBean) {
        bindItem(baseViewHolder,myFeedBean);
    }

    protected void bindItem(BaseViewHolder holder,MyFeedBean myFeedBean){
        // The root layout is registered as a child-click target, so a tap anywhere on the row
        // reports through the adapter's item-child click listener.
        holder.addOnClickListener(R.id.root_layout);

        //时间
        FeedListDateView dateView = holder.getView(R.id.date_view);
        dateView.setDate(myFeedBean.getSectionDate());

        //内容
        FeedDetailView feedDetailView = holder.getView(R.id.feed_view);
        // Both view flags are set on every bind, so recycled rows always end up with the same
        // configuration.
        feedDetailView.setImageViewGapClickable(true);
        feedDetailView.setFeedData(myFeedBean);
        feedDetailView.setCommentLineVisible(true);


    }
}
