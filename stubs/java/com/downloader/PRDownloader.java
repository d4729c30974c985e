/* Stand-in for PRDownloader (not served by any registry here): only the members the app calls.
 * It downloads for real with OkHttp off the main thread and calls the listeners on the main thread. */
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
