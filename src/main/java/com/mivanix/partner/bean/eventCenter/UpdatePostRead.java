/*
 * Holds a post's long id and its read count, both fixed at construction because there are no
 * setters.
 */
package com.mivanix.partner.bean.eventCenter;

public class UpdatePostRead {
    private long PostId;
    private int readCount;
    public UpdatePostRead(long postId,int readCount){
        PostId = postId;
        this.readCount = readCount;
    }

    public long getPostId() {
        return PostId;
    }

    public int getReadCount() {
        return readCount;
    }
}
