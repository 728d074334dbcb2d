/*
 * Defines a red-envelope chat message for the IM SDK as a MessageContent, holding text, a source
 * tag, an order id, an integer amount, an extra field and the sender's ImUserBean. The message has
 * two separate forms. encode() writes it as UTF-8 JSON and the byte[] constructor reads that JSON
 * back. writeToParcel() writes it to an Android Parcel, and the Parcel constructor, reached
 * through CREATOR, reads it back. Each pair must agree on the same fields, and the Parcel pair
 * must also agree on their order. obtain() builds an outgoing message with fixed text and the
 * current IM user.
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
 * 红包消息类
 */


@MessageTag(value = "EP:HongBaoYCB", flag = 3)
public class RedEnvelopeMessage extends MessageContent {
    //消息内容、消息来源、订单号、金额、额外的自定义的扩展消息字段、发送人信息

    private String content;
    private String source;
    private String orderid;
    /**
     * A plain int with no unit conversion anywhere here. An incoming payload with no amount key
     * reads as 0, because optInt falls back to 0.
     */
    private int amount;
    /**
     * The no-arg constructor leaves this at "14". The byte[] constructor always overwrites it, so
     * incoming JSON without an extra key leaves an empty string rather than "14".
     */
    private String extra = "14";
    private ImUserBean user;

    public RedEnvelopeMessage() {

    }

    /**
     * 读取接口目的：获取消息内容
     *
     * @param in 写入的内容
     */
    public RedEnvelopeMessage(Parcel in) {
        // Read order must mirror writeToParcel. The user is always written, as a null marker when
        // absent, so readParcelable returns null for a message sent without a user.
        content = in.readString();
        source = in.readString();
        orderid = in.readString();
        // The single readInt sits between the third and fourth strings, matching writeInt at the
        // same position in writeToParcel. Moving it on either side alone would shift every later
        // field.
        amount = in.readInt();
        extra = in.readString();
        user = in.readParcelable(ImUserBean.class.getClassLoader());
    }

    //给消息赋值
    public static RedEnvelopeMessage obtain() {
        // obtain() never sets orderid or amount, so they stay null and 0. Under fastjson's default
        // settings the null orderid is left out of encode()'s JSON, and a receiver then reads it
        // as an empty string.
        RedEnvelopeMessage message = new RedEnvelopeMessage();
        message.setContent("新婚快乐，百年好合");
        message.setSource("demoapp");
        message.setExtra("14");
        // The user may be null when UserManager holds no IM user; writeToParcel then writes a null marker, and
        // encode() serializes whatever fastjson produces for a null field.
        message.setUser(UserManager.getImUser());
        return message;
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        // 0 means the flattened content carries no file descriptors.
        return 0;
    }

    //将类的数据写入外部提供的 Parcel 中
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(source);
        dest.writeString(orderid);
        dest.writeInt(amount);
        dest.writeString(extra);
        // The user is written last and always, as a null marker when absent, so the reader
        // consumes exactly what was written.
        dest.writeParcelable(user, flags);
    }

    // 创建可序列化的 类CREATOR
    // 注意：此处的模板必须是新建的类
    public static final Parcelable.Creator<RedEnvelopeMessage> CREATOR = new Parcelable.Creator() {
        // Android looks up this static field by the exact name CREATOR when unparceling. It hands
        // the Parcel to the Parcel constructor, which consumes the fields in write order.
        public RedEnvelopeMessage createFromParcel(Parcel source) {
            return new RedEnvelopeMessage(source);
        }

        public RedEnvelopeMessage[] newArray(int size) {
            return new RedEnvelopeMessage[size];
        }
    };


    /**
     * 将类的对象变换为二进制数组
     */
    @Override
    public byte[] encode() {
        // fastjson builds the JSON from the public getters, so each key follows its getter name;
        // getOrderid gives "orderid", which the byte[] constructor reads. Renaming a getter
        // changes the wire key.
        String json = JSON.toJSONString(this);
        Logger.d("===========" + json);

        try {
            // Every Java platform is required to support UTF-8, so the null-returning catch below
            // is not reached in practice.
            return json.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }


    /*
    * 判断读取所需要的数据
    * */
    public RedEnvelopeMessage(byte[] data) {

        try {
            String jsonStr = new String(data, "UTF-8");

            // optString and optInt do not throw on missing keys; they yield "" and 0. For example,
            // {"content":"hi","amount":88} gives content "hi", amount 88, and source, orderid and
            // extra all "". Only malformed JSON reaches the JSONException catch, which leaves
            // every field at its default.
            org.json.JSONObject jsonObject = new org.json.JSONObject(jsonStr);
            setContent(jsonObject.optString("content"));
            setSource(jsonObject.optString("source"));
            setOrderid(jsonObject.optString("orderid"));
            setAmount(jsonObject.optInt("amount"));
            setExtra(jsonObject.optString("extra"));
            // When the value is a nested object, optString returns its JSON text, which fastjson
            // then parses into an ImUserBean. A missing key gives "", which skips the block and
            // leaves user null with no UserInfo set.
            String userStr = jsonObject.optString("user");
            if (!TextUtils.isEmpty(userStr)) {
                user = JSON.parseObject(userStr, ImUserBean.class);
                //userinfo要从传过来的json串里拿，一定要设置userinfo
                setUserInfo(new UserInfo(String.valueOf(user.getId()), user.getName(),
                        user.getIcon() == null ? null : Uri.parse(user.getIcon())));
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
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
        // Prints all six fields. String concatenation renders a missing user as "null" and
        // otherwise uses ImUserBean's own toString.
        return "RedEnvelopeMessage{" +
                "content='" + content + '\'' +
                ", source='" + source + '\'' +
                ", orderid='" + orderid + '\'' +
                ", amount=" + amount +
                ", extra='" + extra + '\'' +
                ", user=" + user +
                '}';
    }
}
