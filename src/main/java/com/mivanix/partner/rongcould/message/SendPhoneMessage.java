/*
 * Defines a phone-number chat message carrying a title, a mobile number, an extra field and the
 * sender's ImUserBean. encode() and the byte[] constructor carry it as UTF-8 JSON, and the reader
 * sets a field only when its key is present. writeToParcel() and the Parcel constructor carry
 * three strings and then the user, in that order. obtain() returns null when UserManager has no IM
 * user.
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
 * 经纪人发送电话
 */

@MessageTag(value = "EP:SendPhone", flag = 3)
public class SendPhoneMessage extends MessageContent {

    /**
     * 消息标题
     */
    private String title;
    /**
     * 用户电话
     */
    private String usermobile;
    /**
     * 消息类型
     */
    private String extra;

    /**
     * Starts as an empty ImUserBean, so a message read from JSON without a usable user value still
     * holds a user object.
     */
    private ImUserBean user = new ImUserBean();

    public SendPhoneMessage() {
    }

    public SendPhoneMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 总是受支持
        }

        try {
            // Only keys found by has() are applied. For example, {"usermobile":"x"} sets
            // usermobile, leaves title and extra null and keeps the default user.
            org.json.JSONObject jsonObject = new org.json.JSONObject(jsonStr);

            //解析json串返回数据
            if (jsonObject.has("title"))
                setTitle(jsonObject.optString("title"));

            if (jsonObject.has("usermobile"))
                setUsermobile(jsonObject.optString("usermobile"));

            if (jsonObject.has("extra"))
                setExtra(jsonObject.optString("extra"));

            if (jsonObject.has("user")) {
                String userStr = jsonObject.optString("user");
                // An empty string keeps the default ImUserBean. Otherwise optString has returned
                // the nested object's JSON text for fastjson to parse. No UserInfo is set here.
                if (!TextUtils.isEmpty(userStr)) {
                    Logger.d("=====" + userStr);
                    user = JSON.parseObject(userStr, ImUserBean.class);
                    Logger.d("=====" + user.toString());
                }
            }
        } catch (org.json.JSONException jsonException) {
            // A malformed payload is only logged. The message keeps null strings and the empty
            // default user.
            Logger.e(jsonException.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        // Keys come from the getters (title, usermobile, extra, user), matching the names the
        // byte[] constructor checks.
        String ss = JSON.toJSONString(this);
        Logger.d("===========" + ss);
        try {
            return ss.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * The read order must equal writeToParcel: title, usermobile, extra, then the user.
     */
    public SendPhoneMessage(Parcel in) {
        title = in.readString();
        usermobile = in.readString();
        extra = in.readString();
        user = in.readParcelable(ImUserBean.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(usermobile);
        dest.writeString(extra);
        // The user is written last, as a null marker when absent.
        dest.writeParcelable(user, flags);
    }

    public static SendPhoneMessage obtain() {

        // The title, number and extra are fixed values. The user is attached last, only after the
        // null check below.
        SendPhoneMessage message = new SendPhoneMessage();
        message.setTitle("");
        message.setUsermobile("13800000000");
        message.setExtra("7");

        ImUserBean iuser = UserManager.getImUser();
        if (iuser == null) {
            return null;
        }
        message.setUser(iuser);
        return message;
    }


    /**
     * Android finds this field by the exact name CREATOR. It delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<SendPhoneMessage> CREATOR = new Parcelable.Creator() {

        public SendPhoneMessage createFromParcel(Parcel source) {
            return new SendPhoneMessage(source);
        }

        public SendPhoneMessage[] newArray(int size) {
            return new SendPhoneMessage[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsermobile() {
        return usermobile;
    }

    public void setUsermobile(String usermobile) {
        this.usermobile = usermobile;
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

    @Override
    public int describeContents() {
        // 0 means the flattened content carries no file descriptors.
        return 0;
    }
}
