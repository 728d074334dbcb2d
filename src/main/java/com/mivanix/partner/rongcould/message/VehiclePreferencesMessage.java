/*
 * Message content under the tag EP:VehiclePreferences, carrying an array of image data plus
 * content, time, termofvalidity, activityid, extra and a user. encode writes the object as
 * fastjson JSON in UTF-8. The byte[] constructor reads each key only when it is present, so absent
 * keys leave fields at their defaults. writeToParcel and the Parcel constructor carry all seven
 * fields as the image array, then five strings, then the user, and both must keep that order.
 */
package com.mivanix.partner.rongcould.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.bean.imbean.ImageUrlData;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.utils.Logger;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * 功能描述：车型推荐消息
 */
@SuppressWarnings("ALL")
@MessageTag(value = "EP:VehiclePreferences", flag = 3)
public class VehiclePreferencesMessage extends MessageContent {

    //参数意义为车型图片集合
    private ImageUrlData[] imageurldata;
    private String content;
    private String time;
    private String termofvalidity;
    private String activityid;
    private String extra;
    /**
     * Starts as an empty bean, so JSON without a user key still leaves user non-null; a parcelled
     * null replaces it.
     */
    private ImUserBean user = new ImUserBean();

    public VehiclePreferencesMessage(){

    }

    public VehiclePreferencesMessage(Parcel in) {
        // readParcelableArray returns Parcelable[], so Arrays.copyOf with ImageUrlData[].class
        // gives a typed array of the same length; a null array leaves imageurldata null.
        Parcelable[] parcelableArrayTemp = in.readParcelableArray(ImageUrlData.class.getClassLoader());
        if (parcelableArrayTemp != null) {
            imageurldata = Arrays.copyOf(parcelableArrayTemp, parcelableArrayTemp.length, ImageUrlData[].class);
        }
        content = in.readString();
        time = in.readString();
        termofvalidity = in.readString();
        activityid = in.readString();
        extra = in.readString();
        user = in.readParcelable(ImUserBean.class.getClassLoader());
    }

    public VehiclePreferencesMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {

            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("imageurldata")) {
                JSONArray jsonArray = jsonObj.getJSONArray("imageurldata");
                // An empty JSON array leaves imageurldata null. Otherwise the array length matches
                // the JSON array, so ["{...}", ""] gives length 2 with index 1 null.
                if (jsonArray.length()>0){
                    imageurldata = new ImageUrlData[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String userString = jsonArray.getString(i);
                        if (!TextUtils.isEmpty(userString)) {
                            // Each element's text, an object's JSON, is parsed by fastjson into
                            // ImageUrlData.
                            imageurldata[i] = JSON.parseObject(userString, ImageUrlData.class);
                        }
                    }
                }
            }

            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("time")) {
                setTime(jsonObj.optString("time"));
            }
            if (jsonObj.has("termofvalidity")) {
                setTermofvalidity(jsonObj.optString("termofvalidity"));
            }
            if (jsonObj.has("activityid")) {
                setActivityid(jsonObj.optString("activityid"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
            if (jsonObj.has("user")) {
                String userString = jsonObj.optString("user");
                if (!TextUtils.isEmpty(userString)) {
                    user = JSON.parseObject(userString, ImUserBean.class);
                }
            }

        } catch (JSONException e) {
            // A malformed value, such as a non-array imageurldata, stops parsing here; fields read
            // before it keep their values.
            Logger.e(e.getMessage());
        }
    }

    @Override
    public byte[] encode() {

        // fastjson names keys after the getters, matching the keys the byte[] constructor checks,
        // and nothing is logged here.
        String json = JSON.toJSONString(this);
        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 encoding fails, so the caller gets null.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 始终写入，null 时由 Parcel 记为空，与读取顺序保持一致
        dest.writeParcelableArray(imageurldata, flags);
        // The strings must stay in the order content, time, termofvalidity, activityid, extra,
        // which the Parcel constructor reads with readString.
        dest.writeString(this.content);
        dest.writeString(this.time);
        dest.writeString(this.termofvalidity);
        dest.writeString(this.activityid);
        dest.writeString(this.extra);
        // Written last because the Parcel constructor reads user after every string field.
        dest.writeParcelable(this.user, flags);
    }

    public static final Creator<VehiclePreferencesMessage> CREATOR = new Creator<VehiclePreferencesMessage>() {

        @Override
        public VehiclePreferencesMessage createFromParcel(Parcel source) {
            return new VehiclePreferencesMessage(source);
        }

        @Override
        public VehiclePreferencesMessage[] newArray(int size) {
            return new VehiclePreferencesMessage[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    public ImageUrlData[] getImageurldata() {
        return imageurldata;
    }

    public void setImageurldata(ImageUrlData[] imageurldata) {
        this.imageurldata = imageurldata;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTermofvalidity() {
        return termofvalidity;
    }

    public void setTermofvalidity(String termofvalidity) {
        this.termofvalidity = termofvalidity;
    }

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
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
