// Stand-in for PictureSelector 2.x PictureSelector: opens the system picker for images/videos and reads back what was picked.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** What the last request asked for; the picker's answer is read against it. */
    static Context appContext;
    static int pendingMimeType;
    static int pendingMode = PictureConfig.MULTIPLE;
    static int pendingMax = Integer.MAX_VALUE;
    static boolean pendingGif = true;
    static boolean pendingCompress;
    static List<LocalMedia> pendingSelection = new ArrayList<>();

    private final WeakReference<Activity> activity;

    private PictureSelector(Activity activity) {
        this.activity = new WeakReference<>(activity);
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    Activity getActivity() {
        return activity.get();
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** The theme only styles the library's own screens; the system viewer is used here. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** Shows the media at position in the system viewer. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        // The library opens its own preview screen for these media; this stub passes only the one
        // item at position to an outside viewer.
        Activity a = getActivity();
        if (a == null || medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        LocalMedia media = medias.get(position);
        String path = media.getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        String type = TextUtils.isEmpty(media.getMimeType()) ? "image/*" : media.getMimeType();
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            a.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // no viewer on this device, or it may not read the file
        }
    }

    /**
     * The picked media of a result: in MULTIPLE mode the media passed to selectionMedia come first,
     * then the new picks, at most maxSelectNum in all.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads the picked list back from a serializable extra of the result intent.
        // Here it is rebuilt from the intent's uris and the static state that forResult stored.
        // Each forResult overwrites that state, so only the answer to the latest request is read
        // with the options it was opened with.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        if (pendingMode == PictureConfig.MULTIPLE) {
            result.addAll(pendingSelection);
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= pendingMax) {
                break;
            }
            LocalMedia media = toLocalMedia(uri, result.size());
            if (media == null || (!pendingGif && "image/gif".equals(media.getMimeType()))) {
                continue;
            }
            if (!containsPath(result, media.getPath())) {
                result.add(media);
            }
        }
        return result;
    }

    private static boolean containsPath(List<LocalMedia> list, String path) {
        for (LocalMedia media : list) {
            if (TextUtils.equals(media.getPath(), path)) {
                return true;
            }
        }
        return false;
    }

    private static LocalMedia toLocalMedia(Uri uri, int index) {
        if (uri == null) {
            return null;
        }
        String path = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : resolvePath(uri, index);
        if (path == null) {
            return null;
        }
        String mimeType = appContext == null ? null : appContext.getContentResolver().getType(uri);
        if (mimeType == null) {
            mimeType = pendingMimeType == PictureMimeType.ofVideo() ? "video/*" : "image/*";
        }
        LocalMedia media = new LocalMedia(path, 0, mimeType);
        media.setPosition(index);
        if (mimeType.startsWith("video")) {
            media.setDuration(videoDuration(path));
        } else if (pendingCompress) {
            media.setCompressPath(compressedCopy(path, index));
            media.setCompressed(true);
        }
        return media;
    }

    /** A file path for a content uri: the media store's own file, or a copy in the cache. */
    private static String resolvePath(Uri uri, int index) {
        if (appContext == null) {
            return uri.toString();
        }
        ContentResolver resolver = appContext.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String data = cursor.getString(0);
                if (data != null && new File(data).canRead()) {
                    return data;
                }
            }
        } catch (RuntimeException e) {
            // not a media store uri: copied below
        }
        File out = new File(appContext.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index);
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** A JPEG copy of the image in the cache; the original path where it can't be decoded. */
    private static String compressedCopy(String path, int index) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || appContext == null) {
            return path;
        }
        File out = new File(appContext.getCacheDir(), "compressed_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }

    private static long videoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                // nothing held
            }
        }
    }
}
