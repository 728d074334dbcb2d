/*
 * Defines a chat message holding text, a showphone flag, an extra field and the sender's
 * ImUserBean, registered with the IM SDK under its own message tag. encode() writes it as UTF-8
 * JSON through fastjson, and the byte[] constructor reads that JSON back with org.json, also
 * attaching a UserInfo built from the embedded user. writeToParcel() and the Parcel constructor
 * carry the same four values in one fixed order. Each pair must change together.
 */
package com.mivanix.partner.rongcould.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.Logger;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

/**
 * 其他客户电话找到车商询问销售情况
 */

@MessageTag(value = "EP:SaleMsgByPhone", flag = 3)
public class SaleMsgByPhoneMessage extends MessageContent {

    private String content;
    // 是否显示电话：true-显示电话号码；false-不显示电话号码。
    private boolean showphone;
    /**
     * The no-arg constructor leaves this at "7". The byte[] constructor overwrites it with "" when
     * the JSON has no extra key.
     */
    private String extra = "7";

    private ImUserBean user;

    public SaleMsgByPhoneMessage() {

    }

    public SaleMsgByPhoneMessage(Parcel in) {

        content = in.readString();
        // The flag travels as the single byte that writeToParcel writes, 1 for true and 0 for
        // false. Any non-zero byte reads back as true.
        showphone = in.readByte() != 0;
        extra = in.readString();
        // The user comes last and is always written, as a null marker when absent.
        user = in.readParcelable(ImUserBean.class.getClassLoader());


    }

    public static SaleMsgByPhoneMessage obtain() {
        // Fills fixed sample content, sets showphone to true and attaches the current IM user.
        // That user may be null, in which case the embedded user is simply absent.
        SaleMsgByPhoneMessage message = new SaleMsgByPhoneMessage();
        message.setContent("看了电视剧啊放假的刷卡缴费卡是快乐大房间卡拉斯加的看法看风景阿斯利康大姐夫");
        message.setShowphone(true);
        message.setExtra("");
        message.setUser(UserManager.getImUser());
        return message;
    }

    /**
     * Android finds this field by the exact name CREATOR. It rebuilds the message through the
     * Parcel constructor.
     */
    public static final Creator<SaleMsgByPhoneMessage> CREATOR = new Creator<SaleMsgByPhoneMessage>() {
        @Override
        public SaleMsgByPhoneMessage createFromParcel(Parcel source) {
            return new SaleMsgByPhoneMessage(source);
        }

        @Override
        public SaleMsgByPhoneMessage[] newArray(int size) {
            return new SaleMsgByPhoneMessage[size];
        }
    };

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    //将类的数据写入外部提供的 Parcel 中
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeByte((byte) (showphone ? 1 : 0));
        dest.writeString(extra);
        dest.writeParcelable(user, flags);
    }

    /**
     * 将类的对象变换为二进制数组
     */
    @Override
    public byte[] encode() {
        // fastjson serializes each public getter. The boolean getter isShowphone produces the key
        // "showphone", which is the key optBoolean reads in the byte[] constructor.
        String json = JSON.toJSONString(this);
        Logger.d("===========" + json);

        try {
            return json.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }


    /*
   * 判断读取所需要的数据
   * */
    public SaleMsgByPhoneMessage(byte[] data) {

        try {
            String jsonStr = new String(data, "UTF-8");
            // Absent keys fall back to defaults: "" from optString and false from optBoolean. A
            // payload without "showphone" therefore yields a message that hides the phone number.
            org.json.JSONObject jsonObject = new org.json.JSONObject(jsonStr);

            setContent(jsonObject.optString("content"));
            setShowphone(jsonObject.optBoolean("showphone"));
            setExtra(jsonObject.optString("extra"));
            String userStr = jsonObject.optString("user");
            // An empty or missing user string skips both the parse and setUserInfo, leaving user
            // null.
            if (!TextUtils.isEmpty(userStr)) {
                user = JSON.parseObject(userStr, ImUserBean.class);
                //userinfo要从传过来的json串里拿，一定要设置userinfo
                setUserInfo(new UserInfo(String.valueOf(user.getId()), user.getName(), user.getIcon() == null ? null : Uri.parse(user.getIcon())));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The getter name determines the JSON key under fastjson, so renaming it to getShowphone or
     * similar changes what encode() emits.
     */
    public boolean isShowphone() {
        return showphone;
    }

    public void setShowphone(boolean showphone) {
        this.showphone = showphone;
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
        return "ChangeVehicleMessage{" +
                "content='" + content + '\'' +
                ", showphone='" + showphone + '\'' +
                ", extra='" + extra + '\'' +
                ", user=" + user +
                '}';
    }
}
