/*
 * Collects up to nine evidence pictures for a complaint and submits them with the complaint target
 * and reason taken from the launching Intent. mData backs the grid and holds the chosen image
 * paths, followed by the BITMAP_PLUS sentinel tile while fewer than nine are chosen; addData and
 * removeData keep that rule. Tapping the sentinel opens the gallery picker, and CompressTask turns
 * the picked image into a file path, compresses it into Constants.COMPLAIN_PATH and adds it.
 * Tapping a picture opens ScanImagesActivity, and an OK result removes that picture. Submission
 * drops the sentinel and passes the remaining paths to ComplainBll.submit.
 */
package com.mivanix.partner.activity;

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
import com.mivanix.partner.adapter.ImageGridAdapter;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.UserBean;
import com.mivanix.partner.bll.ComplainBll;
import com.mivanix.partner.bll.UserBll;
import com.mivanix.partner.callback.BllCallBack;
import com.mivanix.partner.utils.BitmapUtils;
import com.mivanix.partner.utils.Constants;
import com.mivanix.partner.common.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 投诉- 提交证据页面
 * <p/>
 */

public class ComplainSubmitActivity extends BaseNetActivity {

    /**
     * Sentinel stored in mData in place of a path; compared with equals wherever real paths must
     * be told apart from the add tile.
     */
    public static final String BITMAP_PLUS = "bitmapPlus";

    private GridView gridView;//九宫格控件
    private ImageGridAdapter adapter = new ImageGridAdapter(this);
    private List<String> mData = new ArrayList<>();

    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_SCAN = 2;
    /**
     * Grid position of the picture last opened for preview; used when the preview returns
     * RESULT_OK.
     */
    private int selectedId = -1;
    /**
     * Stays -1 when the launching Intent carries no "reasonId" extra, and is passed to
     * ComplainBll.submit unchanged.
     */
    private int reasonId = -1;//投诉的类型

    public static final int NUM_PICTURES = 9;//选择图片的上限

    private String targetId;
    private String targetName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName("投诉");
        addContentView(R.layout.activity_complain_submit);

