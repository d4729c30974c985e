/* Stand-in for PRDownloader (not served by any registry here): only the members the app calls.
 * It downloads for real with OkHttp off the main thread and calls the listeners on the main thread. */
package com.downloader;

public class Progress {

    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
