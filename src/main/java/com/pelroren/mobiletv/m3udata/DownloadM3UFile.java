/*
 * Holds one pool with four core threads, shared by M3UPlayList's download and parse tasks.
 */
package com.pelroren.mobiletv.m3udata;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

class DownloadM3UFile {
    public static final ExecutorService mExecutorService = new ScheduledThreadPoolExecutor(4);
}
