/*
 * Defines a discount-coupon chat message carrying a title, title type, icon URL, coupon URL,
 * coupon type, an integer coupon id, an extra field, two more strings (urltob and businfo) and the
 * sender's ImUserBean. encode() writes it as UTF-8 JSON keyed by getter names, and the byte[]
 * constructor reads that JSON back and also sets a UserInfo from the embedded user.
 * writeToParcel() and the Parcel constructor carry nine scalar fields and then the user, in one
 * fixed order. obtain() builds an outgoing message with fixed sample text and URLs and the current
 * IM user.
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
 * 优惠券消息
 */

@MessageTag(value = "EP:SendDiscount", flag = 3)
public class SendDiscountMessage extends MessageContent {
    //标题、标题类型、优惠券缩略图、优惠券地址、优惠券类型、优惠券id、额外字段、发送人信息

    private String title;
    private String titletype;
    private String icon;
    private String discounturl;
    private String discounttype;
    /**
     * The only int field. It is 0 when obtain() leaves it unset, and also when incoming JSON lacks
     * the key, because optInt falls back to 0.
     */
    private int discountid;
    /**
     * The no-arg constructor leaves this at "14". The byte[] constructor replaces it with "" when
     * the JSON has no extra key.
     */
    private String extra = "14";
    /**
     * obtain() sets neither urltob nor businfo, so both stay null. Under fastjson's default
     * settings encode() leaves null fields out, and a receiver then reads them as "".
     */
    private String urltob;
    private String businfo;


    private ImUserBean user;

    public SendDiscountMessage() {

    }

    /**
     * 读取接口目的：获取消息内容
     *
     * @param in 写入的内容
     */
    public SendDiscountMessage(Parcel in) {
        title = in.readString();
        titletype = in.readString();
        icon = in.readString();
        discounturl = in.readString();
        discounttype = in.readString();
        // discountid is written with writeInt at this same sixth position. Changing its type or
        // place on one side only shifts every later field.
        discountid = in.readInt();
        extra = in.readString();
        urltob = in.readString();
        // urltob and businfo follow extra on both sides. A new field must go into writeToParcel
        // and this constructor at the same position, before the user.
        businfo = in.readString();
        // The user is read last; a null marker reads back as null.
        user = in.readParcelable(ImUserBean.class.getClassLoader());

    }

    //给消息赋值
    public static SendDiscountMessage obtain() {
        // The title, coupon type, icon, coupon URL, title type and extra are fixed values.
        // discountid stays 0, and the user is the current IM user, which may be null.
        SendDiscountMessage message = new SendDiscountMessage();
        message.setTitle("您有50元专属现金红包待领取~您有50元专属现金红包待领取~您有50元专属现金红包待领取~您有50元专属现金红包待领取~");
        message.setDiscounttype("快来领取专属优惠券");
        message.setIcon("https://www.partner.example/XXX/XXXX.png");
        message.setDiscounturl("https://promo.example/chtorder/893799/page?subjectid=175");
        message.setTitletype("快来领取专属优惠券");
        message.setExtra("14");
        message.setUser(UserManager.getImUser());
        return message;
    }


    //将类的数据写入外部提供的 Parcel 中
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(titletype);
        dest.writeString(icon);
        dest.writeString(discounturl);
        dest.writeString(discounttype);
        dest.writeInt(discountid);
        dest.writeString(extra);
        dest.writeString(urltob);
        dest.writeString(businfo);

        // The user is written last and always, as a null marker when absent, so the reader
        // consumes exactly what was written.
        dest.writeParcelable(user, flags);
    }

    // 创建可序列化的 类CREATOR
    // 注意：此处的模板必须是新建的类
    public static final Parcelable.Creator<SendDiscountMessage> CREATOR = new Parcelable.Creator() {

        // Android finds the CREATOR field by that exact name. It rebuilds the message through the
        // Parcel constructor.
        public SendDiscountMessage createFromParcel(Parcel source) {
            return new SendDiscountMessage(source);
        }

        public SendDiscountMessage[] newArray(int size) {
            return new SendDiscountMessage[size];
        }
    };


    /**
     * 将类的对象变换为二进制数组
     */
    @Override
    public byte[] encode() {
        // fastjson reads each public getter, so keys such as "discounturl" and "urltob" match the
        // names the byte[] constructor passes to optString.
        String jsonStr = JSON.toJSONString(this);
        Logger.d("===========" + jsonStr);
        try {
            return jsonStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }


    /*
    * 判断读取所需要的数据
    * */
    public SendDiscountMessage(byte[] data) {

        try {
            String jsonStr = new String(data, "UTF-8");
            // Missing keys fall back to "" or 0 rather than throwing. For example,
            // {"title":"T","discountid":12} gives title "T", discountid 12, and every other
            // string, extra included, "". Malformed JSON reaches the JSONException catch with all
            // fields at their defaults.
            org.json.JSONObject jsonObject = new org.json.JSONObject(jsonStr);
            setTitle(jsonObject.optString("title"));
            setTitletype(jsonObject.optString("titletype"));
            setIcon(jsonObject.optString("icon"));
            setDiscounturl(jsonObject.optString("discounturl"));
            setDiscounttype(jsonObject.optString("discounttype"));
            setDiscountid(jsonObject.optInt("discountid"));
            setExtra(jsonObject.optString("extra"));
            setUrltob(jsonObject.optString("urltob"));
            setBusinfo(jsonObject.optString("businfo"));
            // A nested user object is returned by optString as its JSON text and parsed by
            // fastjson. An empty or missing value leaves user null and sets no UserInfo.
            String userStr = jsonObject.optString("user");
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

    public String getBusinfo() {
        return businfo;
    }

    public void setBusinfo(String businfo) {
        this.businfo = businfo;
    }

    public String getUrltob() {
        return urltob;
    }

    public void setUrltob(String urltob) {
        this.urltob = urltob;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitletype() {
        return titletype;
    }

    public void setTitletype(String titletype) {
        this.titletype = titletype;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDiscounturl() {
        return discounturl;
    }

    public void setDiscounturl(String discounturl) {
        this.discounturl = discounturl;
    }

    public String getDiscounttype() {
        return discounttype;
    }

    public void setDiscounttype(String discounttype) {
        this.discounttype = discounttype;
    }

    public int getDiscountid() {
        return discountid;
    }

    public void setDiscountid(int discountid) {
        this.discountid = discountid;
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
        // The user is rendered with ImUserBean's own toString, or as "null" when absent.
        return "SendDiscountMessage{" +
                "title='" + title + '\'' +
                ", titletype='" + titletype + '\'' +
                ", icon='" + icon + '\'' +
                ", discounturl='" + discounturl + '\'' +
                ", discounttype='" + discounttype + '\'' +
                ", discountid=" + discountid +
                ", extra='" + extra + '\'' +
                ", user=" + user +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the flattened content carries no file descriptors.
        return 0;
    }
}
