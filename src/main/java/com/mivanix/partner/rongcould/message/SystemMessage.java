/*
 * Message content under the tag EP:SYSMsg, carrying a notice's type, time, title, content, an
 * optional ParamData, an extra string and a sender user. encode builds the JSON by hand, with
 * nested objects for pramData and user. The byte[] constructor reads the same keys, parses the
 * nested objects from their text with fastjson, and also sets the framework UserInfo from the
 * user. The Parcel constructor and writeToParcel move all seven fields through ParcelUtils in one
 * fixed order that both must keep.
 */
package com.mivanix.partner.rongcould.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.bean.imbean.ParamData;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.utils.Logger;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

@MessageTag(value = "EP:SYSMsg",flag = 3)
public class SystemMessage extends MessageContent{

    /**
     * Known values for the type field; nothing in this class compares type against them.
     */
    public static String NEWS = "SJ:Order";//订单消息
    public static String NOTICE = "GG:Notice"; //公告
    public static String NEEDDEALT = "SJ:NeedDealt";//待处理
    public static String SYSTEMMESSAGE = "SYS:SystemMessage";//系统通知
    public static String CUSTOMER = "SJ:Calllog";//客户
    public static String TRANSFERPEOPLE = "SJ:TransferPeople";//转移客户
    public static String TRANSFERRECEIVE = "SJ:TransferReceive";//转移客户接收方

    private String type;
    private String time;
    private String title;
    private String content;
    private ParamData pramData;
    private String extra;
    private ImUserBean user;

    public  SystemMessage(){

    }

    public SystemMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
            Logger.d("SystemMessage:"+jsonStr);

            JSONObject json = new JSONObject(jsonStr);
            // optString returns "" for a missing key, so absent text fields decode to empty
            // strings, while the no-arg constructor leaves them null.
            setType(json.optString("type"));
            setTime(json.optString("time"));
            setTitle(json.optString("title"));
            setContent(json.optString("content"));
            // optString gives a nested object's JSON text; a missing key gives "" and leaves
            // pramData null.
            String pramDataString = json.optString("pramData");
            if (!TextUtils.isEmpty(pramDataString)) {
                setPramData(JSON.parseObject(pramDataString, ParamData.class));
            }
            setExtra(json.optString("extra"));
            String userString = json.optString("user");
            if (!TextUtils.isEmpty(userString)) {
                setUser(JSON.parseObject(userString,ImUserBean.class));
                // Also sets the framework UserInfo from the parsed user; a null icon leaves the
                // portrait unset.
                setUserInfo(new UserInfo(String.valueOf(user.getId()),user.getName(), user.getIcon() == null ? null : Uri.parse(user.getIcon())));
            }

        } catch (UnsupportedEncodingException e) {
            // Either failure is printed and the object keeps whatever fields were set before it.
            e.printStackTrace();
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {

        // In org.json, put with a null value removes the key, so null fields such as type or user
        // are left out of the output, and decoding turns missing text keys into "".
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("time", time);
            json.put("title", title);
            json.put("content", content);
            // pramData 在解析时可能为空
            if (pramData != null) {
                // Only cardid, url and customerinfoid are copied from ParamData; the decoder
                // rebuilds ParamData from just these keys.
                JSONObject pramJson = new JSONObject();
                pramJson.put("cardid", pramData.getCardid());
                pramJson.put("url", pramData.getUrl());
                pramJson.put("customerinfoid", pramData.getCustomerinfoid());
                json.put("pramData", pramJson);
            }
            json.put("extra",extra);
            // The user object is put into the JSON as a nested object, which the decoder reads back
            // as its string.
            json.put("user",user == null ? null : new JSONObject(JSON.toJSONString(user)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            Logger.d("==========="+json.toString());
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 encoding fails, so the caller gets null.
        return null;
    }

    public SystemMessage(Parcel in){
        // Reads type, time, title, content, pramData, extra, user in exactly the order
        // writeToParcel writes them; swapping any two would move values into the wrong fields.
        setType(ParcelUtils.readFromParcel(in));
        setTime(ParcelUtils.readFromParcel(in));
        setTitle(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setPramData(ParcelUtils.readFromParcel(in, ParamData.class));
        setExtra(ParcelUtils.readFromParcel(in));
        // Unlike the byte[] constructor, this path sets only user and does not call setUserInfo.
        setUser(ParcelUtils.readFromParcel(in,ImUserBean.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, time);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, pramData);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, user);
    }

    public static final Parcelable.Creator<SystemMessage> CREATOR = new Parcelable.Creator<SystemMessage>() {

        @Override
        public SystemMessage createFromParcel(Parcel source) {
            return new SystemMessage(source);
        }

        @Override
        public SystemMessage[] newArray(int size) {
            return new SystemMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ParamData getPramData() {
        return pramData;
    }

    public void setPramData(ParamData pramData) {
        this.pramData = pramData;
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
