package com.mivanix.partner.bean.homepage;

import java.util.List;

/**
 * Example texts to read aloud for a voice card, the submit tip, and how many submissions are left
 * today.
 */
public class RecordingText {
    private String tip;
    private int remainder;
    private List<String> texts;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getRemainder() {
        return remainder;
    }

    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }
}
