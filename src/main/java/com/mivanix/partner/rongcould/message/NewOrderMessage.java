/*
 * Carries a new-order notice as a RongCloud custom message: UserName, UserGender, OrderType, the
 * CarSerial, CarBasic and CarYearType fields, plus track type, user id, a redirect bean, an extra
 * string and the sender's user bean. encode writes these as UTF-8 JSON bytes that the byte-array
 * constructor reads back. writeToParcel and the Parcel constructor copy them in one fixed order
 * between Android components. getTitle, getSerial and getYearType join raw fields into display
 * strings, dropping the empty parts.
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
 * The tag value names this message type, and the JSON layout shared by encode and the byte-array
 * constructor belongs to it, so sender and receiver must agree on both.
 */
@MessageTag(flag = 3, value = "EP:NewOrder")
public class NewOrderMessage extends MessageContent {
    private String UserName;
    private String UserGender;
    private String OrderType;
    private String CarSerial;
    private String CarBasic;
    private String CarYearType;
    private String TrackType;
    private String UserId;
    private String extra;
    private NewRedirectBean TrackContent;

    private ImUserBean user;

    /**
     * Android rebuilds instances through this static creator, which delegates to the Parcel
     * constructor, where the field read order is fixed.
     */
    public static final Creator<NewOrderMessage> CREATOR = new Creator<NewOrderMessage>() {
        @Override
        public NewOrderMessage createFromParcel(Parcel source) {
            return new NewOrderMessage(source);
        }

        @Override
        public NewOrderMessage[] newArray(int size) {
            return new NewOrderMessage[size];
        }
    };

    /**
     * Decodes the bytes produced by encode, and optString turns any missing key into an empty
     * string rather than null. A JSONException or an unsupported charset is only printed. Fields
     * assigned before the failure keep their values, later ones stay null, and the object is still
     * created.
     */
    public NewOrderMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            Logger.d("NewOrderMessage:" + jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);

            this.UserName = jsonObject.optString("UserName");
            this.UserGender = jsonObject.optString("UserGender");
            this.OrderType = jsonObject.optString("OrderType");
            this.CarSerial = jsonObject.optString("CarSerial");
            this.CarBasic = jsonObject.optString("CarBasic");
            this.CarYearType = jsonObject.optString("CarYearType");
            this.TrackType = jsonObject.optString("TrackType");
            this.UserId = jsonObject.optString("UserId");

            // encode writes TrackContent as a nested JSON object, and optString returns that
            // object's text, which fastjson maps back onto the bean. With no such key the text is
            // empty and TrackContent stays null.
            String customerInfoStr = jsonObject.optString("TrackContent");
            if (!TextUtils.isEmpty(customerInfoStr)) {
                this.TrackContent = JSON.parseObject(customerInfoStr, NewRedirectBean.class);
            }

            this.extra = jsonObject.optString("extra");

