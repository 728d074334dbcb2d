/*
 * Holds one log record: a Long id that may be null, creation time, tag and content as strings, and
 * int flag and level, each with a getter and setter. AppDaoMaster and AppDaoSession register
 * EPLogDao for it, and the session maps EPLog to that DAO.
 */
package com.meldelix.engine.db.DBModel;

/**
 * 日志实体类
 */
public class EPLog {

    private Long LogID;             //主键id

    private String createTime;      //创建时间

    private int flag;               //日志类型 1用户信息 2其他信息

    private String tag;             //标签

    private int level;              //级别

    private String content;         //内容

    /**
     * Stores every argument as given, in field order; nothing is checked.
     */
    public EPLog(Long LogID, String createTime, int flag, String tag, int level, String content) {
        this.LogID = LogID;
        this.createTime = createTime;
        this.flag = flag;
        this.tag = tag;
        this.level = level;
        this.content = content;
    }

    /**
     * Leaves the id and strings null and flag and level 0.
     */
    public EPLog() {
    }

    public Long getLogID() {
        return LogID;
    }

    public void setLogID(Long LogID) {
        this.LogID = LogID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
