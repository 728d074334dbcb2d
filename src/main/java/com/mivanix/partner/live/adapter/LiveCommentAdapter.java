/*
 * Shows live comments in a RecyclerView, one line each in the form "name: text". setComments
 * replaces the whole list and refreshes the view, while appendComments only adds to it, so callers
 * notify the adapter themselves after appending. The backing list is created on first use, and
 * getData hands out that same list.
 */
package com.mivanix.partner.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.live.LiveComment;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveCommentAdapter extends RecyclerView.Adapter {

    private List<LiveComment> mData;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder commentViewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates CommentViewHolder instances.
        bindComment((CommentViewHolder) commentViewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type argument is ignored; every row uses the same layout.
        return createCommentHolder(viewGroup, i);
    }

    public void setComments(List<LiveComment> data) {
        // When isListEmpty reports mData as empty, a new list takes its place; otherwise the
        // current list is cleared and refilled in place.
        if (CommonUtils.isListEmpty(mData)) {
            mData = new ArrayList<>();
        }
        mData.clear();
        if (!CommonUtils.isListEmpty(data)) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendComments(List<LiveComment> data) {
        if (CommonUtils.isListEmpty(mData)) {
            mData = new ArrayList<>();
        }
        if (!CommonUtils.isListEmpty(data)) {
            mData.addAll(data);
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it reach the displayed rows once the
     * adapter is notified.
     */
    public List<LiveComment> getData() {
        return mData;
    }

    @NonNull
    public CommentViewHolder createCommentHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_replay_comment, viewGroup, false);
        return new CommentViewHolder(view);
    }

    public void bindComment(@NonNull CommentViewHolder commentViewHolder, int position) {
        LiveComment comment = mData.get(position);

        // showName "host" and text "hi" give "host: hi".
        commentViewHolder.commentText.setText(comment.getShowName() + ": " + comment.getText());
    }


    @Override
    public int getItemCount() {
        return CommonUtils.isListEmpty(mData) ? 0 : mData.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        TextView commentText;
        Context ctx;
        public CommentViewHolder(View itemView) {
            super(itemView);

            commentText = (TextView)itemView.findViewById(R.id.tv_comment);
            ctx = itemView.getContext();
        }

    }
}
