/*
 * Carries a chat message with a content text, a csid string, an extra tag and the sender's user
 * record. It converts between the JSON bytes exchanged through the RongCloud message layer and the
 * Parcel form passed between Android components. encode serializes through fastjson getters, so
 * its keys match what the byte constructor reads back. The byte constructor also publishes the
 * sender as the message's UserInfo. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.mivanix.partner.rongcould.message;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

/**
 * 换车提醒
 */
@MessageTag(value = "EP:ChangeVehicle",flag = 3)
public class ChangeVehicleMessage extends MessageContent {

    private String content;      // 消息改变内容
    private String csid;        // 车系ID
    /**
     * The "7" default holds only for objects built with the no-arg constructor or obtain's caller
     * before setExtra; the byte constructor always overwrites it, with an empty string when the
     * key is absent.
     */
    private String extra = "7";
    private ImUserBean user;

    public ChangeVehicleMessage(){}

    /**
     * Decodes UTF-8 JSON, reading each key with optString so a missing key becomes an empty string
     * rather than null; on a parse error the exception is printed and fields not yet read keep
     * their defaults.
     */
    public ChangeVehicleMessage(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            this.content = jsonObject.optString("content");
            this.csid = jsonObject.optString("csid");
            this.extra = jsonObject.optString("extra");

            String _user = jsonObject.optString("user");
            // The sender is set only when "user" holds non-empty text; its id, name and icon then
            // become the UserInfo, and a null icon gives a null portrait Uri.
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

    /**
     * Builds a sample message with fixed text and the current IM user, setting the user as
     * returned without the null check that FlashSaleMessage.obtain makes.
     */
    public static ChangeVehicleMessage obtain() {
        ChangeVehicleMessage obj = new ChangeVehicleMessage();
        obj.setContent("看了电视剧啊放假的刷卡缴费卡是快乐大房间卡拉斯加的看法看风景阿斯利康大姐夫");
        obj.setCsid("奥迪q5");
        obj.setExtra("");
        ImUserBean user = UserManager.getImUser();
        obj.setUser(user);
        return obj;
    }


    @Override
    public byte[] encode() {
        // fastjson builds the JSON from the public getters, so the keys come out as content, csid,
        // extra and user, the same keys the byte constructor reads.
        String json=JSON.toJSONString(this);
        Logger.d("==========="+json);
        try {
            // Returns null only if UTF-8 is reported unsupported.
            return json.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the read order in the Parcel constructor; reordering either side shifts
        // every later field.
        dest.writeString(content);
        dest.writeString(csid);
        dest.writeString(extra);
        dest.writeParcelable(user, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChangeVehicleMessage> CREATOR = new Creator<ChangeVehicleMessage>() {

        @Override
        public ChangeVehicleMessage createFromParcel(Parcel source) {
            return new ChangeVehicleMessage(source);
        }

        @Override
        public ChangeVehicleMessage[] newArray(int size) {
            return new ChangeVehicleMessage[size];
        }
    };

    /**
     * 按写入顺序从 Parcel 中读取各字段。
     *
     * @param in 序列化后的对象
     */
    public ChangeVehicleMessage(Parcel in) {
        this.content = in.readString();
        this.csid = in.readString();
        this.extra = in.readString();
        // Passing ImUserBean's class loader lets the nested Parcelable be rebuilt; a null user
        // written by writeToParcel reads back as null.
        this.user = in.readParcelable(ImUserBean.class.getClassLoader());
    }





    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCsid() {
        return csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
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
                ", csid='" + csid + '\'' +
                ", extra='" + extra + '\'' +
                ", user=" + user +
                '}';
    }
}