            // A present user is mirrored into the base class's UserInfo, with the numeric id
            // converted to a string (7 becomes "7"). The icon becomes a Uri only when it is not
            // null, otherwise the UserInfo has no portrait.
            String userStr = jsonObject.optString("user");
            if (!TextUtils.isEmpty(userStr)) {
                this.user = JSON.parseObject(userStr, ImUserBean.class);
                this.setUserInfo(new UserInfo(String.valueOf(user.getId()), user.getName(), user.getIcon() == null ? null : Uri.parse(user.getIcon())));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for outgoing messages: fill the fields through the setters, then call encode.
     */
    public NewOrderMessage() {

    }

    //将消息序列化为 JSON 字节。
    @Override
    public byte[] encode() {

        // A single catch wraps every put, so if one throws, the keys already added remain and
        // encoding still continues to produce bytes.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", this.UserName);
            jsonObject.put("UserGender", this.UserGender);
            jsonObject.put("OrderType", this.OrderType);
            jsonObject.put("CarSerial", this.CarSerial);
            jsonObject.put("CarBasic", this.CarBasic);
            jsonObject.put("CarYearType", this.CarYearType);
            jsonObject.put("TrackType", this.TrackType);
            jsonObject.put("UserId", this.UserId);

            // Only the values returned by these four getters are written, so any other state held
            // by the bean does not survive a round trip through JSON.
            if (this.TrackContent != null) {
                JSONObject jsonContent = new JSONObject();
                jsonContent.put("CustomerInfoID", this.TrackContent.getCustomerInfoID());
                jsonContent.put("DasAccountID", this.TrackContent.getDasAccountID());
                jsonContent.put("deleteCustomerMessage", this.TrackContent.getDeleteCustomerMessage());
                jsonContent.put("isDesplayedCustomer", this.TrackContent.getIsDesplayedCustomer());

                jsonObject.put("TrackContent", jsonContent);
            }
            jsonObject.put("extra", extra);
            // Leaving the key out for a null user makes the decoder's optString return an empty
            // string, so no user bean or UserInfo is built on the other side.
            if (user != null) {
                jsonObject.put("user", new JSONObject(JSON.toJSONString(user)));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            Logger.d("===========" + jsonObject.toString());
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Returned only when UTF-8 encoding fails, so callers receive null instead of a byte
        // array.
        return null;
    }

    //给消息赋值
    public NewOrderMessage(Parcel in) {
        // Values are read in the same sequence writeToParcel writes them. Adding, removing or
        // reordering a field on only one side misassigns every field after it.
        this.UserName = ParcelUtils.readFromParcel(in);
        this.UserGender = ParcelUtils.readFromParcel(in);
        this.OrderType = ParcelUtils.readFromParcel(in);
        this.CarSerial = ParcelUtils.readFromParcel(in);
        this.CarBasic = ParcelUtils.readFromParcel(in);
        this.CarYearType = ParcelUtils.readFromParcel(in);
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
        // This write order is the contract with the Parcel constructor and has to change together
        // with it.
        ParcelUtils.writeToParcel(dest, UserName);
        ParcelUtils.writeToParcel(dest, UserGender);
        ParcelUtils.writeToParcel(dest, OrderType);
        ParcelUtils.writeToParcel(dest, CarSerial);
        ParcelUtils.writeToParcel(dest, CarBasic);
        ParcelUtils.writeToParcel(dest, CarYearType);
        ParcelUtils.writeToParcel(dest, TrackType);
        ParcelUtils.writeToParcel(dest, UserId);
        ParcelUtils.writeToParcel(dest, TrackContent);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, user);

    }

    /**
     * Joins name, gender and order type with no separator and skips any that are null or empty.
     * For example, Li, M and Buy give LiMBuy, and all three empty give an empty string.
     */
    public String getTitle() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(getUserName())) {
            sb.append(getUserName());
        }
        if (!TextUtils.isEmpty(getUserGender())) {
            sb.append(getUserGender());
        }
        if (!TextUtils.isEmpty(getOrderType())) {
            sb.append(getOrderType());
        }
        return sb.toString();
    }

    /**
     * Uses the same joining rule for CarSerial then CarBasic, so A and B give AB, and B alone
     * gives B.
     */
    public String getSerial() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(getCarSerial())) {
            sb.append(getCarSerial());
        }
        if (!TextUtils.isEmpty(getCarBasic())) {
            sb.append(getCarBasic());
        }

        return sb.toString();
    }

    /**
     * The 款 suffix is added only after a year was appended, so 2019 gives 2019款, while a null or
     * empty year returns an empty string rather than a bare suffix.
     */
    public String getYearType() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(getCarYearType())) {
            sb.append(getCarYearType());
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            sb.append("款");
        }
        return sb.toString();
    }


    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserGender() {
        return UserGender;
    }

    public void setUserGender(String userGender) {
        UserGender = userGender;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getCarSerial() {
        return CarSerial;
    }

    public void setCarSerial(String carSerial) {
        CarSerial = carSerial;
    }

    public String getCarBasic() {
        return CarBasic;
    }

    public void setCarBasic(String carBasic) {
        CarBasic = carBasic;
    }

    public String getCarYearType() {
        return CarYearType;
    }

    public void setCarYearType(String carYearType) {
        CarYearType = carYearType;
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
}
