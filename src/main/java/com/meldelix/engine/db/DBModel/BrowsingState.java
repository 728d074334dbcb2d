/*
 * Holds one browsing-state record: a key string, a browsed flag and an optional numeric id.
 */
package com.meldelix.engine.db.DBModel;

/**
 * 浏览状态实体类
 */
public class BrowsingState {

    /**
     * Boxed Long, so the id can stay null until one is assigned.
     */
    private Long id;

    @Override
    public String toString() {
        // stateId is printed inside single quotes, so an empty key still shows up as a visible
        // pair of quotes.
        return "BrowsingState{" +
                "id=" + id +
                ", stateId='" + stateId + '\'' +
                ", browsedState=" + browsedState +
                '}';
    }

    public BrowsingState(Long id, String stateId, int browsedState) {
        this.id = id;
        this.stateId = stateId;
        this.browsedState = browsedState;
    }

    /**
     * Leaves stateId null and browsedState 0, the value the field comment gives for not browsed.
     */
    public BrowsingState() {
    }

    private String stateId;

    /**
     * 浏览状态 1浏览状态 0 未浏览
     */
    private int browsedState;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public int getBrowsedState() {
        return browsedState;
    }

    public void setBrowsedState(int browsedState) {
        this.browsedState = browsedState;
    }


}
