/*
 * Full-screen preview of one image, loaded by Glide from the path in EXTRA_IMG_PATH, with an
 * optional title and an optional delete button. Tapping the image closes the screen. Confirming
 * deletion closes it with RESULT_OK and no data, so the calling screen decides what to delete. A
 * tip line comes from remote config.
 */
package com.mivanix.partner.im.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;

public class ScanImagesActivity extends BaseNetActivity {
    /**
     * Intent extra keys that a caller sets. The title and path are strings, and deleteable is a
     * boolean that defaults to true.
     */
    public static final String EXTRA_TITLE_NAME = "titleName";
    public static final String EXTRA_IMG_PATH = "imgPath";
    public static final String EXTRA_DELETEABLE = "deleteable";
    private ImageView imageView;
    private ImageButton deleteButton;
    private TextView tipsView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String titleName = getIntent().getStringExtra(EXTRA_TITLE_NAME);
        // Without a non-empty title, the title set by the base activity stays.
        if (!TextUtils.isEmpty(titleName)) {
            setTitleName(titleName);
        }
        // The content must be added before initView, which looks up its views. initView must also
        // run before initData, which uses those views.
        addContentView(R.layout.activity_scan_images);

        initView();
        initData();
    }

    @Override
    protected void initData() {
        String imgPath = getIntent().getStringExtra(EXTRA_IMG_PATH);
        if (!TextUtils.isEmpty(imgPath)) {
            // An empty path skips loading, which leaves the view empty with no loading indicator.
            // The custom target ties the indicator to Glide's callbacks: it is shown when the load
            // starts and hidden on success or failure, with a toast on failure.
            Glide.with(this).load(imgPath).into(new DrawableImageViewTarget(imageView) {
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    // The super calls keep the target's default behaviour of putting the
                    // placeholder, error or loaded drawable into imageView.
                    super.onLoadStarted(placeholder);
                    showLoadingUI(true);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    showLoadingUI(false);
                    showToast("图片加载失败");
                }

                @Override
                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    showLoadingUI(false);
                }
            });
        }
        // Delete stays visible unless the caller explicitly passes false.
        boolean deleteable = getIntent().getBooleanExtra(EXTRA_DELETEABLE, true);
        if (!deleteable) {
            deleteButton.setVisibility(View.GONE);
        }
        String yiCheUploadPerformanceImagesDisplayPrompt = ConfigManager.getInstance().getConfig
                ("YiCheUploadPerformanceImagesDisplayPrompt");
        // An empty config value keeps whatever text the layout already gives tipsView.
        if (!CommonUtils.isEmpty(yiCheUploadPerformanceImagesDisplayPrompt)) {
            tipsView.setText(yiCheUploadPerformanceImagesDisplayPrompt);
        }
    }

    @Override
    protected void initView() {
        imageView = (ImageView) findViewById(R.id.iv_img);
        deleteButton = (ImageButton) findViewById(R.id.btn_delete);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        // The image itself acts as the close button.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
    }

    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Only the positive button sets a result. Cancelling the dialog or pressing back leaves the
     * result unset, which an activity reports as RESULT_CANCELED.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除").setMessage("确定删除该图片吗？").setPositiveButton("删除",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }).setNegativeButton("再想想", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }
}
