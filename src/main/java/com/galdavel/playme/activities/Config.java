package com.galdavel.playme.activities;

/**
 * Config class to store constants
 */
public final class Config {
    /**
     * YouTube Android API Key.
     */
    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";

    /**
     * This class provides only static constants
     */
    private Config(){}
}
