/*
 * Bottom dialog that lets the user pick one video category from a three-column grid and passes it
 * to a CategorySelectListener on confirm. A tap on a row rewrites every item's isCheck so that
 * exactly one holds 1, and the sure button then searches the items for it. ButterKnife binds the
 * views in onCreate and again in onStart when needed, and each dismiss unbinds them, so a dialog
 * that is shown again after dismissal is rebound.
 */
package com.mivanix.partner.txcloud.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.video.VideoCategory;
import com.mivanix.partner.common.tools.grid.SpaceItemDecoration;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoCategoryDialog extends Dialog {

    private Activity mActivity;
    private Unbinder unbinder;

    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The click handler changes isCheck on these objects and the sure button reads them back, so
     * the selection lives on the items themselves.
     */
    private List<VideoCategory> categories;
    private CategorySelectListener categorySelectListener;

    public interface CategorySelectListener {

        void onSelect(VideoCategory category);
    }

    public void setCategorySelectListener(CategorySelectListener categorySelectListener) {
        this.categorySelectListener = categorySelectListener;
    }

    public VideoCategoryDialog(Activity activity, List<VideoCategory> videoCategories) {
        super(activity, R.style.VideoCategoryDialogStyle);
        this.mActivity = activity;
        categories = videoCategories;
        // When CommonUtils reports the list empty it is replaced with a new ArrayList, so later
        // size and loop calls work and the sure button just closes the dialog.
        if (CommonUtils.isListEmpty(categories)) {
            categories = new ArrayList<>();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_video_category);
        adjustWindow();
        // Binding must follow setContentView, because the views it looks up come from that
        // content; initRecyclerView then relies on recyclerView being bound.
        unbinder = ButterKnife.bind(this);

        initRecyclerView();
    }

    // Full-width window anchored at the bottom of the screen
    private void adjustWindow() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.x = 0;
        // y is pushed to the full screen height, e.g. 1920 on a 1080x1920 display, so the window
        // sits as low as the system allows.
        layoutParams.y = screenHeight;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(layoutParams);
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        // The spacing decoration uses the same span count of 3 as the layout manager, with a 12dp
        // gap converted to pixels.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(3, CommonUtils.dip2px(12.0F), false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(spaceItemDecoration);
        final VideoCategoryAdapter videoCategoryAdapter = new VideoCategoryAdapter();
        videoCategoryAdapter.replaceData(categories);
        videoCategoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The first tap on any row turns the sure label blue; nothing in this dialog turns
                // it back.
                tvSure.setTextColor(mActivity.getResources().getColor(R.color.c3477FF));
                // Sets 1 only at the tapped index and 0 everywhere else, e.g. tapping position 2
                // of four items leaves flags 0,0,1,0; notifyDataSetChanged then redraws every row.
                for (int i = 0; i < categories.size(); i++) {
                    if (i == position) {
                        categories.get(i).setIsCheck(1);
                    } else {
                        categories.get(i).setIsCheck(0);
                    }
                }
                videoCategoryAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(videoCategoryAdapter);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // With no categories or no listener there is nothing to report, so confirm only
                // closes the dialog.
                if (CommonUtils.isListEmpty(categories) || categorySelectListener == null) {
                    dismiss();
                    return;
                }
                VideoCategory category = null;
                // Takes the first item whose isCheck is 1. Flags passed in are not reset, so a
                // category that arrives already checked can be confirmed without a tap.
                for (VideoCategory videoCategory : categories) {
                    if (videoCategory.getIsCheck() == 1) {
                        category = videoCategory;
                        break;
                    }
                }
                if (category == null) {
                    // The dialog stays open and shows a prompt asking the user to choose an
                    // associated category.
                    CommonUtils.showToast("请选择关联分类");
                    return;
                }
                categorySelectListener.onSelect(category);
                dismiss();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show but onCreate only once, so after a dismiss has cleared the
        // binding this binds the views again.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The guard matters because unbind throws when called twice; setting unbinder to null lets
        // onStart bind again on the next show.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
