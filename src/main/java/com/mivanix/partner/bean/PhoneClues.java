/*
 * Public-field holder of a state id, item text, an open flag and a string list. The list starts
 * empty, not null, so callers can append to it at once.
 */
package com.mivanix.partner.bean;

import java.util.ArrayList;
import java.util.List;

public class PhoneClues {

    public String stateId;

    public String item;

    public boolean isOpen;

    public List<String> listForExspan = new ArrayList<String>();


    public PhoneClues(String stateId, String item,boolean isOpen) {
        this.stateId = stateId;
        this.isOpen = isOpen;
        this.item = item;
    }
}
