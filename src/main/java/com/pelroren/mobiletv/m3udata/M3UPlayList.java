/*
 * Reads an M3U playlist from a local file or an HTTP URL, groups its channel entries by group
 * title and hands the result to an OnDataAvail listener. Each entry point submits a task to the
 * shared pool. That task opens the stream and calls parser, which submits a second task that reads
 * lines and pairs each #EXTINF line with the next line starting with http. Results and errors
 * reach the listener on pool threads. mLastObject lives on the instance, so overlapping parses on
 * one instance share it.
 */
package com.pelroren.mobiletv.m3udata;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M3UPlayList {


    public interface OnDataAvail {

        void onDataAvail(Map<String, ArrayList<M3UModel>> list);
        void onDataError(Exception e);
        /**
         * Receives one CategoryModel per distinct group, in HashMap iteration order, which has no
         * defined sequence.
         */
        void onDataAvailList(List<CategoryModel> list);
    }

    private static final String TAG = "M3UPlayList";
    /**
     * startsWith("http") also matches https URLs.
     */
    private static final String START_DATA = "#EXTINF", START_URL = "http";
    private final OnDataAvail mOnDataAvail;

    /**
     * Holds the entry from the latest #EXTINF line until its URL line arrives; it is written from
     * pool threads.
     */
    private M3UModel mLastObject;

    public M3UPlayList(OnDataAvail onDataAvail) {
        this.mOnDataAvail = onDataAvail;
    }


    /**
     * A missing file is reported to the listener as an error.
     */
    public void fileParser(final String path) {
        DownloadM3UFile.mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                FileInputStream fis;
                try {
                    // Only a missing file is caught here. The opened stream is handed to parser,
                    // whose reader closes it.
                    fis = new FileInputStream(new File(path));
                    parser(fis);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    mOnDataAvail.onDataError(e);
                }
            }
        });
    }

    public void urlParser(String username, String password, String dataUrl) {
        Log.d(TAG, "getPlayList: download start load datat");
        DownloadM3UFile.mExecutorService.execute(() -> {
            try {
                URL url = new URL(dataUrl);

                HttpURLConnection urlCon = (HttpURLConnection) url.openConnection();
                // Basic authentication is sent only when both username and password are non-empty.
                // The header is Base64 of "user:pass", and NO_WRAP keeps a newline out of the
                // header value.
                if (username != null && !username.isEmpty() && password != null && !password.isEmpty()) {
                    String userPass = username + ":" + password;
                    urlCon.setRequestProperty("Authorization", "Basic " + new String(Base64.encode(userPass.getBytes(), Base64.NO_WRAP)));
                }
                // getInputStream sends the request; an HTTP error status throws here and reaches
                // onDataError.
                InputStream is = urlCon.getInputStream();
                parser(is);
                Log.d(TAG, "getPlayList: download file data avail and passed to main activity ");

            } catch (Exception e) {
                Log.d(TAG, "getPlayList: download file ERR- > " + e.getMessage());
                e.printStackTrace();
                mOnDataAvail.onDataError(e);
            }
        });
    }


    /**
     * Same flow as the credentialed variant, but no Authorization header is ever sent.
     */
    public void urlParser(String dataUrl) {
        Log.d(TAG, "getPlayList: download start load datat");
        DownloadM3UFile.mExecutorService.execute(() -> {
            try {
                URL url = new URL(dataUrl);
                HttpURLConnection urlCon = (HttpURLConnection) url.openConnection();
                InputStream is = urlCon.getInputStream();
                parser(is);
                Log.d(TAG, "getPlayList: download file data avail and passed to main activity ");

            } catch (Exception e) {
                Log.d(TAG, "getPlayList: download file ERR- > " + e.getMessage());
                e.printStackTrace();
                mOnDataAvail.onDataError(e);
            }
        });
    }

    /**
     * Parsing runs as one more pool task, so the caller's task returns before the data is read,
     * and its success log does not mean parsing finished. The stream is closed when the parse ends.
     */
    void parser(InputStream is) {

        // The parser and the group map are created fresh for each call, so separate parses never
        // share buckets.
        M3UParser parser = new M3UParser();
        Map<String, ArrayList<M3UModel>> dataStorage = new HashMap<>();
        DownloadM3UFile.mExecutorService.execute(()-> {
            try (BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
                String str;
                while ((str = br.readLine()) != null) {
                    Log.d(TAG, "getPlayList: download downloaded line -> " + str);
                    // A line equal to "Access Denied.", ignoring case, aborts the parse. The
                    // listener then gets onDataError and no partial list.
                    if (str.equalsIgnoreCase("Access Denied.")) {
                        Log.d(TAG, "getPlayList: download fail Access denied  ");
                        throw new Exception("Access Denied");
                    } else if (str.startsWith(START_DATA)) {
                        // A new #EXTINF line replaces a pending entry that never got its URL, so
                        // that earlier entry is dropped.
                        mLastObject = parser.getObject(str);

                    } else if (str.startsWith(START_URL)) {
                        if (mLastObject != null) {
                            mLastObject.setUrl(str);


                            // Buckets are keyed by the exact group string, so groups that differ
                            // only in case or spacing stay separate.
                            if (dataStorage.containsKey(mLastObject.getGroup())) {
                                ArrayList<M3UModel> list = dataStorage.get(mLastObject.getGroup());
                                if (list != null) {
                                    list.add(mLastObject);
                                    dataStorage.put(mLastObject.getGroup(), list);
                                }
                            } else {
                                ArrayList<M3UModel> list = new ArrayList<>();
                                list.add(mLastObject);
                                dataStorage.put(mLastObject.getGroup(), list);
                            }
                            // Clearing the pending entry ensures each #EXTINF line supplies at
                            // most one stored entry.
                            mLastObject = null;
                        }
                    }
                }
                // The list is delivered only after the whole stream is read. It arrives on a pool
                // thread, so a listener that touches views has to switch to the main thread
                // itself.
                mOnDataAvail.onDataAvailList(mapToList(dataStorage));
                Log.d(TAG, "getPlayList: download file data avail and passed to main activity ");

            } catch (Exception e) {
                // Read failures are reported like the Access Denied case, through onDataError with
                // nothing delivered.
                Log.d(TAG, "getPlayList: download file ERR- > " + e.getMessage());
                e.printStackTrace();
                mOnDataAvail.onDataError(e);
            }
        });
    }

    private ArrayList<CategoryModel> mapToList(Map<String, ArrayList<M3UModel>> map){
        ArrayList<CategoryModel> mapList = new ArrayList<>();
        // Each CategoryModel receives the map's own list object, not a copy.
        for (String k: map.keySet()) {
            mapList.add(new CategoryModel(k, map.get(k)));
        }

        return mapList;
    }

}
