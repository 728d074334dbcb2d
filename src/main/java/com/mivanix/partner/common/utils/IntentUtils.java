package com.mivanix.partner.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * @ClassName IntentUtils
 * @Description 封装与Intent有关的方法
 */

public class IntentUtils {
    public static String lastStringExtra;

    public static int getIntExtra(Intent intent, String key, int defValue) {
        if (intent != null && intent.hasExtra(key)) {
            return intent.getIntExtra(key, defValue);
        }
        return defValue;
    }

    public static int getIntExtra(Intent intent, String key) {
        return getIntExtra(intent, key, 0);
    }

    public static int getIntFromExtras(Intent intent, String key, int defValue) {
        if (intent != null && intent.getExtras() != null) {
            return intent.getExtras().getInt(key, defValue);
        }
        return defValue;
    }

    public static int getIntFromExtras(Intent intent, String key) {
        return getIntFromExtras(intent, key, 0);
    }

    public static String getStringExtra(Intent intent, String key, String defValue) {
        if (intent != null && intent.hasExtra(key)) {
            lastStringExtra = intent.getStringExtra(key);
            return lastStringExtra != null ? lastStringExtra : defValue;
        }
        return defValue;
    }

    public static String getStringExtra(Intent intent, String key) {
        return getStringExtra(intent, key, "");
    }


    public static String getStringFromExtras(Intent intent, String key, String defValue) {
        if (intent != null && intent.getExtras() != null) {
            return intent.getExtras().getString(key, defValue);
        }
        return defValue;
    }

    public static String getStringFromExtras(Intent intent, String key) {
        return getStringFromExtras(intent, key, "");
    }

    public static char getCharExtra(Intent intent, String key, char defValue) {
        if (intent != null && intent.hasExtra(key)) {
            return intent.getCharExtra(key, defValue);
        }
        return defValue;
    }

    public static char getCharExtra(Intent intent, String key) {
        return getCharExtra(intent, key, '\u0000');
    }

    public static char getCharFromExtras(Intent intent, String key, char defValue) {
        if (intent != null && intent.getExtras() != null) {
            return intent.getExtras().getChar(key, defValue);
        }
        return defValue;
    }

    public static char getCharFromExtras(Intent intent, String key) {
        return getCharFromExtras(intent, key, '\u0000');
    }

    public static boolean getBooleanExtra(Intent intent, String key, boolean defValue) {
        if (intent != null && intent.hasExtra(key)) {
            return intent.getBooleanExtra(key, defValue);
        }
        return defValue;
    }

    public static boolean getBooleanExtra(Intent intent, String key) {
        return getBooleanExtra(intent, key, false);
    }

    public static boolean getBooleanFromExtras(Intent intent, String key, boolean defValue) {
        if (intent != null && intent.getExtras() != null) {
            return intent.getExtras().getBoolean(key, defValue);
        }
        return defValue;
    }

    public static boolean getBooleanFromExtras(Intent intent, String key) {
        return getBooleanFromExtras(intent, key, false);
    }

    public static double getDoubleExtra(Intent intent, String key, double defValue) {
        if (intent != null && intent.hasExtra(key)) {
            return intent.getDoubleExtra(key, defValue);
        }
        return defValue;
    }

    public static double getDoubleExtra(Intent intent, String key) {
        return getDoubleExtra(intent, key, 0d);
    }

    public static double getDoubleFromExtras(Intent intent, String key, double defValue) {
        if (intent != null && intent.getExtras() != null) {
            return intent.getExtras().getDouble(key, defValue);
        }
        return defValue;
    }

    public static double getDoubleFromExtras(Intent intent, String key) {
        return getDoubleFromExtras(intent, key, 0d);
    }

    public static long getLongExtra(Intent intent, String key, long defValue) {
        if (intent != null && intent.hasExtra(key)) {
            return intent.getLongExtra(key, defValue);
        }
        return defValue;
    }

    public static long getLongExtra(Intent intent, String key) {
        return getLongExtra(intent, key, 0l);
    }

    public static long getLongFromExtras(Intent intent, String key, long defValue) {
        if (intent != null && intent.getExtras() != null) {
            return intent.getExtras().getLong(key, defValue);
        }
        return defValue;
    }

    public static long getLongFromExtras(Intent intent, String key) {
        return getLongFromExtras(intent, key, 0l);
    }

    public static float getFloatExtra(Intent intent, String key, float defValue) {
        if (intent != null && intent.hasExtra(key)) {
            return intent.getFloatExtra(key, defValue);
        }
        return defValue;
    }

    public static float getFloatExtra(Intent intent, String key) {
        return getFloatExtra(intent, key, 0f);
    }

    public static float getFloatFromExtras(Intent intent, String key, float defValue) {
        if (intent != null && intent.getExtras() != null) {
            return intent.getExtras().getFloat(key, defValue);
        }
        return defValue;
    }

    public static float getFloatFromExtras(Intent intent, String key) {
        return getFloatFromExtras(intent, key, 0f);
    }

    public static ArrayList getStringArrayListExtra(Intent intent, String key) {
        if (intent != null && intent.getExtras() != null) {
            return intent.getExtras().getStringArrayList(key);
        }
        return new ArrayList();
    }

    public static void takePhoto(Activity activity, int requestCode, File saveFile) {
        if (saveFile == null) {
            throw new NullPointerException("save file is null");
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (saveFile != null) {
            Uri uri;
            if(Build.VERSION.SDK_INT < 24){
                uri = Uri.fromFile(saveFile);
            }else {
                //7.0及以上
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(
                        activity, activity.getPackageName() + ".FileProvider", saveFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void intentToAlbum(Activity activity, int requestCode){
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

}
