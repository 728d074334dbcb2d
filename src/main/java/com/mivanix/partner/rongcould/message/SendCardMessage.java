/*
 * Defines a business-card chat message carrying an avatar URL, a display name, a card share URL, a
 * user id, an extra field and an ImUserBean. obtain() fills it from UserManager's logged-in user
 * and IM user, and returns null when either is missing. encode() and the byte[] constructor carry
 * the message as UTF-8 JSON. writeToParcel() and the Parcel constructor carry it through the SDK's
 * ParcelUtils, five strings and then the user, in one fixed order. The JSON reader sets a field
 * only when its key is present, so absent keys keep the field's initial value.
 */
package com.mivanix.partner.rongcould.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.bean.net.ShareCardInfo;
import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.Logger;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * 经纪人发送名片
 */
@MessageTag(value = "EP:SendCard", flag = 3)
public class SendCardMessage extends MessageContent {
    /**
     * 用户头像url
     */
    private String userheaderurl;
    /**
     * 用户昵称
     */
    private String username;
    /**
     * 用户分享名片url
     */
    private String usercardurl;
    /**
     * 名片用户id
     */
    private String userid;

    private String extra;

    /**
     * Starts as an empty ImUserBean rather than null. A message from the no-arg constructor, or
     * from JSON with no usable user value, therefore still holds a user object.
     */
    private ImUserBean user = new ImUserBean();

    public SendCardMessage() {
    }

    public SendCardMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 总是受支持
        }


        try {
            // Each field is set only when has() finds its key. For example, {"username":"A"} sets
            // username to "A", leaves the other four strings null and keeps the default empty
            // ImUserBean.
            org.json.JSONObject jsonObject = new org.json.JSONObject(jsonStr);

            //解析json串返回数据
            if (jsonObject.has("userheaderurl"))
                setUserheaderurl(jsonObject.optString("userheaderurl"));

            if (jsonObject.has("username"))
                setUsername(jsonObject.optString("username"));

            if (jsonObject.has("usercardurl"))
                setUsercardurl(jsonObject.optString("usercardurl"));

            if (jsonObject.has("userid"))
                setUserid(jsonObject.optString("userid"));

            if (jsonObject.has("extra"))
                setExtra(jsonObject.optString("extra"));

            if (jsonObject.has("user")) {
                String userStr = jsonObject.optString("user");
                // An empty string leaves the default ImUserBean in place. A nested object reaches
                // this point as its JSON text, returned by optString, and fastjson parses it. This
                // reader does not build a UserInfo.
                if (!TextUtils.isEmpty(userStr)) {
                    Logger.d("=====" + userStr);
                    user = JSON.parseObject(userStr, ImUserBean.class);
                    Logger.d("=====" + user.toString());
                }
            }
        } catch (org.json.JSONException jsonException) {
            // A malformed payload is only logged, and the constructor still returns. The message
            // then keeps null strings and the empty ImUserBean.
            Logger.e(jsonException.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        // fastjson derives the keys from the getters (userheaderurl, username, usercardurl,
        // userid, extra, user), which are exactly the names the byte[] constructor checks with
        // has().
        String ss = JSON.toJSONString(this);
        Logger.d("===========" + ss);
        try {
            return ss.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

    }

    public SendCardMessage(Parcel in) {
        // The read order must match writeToParcel exactly: userheaderurl, username, usercardurl,
        // userid, extra, then the user as an ImUserBean. Reordering either side alone shifts every
        // later value.
        userheaderurl = ParcelUtils.readFromParcel(in);
        username = ParcelUtils.readFromParcel(in);
        usercardurl = ParcelUtils.readFromParcel(in);
        userid = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        user = ParcelUtils.readFromParcel(in, ImUserBean.class);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, userheaderurl);
        ParcelUtils.writeToParcel(dest, username);
        ParcelUtils.writeToParcel(dest, usercardurl);
        ParcelUtils.writeToParcel(dest, userid);
        ParcelUtils.writeToParcel(dest, extra);
        // The user is always written, as a null marker when absent, so the reader's last read
        // consumes exactly what was written.
        ParcelUtils.writeToParcel(dest, user);
    }

    public static SendCardMessage obtain() {
        ShareCardInfo message2 = new ShareCardInfo();

        ShareCardInfo shareCardInfo;

        // When UserManager holds no user info, shareCardInfo falls back to a new, empty
        // ShareCardInfo.
        if (UserManager.getUserInfo() != null) {
            shareCardInfo = UserManager.getUserInfo().getShareinfo();
        } else {
            shareCardInfo = message2;
        }

        SendCardMessage message = new SendCardMessage();
        // The user is read again; with no logged-in user there is no card to send, so null is
        // returned.
        UserBean user = UserManager.getUserInfo();
        if (user == null) {
            return null;
        }
        message.setUserheaderurl(user.getHeadimgsrc());
        message.setUsername(user.getAccountname());
        // The card URL comes from the user's share info, not from the UserBean itself.
        message.setUsercardurl(shareCardInfo.getGetmarketinginfo());
        message.setUserid(user.getUserid());
        message.setExtra("7");
        ImUserBean iuser = UserManager.getImUser();
        // A missing IM user also yields null, so callers must handle a null return from obtain()
        // in both cases.
        if (iuser == null) {
            return null;
        }
        message.setUser(iuser);
        return message;
    }


    /**
     * Android finds this field by the exact name CREATOR. It builds the message from the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SendCardMessage> CREATOR = new Parcelable.Creator() {

        public SendCardMessage createFromParcel(Parcel source) {
            return new SendCardMessage(source);
        }

        public SendCardMessage[] newArray(int size) {
            return new SendCardMessage[size];
        }
    };

    public String getUserheaderurl() {
        return userheaderurl;
    }

    public void setUserheaderurl(String userheaderurl) {
        this.userheaderurl = userheaderurl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsercardurl() {
        return usercardurl;
    }

    public void setUsercardurl(String usercardurl) {
        this.usercardurl = usercardurl;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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
