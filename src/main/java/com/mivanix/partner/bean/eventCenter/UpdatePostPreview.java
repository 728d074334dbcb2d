/*
 * Holds the id string of a previous post, set in the constructor and replaceable through its
 * setter.
 */
package com.mivanix.partner.bean.eventCenter;

public class UpdatePostPreview {

    private String PrevPostId;

    public UpdatePostPreview(String prevPostId){
        this.PrevPostId = prevPostId;
    }

    public String getPrevPostId() {
        return PrevPostId;
    }

    public void setPrevPostId(String prevPostId) {
        PrevPostId = prevPostId;
    }
}
