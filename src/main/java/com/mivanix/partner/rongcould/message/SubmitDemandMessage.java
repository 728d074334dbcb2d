/*
 * Message content sent under the RongCloud tag EP:SubmitDemand, carrying an array of demand
 * records, a user and an extra string. It has two encodings. encode writes the object as fastjson
 * JSON in UTF-8, and the byte[] constructor reads that JSON back key by key. writeToParcel and the
 * Parcel constructor, reached through CREATOR, move the same three fields, and reads must keep the
 * write order demanditem, extra, user.
 */
package com.mivanix.partner.rongcould.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.bean.imbean.ReceivedDemandBean;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.utils.Logger;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * 提交需求信息
 */
@SuppressWarnings("ALL")
@MessageTag(value = "EP:SubmitDemand",flag = 3)
public class SubmitDemandMessage extends MessageContent {

    //参数意义为需求单数组
    private ReceivedDemandBean[] demanditem;
    /**
     * Starts as an empty bean, so JSON without a user key still leaves user non-null; the Parcel
     * constructor overwrites it with whatever was written, null included.
     */
    private ImUserBean user = new ImUserBean();
    private String extra;

    public  SubmitDemandMessage(){

    }

    public SubmitDemandMessage(Parcel in) {
        // readParcelableArray returns Parcelable[], so Arrays.copyOf with
        // ReceivedDemandBean[].class builds a typed array; three parcelled entries give a
        // ReceivedDemandBean[3], and a null array leaves demanditem null.
        Parcelable[] parcelableArrayTemp = in.readParcelableArray(ReceivedDemandBean.class.getClassLoader());
        if (parcelableArrayTemp != null) {
            demanditem = Arrays.copyOf(parcelableArrayTemp, parcelableArrayTemp.length, ReceivedDemandBean[].class);
        }
        extra = in.readString();
        user  = in.readParcelable(ImUserBean.class.getClassLoader());
    }

    public SubmitDemandMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {

            JSONObject jsonObj = new JSONObject(jsonStr);


            if (jsonObj.has("demanditem")) {
                JSONArray jsonArray = jsonObj.getJSONArray("demanditem");
                // An empty JSON array leaves demanditem null instead of zero-length. Empty
                // elements stay null at their index, so ["{...}", ""] gives length 2 with index 1
                // null.
                if (jsonArray.length()>0){
                    demanditem = new ReceivedDemandBean[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getString returns the text of an element that is a JSON object, and
                        // fastjson then parses that text into a bean.
                        String userString = jsonArray.getString(i);
                        if (!TextUtils.isEmpty(userString)) {
                            Logger.d("====="+userString);
                            demanditem[i] = JSON.parseObject(userString, ReceivedDemandBean.class);
                        }
                    }
                }
            }

            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }

            if (jsonObj.has("user")) {
                String userString = jsonObj.optString("user");
                if (!TextUtils.isEmpty(userString)) {
                    user = JSON.parseObject(userString, ImUserBean.class);
                }
            }


        } catch (JSONException e) {
            // A malformed value, such as a demanditem that is not an array, ends parsing here;
            // fields already assigned keep their values and later keys are not read.
            Logger.e(e.getMessage());
        }
    }

    @Override
    public byte[] encode() {

        // fastjson names keys after the getters, so they match the demanditem, extra and user keys
        // that the byte[] constructor checks with has().
        String json = JSON.toJSONString(this);
        Logger.d("==========="+json);
        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 encoding fails, in which case the caller gets null.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 始终写入，null 时由 Parcel 记为空，与读取顺序保持一致
        dest.writeParcelableArray(demanditem, flags);
        dest.writeString(this.extra);
        dest.writeParcelable(this.user, flags);
    }

    public static final Creator<SubmitDemandMessage> CREATOR = new Creator<SubmitDemandMessage>() {

        @Override
        public SubmitDemandMessage createFromParcel(Parcel source) {
            return new SubmitDemandMessage(source);
        }

        @Override
        public SubmitDemandMessage[] newArray(int size) {
            return new SubmitDemandMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ReceivedDemandBean[] getDemanditem() {
        return demanditem;
    }

    public void setDemanditem(ReceivedDemandBean[] demanditem) {
        this.demanditem = demanditem;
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
