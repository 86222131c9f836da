package com.galdavel.playme.Constants;

import android.os.Environment;

/**
 * Holds app-wide constants. The nested classes group server call settings and HTTP status codes.
 */
public class DMSConstants {
    public static final String EXTERNAL_FILE_PATH = "";
    public static final String APP_CACHE = "";
    public static final String MOBILE_APPLICATION_ID = "";
    public static final String DEVICE_TYPE = "Android";
    public static final String GOOGLE_PROJ_ID = "";

    /**
     *
     * Success code of Server response
     */
    public static final int SUCCESS_CODE = 200;
    /**
     * Mutable and static, so it is shared by the whole process and each write replaces the last
     * value.
     */
    public static String statusMessage;
    private static final String TEMP_CACHE = "";
    /**
     * Path for storing External files(Ex. Photo)
     */
    public static final String EXTERNAL_FILE_PHOTO_DIRECTORY = Environment.getExternalStorageDirectory() + "/";
    /**
     * Time for wait of splash screen
     */
    public static final int WAIT_SPLASH = 2000;




    /**
     * Settings for outgoing requests and the YouTube Data API.
     */
    public static class ServerCalls {
        /**
         * Base URL for making http calls to the server
         */
        public static final String SERVER_BASE_URL = "";


        /**
         * Base URL for youtube list videos
         */
        public static final String SERVER_BASE_URL_PLAYLIST = "https://www.googleapis.com/youtube/v3/playlistItems?" +
                "part=snippet&maxResults=25";

        /**
         * Both playlist URLs already contain a query string, so extra parameters are appended with
         * '&'. Each page returns at most 25 items.
         */
        public static final String SERVER_BASE_URL_CHANNEL_PLAYLIST = "https://www.googleapis.com/youtube/v3/playlists?part=" +
                "snippet&maxResults=25";

        /**
         * Base API key for making http calls
         */
        public static final String BASE_KEY = "YOUR_API_KEY";

        /**
         * Channel id
         */
        public static final String CHANNEL_PLAY_LISTS = "YOUR_CHANNEL_ID";


        public static final String PLAY_LIST_VIDEOS = "YOUR_PLAYLIST_ID";







    }

    /**
     * HTTP status codes. STATUS_OK holds the same 200 as SUCCESS_CODE.
     */
    public static class ServerConstants {


        /**
         * status response codes
         */
        public static class StatusResponseCodes {
            /**
             * Success
             */
            public static final int STATUS_OK = 200;

            /**
             * Bad Request 
             */
            public static final int STATUS_BAD_REQUEST = 400;
            /**
             * Authentication failed
             */
            public static final int STATUS_UNAUTHORIZED = 401;

            /**
             * Forbidden
             */
            public static final int STATUS_FORBIDDEN = 403;
            /**
             * Return message NOT FOUND
             */
            public static final int STATUS_NOT_FOUND = 404;
            /**
             * Conflict
             */
            public static final int STATUS_CONFLICT = 409;
            /**
             * Internal Server Error
             */
            public static final int STATUS_INTERNAL_SERVER_ERROR = 500;


        }


    }

}
