/*
 * Adapts PosterBean to the list-adapter library's SectionEntity, so one sectioned list can mix
 * header rows with poster rows, each carrying an extra int type id.
 */
package com.mivanix.partner.bean.posterBean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class PosterWrapBean extends SectionEntity<PosterBean> {
    private int posterTypeID;

    /**
     * posterTypeID is not copied from the wrapped PosterBean; it stays 0 unless set later.
     */
    public PosterWrapBean(PosterBean t) {
        super(t);
    }

    public PosterWrapBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public PosterWrapBean(boolean isHeader, String header, int posterTypeID) {
        super(isHeader, header);
        this.posterTypeID = posterTypeID;
    }

    public int getPosterTypeID() {
        return posterTypeID;
    }

    public void setPosterTypeID(int posterTypeID) {
        this.posterTypeID = posterTypeID;
    }
}
