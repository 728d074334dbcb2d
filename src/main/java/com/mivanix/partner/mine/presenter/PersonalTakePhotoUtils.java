/*
 * Lets an Activity pick a head portrait. selectPhoto asks for camera and storage permissions, then
 * offers camera or album in a dialog, and the chosen screen is started with
 * startActivityForResult. The host Activity must forward its onActivityResult here. Results from
 * the camera or album start ClipImageActivity, and the clipped result goes to the stored
 * ClipImageListener. The three request codes tie each result to its step.
 */
package com.mivanix.partner.mine.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.tools.widget.BusinessFun;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.view.activity.CameraActivity;
import com.mivanix.partner.mine.activity.ClipImageActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalTakePhotoUtils {
    /**
     * The request codes are distinct, so onActivityResult can tell camera, album and clipping
     * results apart. Codes that the switch does not list are ignored.
     */
    private static final int FROM_CAMERA = 0x1001;

    private static final int FROM_ALBUM = 0x1002;

    private static final int CLIP_IMAGE = 0x1003;

    /**
     * The camera branch passes this fixed path to the clipping screen, rather than a path taken
     * from the result Intent.
     */
    private static final String HEAD_PORTRAIT_PATH = AppConstants.CAPTURE_PATH + File.separator
            + "HeadProtrait.jpg";

    private Activity activity;

    public PersonalTakePhotoUtils(Activity activity) {
        this.activity = activity;
    }

    public void selectPhoto(ClipImageListener listener) {
        // Replaces any listener set earlier through setClipImageListener or a previous call.
        clipImageListener = listener;
        new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean granted) {
                // RxPermissions emits one combined Boolean here, true only if both permissions
                // were granted. Otherwise a toast is shown and no dialog opens.
                if (granted) {
                    final List<IdNameBean> idNameBeens = new ArrayList<>();
                    idNameBeens.add(new IdNameBean("0", activity.getResources().getString(R.string.camera)));
                    idNameBeens.add(new IdNameBean("1", activity.getResources().getString(R.string.album)));
                    BusinessFun.showIdNameListDialog(activity, idNameBeens, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The action is chosen by the item id ("0" for camera, "1" for album)
                            // rather than by position, so reordering the list does not change what
                            // each item does.
                            String itemId = idNameBeens.get(position).getId();
                            if (TextUtils.equals(itemId, "0")) {
                                takePhoto();
                            } else if (TextUtils.equals(itemId, "1")) {
                                pickFromAlbum();
                            }
                        }
                    });
                } else {
                    CommonUtils.showToast(activity.getString(R.string.tip_lacks_permission_camra_storage));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 图片裁剪结果的监听器
     */
    public interface ClipImageListener {

        /**
         * 返回裁剪后的图片路径
         */
        void onClipImage(String path,String cardPortrait);
    }

    private ClipImageListener clipImageListener;

    /**
     * 从相册中选取图片
     */
    private void pickFromAlbum() {
        // Logs an analytics event before opening the system picker for external images. The result
        // returns with FROM_ALBUM.
        UmengEventUtils.logUmengEvent(activity,"YiChe_HeadImageOptimization_ClickAlbum");
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, FROM_ALBUM);
    }

    /**
     * 打开相机拍照
     */
    private void takePhoto() {
        // Opens CameraActivity, and its result returns with FROM_CAMERA.
        UmengEventUtils.logUmengEvent(activity,"YiChe_HeadImageOptimization_Photograph");
        Intent intent = new Intent(activity, CameraActivity.class);
        activity.startActivityForResult(intent, FROM_CAMERA);
    }

    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Canceled or failed results are dropped at every step, so the listener is not called for
        // them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // One Intent is prepared up front for the camera and album branches; the clip branch
        // ignores it.
        Intent intent = new Intent(activity, ClipImageActivity.class);
        switch (requestCode) {
            case FROM_CAMERA: {
                // Width and height default to 0 when the extras are missing, and are forwarded
                // under the same keys.
                int cameraBitmapWidth = data.getIntExtra("CameraBitampWidth", 0);
                int cameraBitmapHeight = data.getIntExtra("CameraBitampHeight", 0);

                intent.putExtra("CameraBitampWidth", cameraBitmapWidth);
                intent.putExtra("CameraBitampHeight", cameraBitmapHeight);
                intent.putExtra("param_photo_path", HEAD_PORTRAIT_PATH);
                activity.startActivityForResult(intent, CLIP_IMAGE);
            }
            break;
            case FROM_ALBUM: {
                String path = getPathFromUri(data
                        .getData());
                // If no file path can be read from the picked Uri, the flow stops without clipping
                // or notifying the listener.
                if (path == null) {
                    break;
                }
                intent.putExtra("param_photo_path", path);
                activity.startActivityForResult(intent, CLIP_IMAGE);
            }
            break;
            case CLIP_IMAGE: {
                if (data == null) {  // 图片裁剪结果
                    return;
                }
                // Both paths are read as given and may be null. The listener is called only if one
                // is set.
                String path = data.getStringExtra("img_head_portrait");
                String card = data.getStringExtra("img_card_portrait");
                if (clipImageListener != null) {
                    clipImageListener.onClipImage(path,card);
                }
            }
            break;
        }
    }

    private String getPathFromUri(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Returns null when the query yields no cursor, no row or no data column; the cursor is
        // always closed.
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null,
                null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            int index = cursor.getColumnIndex(projection[0]);
            return index < 0 ? null : cursor.getString(index);
        } finally {
            cursor.close();
        }
    }

    public void setClipImageListener(ClipImageListener listener) {
        clipImageListener = listener;
    }
}
