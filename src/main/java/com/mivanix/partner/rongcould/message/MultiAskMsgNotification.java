/*
 * Carries a notification text, an extra tag and the sender between JSON bytes for the RongCloud
 * layer and Android Parcels. The text lives in the field message but is exposed through getContent
 * and setContent. fastjson's getter-based encode therefore emits it under "content", and the byte
 * constructor accepts either key. writeToParcel and the Parcel constructor share the order
 * message, extra, user.
 */
package com.mivanix.partner.rongcould.message;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

/**
 * 自定义消息
 */

@MessageTag(value = "EP:MultiAskNtf", flag = 3)
public class MultiAskMsgNotification extends MessageContent {

    private String message = "";
    /**
     * The "7" default survives only on objects made with the no-arg constructor; decoding replaces
     * it with the JSON value, or with an empty string when the key is absent.
     */
    private String extra = "7";

    private ImUserBean user;

    public MultiAskMsgNotification(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Prefers "message" and falls back to "content": {"content":"hi"} yields "hi", and
            // with neither key the text becomes an empty string.
            this.message = jsonObject.optString("message", jsonObject.optString("content"));
            this.extra = jsonObject.optString("extra");

            String _user = jsonObject.optString("user");
            // A non-empty user string becomes both the user field and the message's UserInfo, with
            // a null icon giving a null portrait Uri.
            if (!TextUtils.isEmpty(_user)) {
                user = JSON.parseObject(_user, ImUserBean.class);
                setUserInfo(new UserInfo(String.valueOf(user.getId()), user.getName(), user.getIcon() == null ? null : Uri.parse(user.getIcon())));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public MultiAskMsgNotification() {

    }

    @Override
    public byte[] encode() {
        // Keys come from the getters, so the text is written as "content", which the byte
        // constructor's fallback reads back.
        String json = JSON.toJSONString(this);
        Logger.d("===========" + json);
        try {
            return json.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: message, extra, then the user as a nested
        // Parcelable.
        dest.writeString(this.message);
        dest.writeString(this.extra);

        dest.writeParcelable(user, flags);
    }

    public static final Creator<MultiAskMsgNotification> CREATOR = new Creator<MultiAskMsgNotification>() {
        public MultiAskMsgNotification createFromParcel(Parcel source) {
            return new MultiAskMsgNotification(source);
        }

        public MultiAskMsgNotification[] newArray(int size) {
            return new MultiAskMsgNotification[size];
        }
    };


    public MultiAskMsgNotification(Parcel in) {
        this.message = in.readString();
        this.extra = in.readString();

        this.user = in.readParcelable(ImUserBean.class.getClassLoader());
    }


    public String getContent() {
        return message;
    }

    public void setContent(String message) {
        this.message = message;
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
