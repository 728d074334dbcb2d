/*
 * Custom IM message holding only a title, an extra string and the sending user. obtain fills it
 * from the current IM user, and encode serializes it to UTF-8 JSON with fastjson. The byte-array
 * constructor reads title, extra and user back with org.json and fastjson. The Parcel constructor
 * and writeToParcel move the same three fields in that order.
 */
package com.mivanix.partner.rongcould.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.Logger;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * The tag string is how the IM library routes incoming payloads of this type to this class.
 */
@MessageTag(value = "EP:AskPhone", flag = 3)
public class AskPhoneMessage extends MessageContent {
    private String title;
    private String extra;
    /**
     * Non-null by default, so decoding JSON that has no user key leaves an empty bean rather than
     * null.
     */
    private ImUserBean user = new ImUserBean();

    public AskPhoneMessage() {

    }

    /**
     * Read order must match writeToParcel: title, extra, then user.
     */
    public AskPhoneMessage(Parcel in) {
        this.title = in.readString();
        this.extra = in.readString();
        this.user = in.readParcelable(ImUserBean.class.getClassLoader());
    }

    /**
     * Applies only keys that are present. The nested user comes back from optString as JSON text
     * and is parsed by fastjson. A JSONException is logged, and the fields set so far are kept.
     */
    public AskPhoneMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            org.json.JSONObject jsonObj = new org.json.JSONObject(jsonStr);
            if (jsonObj.has("title")) {
                this.title = jsonObj.optString("title");
            }
            if (jsonObj.has("extra")) {
                this.extra = jsonObj.optString("extra");
            }
            if (jsonObj.has("user")) {
                String userStr = jsonObj.optString("user");
                if (!TextUtils.isEmpty(userStr)) {
                    Logger.d("=====" + userStr);
                    user = JSON.parseObject(userStr, ImUserBean.class);
                    Logger.d("=====" + user.toString());
                }
            }
        } catch (org.json.JSONException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        // Keys follow the public getters, title, extra and user, which match what the byte-array
        // constructor reads.
        String strJson = JSON.toJSONString(this);
        Logger.d("===========" + strJson);
        try {
            return strJson.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.extra);
        dest.writeParcelable(this.user, flags);
    }

    public static final Parcelable.Creator<AskPhoneMessage> CREATOR = new Parcelable.Creator<AskPhoneMessage>() {
        public AskPhoneMessage createFromParcel(Parcel source) {
            return new AskPhoneMessage(source);
        }

        public AskPhoneMessage[] newArray(int size) {
            return new AskPhoneMessage[size];
        }
    };

    /**
     * Returns null if there is no current IM user, so callers must check. Otherwise the title is
     * empty and extra is "7".
     */
    public static AskPhoneMessage obtain() {
        AskPhoneMessage obtain = new AskPhoneMessage();
        obtain.setTitle("");
        obtain.setExtra("7");
        ImUserBean userEntity = UserManager.getImUser();
        if (userEntity == null) {
            return null;
        }
        obtain.setUser(userEntity);
        return obtain;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public ImUserBean getUser() {
        return user;
    }

    public void setUser(ImUserBean user) {
        this.user = user;
    }
}
