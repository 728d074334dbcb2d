package com.meldelix.engine.base.config;

/**
 * 基础配置
 */
public class BaseConfig {
    /**
     * How long a locally recorded uploaded video is kept, in ms: one hour, the same span as the
     * default video save time (3600 s) used when the server config gives none.
     */
    public static final long VIDEO_INFO_EXPIRE_MILLIS = 60 * 60 * 1000L;
}
