package com.mivanix.partner.zxing.decode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mivanix.partner.R;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the QR code in a camera preview frame, and tells the user when the camera can't be used.
 */
public class DecodeManager {

    private final MultiFormatReader reader = new MultiFormatReader();

    public DecodeManager() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    /**
     * The text of the QR code in a preview frame (YUV, luminance plane first, as the camera gives
     * it), or null when the frame holds none.
     */
    public String decode(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /**
     * A dialog that the camera can't be opened; closing it closes the screen.
     */
    public void showCameraError(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.title_tip))
                .setMessage(activity.getString(R.string.qr_code_camera_not_found))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }
}
