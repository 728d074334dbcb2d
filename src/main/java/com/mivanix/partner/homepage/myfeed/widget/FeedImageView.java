/*
 * Shows up to nine feed images in a RecyclerView, picking a grid shape by image count, and opens a
 * full-screen viewer at the tapped image. init installs a horizontal linear manager and an empty
 * adapter; setShowData replaces both with a grid manager and a new adapter. recyclerView, adapter
 * and flPostShow are public so an enclosing view such as FeedDetailView can attach its own tap
 * handling.
 */
package com.mivanix.partner.homepage.myfeed.widget;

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
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.homepage.MyFeedBean;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.view.activity.ImagesEnlargeScanActivity;
import com.mivanix.partner.homepage.myfeed.adapter.FeedImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedImageView extends FrameLayout {

    /**
     * Public so a parent can add a touch listener to detect taps in the gaps between images.
     */
    public RecyclerView recyclerView;
    private Context mContext;
    private LinearLayoutManager layoutManager;
    public FeedImageAdapter adapter;
    public FrameLayout flPostShow;

    public FeedImageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FeedImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_feed_list_image, this);
        recyclerView = view.findViewById(R.id.rc_image_view);
        flPostShow = view.findViewById(R.id.fl_post_show);

        initRecyclerView();
    }

    private void initRecyclerView() {
        // This horizontal list stays in place only until setShowData receives images.
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FeedImageAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null or empty list returns and keeps the default horizontal layout with its empty adapter.
     */
    public void setShowData(List<MyFeedBean.FeedImage> images) {
        if (images == null || images.size() <= 0) {
            return;
        }

        // Longer lists are cut to the first nine; subList returns a view backed by the caller's
        // list, not a copy.
        if (images.size() > 9) {
            images = images.subList(0, 9);
        }

        // The current params are copied into FrameLayout params so the end margin can be set per
        // count; they are applied after the switch.
        FrameLayout.LayoutParams layoutParams = new LayoutParams(recyclerView.getLayoutParams());
        int count = images.size();
        // One image uses two columns, so it fills half the width; two or three use three columns
        // in one row; four form a 2x2 grid; five to nine use three columns.
        switch (count) {
            case 1: {
                GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(getContext(), 2);
                recyclerView.setLayoutManager(recyclerViewLayoutManager);
                recyclerView.addItemDecoration(new SpaceItemDecoration(2, CommonUtils.dip2px(6), false));
                layoutParams.setMarginEnd(0);
                adapter = new FeedImageAdapter(mContext);
                adapter.setNewData(images);
                recyclerView.setAdapter(adapter);
            }
            break;
            case 2:
            case 3: {
                GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(getContext(), 3);
                recyclerView.addItemDecoration(new SpaceItemDecoration(3, CommonUtils.dip2px(6), false));
                recyclerView.setLayoutManager(recyclerViewLayoutManager);
                layoutParams.setMarginEnd(0);
                adapter = new FeedImageAdapter(mContext);
                adapter.setNewData(images);
                recyclerView.setAdapter(adapter);

            }
            break;
            case 4: {
                GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(getContext(), 2);
                recyclerView.setLayoutManager(recyclerViewLayoutManager);
                recyclerView.addItemDecoration(new SpaceItemDecoration(2, CommonUtils.dip2px(6), false));
                // Narrows the 2x2 grid: with a 1080px activity width and 92dp at density 3
                // (276px), the margin is (1080 − 276) / 3 = 268px. The cast requires mContext to
                // be an Activity.
                layoutParams.setMarginEnd((CommonUtils.getActivityWidth((Activity) mContext) - CommonUtils.dip2px(92)) / 3);
                adapter = new FeedImageAdapter(mContext);
                adapter.setNewData(images);
                recyclerView.setAdapter(adapter);

            }
            break;
            default: {
                GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(getContext(), 3);
                recyclerView.addItemDecoration(new SpaceItemDecoration(3, CommonUtils.dip2px(6), false));
                recyclerView.setLayoutManager(recyclerViewLayoutManager);
                layoutParams.setMarginEnd(0);
                adapter = new FeedImageAdapter(mContext);
                adapter.setNewData(images);
                recyclerView.setAdapter(adapter);

            }
            break;
        }

        recyclerView.setLayoutParams(layoutParams);
        // The tapped position indexes the adapter's data, and the viewer receives every image URL
        // so it can open at that image.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //放大图片
                ImagesEnlargeScanActivity.startAtWithDownload(mContext, getImageUrls(adapter.getData()), position, true);
            }
        });
    }

    /**
     * Null entries are skipped, so [a, null, b] gives [a, b] and positions after a null shift by
     * one.
     */
    public ArrayList<String> getImageUrls(List<MyFeedBean.FeedImage> imgs) {
        ArrayList<String> datas = new ArrayList<>();
        for (MyFeedBean.FeedImage picPath : imgs) {
            if (picPath != null) {
                datas.add(picPath.getFeedimgurl());
            }
        }
        return datas;
    }

}
