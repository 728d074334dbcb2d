/*
 * Shows comment templates in a RecyclerView; each row is a swipe menu with content text plus edit
 * and delete actions. onCreateViewHolder inflates the row and TemplateViewHolder caches its views.
 * onBindViewHolder casts to that holder, and bindTemplate fills the text, styles the delete action
 * by the private flag and wires taps to the two listener interfaces by position. Every distinct
 * SwipeMenuView that gets bound is collected, so callers can reach all menus through
 * getSwipeMenuViews.
 */
package com.mivanix.partner.homepage.myfeed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MyFeedTemplateCategory;
import com.mivanix.partner.common.tools.widget.SwipeMenuView;

import java.util.ArrayList;
import java.util.List;

public class MyFeedCommentTemplateAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Stored as passed, with no copy, so getItemCount and bindTemplate read the caller's list
     * directly.
     */
    private List<MyFeedTemplateCategory.TemplateBean> mData;
    /**
     * Grows by one for each distinct holder's swipe menu; nothing in this adapter removes entries.
     */
    private List<SwipeMenuView> swipeMenuViews = new ArrayList<>();

    private OnSwipeClickListener swipeClickListener;
    private OnItemClickListener itemClickListener;

    public MyFeedCommentTemplateAdapter(Context context, List<MyFeedTemplateCategory.TemplateBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTemplateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createTemplateViewHolder is the only holder factory and it
        // ignores viewType.
        bindTemplate((TemplateViewHolder) holder, position);
    }

    public List<SwipeMenuView> getSwipeMenuViews() {
        return swipeMenuViews;
    }

    public void setOnSwipeClickListener(OnSwipeClickListener swipeClickListener) {
        this.swipeClickListener = swipeClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public TemplateViewHolder createTemplateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_feed_comment_template, parent, false);

        return new TemplateViewHolder(view);
    }

    /**
     * Looks up the row's views once per holder, so binding needs no findViewById calls.
     */
    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        SwipeMenuView swipeMenuView;
        View contentLayout;
        TextView tvContent;
        TextView deleteView;
        //编辑
        TextView tvEdit;

        TextView privateTagView;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            swipeMenuView = (SwipeMenuView) itemView.findViewById(R.id.swipeMenuView);
            contentLayout = itemView.findViewById(R.id.layout_content);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            privateTagView = (TextView) itemView.findViewById(R.id.tv_template_tag);


            deleteView = (TextView) itemView.findViewById(R.id.tv_del);
            tvEdit = (TextView) itemView.findViewById(R.id.tv_edit);


        }
    }

    public void bindTemplate(TemplateViewHolder viewHolder, final int position) {
        //将swipe view引用保存

        if (!swipeMenuViews.contains(viewHolder.swipeMenuView)) {
            // The contains check stops a rebound holder from adding its menu twice, so the list
            // has one entry per holder that has been bound.
            swipeMenuViews.add(viewHolder.swipeMenuView);
        }

        // The position indexes straight into mData, so the list must still hold that index when
        // the bind happens.
        MyFeedTemplateCategory.TemplateBean data = mData.get(position);
        viewHolder.tvContent.setText(data.getContent());


        //设置模板
        if(data.getIsprivatetemplate() == 1){
            // A private flag of 1 gives the cF94A66 background, white text and a hidden tag. Any
            // other value gives cF5F7FA with cA5A7AC text and shows the tag. Both branches set all
            // three properties, so a recycled row never keeps the other style.
            viewHolder.deleteView.setBackgroundColor(this.context.getResources().getColor(R.color.cF94A66));
            viewHolder.deleteView.setTextColor(this.context.getResources().getColor(R.color.white));
            viewHolder.privateTagView.setVisibility(View.GONE);
        }else{
            viewHolder.deleteView.setBackgroundColor(this.context.getResources().getColor(R.color.cF5F7FA));
            viewHolder.deleteView.setTextColor(this.context.getResources().getColor(R.color.cA5A7AC));
            viewHolder.privateTagView.setVisibility(View.VISIBLE);
        }



        // Each click reports the position passed to this bind. Delete and edit are wired only when
        // a swipe listener is already set at bind time.
        if (swipeClickListener != null) {
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    swipeClickListener.onTemplateDel(position);
                }
            });

            viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    swipeClickListener.onTemplateEdit(position);
                }
            });
        }

        // Content taps are wired the same way, only when an item listener is set before the bind.
        if(itemClickListener != null){
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });
        }


    }

    /**
     * Callbacks for the two swipe actions, each receiving the row position captured at bind time.
     */
    public interface OnSwipeClickListener {
        void onTemplateDel(int pos);

        void onTemplateEdit(int pos);

    }

    public interface OnItemClickListener{
        void onItemClick(int pos);

    }


}
