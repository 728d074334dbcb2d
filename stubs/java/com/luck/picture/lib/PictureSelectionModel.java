// Stand-in for PictureSelector 2.x PictureSelectionModel: the picker request a caller builds before forResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private boolean gif = true;
    private boolean compress;
    private List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        this.gif = isGif;
        return this;
    }

    /** Picked images also get a compressed JPEG copy (LocalMedia.getCompressPath). */
    public PictureSelectionModel compress(boolean isCompress) {
        this.compress = isCompress;
        return this;
    }

    /**
     * The flag is ignored here, while the library uses it to choose between synchronous and
     * asynchronous compression.
     */
    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    /** Previews, camera entry, theme and thumbnail size are the system picker's own. */
    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    /** Opens the system picker; PictureSelector.obtainMultipleResult reads its answer in onActivityResult. */
    public void forResult(int requestCode) {
        // The library starts its own gallery screen, but this stub hands the request to whatever
        // app answers ACTION_GET_CONTENT. It keeps the options in PictureSelector's static fields
        // so the result can be read against them.
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        PictureSelector.pendingMimeType = mimeType;
        PictureSelector.pendingMode = selectionMode;
        PictureSelector.pendingMax = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        PictureSelector.pendingGif = gif;
        PictureSelector.pendingCompress = compress;
        PictureSelector.pendingSelection = selectionMedia;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == PictureMimeType.ofImage()) {
            intent.setType("image/*");
        } else if (mimeType == PictureMimeType.ofVideo()) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, PictureSelector.pendingMax > 1);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // no picker on this device: nothing is selected
        }
    }
}
