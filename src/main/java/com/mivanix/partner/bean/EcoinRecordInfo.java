/*
 * Holds one coin ledger record: its id, creation time, note, signed coin change and provide
 * status, plus a view type. Id and ECoinChange each have a string twin that is set on its own and
 * never derived from the number. viewType starts as TYPE_DATA, so a list shows a record as a data
 * row unless a caller marks it TYPE_HEADER.
 */
package com.mivanix.partner.bean;

public class EcoinRecordInfo {

    /**
     * A long, so ids beyond the int range still fit; Id_String is a separate display copy.
     */
    private long Id;
    private String Id_String;
    private String CreateTime;
    private String RecordNote;
    /**
     * An int change; ECoinChange_String holds its display text and may differ in format.
     */
    private int ECoinChange;
    private String ECoinChange_String;
    private String ProvideStatus;
    /**
     * Defaults to TYPE_DATA (1), so only entries explicitly set to TYPE_HEADER (0) act as headers.
     */
    private int viewType = TYPE_DATA;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_DATA = 1;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getProvideStatus() {
        return ProvideStatus;
    }

    public void setProvideStatus(String ProvideStatus) {
        this.ProvideStatus = ProvideStatus;
    }
    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public String getId_String() {
        return Id_String;
    }

    public void setId_String(String Id_String) {
        this.Id_String = Id_String;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getRecordNote() {
        return RecordNote;
    }

    public void setRecordNote(String RecordNote) {
        this.RecordNote = RecordNote;
    }

    public int getECoinChange() {
        return ECoinChange;
    }

    public void setECoinChange(int ECoinChange) {
        this.ECoinChange = ECoinChange;
    }

    public String getECoinChange_String() {
        return ECoinChange_String;
    }

    public void setECoinChange_String(String ECoinChange_String) {
        this.ECoinChange_String = ECoinChange_String;
    }
}
