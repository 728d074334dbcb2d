/*
 * Wraps one SharedPreferences file behind a lazily created singleton. init stores the context and
 * file name, and the first getInstance opens the file and keeps one shared editor; the typed
 * putters commit each write at once. Objects are stored as Base64 text of their Java
 * serialization, either in that file or in a file named by the caller.
 */
package com.mivanix.partner.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * SharedPreferences
 * 需要全局初始化
 */

public final class SpHelper {

    private static volatile SpHelper instance;
    /**
     * These fields are static and shared by the whole process; init sets the context and name, and
     * the first constructor call opens the preferences and editor.
     */
    private static Context mContext;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static String fileName;

    private SpHelper() {
        // init must run before the first getInstance; otherwise this throws and no instance is
        // kept, so a later call made after init can still succeed.
        if (mContext == null) {
            throw new NullPointerException("此类没有进行初始化");
        }
        // A null or empty name from init falls back to the default file.
        if (TextUtils.isEmpty(fileName))
            fileName = "carstong_sp";
        // Because prefs is opened only once, calling init again after the first instance exists
        // changes neither the file nor the context in use.
        if (prefs == null && mContext != null) {
            prefs = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            editor = prefs.edit();
        }
    }

    /**
     * commit writes synchronously and returns whether the clear reached storage.
     */
    public boolean clearAll() {
        editor.clear();
        return editor.commit();
    }

    public static SpHelper getInstance() {
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null)
                    instance = new SpHelper();
            }
        }
        return instance;
    }

    /**
     * 需要初始化
     * 在需要之前的父类初始化
     *
     * @param context
     */
    public static void init(Context context, String f) {
        mContext = context;
        fileName = f;
    }

    /**
     * Each typed putter commits at once on the calling thread and returns commit's success flag;
     * the getters return the given default when the key is absent.
     */
    public boolean putString(String key, String value) {
        editor.putString(key, value);
        return editor.commit();
    }

    public String getString(String key, String value) {
        return prefs.getString(key, value);
    }

    /**
     * The Float is unboxed, so it must not be null; the same holds for the default passed to
     * getFloat.
     */
    public boolean putFloat(String key, Float value) {
        editor.putFloat(key, value);
        return editor.commit();
    }

    public Float getFloat(String key, Float value) {
        return prefs.getFloat(key, value);
    }

    public boolean putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public boolean getBoolean(String key, boolean value) {
        return prefs.getBoolean(key, value);
    }

    public boolean putInt(String key, int value) {
        editor.putInt(key, value);
        return editor.commit();
    }

    public int getInt(String key, int value) {
        return prefs.getInt(key, value);
    }

    public boolean putLong(String key, long value) {
        editor.putLong(key, value);
        return editor.commit();
    }

    public long getLong(String key, long value) {
        return prefs.getLong(key, value);
    }

    /**
     * The object must be writable by ObjectOutputStream; if writing fails, the error is printed
     * and nothing is stored. Unlike the typed putters, this uses apply, so the disk write happens
     * in the background and no result is returned.
     */
    public void setObject(String key, Object object) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        String objectStr = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            // Base64.DEFAULT inserts line breaks into longer output, and decoding with the same
            // flag in getObject accepts them.
            objectStr = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, objectStr);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                byteArrayOutputStream.close();
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public <T> T getObject(String key, Class<T> tClass) {
        T tObject = null;
        // Returns null when the key is missing or reading the stream fails; the cast is unchecked,
        // so a stored object of another type surfaces as a ClassCastException where the caller
        // uses it.
        if (prefs.contains(key)) {
            String objectStr = prefs.getString(key, null);
            byte[] bytes = Base64.decode(objectStr, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                tObject = (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return tObject;
    }

    /**
     * 保存字节流至指定的sp文件中
     */
    public void saveObjectToFile(Context context, String fileName, String key, Object object) {
        // Uses the same encoding as setObject, but writes to the file named here through the given
        // context, apart from the singleton's file.
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        String objectStr = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            objectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, objectStr);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取指定文件中的数据
     *
     * @param context
     * @param key
     * @param tClass
     * @param <T>
     * @return
     */
    public <T> T getObjectFromFile(Context context, String fileName, String key, Class<T> tClass) {
        // Reads back what saveObjectToFile stored under the same file name and key, returning null
        // on a missing key or a failed read.
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        T tObject = null;
        if (sp.contains(key)) {
            String objectStr = sp.getString(key, null);
            byte[] bytes = Base64.decode(objectStr, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                tObject = (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return tObject;
    }

    /**
     * put is the name callers use for the typed putters above.
     */
    public boolean put(String key, String value) {
        // The overload is chosen by the argument's static type: put("count", 5) stores an int and
        // put("count", 5L) a long, and SharedPreferences needs the matching getter, such as getInt
        // for the first.
        return putString(key, value);
    }

    public boolean put(String key, long value) {
        return putLong(key, value);
    }

    public boolean put(String key, int value) {
        return putInt(key, value);
    }

    public boolean put(String key, boolean value) {
        return putBoolean(key, value);
    }
}
