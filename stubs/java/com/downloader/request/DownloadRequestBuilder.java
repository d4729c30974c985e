/* Stand-in for PRDownloader (not served by any registry here): only the members the app calls.
 * It downloads for real with OkHttp off the main thread and calls the listeners on the main thread. */
package com.downloader.request;

public class DownloadRequestBuilder {

    final String url;
    final String dirPath;
    final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
