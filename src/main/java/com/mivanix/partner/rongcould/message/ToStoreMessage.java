/*
 * Message content under the tag EP:ArriveMsg that reminds about a customer's store visit. It
 * carries the customer name, a car series id and name, a time, a drive flag and a sender user.
 * obtain builds an outgoing message from caller values plus the current IM user, and encode
 * serializes it with fastjson. The byte[] constructor reads the keys back one by one and sets the
 * framework UserInfo when a user is present. The Parcel constructor and writeToParcel carry six
 * fields in one order, and extra keeps its default.
 */
package com.mivanix.partner.rongcould.message;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.imbean.ImUserBean;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.Logger;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * 提醒客户到店消息
 */
@MessageTag(value = "EP:ArriveMsg",flag = 3)
public class ToStoreMessage extends MessageContent {

    /**
     * Each setter in the byte[] constructor runs only when has() finds its key, so these defaults
     * remain for absent keys; JSON without cartype keeps "-1".
     */
    private String customername = "";//客户姓名
    private String cartype = "-1";//车系id
    private String cartypename = "";
    private String time = "";//时间
    /**
     * obtain maps isDrive true to "1" and false to "0"; decoded values are stored as sent, without
     * checking.
     */
    private String drive = "1";//到店方式 1 来店 0来电
    private ImUserBean user;
    //标识消息类型 提醒客户到店消息
    private String extra = "7";
    public ToStoreMessage(){

    }

    /**
     * Fields are read in the order writeToParcel writes them, with user last; parcelled nulls
     * replace the field defaults.
     */
    public ToStoreMessage(Parcel in) {
        customername = ParcelUtils.readFromParcel(in);
        cartype = ParcelUtils.readFromParcel(in);
        cartypename = ParcelUtils.readFromParcel(in);
        time = ParcelUtils.readFromParcel(in);
        drive = ParcelUtils.readFromParcel(in);
        user = ParcelUtils.readFromParcel(in,ImUserBean.class);
        // extra 不经 Parcel 传递
    }

    public ToStoreMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {

            JSONObject jsonObj = new JSONObject(jsonStr);


            if (jsonObj.has("customername")) {
                setCustomername(jsonObj.optString("customername"));
            }

            if (jsonObj.has("cartype")) {
                setCartype(jsonObj.optString("cartype"));
            }
            if (jsonObj.has("cartypename")) {
                setCartypename(jsonObj.optString("cartypename"));
            }
            if (jsonObj.has("time")) {
                setTime(jsonObj.optString("time"));
            }
            if (jsonObj.has("drive")) {
                setDrive(jsonObj.optString("drive"));
            }
            if (jsonObj.has("user")) {
                String userString = jsonObj.optString("user");
                if (!TextUtils.isEmpty(userString)) {
                    Logger.d("====="+userString);
                    // fastjson parses the nested user object from the text optString returned.
                    user = JSON.parseObject(userString, ImUserBean.class);
                    // Pushes sender details into UserInfo; the user's icon, when present, is passed
                    // to Uri.parse.
                    setUserInfo(new UserInfo(String.valueOf(user.getId()),user.getName(), user.getIcon() == null ? null : Uri.parse(user.getIcon())));
                    // Runs only after user was parsed, so it logs the bean just set.
                    Logger.d("====="+user.toString());
                }
            }

        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public byte[] encode() {

        // Keys come from the getters (customername, cartype, cartypename, time, drive, user),
        // which are the names the byte[] constructor checks.
        String json = JSON.toJSONString(this);
        Logger.d("==========="+json);
        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 encoding fails, so the caller gets null.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest,customername);
        ParcelUtils.writeToParcel(dest,cartype);
        ParcelUtils.writeToParcel(dest,cartypename);
        ParcelUtils.writeToParcel(dest,time);
        ParcelUtils.writeToParcel(dest,drive);
        ParcelUtils.writeToParcel(dest,user);

    }

    public static final Creator<ToStoreMessage> CREATOR = new Creator<ToStoreMessage>() {

        @Override
        public ToStoreMessage createFromParcel(Parcel source) {
            return new ToStoreMessage(source);
        }

        @Override
        public ToStoreMessage[] newArray(int size) {
            return new ToStoreMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parameter order differs from the field order, because isDrive comes second, before
     * cartype; the sender is taken from UserManager.getImUser() when obtain runs.
     */
    public static ToStoreMessage obtain(String customername, boolean isDrive, String cartype,String cartypename, String time) {
        ToStoreMessage model = new ToStoreMessage();
        model.setCustomername(customername);
        model.setCartype(cartype);
        model.setCartypename(cartypename);
        model.setDrive(isDrive?"1":"0");
        model.setTime(time);
        model.setUser(UserManager.getImUser());
        return model;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDrive(String drive) {
        this.drive = drive;
    }

    public String getCustomername() {
        return customername;
    }

    public String getCartype() {
        return cartype;
    }

    public String getTime() {
        return time;
    }

    public String getDrive() {
        return drive;
    }

    public String getCartypename() {
        return cartypename;
    }

    public void setCartypename(String cartypename) {
        this.cartypename = cartypename;
    }

    public ImUserBean getUser() {
        return user;
    }

    public void setUser(ImUserBean user) {
        this.user = user;
    }
}
