package com.mivanix.partner.txcloud.record;

import com.mivanix.partner.common.utils.AppConstants;

import java.io.File;

/**
 * Where short-video recording keeps its files (the settings screen's "clear cache" empties it).
 */
public class RecordConfig {

    public static final String RECORD_DIR = AppConstants.ROOT_DIR + "video" + File.separator + "record" + File.separator;

    public static final String OUTPUT_DIR = AppConstants.ROOT_DIR + "video" + File.separator + "output" + File.separator;

    /** The player's cache of played videos. */
    public static final String VIDEO_CACHE_DIR = AppConstants.ROOT_DIR + "video" + File.separator + "cache" + File.separator;
}
