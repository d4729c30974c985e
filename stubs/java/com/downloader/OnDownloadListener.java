/* Stand-in for PRDownloader (not served by any registry here): only the members the app calls.
 * It downloads for real with OkHttp off the main thread and calls the listeners on the main thread. */
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
