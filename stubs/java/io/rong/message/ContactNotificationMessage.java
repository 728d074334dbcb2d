// Stand-in for the RongCloud SDK's io.rong.message.ContactNotificationMessage: a friend request notice with its operation.
package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ContactNtf", flag = MessageTag.ISPERSISTED)
public class ContactNotificationMessage extends MessageContent {
    private String operation;
    private String extra;

    public ContactNotificationMessage() {
    }

    public ContactNotificationMessage(Parcel in) {
        operation = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    public String getOperation() {
        return operation;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        // Only operation and extra are encoded here; the SDK's ContactNotificationMessage also
        // carries and encodes the source user, the target user and a message text, which this stub
        // does not have.
        JSONObject json = new JSONObject();
        try {
            json.put("operation", operation);
            json.put("extra", extra);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, operation);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public static final Creator<ContactNotificationMessage> CREATOR = new Creator<ContactNotificationMessage>() {
        @Override
        public ContactNotificationMessage createFromParcel(Parcel source) {
            return new ContactNotificationMessage(source);
        }

        @Override
        public ContactNotificationMessage[] newArray(int size) {
            return new ContactNotificationMessage[size];
        }
    };
}
