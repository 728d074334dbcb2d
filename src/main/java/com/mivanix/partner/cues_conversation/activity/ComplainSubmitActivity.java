/*
 * Lets the user attach up to nine gallery pictures to a complaint and submit them with the reason
 * id, target id and target name given in the launch intent. Tapping the grid's add cell opens the
 * gallery. A background task looks up the chosen picture's file path, writes a compressed copy
 * into the complaint directory and appends that copy's path to mData, which the grid adapter
 * displays. Tapping a stored picture opens a preview, and an OK result from the preview removes
 * that picture. Submitting hands a copy of the paths and the current user's details to the
 * presenter. On success the complaint directory is deleted and the page closes.
 */
package com.mivanix.partner.cues_conversation.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.mivanix.partner.R;
import com.mivanix.partner.bean.ComplainBean;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.tools.utils.BitmapUtils;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.cues_conversation.presenter.ComplainPresenter;
import com.mivanix.partner.cues_conversation.contract.ComplainContract;
import com.mivanix.partner.im.imagegrid.ImageGridAdapter;
import com.mivanix.partner.im.activity.ScanImagesActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 投诉提交页面
 */

public class ComplainSubmitActivity extends BaseUIActivity implements ComplainContract.View {

    /**
     * These request codes let onActivityResult tell a gallery pick apart from a return from the
     * preview page.
     */
    private static final int REQUEST_PICK_IMAGE = 0x01;                 // 选择图片请求
    private static final int REQUEST_SCAN_IMAGE = 0x02;                 // 预览图片请求
    /**
     * This value is given to the grid adapter as its limit, and it is public so other classes can
     * read it.
     */
    public static final int MAX_PICTURE_COUNT = 9;                      // 最大图片上传数量

    private ComplainPresenter complainPresenter;
    /**
     * In initView the adapter is handed mData itself, so the grid is updated by changing mData and
     * then calling notifyDataSetChanged.
     */
    private ImageGridAdapter imageAdapter = new ImageGridAdapter(this);
    private GridView gridView;
    private List<String> mData = new ArrayList<>();

    /**
     * This holds the grid position of the picture last opened for preview, or -1 until a picture
     * is tapped, and it is read when the preview returns to pick the picture to remove.
     */
    private int selectedPosition = -1;
    /**
     * This stays -1 when the launcher supplied no reason id, through the default used in
     * handleExtras.
     */
    private int reasonId = -1;
    private String targetId;                                    // 投诉对象id
    private String targetName;                                  // 投诉对象名称

