/*
 * Carries an order-tracking chat message for the Rong IM library under the "EP:Order" tag, with
 * flags that mark it as persisted and counted. encode turns the fields into UTF-8 JSON, and the
 * byte-array constructor reads the same keys back; TrackContent and user travel as nested JSON
 * objects and are re-parsed with fastjson. A second path, writeToParcel and the Parcel
 * constructor, copies the same sixteen fields in one fixed order so the object can pass between
 * Android components. getTitle, getSerial and getYearType build display strings from the stored
 * fields.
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

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

@MessageTag(value = "EP:Order", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class OrderMessage extends MessageContent {

    /**
     * Leaves every field at its declared value, so outgoing messages are filled in through the
     * setters.
     */
    public OrderMessage() {
    }

    /**
     * Decodes the bytes that encode produces. optString yields "" for an absent key, so a missing
     * string field ends up as "" and never null. type alone passes its current value as the
     * fallback, so it keeps "1" when the key is missing.
     */
    public OrderMessage(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");
            Logger.d("OrderMessage:" + jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            UserName = jsonObject.optString("UserName");
            UserGender = jsonObject.optString("UserGender");
            OrderType = jsonObject.optString("OrderType");
            CarSerial = jsonObject.optString("CarSerial");
            CarBasic = jsonObject.optString("CarBasic");
            CarYearType = jsonObject.optString("CarYearType");
            TrackType = jsonObject.optString("TrackType");
            UserId = jsonObject.optString("UserId");
            // optString returns the nested object's JSON text, which fastjson then maps onto
            // RedirectBean; an empty result from an absent key leaves TrackContent null.
            String tmpTrackContent = jsonObject.optString("TrackContent");
            if (!TextUtils.isEmpty(tmpTrackContent))
                TrackContent = JSON.parseObject(tmpTrackContent, RedirectBean.class);
            extra = jsonObject.optString("extra");
            // The sender profile is parsed the same way and also copied into the message's
            // UserInfo. The id goes through String.valueOf, and a null icon gives a null portrait
            // Uri instead of reaching Uri.parse.
            String tmpUser = jsonObject.optString("user");
            if (!TextUtils.isEmpty(tmpUser)) {
                user = JSON.parseObject(tmpUser, ImUserBean.class);
                setUserInfo(new UserInfo(String.valueOf(user.getId()), user.getName(), user.getIcon() == null ? null : Uri.parse(user.getIcon())));
            }
            OrderTypeNew = jsonObject.optString("OrderTypeNew");
            CustomerInfoName = jsonObject.optString("CustomerInfoName");
            CustomerIInfoPhone = jsonObject.optString("CustomerIInfoPhone");
            distributionTime = jsonObject.optString("distributionTime");
            type = jsonObject.optString("type", type);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Moving, adding or removing
     * a field on one side without the other shifts every later read.
     */
    public OrderMessage(Parcel in) {
        UserName = ParcelUtils.readFromParcel(in);
        UserGender = ParcelUtils.readFromParcel(in);
        OrderType = ParcelUtils.readFromParcel(in);
        CarSerial = ParcelUtils.readFromParcel(in);
        CarBasic = ParcelUtils.readFromParcel(in);
        CarYearType = ParcelUtils.readFromParcel(in);
        TrackType = ParcelUtils.readFromParcel(in);
        UserId = ParcelUtils.readFromParcel(in);
        TrackContent = ParcelUtils.readFromParcel(in, RedirectBean.class);
        extra = ParcelUtils.readFromParcel(in);
        user = ParcelUtils.readFromParcel(in, ImUserBean.class);
        OrderTypeNew = ParcelUtils.readFromParcel(in);
        CustomerInfoName = ParcelUtils.readFromParcel(in);
        CustomerIInfoPhone = ParcelUtils.readFromParcel(in);
        distributionTime = ParcelUtils.readFromParcel(in);
        type = ParcelUtils.readFromParcel(in);
    }

    /**
     * Lets Android rebuild an OrderMessage from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<OrderMessage> CREATOR = new Parcelable.Creator<OrderMessage>() {

        @Override
        public OrderMessage createFromParcel(Parcel source) {
            return new OrderMessage(source);
        }

        @Override
        public OrderMessage[] newArray(int size) {
            return new OrderMessage[size];
        }
    };


    /**
     * Builds a JSON object with one key per field and returns its UTF-8 bytes. org.json's put
     * drops the key when the value is null, so a null field is left out and decodes back as "".
     * For example, if UserName is null the output has no "UserName" key, and the receiver sees "".
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserName", UserName);
            jsonObj.put("UserGender", UserGender);
            jsonObj.put("OrderType", OrderType);
            jsonObj.put("CarSerial", CarSerial);
            jsonObj.put("CarBasic", CarBasic);
            jsonObj.put("CarYearType", CarYearType);
            jsonObj.put("TrackType", TrackType);
            jsonObj.put("UserId", UserId);
            // When present, TrackContent is written field by field as a nested object. GoBackDepth and PageType
            // go through put(String, int), and the rest go through put(String, Object).
            if (TrackContent != null) {
            JSONObject itemsObj = new JSONObject();
            itemsObj.put("RedirectUrl", TrackContent.getRedirectUrl());
            itemsObj.put("PageTitle", TrackContent.getPageTitle());
            itemsObj.put("GoBackDepth", TrackContent.getGoBackDepth());
            itemsObj.put("Refresh", TrackContent.getRefresh());
            itemsObj.put("ObjectId", TrackContent.getObjectId());
            itemsObj.put("OId", TrackContent.getOId());
            itemsObj.put("PageType", TrackContent.getPageType());
            itemsObj.put("CustomerContactRealId", TrackContent.getCustomerContactRealId());
            itemsObj.put("CustomerInfoID", TrackContent.getCustomerInfoID());
            itemsObj.put("DasAccountID", TrackContent.getDasAccountID());
            itemsObj.put("deleteCustomerMessage", TrackContent.getDeleteCustomerMessage());
            itemsObj.put("isDesplayedCustomer", TrackContent.getIsDesplayedCustomer());
            jsonObj.put("TrackContent", itemsObj);
            }
            jsonObj.put("extra", extra);
            // fastjson serializes user, and the text is re-parsed into a JSONObject so it nests as
            // an object rather than as a quoted string; a null user removes the key.
            jsonObj.put("user", user == null ? null : new JSONObject(JSON.toJSONString(user)));
            jsonObj.put("OrderTypeNew", OrderTypeNew);
            jsonObj.put("CustomerInfoName", CustomerInfoName);
            jsonObj.put("CustomerIInfoPhone", CustomerIInfoPhone);
            jsonObj.put("distributionTime", distributionTime);
            jsonObj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            Logger.d("===========" + jsonObj.toString());
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        // Reached only if UTF-8 encoding is unsupported, in which case the caller gets null.
        return null;
    }

    /**
     * Writes the same sixteen fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        ParcelUtils.writeToParcel(dest, OrderTypeNew);
        ParcelUtils.writeToParcel(dest, CustomerInfoName);
        ParcelUtils.writeToParcel(dest, CustomerIInfoPhone);
        ParcelUtils.writeToParcel(dest, distributionTime);
        ParcelUtils.writeToParcel(dest, type);

    }

    /**
     * Joins user name, gender and order type with no separator, skipping null or empty parts. For
     * example, "A", null and "B" give "AB", and three empty parts give "".
     */
    public String getTitle() {
        StringBuilder data = new StringBuilder();
        if (!TextUtils.isEmpty(getUserName())) {
            data.append(getUserName());
        }
        if (!TextUtils.isEmpty(getUserGender())) {
            data.append(getUserGender());
        }
        if (!TextUtils.isEmpty(getOrderType())) {
            data.append(getOrderType());
        }
        return data.toString();
    }

    /**
     * Joins car series and car model the same way, so "S" and "M" give "SM".
     */
    public String getSerial() {
        StringBuilder data = new StringBuilder();
        if (!TextUtils.isEmpty(getCarSerial())) {
            data.append(getCarSerial());
        }
        if (!TextUtils.isEmpty(getCarBasic())) {
            data.append(getCarBasic());
        }
        return data.toString();
    }

    /**
     * Appends the 款 suffix only when a year type is present, so "X" becomes "X款" while null or ""
     * stays "".
     */
    public String getYearType() {
        StringBuilder data = new StringBuilder();
        if (!TextUtils.isEmpty(getCarYearType())) {
            data.append(getCarYearType());
        }
        if (!TextUtils.isEmpty(data.toString())) {
            data.append("款");
        }
        return data.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    private String UserName;//客户名称
    private String UserGender;//性别
    private String OrderType;//客户分级
    private String CarSerial;//车系
    private String CarBasic;//车型
    private String CarYearType;//年款

    private String TrackType;//跟踪类型

    private String UserId;


    /**
     * Encoded to and decoded from a nested JSON object; null means there is no tracking content,
     * and encode then writes no key.
     */
    private RedirectBean TrackContent;

    private String extra;

    /**
     * Sender profile; when it is read from JSON it is also mirrored into the message's UserInfo.
     */
    private ImUserBean user;


    /**
     * These four fields start as "", but the byte-array constructor overwrites them with the
     * received value or "", so the defaults matter only for objects built with the no-arg
     * constructor.
     */
    private String OrderTypeNew = "";//实际级别
    private String CustomerInfoName = "";//车行要求客户，联系人
    private String CustomerIInfoPhone = "";//车行要求客户，联系人电话
    private String distributionTime = "";//配置的时间
    /**
     * Kept by the byte-array constructor whenever the incoming JSON has no "type" key.
     */
    private String type = "1";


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

    public String getOrderTypeNew() {
        return OrderTypeNew;
    }

    public void setOrderTypeNew(String orderTypeNew) {
        OrderTypeNew = orderTypeNew;
    }

    public String getCustomerInfoName() {
        return CustomerInfoName;
    }

    public void setCustomerInfoName(String customerInfoName) {
        CustomerInfoName = customerInfoName;
    }

    public String getCustomerIInfoPhone() {
        return CustomerIInfoPhone;
    }

    public void setCustomerIInfoPhone(String customerIInfoPhone) {
        CustomerIInfoPhone = customerIInfoPhone;
    }

    public String getDistributionTime() {
        return distributionTime;
    }

    public void setDistributionTime(String distributionTime) {
        this.distributionTime = distributionTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
