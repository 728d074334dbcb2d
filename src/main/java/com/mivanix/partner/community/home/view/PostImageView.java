/*
 * Shows a post's images in a RecyclerView grid whose size depends on the image count. init
 * inflates the layout, adds spacing decoration and starts with a horizontal linear list.
 * setShowData replaces the layout manager and adapter on each call, caps the input at nine images,
 * uses 2 columns for 1 or 4 images and 3 otherwise, and sizes the list from the activity width
 * minus a side margin. getImageUrls gathers the media URLs into a reused list.
 */
package com.mivanix.partner.community.home.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.community.PostImage;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.community.widget.SpacingItemDecoration;
import com.mivanix.partner.community.home.adapter.PostImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置显示图片
 * 依据展示数量，展示样式改变
 */
public class PostImageView extends PostShowView<List<PostImage>> {

    private Context mContext;
    /**
     * The gap between cells in dp, used both by the decoration and by the size arithmetic in
     * setShowData; sideMarginDp is subtracted from the activity width.
     */
    private int spacingDp = 4;
    private int sideMarginDp = 49;

    public RecyclerView recyclerView;
    public FrameLayout showFrame;

    private LinearLayoutManager layoutManager;

    /**
     * Reused by every getImageUrls call, so a list returned earlier is cleared and refilled by the
     * next call.
     */
    private ArrayList<String> imageList;

    public PostImageAdapter adapter;

    public PostImageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PostImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        imageList = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.view_community_post_image, this);
        recyclerView = view.findViewById(R.id.rc_image_view);
        showFrame = view.findViewById(R.id.fl_post_show);
        // The same spacing is used horizontally and vertically, and the decoration is drawn in
        // white.
        recyclerView.addItemDecoration(new SpacingItemDecoration(CommonUtils.dip2px(spacingDp), CommonUtils.dip2px(spacingDp), getResources().getColor(R.color.white)));
        setupRecycler();
    }

    private void setupRecycler() {

        // This initial horizontal list is replaced by a grid as soon as setShowData receives
        // images.
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PostImageAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    // 1、4图注意宽度与高度
    @Override
    public void setShowData(List<PostImage> data) {
        // For null or empty input the previous layout, adapter and size stay as they were.
        if (data == null || data.size() <= 0) {
            return;
        }

        // subList returns a view on the caller's list rather than a new list.
        if (data.size() > 9) {
            // 最多显示9张
            data = data.subList(0, 9);
        }

        // One or four images use 2 columns, which gives four images a 2x2 block; every other count
        // uses 3 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), (data.size() == 4 || data.size() == 1) ? 2 : 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PostImageAdapter(mContext);
        adapter.setNewData(data);
        recyclerView.setAdapter(adapter);

        // Requires mContext to be an Activity. Example: an activity width of 1080 px at density 3
        // gives 1080 - 147 = 933 px.
        int width = CommonUtils.getActivityWidth((Activity) mContext) - CommonUtils.dip2px(sideMarginDp);

        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // The width adds two spacings; with width 933 and 12 px spacing this is 957.
        params.width = width + CommonUtils.dip2px(spacingDp) * 2;
        switch (data.size()) {
            case 1:
                // One image: (933-12)/2 + 12 = 460 + 12 = 472 px, using integer division.
                params.height = (width - CommonUtils.dip2px(spacingDp)) / 2 + CommonUtils.dip2px(spacingDp * 1);
                recyclerView.setLayoutParams(params);
                break;

            case 2:
            case 3:
                // A single row of three: (933-24)/3 + 24 = 303 + 24 = 327 px.
                params.height = (width - CommonUtils.dip2px(spacingDp * 2)) / 3 + CommonUtils.dip2px(spacingDp * 2);
                recyclerView.setLayoutParams(params);
                break;
            case 4:
                // Four images form a 2x2 block of three-column-sized cells, and this overrides the
                // width set above; both sides are 909*2/3 + 36 = 606 + 36 = 642 px.
                params.height = (width - CommonUtils.dip2px(spacingDp * 2)) * 2 / 3 + CommonUtils.dip2px(spacingDp * 3);
                params.width = (width - CommonUtils.dip2px(spacingDp * 2)) * 2 / 3 + CommonUtils.dip2px(spacingDp * 3);
                recyclerView.setLayoutParams(params);
                break;
            case 5:
            case 6:
                // Two rows of three: 606 + 24 = 630 px.
                params.height = (width - CommonUtils.dip2px(spacingDp * 2)) * 2 / 3 + CommonUtils.dip2px(spacingDp * 2);
                recyclerView.setLayoutParams(params);
                break;
            case 7:
            case 8:
            case 9:
                // Three rows: 933 + 24 = 957 px; counts above nine cannot reach this switch
                // because of the cap.
                params.height = width + CommonUtils.dip2px(spacingDp * 2);
                recyclerView.setLayoutParams(params);
                break;
        }

    }

    public ArrayList<String> getImageUrls(List<PostImage> mediaList) {
        // Null or empty input returns a new list and leaves imageList untouched.
        if (CommonUtils.isListEmpty(mediaList)) {
            return new ArrayList<>();
        }

        imageList.clear();
        for (PostImage PostImage : mediaList) {
            // Null entries are skipped, so the result can be shorter than mediaList.
            if (PostImage != null) {
                imageList.add(PostImage.getMediaUrl());
            }
        }
        return imageList;
    }
}
