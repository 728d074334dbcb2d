/*
 * Holds an account id and a focus flag, both ints and fixed at construction; nothing here limits
 * which values the flag may take.
 */
package com.mivanix.partner.bean.eventCenter;

public class UpdatePostFocused {

    private int DasAccountID;
    private int IsFocused;
    public UpdatePostFocused (int dasAccountID,int isFocused){
        DasAccountID = dasAccountID;
        IsFocused = isFocused;
    }

    public int getDasAccountID() {
        return DasAccountID;
    }

    public int getIsFocused() {
        return IsFocused;
    }
}
