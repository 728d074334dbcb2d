/*
 * Carries a price-quotation chat card for the Rong IM library under the "EP:Quotation" tag. encode
 * lets fastjson serialize the object through its getters, producing keys such as title and urlforc
 * that the byte-array constructor reads back one by one. The Parcel constructor and writeToParcel
 * copy eleven strings and the sender profile in a fixed order. obtain fills a new message with
 * fixed text and the current IM user, and returns null when there is no such user.
 */
package com.mivanix.partner.rongcould.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.Logger;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

@MessageTag(value = "EP:Quotation", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class QuotationMessage extends MessageContent {
    /**
     * Assigns a field only when its key is present, so absent keys leave the string fields null
     * and user at its default empty ImUserBean. fastjson omits null properties by default, so a
     * field that was null when encoded is still null after decoding.
     */
    public QuotationMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("title"))
                title = jsonObj.optString("title");
            if (jsonObj.has("imageurl"))
                imageurl = jsonObj.optString("imageurl");
            if (jsonObj.has("csid"))
                csid = jsonObj.optString("csid");
            if (jsonObj.has("pricedistance"))
                pricedistance = jsonObj.optString("pricedistance");
            if (jsonObj.has("content"))
                content = jsonObj.optString("content");
            if (jsonObj.has("clickcontent"))
                clickcontent = jsonObj.optString("clickcontent");
            if (jsonObj.has("urlforc"))
                urlforc = jsonObj.optString("urlforc");
            if (jsonObj.has("isclickc"))
                isclickc = jsonObj.optString("isclickc");
            if (jsonObj.has("urlforb"))
                urlforb = jsonObj.optString("urlforb");
            if (jsonObj.has("isclickb"))
                isclickb = jsonObj.optString("isclickb");
            if (jsonObj.has("extra"))
                extra = jsonObj.optString("extra");
            // optString hands back the nested user object as JSON text, which fastjson maps onto
            // ImUserBean; an empty value keeps the default user.
            if (jsonObj.has("user")) {
                String tmp = jsonObj.optString("user");
                if (!TextUtils.isEmpty(tmp)) {
                    Logger.d("=====" + tmp);
                    user = JSON.parseObject(tmp, ImUserBean.class);
                    Logger.d("=====" + user.toString());

                }
            }
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Reads in the same order that writeToParcel writes; readParcelable needs ImUserBean's class
     * loader to recreate the user.
     */
    public QuotationMessage(Parcel in) {
        title = in.readString();
        imageurl = in.readString();
        csid = in.readString();
        pricedistance = in.readString();
        content = in.readString();
        clickcontent = in.readString();
        urlforc = in.readString();
        isclickc = in.readString();
        urlforb = in.readString();
        isclickb = in.readString();
        extra = in.readString();
        user = in.readParcelable(ImUserBean.class.getClassLoader());
    }

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor for Android's Parcelable
     * machinery.
     */
    public static final Parcelable.Creator<QuotationMessage> CREATOR = new Parcelable.Creator<QuotationMessage>() {

        @Override
        public QuotationMessage createFromParcel(Parcel source) {
            return new QuotationMessage(source);
        }

        @Override
        public QuotationMessage[] newArray(int size) {
            return new QuotationMessage[size];
        }
    };


    public QuotationMessage() {

    }


    /**
     * Serializes every getter-exposed property with fastjson, so adding a getter adds a key to the
     * wire format; null is returned only if UTF-8 is unsupported.
     */
    @Override
    public byte[] encode() {
        String jsonStr = JSON.toJSONString(this);
        Logger.d("===========" + jsonStr);
        try {
            return jsonStr.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor. The user is written last, as a null marker when
     * absent.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imageurl);
        dest.writeString(csid);
        dest.writeString(pricedistance);
        dest.writeString(content);
        dest.writeString(clickcontent);
        dest.writeString(urlforc);
        dest.writeString(isclickc);
        dest.writeString(urlforb);
        dest.writeString(isclickb);
        dest.writeString(extra);
        dest.writeParcelable(user, flags);
    }


    /**
     * Sets title and content to fixed text, sets a fixed price range and "7" as extra, and sets
     * every link and click flag to "". The user check comes last, so when UserManager has no IM
     * user the filled object is dropped and callers receive null.
     */
    public static QuotationMessage obtain() {
        QuotationMessage data = new QuotationMessage();
        data.setTitle("标题");
        data.setImageurl("");
        data.setCsid("");
        data.setPricedistance("10W-30W");
        data.setContent("内容");
        data.setClickcontent("");
        data.setUrlforb("");
        data.setIsclickb("");
        data.setUrlforc("");
        data.setIsclickc("");
        data.setExtra("7");
        ImUserBean user = UserManager.getImUser();
        if (user == null) {
            return null;
        }
        data.setUser(user);
        return data;
    }

    private String title;
    private String imageurl;//图片地址
    private String csid;//车型信息
    private String pricedistance;//价格
    private String content;//文字
    private String clickcontent;//C端文案
    private String urlforc;//C端连接
    private String isclickc;//是否可以点击c端
    private String urlforb;//b端连接
    private String isclickb;//是否可以点击b端
    private String extra;
    /**
     * Starts non-null, so a message built or decoded without a user still has a profile object;
     * setUser(null) or a parcel with no user can still make it null.
     */
    private ImUserBean user = new ImUserBean();

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getCsid() {
        return csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public String getPricedistance() {
        return pricedistance;
    }

    public void setPricedistance(String pricedistance) {
        this.pricedistance = pricedistance;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getClickcontent() {
        return clickcontent;
    }

    public void setClickcontent(String clickcontent) {
        this.clickcontent = clickcontent;
    }

    public String getUrlforc() {
        return urlforc;
    }

    public void setUrlforc(String urlforc) {
        this.urlforc = urlforc;
    }

    public String getIsclickc() {
        return isclickc;
    }

    public void setIsclickc(String isclickc) {
        this.isclickc = isclickc;
    }

    public String getUrlforb() {
        return urlforb;
    }

    public void setUrlforb(String urlforb) {
        this.urlforb = urlforb;
    }

    public String getIsclickb() {
        return isclickb;
    }

    public void setIsclickb(String isclickb) {
        this.isclickb = isclickb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