    /**
     * The three values are stored under the same keys that handleExtras reads back, so the keys
     * must match on both sides.
     */
    public static void start(Context context, int reasonId, String targetId, String targetName) {
        Intent intent = new Intent(context, ComplainSubmitActivity.class);
        intent.putExtra("reasonId", reasonId);
        intent.putExtra("targetId", targetId);
        intent.putExtra("targetName", targetName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complain_submit;
    }

    @Override
    protected void initEvents() {
        complainPresenter = new ComplainPresenter();
        // The presenter is stored in the inherited presenter field as well as in the typed field
        // that onSubmitClick uses.
        presenter = complainPresenter;
        complainPresenter.attachView(this);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        reasonId = bundle.getInt("reasonId", -1);
        targetId = bundle.getString("targetId");
        targetName = bundle.getString("targetName");
        // A missing or empty target name falls back to the target id, so the submitted name is
        // filled whenever an id was passed.
        if (TextUtils.isEmpty(targetName)) {
            targetName = targetId;
        }
    }

    @Override
    protected void initView() {
        setTitleName("投诉");
        gridView = findViewById(R.id.gridview);

        imageAdapter.setMaxLength(MAX_PICTURE_COUNT);
        imageAdapter.setData(mData);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter decides which cell is the add button, and every other cell maps to a
                // stored path.
                if (imageAdapter.isAddItem(position)) {
                    pickImageFromGallery();
                } else {
                    selectedPosition = position;
                    // The item at a picture position is its path string from mData.
                    String imgPath = (String) parent.getItemAtPosition(position);
                    openImagePreview(imgPath);
                }
            }
        });
    }

    /**
     * 选择相册中的图片
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 打开预览页面
     */
    private void openImagePreview(String imgPath) {
        Intent intent = new Intent(this, ScanImagesActivity.class);
        intent.putExtra("titleName", "投诉");
        intent.putExtra("imgPath", imgPath);
        startActivityForResult(intent, REQUEST_SCAN_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled pick, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    Uri uri = data.getData();
                    if (null != uri) {
                        // Compression runs off the main thread, and the picture is only added
                        // later in onPostExecute.
                        new PickImageTask().execute(uri);
                    }
                    break;
                case REQUEST_SCAN_IMAGE:
                    // An OK result from the preview is taken as a request to delete the picture
                    // that was last tapped.
                    if (selectedPosition != -1) {
                        removeImage(selectedPosition);
                    }
                    break;
            }
        }
    }

    private void addImage(String path) {
        // Appending at the end keeps the grid in the order the pictures were picked.
        mData.add(mData.size(), path);
        imageAdapter.notifyDataSetChanged();
        updateSubmitButton();
    }

    private void removeImage(int position) {
        // Positions outside the current list are ignored, which covers a stored position that no
        // longer exists after the list shrank.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        imageAdapter.notifyDataSetChanged();
        updateSubmitButton();
    }

    // 提交
    public void onSubmitClick(View view) {
        // At least one picture is required before anything is sent.
        if (mData == null || mData.isEmpty()) {
            CommonUtils.showToast("请选择图片");
            return;
        }
        // The paths are copied into a new list so the presenter receives its own list rather than
        // mData.
        List<String> images = new ArrayList<>();
        for (String str : mData) {
            images.add(str);
        }
        // If there is no user info, the name and phone are sent as empty strings.
        UserBean userBean = UserManager.getUserInfo();
        String userName = "";
        String userPhone = "";
        if (userBean != null) {
            userName = userBean.getUserName();
            userPhone = userBean.getPhonenum();
        }
        complainPresenter.submitComplain(targetId, targetName, UserManager.getUserid(), userName, userPhone, reasonId, images);

    }

    private class PickImageTask extends AsyncTask<Uri, Integer, String> {

        @Override
        protected void onPreExecute() {
            // The base loading indicator stays up until onPostExecute hides it, whether the pick
            // worked or failed.
            onLoading();
        }

        @Override
        protected String doInBackground(Uri... uris) {
            return compressPickedImage(uris);
        }

        @Override
        protected void onPostExecute(String imgPath) {

            // A null or empty path means one of the steps in compressPickedImage failed.
            if (!TextUtils.isEmpty(imgPath)) {
                addImage(imgPath);
            } else {
                CommonUtils.showToast("获取图片失败");
            }
            hideLoading();
        }

        protected String compressPickedImage(Uri... uris) {
            // The content URI from the gallery is resolved to a file path through the MediaStore
            // DATA column, and the cursor is closed in the finally block even if reading it
            // throws.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uris[0], filePathColumn, null, null, null);
            if (null == cursor) {
                return null;
            }
            String picturePath = null;
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // An empty cursor or a missing column leaves picturePath null, and the pick then
                // fails.
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
            if (picturePath == null) {
                return null;
            }

            // The copy's name is the original file name prefixed with the current time, so
            // same-named pictures from different folders do not overwrite each other.
            final File raw = new File(picturePath);
            Logger.d("file name:" + raw.getName());
            // The complaint directory is created on first use, and the pick is abandoned if mkdirs
            // fails.
            File file = new File(AppConstants.COMPLAIN_DIR);
            if (!file.exists()) {
                boolean ret = file.mkdirs();
                if (!ret) {
                    Logger.d("图片文件错误");
                    return null;
                }
            }


            // A file that cannot be decoded returns null, which shows the failure toast.
            Bitmap bmp = BitmapUtils.getBitmap(picturePath);
            if (bmp == null) {
                Logger.d("picturePath:" + picturePath);
                return null;
            }
            try {
                // The name is built by plain concatenation, so COMPLAIN_DIR must end with a
                // separator. For example, a.jpg picked at time 1234 becomes COMPLAIN_DIR +
                // "1234_a.jpg".
                String name = AppConstants.COMPLAIN_DIR + System.currentTimeMillis() + "_" + raw.getName();
                BitmapUtils.saveCompressed(bmp, name, 400);
                return name;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * The button's background only reflects whether mData is empty, and it is refreshed after
     * every add and remove. onSubmitClick still checks for emptiness itself.
     */
    private void updateSubmitButton() {
        Button btn = findViewById(R.id.btn_submit);
        if (mData.isEmpty()) {
            btn.setBackgroundResource(R.drawable.gray_btn_bg);
        } else {
            btn.setBackgroundResource(R.drawable.blue_btn_bg);
        }
    }

    @Override
    public void onSubmitComplainSuccess(String str) {
        // Once the complaint is accepted, the compressed copies in the complaint directory are
        // cleared away.
        CommonUtils.deleteFileRecursive(AppConstants.COMPLAIN_DIR, true);
        CommonUtils.showToast("提交成功");
        finish();
    }

    @Override
    public void onGetReasonListSuccess(List<ComplainBean> list) {

    }
}
