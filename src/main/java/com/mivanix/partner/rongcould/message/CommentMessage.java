/*
 * Carries a rating invitation through the IM library. obtain builds one from the current IM user,
 * encode turns it into UTF-8 JSON with fastjson, and the byte-array constructor reads that JSON
 * back with org.json, parsing the nested user with fastjson. The Parcel constructor and
 * writeToParcel must keep the same order (content, extra, then user), or the fields are read into
 * the wrong slots. toString shows only the content.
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
 * Invitation to rate the chat, registered under EP:Comment; it carries the invitation text, extra
 * and the sender.
 */
@MessageTag(value = "EP:Comment", flag = 3)
public class CommentMessage extends MessageContent {
    private String content;
    private String extra;
    /**
     * Starts as an empty bean, so a message built with the no-arg constructor has a non-null user.
     * The Parcel constructor replaces it with whatever was written, which may be null after
     * setUser(null).
     */
    private ImUserBean user = new ImUserBean();

    public CommentMessage() {

    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    public CommentMessage(Parcel in) {
        this.content = in.readString();
        this.extra = in.readString();
        this.user = in.readParcelable(ImUserBean.class.getClassLoader());
    }

    public CommentMessage(byte[] data) {
        try {
            // If the bytes are not a JSON object, content and extra stay null and user keeps its
            // empty default. A missing key gives an empty string from optString.
            org.json.JSONObject jsonObj = new org.json.JSONObject(new String(data, "UTF-8"));
            this.content = jsonObj.optString("content");
            this.extra = jsonObj.optString("extra");
            // encode writes user as a nested object, and optString returns that object's JSON
            // text, which fastjson then parses. An empty or absent user keeps the default bean.
            String userStr = jsonObj.optString("user");
            if (!TextUtils.isEmpty(userStr)) {
                user = JSON.parseObject(userStr, ImUserBean.class);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (org.json.JSONException e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Returns null when UserManager has no IM user.
     */
    public static CommentMessage obtain(String content) {
        ImUserBean userEntity = UserManager.getImUser();
        if (userEntity == null) {
            return null;
        }
        CommentMessage obtain = new CommentMessage();
        obtain.setContent(content);
        obtain.setExtra("7");
        obtain.setUser(userEntity);
        return obtain;
    }

    @Override
    public byte[] encode() {
        try {
            // fastjson serialises through the getters, so the keys are content, extra and user,
            // the same ones the byte-array constructor reads.
            return JSON.toJSONString(this).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.extra);
        dest.writeParcelable(this.user, flags);
    }

    public static final Parcelable.Creator<CommentMessage> CREATOR = new Parcelable.Creator<CommentMessage>() {
        public CommentMessage createFromParcel(Parcel source) {
            return new CommentMessage(source);
        }

        public CommentMessage[] newArray(int size) {
            return new CommentMessage[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
    public String toString() {
        return "CommentMessage{content='" + content + "'}";
    }
}
