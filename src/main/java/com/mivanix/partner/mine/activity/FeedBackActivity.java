/*
 * Collects feedback text and up to three gallery images and hands both to FeedBackPresenter.
 * Picking an image starts the system picker, and the returned content Uri goes to
 * ImageCompressTask. That task resolves the file path, checks its size, writes a compressed copy
 * into FEEDBACK_IMAGE_DIR and returns the copy's path. Paths land in mData, which feeds both the
 * grid adapter and the submit call; the adapter's delete callback removes them again. A successful
 * submit only reveals llSuccess.
 */
package com.mivanix.partner.mine.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.utils.BitmapUtils;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.market.presenter.FeedBackPresenter;
import com.mivanix.partner.mine.adapter.FeedBackImgAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FeedBackActivity extends BaseUIActivity implements FeedBackPresenter.View, FeedBackImgAdapter.OnItemClickListener {

    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    private static final int pickImageRequestCode = 0x01;
    @BindView(R.id.et_text)
    EditText etContent;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private FeedBackImgAdapter imgAdapter = new FeedBackImgAdapter(this);
    private List<String> mData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        setTitleName(R.string.home_mine_feedback);
        llSuccess.setVisibility(View.GONE);
        updateTextLimit(0);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                updateTextLimit(length);
            }
        });
        // The adapter's cap of three matches the maximum shown in the count tip.
        imgAdapter.setMaxLength(3);
        imgAdapter.setData(mData);
        imgAdapter.setOnItemClickListener(this);
        gridView.setAdapter(imgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the adapter's add cell opens the picker. Taps on image cells do nothing
                // here, and deletes arrive through onItemDelete.
                if (imgAdapter.isAddItem(position)) {   //点击的是添加按钮
                    pickImage();
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        feedBackPresenter = new FeedBackPresenter();
        this.presenter = feedBackPresenter;
    }

    private FeedBackPresenter feedBackPresenter;

    private void pickImage() {
        UmengEventUtils.logUmengEvent(mContext, "YiCheSetting_ClickFeedback_AddButton");
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, pickImageRequestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored; with RESULT_OK the returned intent carries the
        // chosen image's Uri.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case pickImageRequestCode:
                    Uri selectedImageUri = data.getData();
                    if (null != selectedImageUri) {
                        new ImageCompressTask().execute(selectedImageUri);
                    }
                    break;
            }
        }
    }

    /**
     * Decoding and compressing run off the UI thread, and the loading state covers the whole span
     * from onPreExecute to onPostExecute.
     */
    private class ImageCompressTask extends AsyncTask<Uri, Void, String> {

        @Override
        protected void onPreExecute() {
            FeedBackActivity.this.onLoading();
        }

        @Override
        protected String doInBackground(Uri... params) {
            return compressImage(params);
        }

        @Override
        protected void onPostExecute(String s) {
            // compressImage returns one of three things: a path under FEEDBACK_IMAGE_DIR, an error
            // text, or null. Anything not starting with the folder path is shown as a message,
            // with a generic failure text used for null or empty results.
            if (TextUtils.isEmpty(s) || !s.startsWith(AppConstants.FEEDBACK_IMAGE_DIR)) {
                s = TextUtils.isEmpty(s) ? "获取图片失败" : s;
                showMessage(1, s);
            } else {
                addImage(s);
            }
            FeedBackActivity.this.hideLoading();
        }

        protected String compressImage(Uri... params) {
            String path = null;
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // The media store's DATA column gives the image's file path. A null cursor means the
            // Uri could not be queried, and the task reports failure.
            Cursor cursor = getContentResolver().query(params[0], filePathColumn, null, null, null);
            if (cursor == null) return null;
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = null;
            if (cursor.moveToFirst() && columnIndex >= 0) {
                picturePath = cursor.getString(columnIndex);
            }
            cursor.close();
            if (picturePath == null) return null;
            File f = new File(picturePath);
            Logger.d("file name:" + f.getName());
            try {
                long size = CommonUtils.getFileSize(f);
                // An image over the limit is rejected with a message string rather than null, so
                // onPostExecute shows that text instead of the generic failure.
                if (size > 10 * 1024) {
                    return "您的图片大小不能超过10MB";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            // The target folder is created on demand; if it cannot be made, the task returns null.
            File fileDir = new File(AppConstants.FEEDBACK_IMAGE_DIR);
            if (!fileDir.exists()) {
                if (!fileDir.mkdirs()) {
                    Logger.d("图片文件错误");
                    return null;
                }
            }
            Bitmap bitmap = BitmapUtils.getBitmap(picturePath);
            if (bitmap != null) {
                try {
                    // The copy keeps the source file's name inside FEEDBACK_IMAGE_DIR. path is set
                    // only after saving succeeds, so a failed save or an undecodable bitmap
                    // returns null.
                    BitmapUtils.saveCompressed(bitmap, AppConstants.FEEDBACK_IMAGE_DIR + f.getName(), 2000);
                    path = AppConstants.FEEDBACK_IMAGE_DIR + f.getName();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Logger.d("picturePath:" + picturePath);
            }
            return path;
        }
    }

    private void addImage(String path) {
        // Appends at the end, so grid order follows pick order; the tip is refreshed from the new
        // size.
        mData.add(mData.size(), path);
        imgAdapter.notifyDataSetChanged();
        updateCountTip(mData.size());
    }

    private void removeImage(int index) {
        // Out-of-range positions are ignored, so a stale delete callback cannot throw.
        if (index < 0 || index >= mData.size()) return;
        mData.remove(index);
        imgAdapter.notifyDataSetChanged();
        updateCountTip(mData.size());
    }

    private void updateCountTip(int count) {
        // Locale.CHINA fixes how %d is formatted; for example, two images show a count of 2 out of
        // 3.
        tvTip.setText(String.format(Locale.CHINA, "已增加%d/3张图片", count));
    }

    private void updateTextLimit(int length) {
        tvLimit.setText(getString(R.string.input_text_limit, length));
    }

    @Override
    public void onFeedBack(String msg) {
        // The message argument is unused; every success callback simply shows the success layout.
        llSuccess.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.bt_submit)
    public void submit() {
        UmengEventUtils.logEvent(mContext, "YiCheSetting_ClickFeedback_SubmissionButton");
        String content = etContent.getText().toString();
        // Submission is refused only when the trimmed text is empty and no image is attached.
        // Otherwise the untrimmed text is sent with the current image paths.
        if (TextUtils.isEmpty(content.trim()) && mData.isEmpty()) {
            showMessage(0, "请输入反馈内容");
        } else {
            feedBackPresenter.submitFeedBack(content, mData);
        }
    }

    @Override
    public void onItemDelete(int position) {
        UmengEventUtils.logUmengEvent(mContext, "YiCheSetting_ClickFeedback_DeleteButton");
        removeImage(position);
    }

}
