/*
 * Collects up to MAX_PHOTOS evidence images and submits a complaint about targetId with the chosen
 * reasonId and the current user's name and phone. A tap on the grid's add tile opens the system
 * gallery. The picked Uri goes to ImageCompressTask, which finds the file path, saves a compressed
 * copy under StorageDirs.IMAGE_DIR and appends that path to mData. A tap on a thumbnail opens
 * ScanImagesActivity, and RESULT_OK from it removes that image. Every change to mData is followed
 * by notifyDataSetChanged and updateSubmitButton, so the grid and the button background track the
 * list.
 */
package com.mivanix.partner.im.activity;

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
import android.widget.Button;
import android.widget.GridView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.UserBean;
import com.mivanix.partner.common.tools.utils.Logger;
import com.mivanix.partner.common.utils.ImageUtils;
import com.mivanix.partner.common.tools.utils.StorageDirs;
import com.mivanix.partner.im.adapter.ImageGridAdapter;
import com.mivanix.partner.im.bll.ComplainRequest;
import com.mivanix.partner.launcher.account.AccountManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ComplainSubmitActivity extends BaseNetActivity {

    /**
     * Passed to the grid adapter through setMaxLength.
     */
    public static final int MAX_PHOTOS = 9;
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_SCAN_IMAGE = 2;

    private String targetId;
    private String targetName;
    /**
     * Stays -1 when the Intent has no "reasonId" extra, and -1 is then what gets submitted.
     */
    private int reasonId = -1;
    private GridView gridView;
    /**
     * Created when the field is initialised, with this activity as its context; initView then
     * gives it mData through setData.
     */
    private ImageGridAdapter imageAdapter = new ImageGridAdapter(this);
    private List<String> mData = new ArrayList<>();
    /**
     * Index of the last tapped thumbnail, read when the preview returns; it stays -1 until a
     * thumbnail is tapped.
     */
    private int clickedPosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("投诉");
        addContentView(R.layout.activity_complain_submit);
        reasonId = getIntent().getIntExtra("reasonId", -1);
        targetId = getIntent().getStringExtra("targetId");
        targetName = getIntent().getStringExtra("targetName");
        // When no name is passed, the id doubles as the display name for the submission.
        if (TextUtils.isEmpty(targetName)) targetName = targetId;
        initView();
        // Runs after initView so the button starts in its empty (gray) state.
        updateSubmitButton();
    }

    @Override
    protected void initView() {
        gridView = (GridView) findViewById(R.id.gridview);
        imageAdapter.setMaxLength(MAX_PHOTOS);
        imageAdapter.setData(mData);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter decides whether this position is the add tile or a stored image.
                if (imageAdapter.isAddButton(position)) {
                    openImagePicker();
                } else {
                    // Stored before launching the preview, so onActivityResult knows which entry
                    // to remove.
                    clickedPosition = position;
                    String image = (String) parent.getItemAtPosition(position);
                    openImageScanner(image);
                }
            }
        });
    }

    /**
     * 打开系统相册
     */
    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 打开大图浏览
     *
     * @param image 图片路径
     */
    private void openImageScanner(String image) {
        Intent intent = new Intent(this, ScanImagesActivity.class);
        intent.putExtra("titleName", "投诉");
        intent.putExtra("imgPath", image);
        startActivityForResult(intent, REQUEST_SCAN_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both requests.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    Uri mImageUri = data.getData();
                    if (mImageUri != null) {
                        // Compression runs off the main thread; the new path is added only in
                        // onPostExecute.
                        new ImageCompressTask().execute(mImageUri);
                    }
                    break;

                case REQUEST_SCAN_IMAGE:
                    if (clickedPosition != -1) {
                        // Any RESULT_OK from the preview deletes the tapped image; removeImageAt
                        // ignores an index that is no longer in range.
                        removeImageAt(clickedPosition);
                    }
                    break;
            }
        }
    }

    /**
     * 压缩图片任务
     */
    private class ImageCompressTask extends AsyncTask<Uri, Integer, String> {
        @Override
        protected void onPreExecute() {
            // netStart here and netFinish in onPostExecute bracket the task; netFinish runs on
            // both the success and the failure branch.
            netStart();
        }

        @Override
        protected String doInBackground(Uri... params) {
            // Only params[0] is used, so one Uri is handled per execute call.
            return compressImage(params);
        }

        @Override
        protected void onPostExecute(String path) {
            if (!TextUtils.isEmpty(path)) {
                addImagePath(path);
            } else {
                showToast("获取图片失败");
            }
            netFinish();
        }

        protected String compressImage(Uri... params) {
            String[] proj = {MediaStore.Images.Media.DATA};
            // Queries the MediaStore DATA column to turn the content Uri into a file path; a null
            // cursor ends with a null result and the failure toast.
            Cursor cursor = getContentResolver().query(params[0], proj, null, null, null);
            if (cursor == null) return null;
            String picturePath = null;
            try {
                int columnIndex = cursor.getColumnIndex(proj[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) picturePath = cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
            if (picturePath == null) return null;
            File file = new File(picturePath);
            Logger.d("file name:" + file.getName());
            File dir = new File(StorageDirs.IMAGE_DIR);
            // Creates the image folder on first use; if it is missing and cannot be made, the task
            // yields null.
            if (!dir.exists() && !dir.mkdirs()) {
                Logger.d("图片文件错误");
                return null;

            } else {
                // A file that cannot be decoded yields null, which ends in the "获取图片失败" toast.
                Bitmap bitmap = ImageUtils.getBitmap(picturePath);
                if (bitmap == null) {
                    Logger.d("picturePath:" + picturePath);
                    return null;
                }

                try {
                    // The path is built by string concatenation with no separator, so IMAGE_DIR
                    // must end with one; the copy keeps the original file name, prefixed with the
                    // current time so that same-named pictures do not collide.
                    String name = StorageDirs.IMAGE_DIR + System.currentTimeMillis() + "_" + file.getName();
                    ImageUtils.saveCompressed(bitmap, name, 400);
                    return name;

                } catch (IOException e) {
                    // An IOException falls through to return null, so the user sees the same
                    // failure toast.
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * 向列表添加图片路径
     * @param path 图片路径
     *
     */
    private void addImagePath(String path) {
        // Inserting at index mData.size() appends to the end, so images stay in the order they
        // were picked.
        mData.add(mData.size(), path);
        imageAdapter.notifyDataSetChanged();
        updateSubmitButton();
    }

    /**
     * 从列表中移除图片路径
     *
     * @param position position of list data
     */
    private void removeImageAt(int position) {
        // An out-of-range index is ignored and the list stays as it is.
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        imageAdapter.notifyDataSetChanged();
        updateSubmitButton();
    }

    /**
     * 提交点击
     */
    public void onSubmitClick(View view) {
        // The gray button still takes clicks, so this check is what stops a submission with no
        // images.
        if (mData == null || mData.isEmpty()) {
            showToast("请选择图片");
            return;
        }
        // The request gets its own list of the paths, so later changes to mData do not change what
        // is passed.
        List<String> list = new ArrayList<>();
        for (String str : mData) {
            list.add(str);
        }

        UserBean userInfo = AccountManager.getUserInfo();
        // Empty strings are sent when AccountManager has no user info.
        String userName = "";
        String pholeNum = "";
        if (userInfo != null) {
            userName = userInfo.getUserName();
            pholeNum = userInfo.getPhonenum();
        }
        ComplainRequest.submitComplain(
                this,
                targetId,
                targetName,
                AccountManager.getUserid(),
                userName,
                pholeNum,
                reasonId,
                list,
                new BllCallBack() {
                    @Override
                    public void onSuccess(BaseBean baseBean, Object data) {
                        // data is cast to Boolean and unboxed in handleSubmitResult.
                        handleSubmitResult(baseBean,(Boolean)data);
                    }

                    @Override
                    public void onFailure(String val) {
                        showToast(val);
                    }
                }
        );

    }

    private void handleSubmitResult(BaseBean baseBean, Boolean success){
        // true shows "提交成功" and closes the screen; false shows the description from the server's
        // BaseBean.
        if(success) {
            showToast("提交成功");
            finish();
        }else {
            showToast(baseBean.getDescription());
        }
    }

    /**
     * 更新提交按钮的状态
     */
    private void updateSubmitButton() {
        // Looked up on every call; only the background changes (gray when empty, blue otherwise),
        // and the button is never disabled.
        Button btn = (Button) findViewById(R.id.btn_submit);
        if (mData.isEmpty()) {
            btn.setBackgroundResource(R.drawable.gray_btn_bg);
        } else {
            btn.setBackgroundResource(R.drawable.blue_btn_bg);
        }
    }
}
