/*
 * Carries an incoming-call notice as a RongCloud custom message: the caller's city, mobile, time,
 * track type and user id, plus a redirect bean, an extra string and the sender's user bean. The
 * content travels in two forms. encode turns the fields into UTF-8 JSON bytes, and the byte-array
 * constructor reads them back. writeToParcel and the Parcel constructor copy the same fields in
 * one fixed order between Android components. getTitle builds the display line from the mobile
 * number.
 */
package com.mivanix.partner.rongcould.message;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.bean.NewRedirectBean;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.utils.Logger;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * The tag value names this message type, and the JSON layout written by encode and read by the
 * byte-array constructor belongs to it, so both ends must agree on both.
 */
@MessageTag(flag = 3, value = "EP:NewCalllog")
public class NewCallOrderMessage extends MessageContent {

    private String CityName;
    private String UserMobile;
    private String Time;
    private String TrackType;
    private String UserId;
    private String extra;
    private NewRedirectBean TrackContent;

    private ImUserBean user;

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

    public NewRedirectBean getTrackContent() {
        return TrackContent;
    }

    public void setTrackContent(NewRedirectBean trackContent) {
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

    /**
     * Android rebuilds instances through this static creator, and createFromParcel hands the
     * Parcel to the Parcel constructor, which owns the read order.
     */
    public static final Creator<NewCallOrderMessage> CREATOR = new Creator<NewCallOrderMessage>() {
        @Override
        public NewCallOrderMessage createFromParcel(Parcel source) {
            return new NewCallOrderMessage(source);
        }

        @Override
        public NewCallOrderMessage[] newArray(int size) {
            return new NewCallOrderMessage[size];
        }
    };

    /**
     * Decodes the bytes produced by encode, and optString turns missing keys into empty strings
     * rather than null. A JSONException or an unsupported charset is only printed, so fields not
     * yet assigned stay null and the object is still created.
     */
    public NewCallOrderMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            Logger.d("NewCallOrderMessage:" + jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);

            this.CityName = jsonObject.optString("CityName");
            this.UserMobile = jsonObject.optString("UserMobile");
            this.Time = jsonObject.optString("Time");
            this.TrackType = jsonObject.optString("TrackType");
            this.UserId = jsonObject.optString("UserId");

            // encode stores TrackContent as a nested object, and optString returns that object's
            // JSON text for fastjson to map onto the bean. An absent key gives an empty string and
            // leaves TrackContent null.
            String customerInfoStr = jsonObject.optString("TrackContent");
            if (!TextUtils.isEmpty(customerInfoStr)) {
                this.TrackContent = JSON.parseObject(customerInfoStr, NewRedirectBean.class);
            }

            this.extra = jsonObject.optString("extra");

            // A present user is also pushed into the base class's UserInfo. The numeric id becomes
            // a string (id 42 gives "42"), and the icon is parsed as a Uri only when it is not
            // null.
            String userStr = jsonObject.optString("user");
            if (!TextUtils.isEmpty(userStr)) {
                this.user = JSON.parseObject(userStr, ImUserBean.class);
                this.setUserInfo(new UserInfo(String.valueOf(user.getId()), user.getName(),
                        user.getIcon() == null ? null : Uri.parse(user.getIcon())));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public NewCallOrderMessage() {

    }

    //将消息序列化为 JSON 字节。
    @Override
    public byte[] encode() {

        // One catch covers every put, so a failure part way keeps the keys written so far and
        // bytes are still produced.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CityName", this.CityName);
            jsonObject.put("UserMobile", this.UserMobile);
            jsonObject.put("Time", this.Time);
            jsonObject.put("TrackType", this.TrackType);
            jsonObject.put("UserId", this.UserId);

            // Only the values of these four getters go into the nested object, so any other state
            // the bean holds is not carried in the JSON.
            if (this.TrackContent != null) {
                JSONObject jsonContent = new JSONObject();
                jsonContent.put("CustomerInfoID", this.TrackContent.getCustomerInfoID());
                jsonContent.put("DasAccountID", this.TrackContent.getDasAccountID());
                jsonContent.put("deleteCustomerMessage", this.TrackContent.getDeleteCustomerMessage());
                jsonContent.put("isDesplayedCustomer", this.TrackContent.getIsDesplayedCustomer());

                jsonObject.put("TrackContent", jsonContent);
            }
            jsonObject.put("extra", extra);
            // Putting null removes the key, so a message without a user has no user entry, and the
            // decoder then builds no UserInfo.
            jsonObject.put("user", user == null ? null : new JSONObject(JSON.toJSONString(user)));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            Logger.d("===========" + jsonObject.toString());
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when UTF-8 encoding fails, in which case the caller gets null instead of
        // bytes.
        return null;
    }

    //给消息赋值
    public NewCallOrderMessage(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them. Changing one side alone
        // shifts every later value into the wrong field.
        this.CityName = ParcelUtils.readFromParcel(in);
        this.UserMobile = ParcelUtils.readFromParcel(in);
        this.Time = ParcelUtils.readFromParcel(in);
        this.TrackType = ParcelUtils.readFromParcel(in);
        this.UserId = ParcelUtils.readFromParcel(in);
        this.TrackContent = ParcelUtils.readFromParcel(in, NewRedirectBean.class);
        this.extra = ParcelUtils.readFromParcel(in);
        this.user = ParcelUtils.readFromParcel(in, ImUserBean.class);
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    //将类的数据写入外部提供的Parcel中。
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
    }

    /**
     * Places the mobile inside the fixed title text, so mobile 123 gives 客户123来电咨询. An empty or
     * null mobile is simply left out, giving 客户来电咨询.
     */
    public String getTitle() {
        StringBuilder sb = new StringBuilder();
        sb.append("客户");
        if (!TextUtils.isEmpty(getUserMobile())) {
            sb.append(getUserMobile());
        }
        sb.append("来电咨询");
        return sb.toString();
    }


}
