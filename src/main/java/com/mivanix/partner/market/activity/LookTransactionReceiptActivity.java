/*
 * Shows a read-only, three-column grid of transaction receipt images passed in by the caller, with
 * a config-driven tip above it, and opens a full-screen viewer on tap. The static start method
 * packs the image beans into the Intent. handleExtras turns them into LocalMedia entries in
 * mediaList, the same list handed to the adapter. Tapping an item's root layout collects every
 * non-null path and passes them, with the tapped position, to the enlarge viewer with downloading
 * enabled.
 */
package com.mivanix.partner.market.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.TransactionReceiptImgBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.view.activity.ImagesEnlargeScanActivity;
import com.mivanix.partner.market.adapter.TransactionReceiptAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class LookTransactionReceiptActivity
        extends BaseUIActivity
        implements BaseQuickAdapter.OnItemChildClickListener {


    private TransactionReceiptAdapter receiptAdapter;
    /**
     * Backing data for receiptAdapter; it is filled only in handleExtras and never cleared, one
     * entry per receipt image.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private TextView tipTextView;
    private RecyclerView recyclerView;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_transaction_receipt;
    }


    /**
     * Caller entry point: the beans travel as a Parcelable list under the key imageList, which
     * handleExtras reads back under the same key.
     */
    public static void start(Activity context, ArrayList<TransactionReceiptImgBean> imgBeans) {
        Intent starter = new Intent(context, LookTransactionReceiptActivity.class);
        starter.putParcelableArrayListExtra("imageList", imgBeans);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setTitleName("成交凭证");
        recyclerView = (RecyclerView) findViewById(R.id.recy_photo);
        tipTextView = (TextView) findViewById(R.id.tv_top);
        // The tip text comes from the remote config map; when the key is missing or empty, the
        // layout's own text stays in place.
        String ylLouPanUpLoadTip = ConfigManager.getInstance().loadConfigMap().get("YiCheUploadPerformanceVoucherManufactureInstructions");
        if (!CommonUtils.isEmpty(ylLouPanUpLoadTip)) {
            tipTextView.setText(ylLouPanUpLoadTip);
        }
        receiptAdapter = new TransactionReceiptAdapter(R.layout.item_select_photo, mediaList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(receiptAdapter);
        // Load animation is off, and below, change animations are disabled with zero duration, so
        // an item update redraws in place instead of cross-fading.
        receiptAdapter.closeLoadAnimation();
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setItemViewCacheSize(5);

    }


    @Override
    protected void handleExtras(Bundle bundle) {
        super.handleExtras(bundle);
        // A missing or empty list returns early, leaving mediaList empty and the grid blank.
        ArrayList<TransactionReceiptImgBean> imageList = bundle.getParcelableArrayList("imageList");
        if (CommonUtils.isListEmpty(imageList)) {
            return;
        }

        for (TransactionReceiptImgBean imgBean : imageList) {
            LocalMedia media = new LocalMedia();
            media.setUrl(imgBean.getCarSourceImageUrl());
            // Each media keeps the remote URL. Its path prefers the bean's own path and falls back
            // to the URL: an empty path with URL x gives path x, while a path p gives path p.
            if (CommonUtils.isEmpty(imgBean.getPath())) {
                media.setPath(imgBean.getCarSourceImageUrl());
            } else {
                media.setPath(imgBean.getPath());
            }
            mediaList.add(media);
        }

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void afterInitView() {
        receiptAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.root_layout) {
            ArrayList<String> arrayList = new ArrayList<>();
            // The viewer gets the whole set rather than only the tapped image, so it can page
            // across all receipts starting at position.
            for (int i = 0; i < mediaList.size(); i++) {
                LocalMedia media = mediaList.get(i);
                if (media.getPath() != null) {
                    arrayList.add(media.getPath());
                }
            }
            // Opens at the tapped index with the download option switched on.
            ImagesEnlargeScanActivity.startAtWithDownload(this, arrayList, position, true);
        }
    }
}
