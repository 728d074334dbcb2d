/*
 * Shows the community home's topic row: an inflated title and a horizontal list. The view hides
 * itself on construction and becomes visible only when show() is called.
 */
package com.mivanix.partner.community.home.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mivanix.partner.R;

/**
 * 社区首页的热门话题：标题与一个横向滚动的话题列表。
 * It stays hidden until show() is called, once there are topics to show.
 */
public class TopicView extends LinearLayout {
    /**
     * The field is public, so callers can also configure the list directly.
     */
    public RecyclerView recyclerView;

    public TopicView(@NonNull Context context) {
        this(context, null);
    }

    public TopicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.view_community_home_topic, this, true);
        recyclerView = findViewById(R.id.rv_topic);
        // The view is GONE, so it takes no layout space until show().
        setVisibility(GONE);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only makes the view visible; hiding it again is not handled here.
     */
    public void show() {
        setVisibility(VISIBLE);
    }
}
