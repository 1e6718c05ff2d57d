/*
 * Static helpers over one private SharedPreferences file and one Gson instance. Primitives are
 * stored directly, while lists of profiles, channels and categories are stored as JSON array
 * strings. initShared must run before any other method, because each of them reads mPreferences or
 * mGson. The list helpers load and parse the whole list, change it in memory and store the whole
 * list again with apply. Membership tests use the equals methods of the model classes. Parsing
 * splits the array with org.json and maps each element with Gson.
 */
package com.pelroren.mobiletv.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.pelroren.mobiletv.m3udata.CategoryModel;
import com.pelroren.mobiletv.m3udata.M3UModel;
import com.pelroren.mobiletv.models.ProfileUser;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class AppSharedPreferences {

    private static final String TAG = "AppSharedPreferences";
    /**
     * Null until initShared is called; both static fields are shared by every caller.
     */
    private static SharedPreferences mPreferences;
    private static Gson mGson;

    private AppSharedPreferences(){}

    public static void initShared(Context context){
        mPreferences = context.getSharedPreferences("app_preferances",Context. MODE_PRIVATE);
        mGson = new Gson();
    }

    public static void putString(String key,String val){
        mPreferences.edit().putString(key,val).apply();
    }

    public static String getString(String key){
        return mPreferences.getString(key, "");
    }

    public static void putInt(String key,int val){
        mPreferences.edit().putInt(key,val).apply();
    }

    public static int getInt(String key){
        return mPreferences.getInt(key,0);
    }

    public static void putLong(String key,long val){
        mPreferences.edit().putLong(key,val).apply();
    }

    public static long getLong(String key){
        return mPreferences.getLong(key,0);
    }

    public static void putBoolean(String key,boolean val){
        mPreferences.edit().putBoolean(key,val).apply();
    }

    public static boolean getBoolean(String key){
        return mPreferences.getBoolean(key,false);
    }


    /**
     * Copies the stored set before adding, because the set getStringSet returns must not be
     * modified and a fresh set makes the edit register; adding a value already present changes
     * nothing.
     */
    public static void putCategoryToSet(String key, String val){
        Set<String> stringSet = new HashSet<>(mPreferences.getStringSet(key, new HashSet<>()));
        stringSet.add(val);
        mPreferences.edit().putStringSet(key, stringSet).apply();
    }
    /**
     * The list order is unspecified because it comes from a HashSet.
     */
    public static List<String> getPlaylistCategories(String key){
        HashSet<String> set =new HashSet<>( mPreferences.getStringSet(key, new HashSet<>()));
        return new ArrayList<>(set);
    }

    /**
     * Replaces the whole stored value with a JSON array; getCategories reads it back.
     */
    public static void putCategories(String key, List<CategoryModel> val) {
        putString(key, mGson.toJson(val));
    }

    /**
     * A missing key gives an empty list, and so does malformed JSON, which is caught and logged.
     * Errors Gson raises while mapping an element are not JSONException and are not caught here.
     */
    public static ArrayList<CategoryModel> getCategories(String key) {
        String raw = mPreferences.getString(key, null);
        if (raw != null) {
            try {
                ArrayList<CategoryModel> categoryModelList = new ArrayList<>();
                JSONArray array = new JSONArray(raw);
                for (int x = 0; x < array.length(); x++) {
                    // Each element must be a JSON object; otherwise getJSONObject throws
                    // JSONException and the method returns an empty list.
                    CategoryModel categories = mGson.fromJson(array.getJSONObject(x).toString(), CategoryModel.class);
                    categoryModelList.add(categories);
                }
                return categoryModelList;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, "getStoredUsers: noah preferences ERR-> " + e.getMessage());
            }

        }
        return new ArrayList<>();
    }

    /**
     * Adds the category only when no equal one is stored; otherwise nothing is written.
     */
    public static void putToPlayListCategory(String key, CategoryModel val) {

        ArrayList<CategoryModel> categories = getCategories(key);
        if (!categories.contains(val)) {
            categories.add(val);
            putCategories(key, categories);
        }
    }

    /**
     * Merges a category into the stored list. Example: stored category X holding [c1], val X
     * holding [c2] gives X holding [c1, c2]. Channels are appended without a duplicate check, and
     * an absent category is added whole. The list is rewritten in both cases.
     */
    public static void putToPlayListChannel(String key, CategoryModel val) {

        ArrayList<CategoryModel> categories = getCategories(key);
        if (categories.contains(val)) {
            Log.d(TAG, "putToPlayListChannel: playlistshared ->  cat in playlist just add channel");
            // indexOf returns the first stored category equal to val, and its channel list is
            // changed in place before the whole list is saved.
            CategoryModel catFromList = categories.get(categories.indexOf(val));
            for (int x = 0; x < val.getM3UModels().size(); x++) {
                catFromList.getM3UModels().add(val.getM3UModels().get(x));
            }

        } else {
            Log.d(TAG, "putToPlayListChannel: shared ->  cat not in playlist add cat");
            categories.add(val);
        }
        putCategories(key, categories);


    }

    /**
     * Returns true only when the category is stored and the channel was removed from it. Example:
     * X holding [c1], remove c1: X is dropped and the result is true. When either is missing,
     * nothing is written and false is returned.
     */
    public static boolean removeChannelFromPlaylist(String key, CategoryModel category, M3UModel channel) {

        ArrayList<CategoryModel> categories = getCategories(key);
        if (categories.contains(category)) {

            CategoryModel categoryModel = categories.get(categories.indexOf(category));
            // Removes the channel from the stored copy, and the stored category with it once it
            // holds no channel.
            if (categoryModel.getM3UModels().remove(channel)) {
                if (categoryModel.getM3UModels().isEmpty()) {
                    categories.remove(category);
                }
                putCategories(key, categories);
                return true;
            }

        }

        return false;
    }


    public static void putObject(String key, Object obj) {
        mPreferences.edit().putString(key, mGson.toJson(obj)).apply();
    }

    /**
     * Returns null when the key is absent. The parsed value is cast to ProfileUser whatever class
     * is passed, so callers pass ProfileUser.class.
     */
    public static ProfileUser getObject(String key, Class<?> objClass) {
        String objAsString = mPreferences.getString(key, null);
        if (objAsString != null) {
            return (ProfileUser) mGson.fromJson(objAsString, (Type) objClass);
        }
        return null;
    }

    /**
     * Appends the profile only if no equal profile is stored; the stored list is rewritten only in
     * that case.
     */
    public static void putObjectToArray(String key, ProfileUser obj) {
        ArrayList<ProfileUser> storedArray = getStoredUsers(key);
        if (!storedArray.contains(obj)) {
            Log.d(TAG, "putObjectToArray: nooh object not inserted");
            storedArray.add(obj);
            putString(key, mGson.toJson(storedArray));
        } else {
            Log.d(TAG, "putObjectToArray: nooh object inserted before ");
        }
    }

    /**
     * Same parsing and fallback rules as getCategories, producing ProfileUser elements.
     */
    public static ArrayList<ProfileUser> getStoredUsers(String key) {
        String raw = mPreferences.getString(key, null);
        if (raw != null) {
            try {
                ArrayList<ProfileUser> profileUserList = new ArrayList<>();
                JSONArray array = new JSONArray(raw);
                for (int x = 0; x < array.length(); x++) {
                    ProfileUser profileUser = mGson.fromJson(array.getJSONObject(x).toString(), ProfileUser.class);
                    profileUserList.add(profileUser);
                }
                return profileUserList;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, "getStoredUsers: noah preferences ERR-> " + e.getMessage());
            }

        }
        return new ArrayList<>();
    }

    /**
     * Overwrites the entire stored list with the given one.
     */
    public static void updateStoredUsers(String key, ArrayList<ProfileUser> value) {
        putString(key, mGson.toJson(value));
    }

    public static void removeUserFromList(String key, ProfileUser user) {
        ArrayList<ProfileUser> storedUsers = getStoredUsers(key);
        // Removes only the first equal profile; the list is rewritten even when nothing matched.
        storedUsers.remove(user);
        updateStoredUsers(key, storedUsers);
    }

    /**
     * Appends the channel only when it is not already stored, so the favourites list holds no
     * equal duplicates.
     */
    public static void putToFavList(String key, M3UModel obj) {
        ArrayList<M3UModel> storedArray = getFavList(key);
        if (!storedArray.contains(obj)) {
            Log.d(TAG, "putObjectToArray: nooh object not inserted");
            storedArray.add(obj);
            putString(key, mGson.toJson(storedArray));
        } else {
            Log.d(TAG, "putObjectToArray: nooh object inserted before ");
        }
    }

    /**
     * Rewrites the stored list only when the channel is present.
     */
    public static void removeFromFavList(String key, M3UModel obj) {
        ArrayList<M3UModel> storedArray = getFavList(key);
        if (storedArray.contains(obj)) {
            Log.d(TAG, "putObjectToArray: nooh object not inserted");
            storedArray.remove(obj);
            putString(key, mGson.toJson(storedArray));
        } else {
            Log.d(TAG, "putObjectToArray: nooh object inserted before ");
        }
    }

    public static ArrayList<M3UModel> getFavList(String key) {
        String raw = mPreferences.getString(key, null);
        if (raw != null) {
            try {
                ArrayList<M3UModel> m3UModelsList = new ArrayList<>();
                JSONArray array = new JSONArray(raw);
                for (int x = 0; x < array.length(); x++) {
                    M3UModel channel = mGson.fromJson(array.getJSONObject(x).toString(), M3UModel.class);
                    m3UModelsList.add(channel);
                }
                return m3UModelsList;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, "getStoredUsers: noah preferences ERR-> " + e.getMessage());
            }

        }
        return new ArrayList<>();
    }

    /**
     * Always reads the fixed favourites key and parses the full list on each call.
     */
    public static boolean isFavChannel(M3UModel channel){
        ArrayList<M3UModel> favList = getFavList(Constants.LIST_OF_FAV_CHANNELS);
        return favList.contains(channel);
    }

    public static void removeKey(String key){
        mPreferences.edit().remove(key).apply();
    }

}
