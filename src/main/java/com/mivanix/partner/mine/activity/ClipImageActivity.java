/*
 * Lets the user crop two images from one photo in turn: first a tall card frame, then a square
 * head frame. When both are saved, it returns their file paths to the caller. onCreate decodes the
 * photo named by the intent into the crop view, scaled to the screen width, and sets up the card
 * step. Each save press takes the current crop and writes it to a file on an AsyncTask. The step
 * field then moves on, and cardImagePath holds the card path until the head save finishes. The
 * result then carries both paths with RESULT_OK and the activity finishes.
 */
package com.mivanix.partner.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.http.request.OkHttpRequest;
import com.mivanix.partner.common.tools.widget.ClipImageView;
import com.mivanix.partner.common.tools.widget.ClipView;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ClipImageActivity extends BaseUIActivity {

    @BindView(R.id.clipImageView)
    ClipImageView clipImageView;
    @BindView(R.id.clipView)
    ClipView clipView;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.loadingView)
    ImageView loadingView;
    private AnimationDrawable loadingAnimation;
    /**
     * Current crop stage: 1 while cropping the card, 2 while cropping the head. submitImage
     * switches it on each save, and a failed head save sets it back to 2.
     */
    private int step = 1;
    /**
     * Filled by handleUploadResult when the card save succeeds and returned next to the head path.
     * It is null while no card save has succeeded.
     */
    private String cardImagePath;
    private Unbinder unbinder;
    /**
     * Photo size read from the intent and passed to the crop view by setupCardStep. Both stay 0
     * unless the intent carries both extras.
     */
    private int cameraBitmapWidth;
    private int cameraBitmapHeight;

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because initClipData and setupCardStep use the bound views.
        initViews();
        initClipData();
    }


    private void initViews() {
        unbinder = ButterKnife.bind(this);
        // Assumes the loading image's drawable is an AnimationDrawable, which showLoading and
        // hideLoading start and stop.
        loadingAnimation = (AnimationDrawable) loadingView.getDrawable();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initView() {

    }

    private void initClipData() {
        if (getIntent().hasExtra("CameraBitampWidth") && getIntent().hasExtra("CameraBitampHeight")) {
            cameraBitmapWidth = getIntent().getIntExtra("CameraBitampWidth", 0);
            cameraBitmapHeight = getIntent().getIntExtra("CameraBitampHeight", 0);
        }
        // step still holds its initial 1 here, so the card step is set up on every create. This
        // runs after the photo size is read, so setupCardStep can pass it on.
        if (step == 1) {
            setupCardStep();
        }
        String filePath = getIntent().getStringExtra("param_photo_path");
        int displayWidth = getWindowManager().getDefaultDisplay().getWidth();
        int displayHeight = getWindowManager().getDefaultDisplay().getHeight();
        // With no photo path the crop view is left without an image.
        if (!CommonUtils.isEmpty(filePath)) {
            Bitmap cameraBitmap = decodeScaledBitmap(filePath, displayWidth, displayHeight);
            clipImageView.setImageBitmap(cameraBitmap);
        }
    }

    /**
     * Decodes the whole file at full size, then shrinks it only when it is both wider and taller
     * than the limits. It uses one factor taken from the width, so the aspect ratio is kept.
     * Example: a 3000x4000 photo with limits 1080x1920 gives a factor of 0.36 and a 1080x1440
     * result. Returns null if the file can't be decoded, and the unscaled bitmap when either side
     * already fits.
     */
    public static Bitmap decodeScaledBitmap(String pathName, int maxWidth, int maxHeight) {

        Bitmap bitmap =BitmapFactory.decodeFile(pathName);
        if(bitmap==null){
            return null;
        }
        int bitmap_w=bitmap.getWidth();
        int bitmap_h= bitmap.getHeight();
        Logger.d("Bitmap origin w,h:"+bitmap_w+", "+bitmap_h);
        if(bitmap_w>maxWidth&&bitmap_h>maxHeight){
            //当图片的尺寸比显示区域的尺寸要大，缩放图片。
            //计算出需要缩放的比例
            float scaleWidth = ((float) maxWidth) / bitmap_w;
            Matrix m = new Matrix();
            //x,y轴按同一比例缩放
            m.setScale(scaleWidth, scaleWidth);
            //缩放图片
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
            return bitmap1;
        }else{
            return bitmap;
        }
    }

    /**
     * Reads the image bounds first without allocating pixels and derives a sample size from them.
     * It then decodes the already opened stream at that size in RGB_565. Returns null when the
     * file can't be opened.
     */
    public static Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth, int reqHeight) {
        FileInputStream fileInput = null;
        Bitmap bitmap = null;
        try {
            fileInput = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return bitmap;
        }

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight; its return
        // value is ignored.
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // A 100 KB scratch buffer for decoding; RGB_565 stores two bytes per pixel instead of
        // four.
        options.inTempStorage = new byte [100 * 1024];
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true; //deprecated
        // The bounds pass read the file by path, so this stream is still at its start.
        bitmap = BitmapFactory.decodeStream(fileInput, null, options);
        try {
            fileInput.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns 1 when the image fits within both limits. Otherwise it returns the ceiling of the
     * smaller of the height and width ratios. Example: width 4000 and height 3000 against
     * 1000x1000 give ratios 4 and 3, so the sample size is 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        Logger.d("Bitmap w,h:"+width+", "+height);
        Logger.d("req w,h:"+reqWidth+", "+reqHeight);
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth){
            // 计算出实际宽高和目标宽高的比率
            final float heightRatio = (float)height / (float)reqHeight;
            final float widthRatio = (float)width / (float)reqWidth;
            inSampleSize = (int) Math.ceil(heightRatio<widthRatio?heightRatio:widthRatio);
        }

        return inSampleSize;
    }

    /**
     * 旋转图片
     * @param angle
     * @param bitmap
     * @return Bitmap
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap){
        //rotate image
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The source bitmap is recycled when a new copy is made, so callers must not use the bitmap
        // they passed in afterwards.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the source object itself when the matrix changes nothing, as
        // with an angle of 0. So the source is recycled only when a distinct copy came back.
        if(rotatedBitmap != bitmap && null !=bitmap && !bitmap.isRecycled()){
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

    /**
     * 读取照片旋转角度
     * @param path
     * @return
     */
    public static int readPictureDegree(String path){
        // Maps the EXIF orientation tag to 90, 180 or 270. A missing tag, any other value or a
        // read error gives 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            switch(orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views. cancelRequests then cancels whatever call the shared
        // OkHttpRequest instance holds.
        unbinder.unbind();
        cancelRequests();
    }

    private void cancelRequests() {
        OkHttpRequest.getInstance().getCall().cancel();
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked(View view) {
        //禁用按钮，防止多次点击
        btnSave.setEnabled(false);
        submitImage();
    }


    private void submitImage() {
        // The crop handed to the upload task is recycled by that task once its save ends.
        Bitmap bitmap = clipImageView.getClipBitmap();
        // Card step: the upload starts and the screen moves straight to the head step with the
        // button enabled again. It doesn't wait for the card save to finish.
        if (step == 1) {
            UploadTask uploadTask = new UploadTask(step, bitmap);
            uploadTask.execute("CardImg.jpeg");
            step = 2;
            setupHeadStep();
            btnSave.setEnabled(true);
        } else {
            // The head crop is saved under a different file name, so it doesn't overwrite the card
            // file.
            UploadTask uploadTask = new UploadTask(step, bitmap);
            uploadTask.execute("HeadImg.jpeg");
            // The button stays disabled after the head save. The screen finishes once the path
            // comes back, and a failed save enables it again.
            step = 1;
        }

    }

    /**
     * Sets the tall card frame on the frame view, turns setFriendly on and passes the photo size
     * to the crop view.
     */
    private void setupCardStep() {
        setTitleName(getString(R.string.upload_card));
        btnSave.setText("确定，下一步");
        clipView.setLineHeight(1105);
        clipView.setLineWidth(650);
        clipView.invalidate();
        clipImageView.setFriendly(true);
        clipImageView.setwCB(cameraBitmapWidth);
        clipImageView.sethCB(cameraBitmapHeight);
        clipImageView.invalidate();
    }

    /**
     * Switches to a square frame and resets its position. setFriendly is turned off, and the photo
     * size set for the card step is left on the crop view.
     */
    private void setupHeadStep() {
        setTitleName(getString(R.string.upload_headportrait));
        btnSave.setText("确定，上传照片");
        clipView.setLineHeight(600);
        clipView.setLineWidth(600);
        clipView.resetFrame();
        clipView.invalidate();
        clipImageView.setFriendly(false);
        clipImageView.invalidate();
    }

    /**
     * Keeps the step it was started in, because the activity's own step has already moved on when
     * the save finishes.
     */
    class UploadTask extends AsyncTask<String, Integer, String> {
        private int step;
        private Bitmap bitmap;

        UploadTask(int task, Bitmap bitmap) {
            this.step = task;
            this.bitmap = bitmap;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Returns null on an I/O error, and onPostExecute then reports the failure.
                String filePath = CommonUtils.saveBytesToFile(CommonUtils.compressBitmapToBytes(bitmap, 1024),
                        AppConstants.CROPPED_PICTURE_DIR, params[0]);
                return filePath;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // Recycled on the main thread after every save, success or not, so this bitmap must
            // not be used afterwards.
            if (bitmap != null) {
                bitmap.recycle();
            }
            // A non-empty path means the save succeeded. On failure, the toast shows only while
            // btnSave is still bound, because onDestroy clears it. A failed head save restores
            // step 2 and enables the button again, so the user can retry. A failed card save
            // changes nothing, since the screen has already moved to the head step.
            if (!TextUtils.isEmpty(s)) {
                Logger.d("step:" + this.step + " path:" + s);
                handleUploadResult(this.step, s);
            } else if (btnSave != null) {
                CommonUtils.showToast("保存图片失败");
                if (this.step == 2) {
                    ClipImageActivity.this.step = 2;
                    btnSave.setEnabled(true);
                }
            }

        }


    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingAnimation.start();

    }


    /**
     * Step 1 only stores the path. Step 2 returns both paths and closes the screen, and the card
     * path is null when no card save has succeeded by then.
     */
    private void handleUploadResult(int step, String filePath) {
        if (step == 1) {
            cardImagePath = filePath;
        } else {
            Intent intent = new Intent();
            intent.putExtra("img_head_portrait", filePath);
            intent.putExtra("img_card_portrait", cardImagePath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
