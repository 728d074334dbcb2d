/*
 * Holds one error report as five strings (type, message, trace, source code, time) and moves it
 * between Android components as a Parcelable. writeToParcel writes the five fields in a fixed
 * order, and CREATOR rebuilds a report through the Parcel constructor, which reads them in that
 * same order.
 */
package com.mivanix.partner.common.http.errorcollect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One error report handed to ErrorCollectService: what kind, the message, the trace (url and
 * parameters), the device info and when it happened.
 */
public class ErrorCollect implements Parcelable {
    private String errorType;
    private String errorMsg;
    private String trace;
    private String sourceCode;
    /**
     * Kept as plain text; this class neither formats nor checks the time.
     */
    private String time;

    public ErrorCollect() {
    }

    /**
     * Protected, so outside this class and its package only CREATOR and subclasses build a report
     * from a Parcel. The reads must match writeToParcel's order field by field, or values shift
     * into the wrong fields.
     */
    protected ErrorCollect(Parcel in) {
        errorType = in.readString();
        errorMsg = in.readString();
        trace = in.readString();
        sourceCode = in.readString();
        time = in.readString();
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getTrace() {
        return trace;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is errorType, errorMsg, trace, sourceCode, time; any new field must be added
     * at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorType);
        dest.writeString(errorMsg);
        dest.writeString(trace);
        dest.writeString(sourceCode);
        dest.writeString(time);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild reports, and arrays of
     * them, from a Parcel.
     */
    public static final Creator<ErrorCollect> CREATOR = new Creator<ErrorCollect>() {
        @Override
        public ErrorCollect createFromParcel(Parcel in) {
            return new ErrorCollect(in);
        }

        @Override
        public ErrorCollect[] newArray(int size) {
            return new ErrorCollect[size];
        }
    };
}
