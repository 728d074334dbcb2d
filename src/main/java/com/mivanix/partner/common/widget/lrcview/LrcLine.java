package com.mivanix.partner.common.widget.lrcview;

/**
 * One line of a prompter: its text and the time, in ms, from which it is the current line.
 */
public class LrcLine {
    private long time;
    private String text;

    public LrcLine(long time, String text) {
        this.time = time;
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }
}
