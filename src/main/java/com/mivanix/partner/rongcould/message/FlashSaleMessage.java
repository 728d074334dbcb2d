/*
 * Carries a limited-time sale notice between JSON bytes for the RongCloud layer and Android
 * Parcels. It holds a title, image URL, csid, price range, content, click text, two URL and
 * click-flag pairs, an activity id, an extra tag and the sender. The byte constructor copies each
 * key through its setter only when the key is present. It parses the sender with fastjson but does
 * not publish it as UserInfo. encode relies on fastjson reading the getters, so key names follow
 * the getter names. obtain builds a sample notice for the current IM user and yields null when
 * there is none. writeToParcel and the Parcel constructor share one fixed field order.
 */
package com.mivanix.partner.rongcould.message;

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

import java.io.UnsupportedEncodingException;

/**
 * 限时抢消息
 */

@MessageTag(value = "EP:LimitedTimeRob", flag = 3)
public class FlashSaleMessage extends MessageContent {
    private String title;
    private String imageurl;
    private String csid;
    private String pricedistance;
    private String content;
    private String clickcontent;
    private String urlforc;
    private String isclickc;
    private String urlforb;
    private String isclickb;
    private String activityid;
    private String extra;
    //用户信息
    private ImUserBean user = new ImUserBean();

    public FlashSaleMessage() {

    }

    /**
     * Reads the twelve strings and then the user in writeToParcel's order; activityid comes before
     * extra on both sides.
     */
    public FlashSaleMessage(Parcel in) {

        this.title = in.readString();
        this.imageurl = in.readString();
        this.csid = in.readString();
        this.pricedistance = in.readString();
        this.content = in.readString();
        this.clickcontent = in.readString();
        this.urlforc = in.readString();
        this.isclickc = in.readString();
        this.urlforb = in.readString();
        this.isclickb = in.readString();
        this.activityid = in.readString();
        this.extra = in.readString();
        // ImUserBean's class loader lets the nested Parcelable be rebuilt; a null user written on
        // the other side reads back as null.
        user = in.readParcelable(ImUserBean.class.getClassLoader());
    }

    public FlashSaleMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Each key is copied only when present, so an absent key leaves its field null instead
            // of turning it into an empty string as the sibling messages do.
            if (jsonObject.has("title")) {
                setTitle(jsonObject.optString("title"));
            }
            if (jsonObject.has("imageurl")) {
                setImageurl(jsonObject.optString("imageurl"));
            }
            if (jsonObject.has("csid")) {
                setCsid(jsonObject.optString("csid"));
            }
            if (jsonObject.has("pricedistance")) {
                setPricedistance(jsonObject.optString("pricedistance"));
            }

            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }

            if (jsonObject.has("clickcontent")) {
                setClickcontent(jsonObject.optString("clickcontent"));
            }
            if (jsonObject.has("urlforc")) {
                setUrlforc(jsonObject.optString("urlforc"));
            }
            if (jsonObject.has("isclickc")) {
                setIsclickc(jsonObject.optString("isclickc"));
            }
            if (jsonObject.has("urlforb")) {
                setUrlforb(jsonObject.optString("urlforb"));
            }
            if (jsonObject.has("isclickb")) {
                setIsclickb(jsonObject.optString("isclickb"));
            }
            if (jsonObject.has("extra")) {
                setExtra(jsonObject.optString("extra"));
            }
            if (jsonObject.has("activityid")) {
                setActivityid(jsonObject.optString("activityid"));
            }

            // The sender is parsed only from a non-empty string, and no UserInfo is set here,
            // unlike the sibling messages.
            if (jsonObject.has("user")) {
                String user = jsonObject.optString("user");
                if (!TextUtils.isEmpty(user)) {
                    Logger.d("=====" + user);
                    setUser(JSON.parseObject(user, ImUserBean.class));
                    Logger.d("=====" + this.user.toString());
                }
            }
        } catch (JSONException e) {
            // A parse error is logged, and the fields set before it stay in place.
            Logger.e(e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        // fastjson derives keys from the getters, so renaming a getter changes the JSON key and
        // stops the byte constructor's has() check from finding it.
        String json = JSON.toJSONString(this);
        Logger.d("===========" + json);
        try {
            // Returns null only if UTF-8 is reported unsupported.
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor exactly, with the user last as a nested
        // Parcelable.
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
        dest.writeString(activityid);
        dest.writeString(extra);
        dest.writeParcelable(user, flags);
    }

    /**
     * Fills placeholder title and content, the price range "10W-30W", empty link and flag fields
     * and extra "7", then attaches the current IM user.
     */
    public static FlashSaleMessage obtain() {
        FlashSaleMessage obj = new FlashSaleMessage();
        obj.setTitle("\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898\u6807\u9898");
        obj.setImageurl("https://image.baidu.com/search/detail?ct=503316480&z=0&ipn=false&word=%E5%A4%B4%E5%83%8F%E5%9B%BE%E7%89%87&hs=2&pn=0&spn=0&di=151876183470&pi=0&rn=1&tn=baiduimagedetail&is=0%2C0&ie=utf-8&oe=utf-8&cl=2&lm=-1&cs=452855338%2C2997281070&os=2131944514%2C3995907456&simid=0%2C0&adpicid=0&lpn=0&ln=30&fr=ala&fm=&sme=&cg=head&bdtype=0&oriquery=%E5%A4%B4%E5%83%8F%E5%9B%BE%E7%89%87&objurl=http%3A%2F%2Fpic173.nipic.com%2Ffile%2F20180718%2F27311375_122916214082_2.jpg&fromurl=ippr_z2C%24qAzdH3FAzdH3Fooo_z%26e3Bgtrtv_z%26e3Bv54AzdH3Ffi5oAzdH3Fda0n99dc_z%26e3Bip4s&gsm=0&islist=&querylist=");
        obj.setCsid("");
        obj.setPricedistance("10W-30W");
        obj.setContent("\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9");
        obj.setClickcontent("");
        obj.setUrlforb("");
        obj.setIsclickb("");
        obj.setUrlforc("");
        obj.setIsclickc("");
        obj.setActivityid("");
        obj.setExtra("7");
        ImUserBean user = UserManager.getImUser();
        // Returns null instead of a message when no IM user is available, so callers must check
        // the result before sending.
        if (user == null) {
            return null;
        }
        obj.setUser(user);
        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlashSaleMessage> CREATOR = new Creator<FlashSaleMessage>() {

        @Override
        public FlashSaleMessage createFromParcel(Parcel source) {
            return new FlashSaleMessage(source);
        }

        @Override
        public FlashSaleMessage[] newArray(int size) {
            return new FlashSaleMessage[size];
        }
    };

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

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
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
