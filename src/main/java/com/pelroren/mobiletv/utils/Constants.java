package com.pelroren.mobiletv.utils;

/**
 * Preference keys and extras keys shared across the app.
 */
public class Constants {


    public static final String PASS_TO_PLAYER = "pass_type";
    public static final String PASS_TO_PLAYER_DATA = "passed_data";
    /**
     * Same string as PASS_TO_PLAYER_DATA, which is the pass type's value; this one is the key of
     * the extra that carries the channel or the URL.
     */
    public static final String PASS_TO_PLAYER_OBJECT = "passed_data";
    public static final String CUSTOM_PLAYLIST = "customPlaylist";
    public static final String PIKER_ = "piker_";
    public static final String LAST_USER_SESSION = "lastUSERSession";
    public static final String PASS_CATEGORY_OPJECT = "categorydata";
    /**
     * Key of the JSON array of ProfileUser objects read by getStoredUsers.
     */
    public static final String USERS_LIST = "app_users";
    public static final String PASS_TO_PLAYER_SINGLE_FILE = "pass_single";

    public static final String LIST_OF_FAV_CHANNELS = "FavChannel";
    public static final String LIST_OF_STORED_CATEGORIES = "storedCategory";
    public static final String LIST_OF_MOVIES ="moviesshow";
    public static final String LIST_OF_LIVE ="liveshow";
    public static final String LIST_OF_SERIES ="seriesshow";

}