        reasonId = getIntent().getIntExtra("reasonId",-1);
        targetId = getIntent().getStringExtra("targetId");
        targetName = getIntent().getStringExtra("targetName");
        // An empty or missing target name falls back to the target id, so a name is always sent.
        if(TextUtils.isEmpty(targetName)) {
            targetName = targetId;
        }
        // initView must run first: it seeds mData with the sentinel, and the content view must
        // exist before refreshSubBtn looks up the button.
        initView();
        refreshSubBtn();
    }


    @Override
    protected void initView() {

        gridView = (GridView) findViewById(R.id.gridview);
        mData.add(BITMAP_PLUS);
        adapter.setData(mData);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String bitmapPath = (String) parent.getItemAtPosition(position);
                // The sentinel tile starts the gallery picker; any other tile is a stored path, so
                // it opens the preview and its position is remembered for removal.
                if (bitmapPath.equals(BITMAP_PLUS)) {
                    takePicture();
                } else {
                    selectedId = position;
                    scanPickture(bitmapPath);
                }

            }
        });

    }

    /**
     * 打开相册
     */
    private void takePicture() {

        Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(it, REQUEST_CODE_ALBUM);
    }

    private void scanPickture(String data) {

        Intent it = new Intent(this, ScanImagesActivity.class);
        it.putExtra("imgPath", data);
        startActivityForResult(it, REQUEST_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled picks and previews are ignored, so nothing is added or removed.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_CODE_ALBUM:
                Uri uri = data.getData();
                if (uri != null) {
                    CompressTask task = new CompressTask();
                    task.execute(uri);
                }
                break;
            case REQUEST_CODE_SCAN:
                // Only a confirmed preview removes the picture, and only if a position was
                // recorded.
                if (selectedId != -1) {
                    removeData(selectedId);
                }
                break;

        }
    }

    /**
     * Does the file lookup, decode and compression off the main thread. It returns the compressed
     * file's path, or null on any failure so that onPostExecute shows the error toast.
     */
    private class CompressTask extends AsyncTask<Uri, Void, String> {

        @Override
        protected void onPreExecute() {
            netStart();
        }

        @Override
        protected String doInBackground(Uri... uris) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            String bitmapPath = null;
            // Finds the file system path behind the content Uri through the MediaStore DATA
            // column; a null cursor means the Uri could not be resolved.
            Cursor cursor = getContentResolver().query(uris[0], filePathColumn, null, null, null);
            if (cursor == null) return null;
            String picturePath;
            try {
                if (!cursor.moveToFirst()) return null;
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex < 0) return null;
                picturePath = cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
            if (picturePath == null) return null;

            File originFile = new File(picturePath);

            Logger.d("file name:" + originFile.getName());

            // Makes sure the output directory exists; if it cannot be created the task returns
            // null instead of writing into a missing folder.
            File outFile = new File(Constants.COMPLAIN_PATH);
            if (!outFile.exists()) {
                boolean makeDirs = outFile.mkdirs();
                if (!makeDirs) {
                    Logger.d("图片文件错误");
                    return null;
                }
            }

            final Bitmap bitmap = BitmapUtils.getBitmap(picturePath);
            if (bitmap == null) {
                Logger.d("picturePath:" + picturePath);
                return null;
            }

            try {
                int minite = 400;
                // The output keeps the original file name, prefixed with the current time so that
                // same-named pictures do not collide, inside COMPLAIN_PATH, and 400 is passed
                // unchanged to compressAndGenImage; on IOException bitmapPath stays null.
                String name = Constants.COMPLAIN_PATH + System.currentTimeMillis() + "_" + originFile.getName();
                BitmapUtils.compressAndGenImage(bitmap, name, minite);
                bitmapPath = name;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmapPath;

        }

        @Override
        protected void onPostExecute(String path) {

            // A null or empty path from doInBackground means the picture could not be obtained.
            // netFinish runs in either case, closing what netStart opened in onPreExecute.
            if (!TextUtils.isEmpty(path)) {
                addData(path);
            } else {
                showToast("获取图片失败");
            }
            netFinish();
        }
    }


    /**
     * Inserts the new path just before the last element, which is the sentinel while the grid is
     * not full. Example: eight pictures plus the sentinel make nine entries; the insert makes ten,
     * which equals NUM_PICTURES + 1, so the sentinel is dropped and exactly nine pictures remain
     * with no add tile.
     */
    private void addData(String data) {
        if (mData.size() <= NUM_PICTURES) {
            mData.add(mData.size() - 1, data);

            if (mData.size() == (NUM_PICTURES + 1)) {
                mData.remove(mData.size() - 1);
            }

            adapter.notifyDataSetChanged();

            refreshSubBtn();
        }
    }

    /**
     * Undoes addData's limit rule. When a removal leaves eight entries and the last one is a
     * picture, the grid was full, so the sentinel is appended again. Example: nine pictures,
     * remove one, giving eight pictures plus the sentinel. If the sentinel was already there,
     * eight pictures become seven plus the sentinel and nothing is appended.
     */
    private void removeData(int position) {

        if (position < 0 || position >= mData.size())
            return;


        mData.remove(position);

        if (mData.size() == (NUM_PICTURES - 1)) {
            if (!mData.get(mData.size() - 1).equals(BITMAP_PLUS)) {
                mData.add(BITMAP_PLUS);
            }
        }

        adapter.notifyDataSetChanged();

        refreshSubBtn();
    }


    public void onSubmitClick(View v) {

        // The submit button is only recoloured, never disabled, so emptiness is checked again
        // here.
        if (mData == null || mDataIsEmpty()) {
            showToast("请选择图片");
            return;
        }

        List<String> fileList = new ArrayList<>();
        for (String path : mData) {
            if (!path.equals(BITMAP_PLUS)) {
                fileList.add(path);
            }
        }

        UserBean userBean = UserBll.getUserInfo();
        // Empty strings are sent for name and phone when no user info is stored.
        String userName = "";
        String userPhoneNum = "";
        if (userBean != null) {
            userName = userBean.getUserName();
            userPhoneNum = userBean.getPhonenum();
        }
        ComplainBll.submit(this, targetId, targetName, UserBll.getUserid(),
                userName, userPhoneNum, reasonId, fileList,
                new BllCallBack<Boolean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean, Boolean data) {
                        // A false result means the server rejected the submission; its description
                        // is shown and the page stays open so the user can retry.
                        if (data) {
                            showToast("提交成功");
                            finish();
                        } else {
                            showToast(baseBean.getDescription());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Shows whether any real picture is chosen: gray when only the sentinel remains, blue
     * otherwise.
     */
    private void refreshSubBtn() {
        Button submit = (Button) findViewById(R.id.btn_submit);

        if (mDataIsEmpty()) {
            submit.setBackgroundResource(R.drawable.gray_btn_bg);
        } else {
            submit.setBackgroundResource(R.drawable.blue_btn_bg);
        }
    }


    /**
     * True when mData is empty or holds only sentinel entries, so a grid showing just the add tile
     * counts as empty.
     */
    private boolean mDataIsEmpty() {
        if (mData.isEmpty()) {
            return true;
        } else {
            int num = 0;
            for (String data : mData) {
                if (data.equals(BITMAP_PLUS)) {
                    num++;
                }
            }
            if (num == mData.size()) {
                return true;
            }
        }
        return false;
    }
}
