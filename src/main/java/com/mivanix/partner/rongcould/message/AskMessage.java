/*
 * Custom IM message carrying a car id, a car name, purchase tags, an extra string and the sending
 * user, in two forms. encode turns the message into UTF-8 JSON through fastjson, and the
 * byte-array constructor reads the same keys back with org.json. writeToParcel and the Parcel
 * constructor move the same five fields through a Parcel in one fixed order. Only the JSON path
 * also sets the library's UserInfo from the embedded user.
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
import java.util.Arrays;

/**
 * The IM library uses the tag string to match incoming payloads of this type to this class.
 */
@MessageTag(value = "EP:AskMsg", flag = 3)
public class AskMessage extends MessageContent {
    private String carid;
    private String carname;
    private String[] buytag;
    /**
     * Starts as "7", but the Parcel and byte-array constructors overwrite it. From JSON, a missing
     * key becomes an empty string.
     */
    private String extra = "7";
    private ImUserBean user;

    public AskMessage() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value.
     */
    public AskMessage(Parcel in) {
        this.carid = in.readString();
        this.carname = in.readString();
        // writeToParcel puts a count before the array. A count of 0 stands for a null array: no
        // array data follows, and buytag stays null.
        int buyTagLength = in.readInt();
        if (buyTagLength > 0) {
            this.buytag = new String[buyTagLength];
            in.readStringArray(this.buytag);
        }
        this.extra = in.readString();
        this.user = in.readParcelable(ImUserBean.class.getClassLoader());
    }

    /**
     * Decodes the UTF-8 JSON made by encode. Missing string keys become empty strings, and a
     * missing or empty buytag array leaves buytag null. Errors are printed and swallowed, so
     * fields set before the failure are kept.
     */
    public AskMessage(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");
            org.json.JSONObject jsonObj = new org.json.JSONObject(jsonStr);
            this.carid = jsonObj.optString("carid");
            this.carname = jsonObj.optString("carname");
            org.json.JSONArray buyTagJson = jsonObj.optJSONArray("buytag");
            if (buyTagJson != null && buyTagJson.length() > 0) {
                this.buytag = new String[buyTagJson.length()];
                for (int i = 0; i < buyTagJson.length(); i++) {
                    this.buytag[i] = buyTagJson.getString(i);
                }
            }
            this.extra = jsonObj.optString("extra");
            // For a nested object, optString returns its JSON text, which fastjson then parses
            // into the user bean.
            String userSting = jsonObj.optString("user");
            if (!TextUtils.isEmpty(userSting)) {
                this.user = JSON.parseObject(userSting, ImUserBean.class);
                // The numeric id becomes a string, and the icon becomes a Uri, or null when there
                // is no icon.
                setUserInfo(new UserInfo(String.valueOf(this.user.getId()), this.user.getName(),
                        this.user.getIcon() == null ? null : Uri.parse(this.user.getIcon())));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    public static AskMessage obtain(String content) {
        AskMessage askMessage = new AskMessage();
        askMessage.setCarid("111");
        askMessage.setCarname("奥迪q5");
        askMessage.setBuytag(new String[]{"全款贷款"});
        askMessage.setExtra("");
        askMessage.setUser(UserManager.getImUser());
        return askMessage;
    }

    @Override
    public byte[] encode() {
        // fastjson serializes through the public getters, so the output includes the keys carid,
        // carname, buytag, extra and user, which are the names the byte-array constructor reads.
        String strJson = JSON.toJSONString(this);
        Logger.d("===========" + strJson);
        try {
            return strJson.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carid);
        dest.writeString(this.carname);
        if (buytag == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(this.buytag.length);
            dest.writeStringArray(this.buytag);
        }
        dest.writeString(this.extra);
        dest.writeParcelable(this.user, flags);
    }

    public static final Parcelable.Creator<AskMessage> CREATOR = new Parcelable.Creator<AskMessage>() {
        public AskMessage createFromParcel(Parcel source) {
            return new AskMessage(source);
        }

        public AskMessage[] newArray(int size) {
            return new AskMessage[size];
        }
    };

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String[] getBuytag() {
        return buytag;
    }

    public void setBuytag(String[] buytag) {
        this.buytag = buytag;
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
        // Lists only carid, carname and buytag; extra and user are left out.
        return "AskMessage{" +
                "carid=" + carid +
                ", carname='" + carname + '\'' +
                ", buytag=" + Arrays.toString(buytag) +
                '}';
    }
}
