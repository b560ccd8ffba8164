package com.iflytek.eclass;

/**
 * 应用配置
 */
public class AppConfig {

    /**
     * Directory of the voice recordings made while writing a post or comment.
     */
    public static final String RECORD_DIR = FilePaths.CACHE_AUDIO_DIR;
    public static final String RECORD_PATH = RECORD_DIR;

}
