/*
 * Custom IM message carrying a title, an array of demand entries, an extra string and the sending
 * user. obtain builds an outgoing message with four preset entries and the current IM user. encode
 * writes the message as UTF-8 JSON through fastjson, and the byte-array constructor rebuilds it,
 * using fastjson to parse each entry and the user. The Parcel constructor and writeToParcel move
 * title, entries, extra and user in that order.
 */
package com.mivanix.partner.rongcould.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.bean.imbean.DemandBean;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.Logger;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * The IM library matches incoming payloads to this class by this tag string.
 */
@MessageTag(value = "EP:AskDemand", flag = 3)
public class AskNeedMessage extends MessageContent {
    private DemandBean[] demanditem;
    private String title;
    private String extra;
    /**
     * Starts as an empty bean, so JSON without a usable user leaves it non-null. The Parcel
     * constructor replaces it with whatever was written.
     */
    private ImUserBean user = new ImUserBean();

    public AskNeedMessage() {

    }

    public AskNeedMessage(Parcel in) {
        this.title = in.readString();
        Parcelable[] parcelarayDemand = in.readParcelableArray(DemandBean.class.getClassLoader());
        if (parcelarayDemand != null) {
            // readParcelableArray returns a Parcelable[]. Copying it into a DemandBean[] gives the
            // field its declared type, where a direct cast of the array would throw
            // ClassCastException.
            this.demanditem = Arrays.copyOf(parcelarayDemand, parcelarayDemand.length, DemandBean[].class);
        }
        this.extra = in.readString();
        this.user = in.readParcelable(ImUserBean.class.getClassLoader());
    }

    /**
     * Each key is applied only when it is present, so an absent key keeps the field's initial
     * value: null for title, demanditem and extra, and the empty bean for user. A JSONException is
     * logged and ends decoding, and the fields already set are kept.
     */
    public AskNeedMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            org.json.JSONObject jsonObj = new org.json.JSONObject(jsonStr);
            if (jsonObj.has("title")) {
                this.title = jsonObj.optString("title");
            }
            if (jsonObj.has("demanditem")) {
                org.json.JSONArray json = jsonObj.getJSONArray("demanditem");
                // An empty JSON array leaves demanditem null rather than making a zero-length
                // array.
                if (json.length() > 0) {
                    DemandBean[] list = new DemandBean[json.length()];
                    for (int i = 0; i < json.length(); i++) {
                        // Android's getString gives each element's JSON text for fastjson to
                        // parse.
                        String demand = json.getString(i);
                        // An empty element leaves a null slot, so the array keeps the JSON length.
                        // For example, [{...}, ""] gives length 2 with index 1 null.
                        if (!TextUtils.isEmpty(demand)) {
                            Logger.d("=====" + demand);
                            list[i] = JSON.parseObject(demand, DemandBean.class);
                        }
                    }
                    this.demanditem = list;
                }
            }
            if (jsonObj.has("extra")) {
                this.extra = jsonObj.optString("extra");
            }
            if (jsonObj.has("user")) {
                String userStr = jsonObj.optString("user");
                if (!TextUtils.isEmpty(userStr)) {
                    Logger.d("=====" + userStr);
                    user = JSON.parseObject(userStr, ImUserBean.class);
                    Logger.d("=====" + user.toString());
                }
            }
        } catch (org.json.JSONException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        // Output keys follow the public getters: demanditem, title, extra and user, the names the
        // byte-array constructor looks for.
        String strJson = JSON.toJSONString(this);
        Logger.d("===========" + strJson);
        try {
            return strJson.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // A null array is still written, as a null parcelable array, so the reader gets null back
        // and the fields after it stay aligned.
        if (this.demanditem != null) {
            dest.writeParcelableArray(this.demanditem, flags);
        } else {
            dest.writeParcelableArray((DemandBean[]) null, flags);
        }
        dest.writeString(this.extra);
        dest.writeParcelable(this.user, flags);
    }

    public static final Parcelable.Creator<AskNeedMessage> CREATOR = new Parcelable.Creator<AskNeedMessage>() {
        public AskNeedMessage createFromParcel(Parcel source) {
            return new AskNeedMessage(source);
        }

        public AskNeedMessage[] newArray(int size) {
            return new AskNeedMessage[size];
        }
    };

    /**
     * Returns null when there is no current IM user, so callers must check the result. Otherwise
     * the message has an empty title, extra "7", and the preset entries.
     */
    public static AskNeedMessage obtain() {
        AskNeedMessage obtain = new AskNeedMessage();
        obtain.setTitle("");
        obtain.setDemanditem(getDemandData());
        obtain.setExtra("7");
        ImUserBean userEntity = UserManager.getImUser();
        if (userEntity == null) {
            return null;
        }
        obtain.setUser(userEntity);
        return obtain;
    }

    /**
     * Four entries with types "1" to "4", each with default selection "0" and two option strings.
     * The first entry's two options are empty.
     */
    private static DemandBean[] getDemandData() {
        DemandBean type1 = new DemandBean();
        type1.setType("1");
        type1.setDefaultselect("0");
        type1.setItem(new String[]{"", ""});
        DemandBean type2 = new DemandBean();
        type2.setType("2");
        type2.setDefaultselect("0");
        type2.setItem(new String[]{"贷款 ", "全款 "});
        DemandBean type3 = new DemandBean();
        type3.setType("3");
        type3.setDefaultselect("0");
        type3.setItem(new String[]{"买新车", "置换车"});
        DemandBean type4 = new DemandBean();
        type4.setType("4");
        type4.setDefaultselect("0");
        type4.setItem(new String[]{"本地上牌", "异地上牌"});
        DemandBean demands[] = new DemandBean[]{type1, type2, type3, type4};
        return demands;
    }

    public DemandBean[] getDemanditem() {
        return demanditem;
    }

    public void setDemanditem(DemandBean[] demanditem) {
        this.demanditem = demanditem;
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
