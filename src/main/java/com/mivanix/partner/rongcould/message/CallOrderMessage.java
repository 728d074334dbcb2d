/*
 * Custom IM message describing a call record: city, caller mobile, time, track type, user id, a
 * redirect target, an extra string, the sending user and a second mobile field. encode builds its
 * JSON by hand with org.json and nests the redirect target and the user as objects. The byte-array
 * constructor reads those keys back and parses the nested parts with fastjson. Parcel transfer
 * goes through the IM library's ParcelUtils, and the nine reads in the Parcel constructor must
 * follow the nine writes in writeToParcel one for one.
 */
package com.mivanix.partner.rongcould.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.bean.RedirectBean;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.utils.Logger;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

/**
 * The IM library matches incoming payloads to this class by this tag string.
 */
@MessageTag(value = "EP:Calllog", flag = 3)
public class CallOrderMessage extends MessageContent {
    private String CityName;
    private String UserMobile;
    private String Time;
    private String TrackType;
    private String UserId;
    private RedirectBean TrackContent;
    private String extra;
    private ImUserBean user;
    private String UserMobileNew;

    public CallOrderMessage() {

    }

    /**
     * Every key is read with optString, so a missing key gives an empty string, not null. An
     * encoding or JSON error is printed and swallowed, and the fields not yet reached stay null.
     */
    public CallOrderMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            Logger.d("CallOrderMessage:" + jsonStr);
            org.json.JSONObject jsonObj = new org.json.JSONObject(jsonStr);
            this.CityName = jsonObj.optString("CityName");
            this.UserMobile = jsonObj.optString("UserMobile");
            this.Time = jsonObj.optString("Time");
            this.TrackType = jsonObj.optString("TrackType");
            this.UserId = jsonObj.optString("UserId");
            // optString yields the nested object's JSON text. Only non-empty text is parsed into a
            // RedirectBean; otherwise TrackContent stays null.
            String trackContentStr = jsonObj.optString("TrackContent");
            if (!TextUtils.isEmpty(trackContentStr)) {
                this.TrackContent = JSON.parseObject(trackContentStr, RedirectBean.class);
            }
            this.extra = jsonObj.optString("extra");

            String userSting = jsonObj.optString("user");
            if (!TextUtils.isEmpty(userSting)) {
                this.user = JSON.parseObject(userSting, ImUserBean.class);
                // Only this JSON path sets the library's UserInfo: the id as a string, the name,
                // and the icon as a Uri, or null when there is no icon.
                setUserInfo(new UserInfo(String.valueOf(this.user.getId()), this.user.getName(), this.user.getIcon() == null ? null : Uri.parse(this.user.getIcon())));
            }
            this.UserMobileNew = jsonObj.optString("UserMobileNew");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        // Keys are written out by name here, so the output keys are exactly the names the
        // byte-array constructor reads, whatever the getters are called.
        org.json.JSONObject obj = new org.json.JSONObject();
        try {
            // On Android, JSONObject.put with a null value removes the key, so null fields are
            // left out. For example, a null CityName is absent from the output and decodes as an
            // empty string.
            obj.put("CityName", CityName);
            obj.put("UserMobile", UserMobile);
            obj.put("Time", Time);
            obj.put("TrackType", TrackType);
            obj.put("UserId", UserId);

            // TrackContent may be null when encoding; when present its fields are copied one by one
            // into a nested object.
            if (TrackContent != null) {
                org.json.JSONObject trackContent = new org.json.JSONObject();
                trackContent.put("RedirectUrl", TrackContent.getRedirectUrl());
                trackContent.put("PageTitle", TrackContent.getPageTitle());
                trackContent.put("GoBackDepth", TrackContent.getGoBackDepth());
                trackContent.put("Refresh", TrackContent.getRefresh());
                trackContent.put("ObjectId", TrackContent.getObjectId());
                trackContent.put("OId", TrackContent.getOId());
                trackContent.put("PageType", TrackContent.getPageType());
                trackContent.put("CustomerContactRealId", TrackContent.getCustomerContactRealId());
                obj.put("TrackContent", trackContent);
            }

            obj.put("extra", extra);
            // The user is serialized by fastjson and parsed again into a JSONObject, so it nests
            // as an object rather than a quoted string. A null user is omitted, like the other
            // nulls.
            obj.put("user", user == null ? null : new org.json.JSONObject(JSON.toJSONString(user)));
            obj.put("UserMobileNew", UserMobileNew);
        } catch (org.json.JSONException e) {
            // A JSONException stops adding keys, but the partly built object is still encoded
            // below.
            e.printStackTrace();
        }
        try {
            Logger.d("===========" + obj.toString());
            return obj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when UTF-8 is reported unsupported, and callers then get null.
        return null;
    }

    /**
     * Each read must mirror a write in writeToParcel, in the same order. TrackContent and user are
     * read through their classes so the parcelables can be rebuilt.
     */
    public CallOrderMessage(Parcel in) {
        this.CityName = ParcelUtils.readFromParcel(in);
        this.UserMobile = ParcelUtils.readFromParcel(in);
        this.Time = ParcelUtils.readFromParcel(in);
        this.TrackType = ParcelUtils.readFromParcel(in);
        this.UserId = ParcelUtils.readFromParcel(in);
        this.TrackContent = ParcelUtils.readFromParcel(in, RedirectBean.class);
        this.extra = ParcelUtils.readFromParcel(in);
        this.user = ParcelUtils.readFromParcel(in, ImUserBean.class);
        this.UserMobileNew = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, CityName);
        ParcelUtils.writeToParcel(dest, UserMobile);
        ParcelUtils.writeToParcel(dest, Time);
        ParcelUtils.writeToParcel(dest, TrackType);
        ParcelUtils.writeToParcel(dest, UserId);
        ParcelUtils.writeToParcel(dest, TrackContent);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, user);
        ParcelUtils.writeToParcel(dest, UserMobileNew);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<CallOrderMessage> CREATOR = new Parcelable.Creator<CallOrderMessage>() {
        @Override
        public CallOrderMessage createFromParcel(Parcel source) {
            return new CallOrderMessage(source);
        }

        @Override
        public CallOrderMessage[] newArray(int size) {
            return new CallOrderMessage[size];
        }
    };

    public String getTitle() {
        StringBuilder sb = new StringBuilder();
        sb.append("客户");
        if (!TextUtils.isEmpty(getUserMobile()))
            sb.append(getUserMobileNew());
        sb.append("来电咨询");
        return sb.toString();
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getUserMobile() {
        return UserMobile;
    }

    public void setUserMobile(String userMobile) {
        UserMobile = userMobile;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getTrackType() {
        return TrackType;
    }

    public void setTrackType(String trackType) {
        TrackType = trackType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public RedirectBean getTrackContent() {
        return TrackContent;
    }

    public void setTrackContent(RedirectBean trackContent) {
        TrackContent = trackContent;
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

    public String getUserMobileNew() {
        return UserMobileNew;
    }

    public void setUserMobileNew(String userMobileNew) {
        UserMobileNew = userMobileNew;
    }
}
