/*
 * Wraps one MusicUseLog reference, fixed at construction; the getter returns that same object, not
 * a copy.
 */
package com.mivanix.partner.bean.eventCenter;

import com.mivanix.partner.bean.video.MusicUseLog;

public class RemindMusicUseLog {
    private MusicUseLog log;
    public RemindMusicUseLog(MusicUseLog log) {
        this.log = log;
    }

    public MusicUseLog getMusicUseLog() {
        return log;
    }
}
