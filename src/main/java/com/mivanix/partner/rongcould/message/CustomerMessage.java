/*
 * Carries a customer notice between JSON bytes for the RongCloud layer and Android Parcels: name,
 * phone, distribution time, title, an optional follow-up record and the sender. Unlike the sibling
 * messages, it encodes with a hand-built org.json object. Each key is written explicitly to match
 * what the byte constructor reads, and only two fields of the follow-up record are sent. The byte
 * constructor parses the follow-up record and the sender with fastjson and publishes the sender as
 * UserInfo. The Parcel path goes through RongCloud's ParcelUtils, whose write and read sequences
 * must stay aligned.
 */
package com.mivanix.partner.rongcould.message;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.bean.NewRedirectBean;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

/**
 * 自定义消息 客户消息
 */
@MessageTag(value = "EP:CustomerMsg", flag = 3)
public class CustomerMessage extends MessageContent {


    private String CustomerInfoName;//客户名字
    private String CustomerIInfoPhone;//客户电话
    private String distributionTime;//客户分配时间
    private String CustomerTitle;//标题
    /**
     * On the JSON path only this record's CustomerInfoID and DasAccountID are written by encode,
     * so other values it holds are not carried through an encode and decode.
     */
    private NewRedirectBean TrackContent;//跟进记录
    private String extra;
    private ImUserBean user;


    /**
     * Logs the raw JSON, then reads each string key with optString, so absent keys become empty
     * strings rather than null.
     */
    public CustomerMessage(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");
            Logger.d("CustomerMessage:" + jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            this.CustomerInfoName = jsonObject.optString("CustomerInfoName");
            this.CustomerIInfoPhone = jsonObject.optString("CustomerIInfoPhone");
            this.distributionTime = jsonObject.optString("distributionTime");
            this.CustomerTitle = jsonObject.optString("CustomerTitle");
            String trackContents = jsonObject.optString("TrackContent");
            // TrackContent stays null when the key is missing or empty; this matches encode, which
            // leaves the key out for a null record.
            if (!TextUtils.isEmpty(trackContents)) {
                TrackContent = JSON.parseObject(trackContents, NewRedirectBean.class);
            }
            this.extra = jsonObject.optString("extra");
            String _user = jsonObject.optString("user");
            // A non-empty user string is parsed and turned into the message's UserInfo from its
            // id, name and optional icon.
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


    public CustomerMessage() {

    }

    @Override
    public byte[] encode() {
        // Keys are spelled exactly as the byte constructor reads them, CustomerIInfoPhone
        // included, so renaming one side breaks decoding of that field.
        JSONObject object = new JSONObject();

        try {
            // org.json drops a key whose value is null, and the decoder then reads that field back
            // as an empty string.
            object.put("CustomerInfoName",CustomerInfoName);
            object.put("CustomerIInfoPhone",CustomerIInfoPhone);
            object.put("distributionTime",distributionTime);
            object.put("CustomerTitle",CustomerTitle);

            // Only the two identifiers of the follow-up record are nested; the decoder maps this
            // object back onto a NewRedirectBean.
            if (TrackContent != null) {
                JSONObject trackJson = new JSONObject();
                trackJson.put("CustomerInfoID",TrackContent.getCustomerInfoID());
                trackJson.put("DasAccountID",TrackContent.getDasAccountID());
                object.put("TrackContent",trackJson);
            }

            object.put("extra",extra);

            // The user goes through fastjson text into an org.json object so it nests as an object
            // rather than a string; a null user leaves the key out, which the decoder then skips.
            object.put("user",user == null ? null : new JSONObject(JSON.toJSONString(user)));

        } catch (JSONException e) {
            // A JSONException abandons the remaining puts, but the keys already added are still
            // encoded below.
            e.printStackTrace();
        }

        try {
            Logger.d("==========="+object.toString());
            // Returns null only if UTF-8 is reported unsupported.
            return object.toString().getBytes("UTF-8");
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

        // ParcelUtils writes each value in sequence and the Parcel constructor reads them in
        // exactly this order, so adding or moving a field needs the same change there.
        ParcelUtils.writeToParcel(dest, CustomerInfoName);
        ParcelUtils.writeToParcel(dest, CustomerIInfoPhone);
        ParcelUtils.writeToParcel(dest, distributionTime);
        ParcelUtils.writeToParcel(dest, CustomerTitle);
        ParcelUtils.writeToParcel(dest, TrackContent);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, user);

    }

    public static final Creator<CustomerMessage> CREATOR = new Creator<CustomerMessage>() {

        @Override
        public CustomerMessage createFromParcel(Parcel source) {
            return new CustomerMessage(source);
        }

        @Override
        public CustomerMessage[] newArray(int size) {
            return new CustomerMessage[size];
        }
    };

    public CustomerMessage(Parcel in) {
        this.CustomerInfoName = ParcelUtils.readFromParcel(in);
        this.CustomerIInfoPhone = ParcelUtils.readFromParcel(in);
        this.distributionTime = ParcelUtils.readFromParcel(in);
        this.CustomerTitle = ParcelUtils.readFromParcel(in);
        // The two nested beans are read with their classes passed in so ParcelUtils can rebuild
        // them.
        this.TrackContent = ParcelUtils.readFromParcel(in, NewRedirectBean.class);
        this.extra = ParcelUtils.readFromParcel(in);
        this.user = ParcelUtils.readFromParcel(in, ImUserBean.class);
    }

    /**
     * Returns the same value as getCustomerTitle.
     */
    public String getTitle() {
        return CustomerTitle;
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

    public String getCustomerTitle() {
        return CustomerTitle;
    }

    public void setCustomerTitle(String customerTitle) {
        CustomerTitle = customerTitle;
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
