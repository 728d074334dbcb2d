/*
 * Carries a car price quote chat message for the Rong IM library under the "EP:PriceMsg" tag. It
 * holds series and model ids and names, three prices, an extra string and the sender profile.
 * encode serializes the object with fastjson through its getters, and the byte-array constructor
 * reads those keys back. writeToParcel and the Parcel constructor copy the same nine values in a
 * fixed order. obtain builds an outgoing quote from seven caller values plus the current IM user.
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

@MessageTag(value = "EP:PriceMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class QuoteMessage extends MessageContent {
    /**
     * Only keys present in the JSON are copied, so missing ones keep the "" defaults below and
     * extra stays "7". Because those defaults are non-null, fastjson writes them on encode, and a
     * round trip keeps them.
     */
    public QuoteMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("cartype"))
                cartype = jsonObj.optString("cartype");
            if (jsonObj.has("cartypename"))
                cartypename = jsonObj.optString("cartypename");
            if (jsonObj.has("carmodel"))
                carmodel = jsonObj.optString("carmodel");
            if (jsonObj.has("carmodelname"))
                carmodelname = jsonObj.optString("carmodelname");
            if (jsonObj.has("price"))
                price = jsonObj.optString("price");
            if (jsonObj.has("officialprice"))
                officialprice = jsonObj.optString("officialprice");
            if (jsonObj.has("dealerprice"))
                dealerprice = jsonObj.optString("dealerprice");
            if (jsonObj.has("extra"))
                extra = jsonObj.optString("extra");
            // The nested user object arrives as JSON text from optString and is mapped onto
            // ImUserBean by fastjson; an empty value leaves the default user untouched.
            if (jsonObj.has("user")) {
                String tmp = jsonObj.optString("user");
                if (!TextUtils.isEmpty(tmp)) {
                    Logger.d("=====" + tmp);
                    user = JSON.parseObject(tmp, ImUserBean.class);
                    Logger.d("=====" + user.toString());

                }
            }
        } catch (JSONException e) {
            // A malformed payload is only logged, and fields read before the failure keep their
            // new values.
            Logger.e(e.getMessage());
        }
    }

    /**
     * Reads in the writeToParcel order; the class loader lets readParcelable recreate ImUserBean.
     */
    public QuoteMessage(Parcel in) {
        cartype = in.readString();
        cartypename = in.readString();
        carmodel = in.readString();
        carmodelname = in.readString();
        price = in.readString();
        officialprice = in.readString();
        dealerprice = in.readString();
        extra = in.readString();
        user = in.readParcelable(ImUserBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<QuoteMessage> CREATOR = new Parcelable.Creator<QuoteMessage>() {

        @Override
        public QuoteMessage createFromParcel(Parcel source) {
            return new QuoteMessage(source);
        }

        @Override
        public QuoteMessage[] newArray(int size) {
            return new QuoteMessage[size];
        }
    };


    public QuoteMessage() {

    }


    /**
     * Every public getter becomes a JSON key, so a new getter changes the wire format; null comes
     * back only when UTF-8 is unsupported.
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

    /**
     * The order must match the Parcel constructor. The user is written last, as a null marker when
     * absent.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(cartype);
        dest.writeString(cartypename);
        dest.writeString(carmodel);
        dest.writeString(carmodelname);
        dest.writeString(price);
        dest.writeString(officialprice);
        dest.writeString(dealerprice);
        dest.writeString(extra);
        dest.writeParcelable(user, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies the seven values as given, with no checks, and sets extra to "7", the same as its
     * field default. Returns null when UserManager has no IM user, so callers must handle a null
     * result instead of a message.
     */
    public static QuoteMessage obtain(String cartype, String cartypename, String carmodel, String carmodelname,
                                      String price, String officialprice, String dealerprice) {
        QuoteMessage data = new QuoteMessage();
        data.setCartype(cartype);
        data.setCartypename(cartypename);
        data.setCarmodel(carmodel);
        data.setCarmodelname(carmodelname);
        data.setPrice(price);
        data.setOfficialprice(officialprice);
        data.setDealerprice(dealerprice);
        data.setExtra("7");
        ImUserBean user = UserManager.getImUser();
        if (user == null) {
            return null;
        }
        data.setUser(user);
        return data;

    }

    /**
     * Because of the non-null defaults, a field the sender never set is still encoded as "" rather
     * than left out.
     */
    private String cartype = "";//车系
    private String cartypename = "";//车系名称
    private String carmodel = "";//车型
    private String carmodelname = "";//车型名称
    private String price = "";//在销价格
    private String officialprice = "";//厂商指导价
    private String dealerprice = "";//经销商报价
    private String extra = "7";
    /**
     * Non-null by default, so decoding a payload that has no user still yields a profile object.
     */
    private ImUserBean user = new ImUserBean();

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public String getCartypename() {
        return cartypename;
    }

    public void setCartypename(String cartypename) {
        this.cartypename = cartypename;
    }

    public String getCarmodel() {
        return carmodel;
    }

    public void setCarmodel(String carmodel) {
        this.carmodel = carmodel;
    }

    public String getCarmodelname() {
        return carmodelname;
    }

    public void setCarmodelname(String carmodelname) {
        this.carmodelname = carmodelname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOfficialprice() {
        return officialprice;
    }

    public void setOfficialprice(String officialprice) {
        this.officialprice = officialprice;
    }

    public String getDealerprice() {
        return dealerprice;
    }

    public void setDealerprice(String dealerprice) {
        this.dealerprice = dealerprice;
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
