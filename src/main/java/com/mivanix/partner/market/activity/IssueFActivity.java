/*
 * Compose screen for posting text with up to nine images. The grid's add cell opens the gallery,
 * and a chosen image is compressed on a background task into AppConstants.ISSUE_DIR and appended
 * to mData, which the grid adapter displays. Tapping an image opens a preview, and an OK result
 * from that preview removes the tapped image. The right button submits text and image paths
 * through IssuePresenter, limited to one attempt every five seconds by a timestamp kept in
 * SpHelper.
 */
package com.mivanix.partner.market.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;

import com.meldelix.engine.db.DBModel.IssueBean;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.tools.utils.BitmapUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.im.activity.ScanImagesActivity;
import com.mivanix.partner.im.imagegrid.ImageGridAdapter;
import com.mivanix.partner.market.presenter.IssuePresenter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IssueFActivity extends BaseUIActivity implements IssuePresenter.View {

    /**
     * Request codes that tell gallery results apart from preview results in onActivityResult.
     */
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_PREVIEW = 2;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.gridview)
    GridView gridView;

    /**
     * Shares the mData list passed in initData, so every add or remove on mData must be followed
     * by notifyDataSetChanged.
     */
    private ImageGridAdapter imageAdapter = new ImageGridAdapter(this);

    private List<String> mData = new ArrayList<>();
    /**
     * Index of the image last tapped for preview. -1 means none, and the value is read when the
     * preview returns.
     */
    private int selectedPosition = -1;

    private IssuePresenter issuePresenter;

    /**
     * Created in the constructor so it exists before onCreate. initEvents later hands the same
     * instance to the base class's presenter field.
     */
    public IssueFActivity() {
        issuePresenter = new IssuePresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("编辑内容");
        setRightButtonVisible(true);
        setRightButtonText("发表");
        // initData reads etContent and gridView, so it needs the bound views by this point.
        initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvents() {
        presenter = issuePresenter;
    }

    @Override
    protected void initData() {
        String content = ConfigManager.getInstance().getConfig("FeedPlaceHolderStr");
        // Without a configured placeholder, the layout's own hint stays.
        if (!TextUtils.isEmpty(content)) {
            etContent.setHint(content);
        }

        // Caps the grid at 9 images. isAddItem reports which cell is the add button.
        imageAdapter.setMaxLength(9);
        imageAdapter.setData(mData);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (imageAdapter.isAddItem(position)) {
                    openGallery();
                } else {
                    selectedPosition = position;
                    String path = (String) parent.getItemAtPosition(position);
                    previewImage(path);
                }
            }
        });
    }

    private void openGallery() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, REQUEST_PICK);
    }

    private void previewImage(String path) {
        Intent intent = new Intent(this, ScanImagesActivity.class);
        intent.putExtra("titleName", "图片预览");
        intent.putExtra("imgPath", path);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    protected void onClickRight(View view) {
        // Throttle check. If the stored time is 10000 and now is 13000, then 3000 < 5000, so the
        // post is refused. The default of 0 lets the first post through.
        if ((System.currentTimeMillis() - SpHelper.getInstance().getLong("sp_time_issue", 0L)) < 5000L) {
            showMessage(1, "发布操作过于频繁");
            return;
        }

        String content = etContent.getText().toString().trim();
        // A post is refused only when the trimmed text is empty and there are no images. Images
        // alone are enough.
        if (TextUtils.isEmpty(content) && mData.isEmpty()) {
            showMessage(1, "您还没有填写发布内容");
            return;
        }
        Logger.d("content(" + content + ")");
        // The timestamp is saved before submit, so the five-second gap counts from every attempt
        // handed to the presenter, whatever its outcome.
        SpHelper.getInstance().putLong("sp_time_issue", System.currentTimeMillis());
        issuePresenter.submit(content, mData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issuef;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK:
                    Uri uri = data.getData();
                    if (uri != null) {
                        CompressImageTask task = new CompressImageTask();
                        task.execute(uri);
                    }
                    break;
                case REQUEST_PREVIEW:
                    // Any OK result from the preview is treated as deleting the image that was
                    // tapped.
                    if (selectedPosition != -1) {
                        removeImage(selectedPosition);
                    }
                    break;
            }
        }
    }

    private void addImage(String file) {
        mData.add(mData.size(), file);
        imageAdapter.notifyDataSetChanged();
    }

    private void removeImage(int position) {
        // Out-of-range positions, including -1, are ignored.
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetIssueList(List<IssueBean> data) {

    }

    /**
     * Returns a saved path inside ISSUE_DIR on success, an error message for an oversized file, or
     * null on any other failure. onPostExecute tells these apart by the path prefix.
     */
    private class CompressImageTask extends AsyncTask<Uri, Void, String> {

        @Override
        protected String doInBackground(Uri... uri) {
            return resolveAndSaveImage(uri);
        }

        protected String resolveAndSaveImage(Uri... uri) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Resolves the content URI to a file path through the DATA column. A null cursor ends
            // with a null result.
            Cursor cursor = getContentResolver().query(uri[0], filePathColumn, null, null, null);
            if (cursor == null) {
                return null;
            }
            String picturePath;
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
            if (picturePath == null) {
                return null;
            }
            final File file = new File(picturePath);
            Logger.d("file name:" + file.getName());
            //  判断上传图片的大小--首先需要获取图片对应的file对象
            try {
                long length = CommonUtils.getFileSize(file);
                // The limit 10 * 1024 = 10240 is in whatever unit CommonUtils.getFileSize returns.
                // A larger file returns the message text instead of a path.
                if (length > 10 * 1024) {
                    return "您的图片大小不能超过10MB";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            File dir = new File(AppConstants.ISSUE_DIR);
            if (!dir.exists()) {
                // Creates the output directory if it is missing. Failure to create it ends with
                // null.
                if (!dir.mkdirs()) {
                    Logger.d("图片文件错误");
                    return null;
                }
            }
            Bitmap bitmap = BitmapUtils.getBitmap(picturePath);
            if (bitmap == null) {
                Logger.d("picturePath:" + picturePath);
                return null;
            }
            try {
                // The compressed copy is named after the source file's name, so two picks with the
                // same name write to the same path. 2 * 1000 is passed as the size argument.
                BitmapUtils.saveCompressed(bitmap, AppConstants.ISSUE_DIR + file.getName(), 2 * 1000);
                return AppConstants.ISSUE_DIR + file.getName();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work. hideLoading in onPostExecute
            // covers every branch.
            onLoading();
        }

        @Override
        protected void onPostExecute(String file) {
            // Only paths under ISSUE_DIR are added. Any other non-empty string is shown as the
            // message, and null or empty shows a generic failure.
            if (!TextUtils.isEmpty(file) && file.startsWith(AppConstants.ISSUE_DIR)) {
                addImage(file);
            } else {
                String message = TextUtils.isEmpty(file) ? "获取图片失败" : file;
                showMessage(1, message);
            }
            hideLoading();
        }
    }

    @Override
    public void finishActivity() {
        // Sets RESULT_OK before finishing so the caller can tell the post went through.
        setResult(RESULT_OK);
        super.finishActivity();
    }

}
