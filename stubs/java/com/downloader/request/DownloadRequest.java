/* Stand-in for PRDownloader (not served by any registry here): only the members the app calls.
 * It downloads for real with OkHttp off the main thread and calls the listeners on the main thread. */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static int nextId = 1;

    private final DownloadRequestBuilder builder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    /**
     * Stored but never called: this stub cannot pause or resume, which PRDownloader offers through
     * pause and resume by download id.
     */
    private OnPauseListener onPauseListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download; the file is written to dirPath/fileName. Returns the download id. */
    public int start(OnDownloadListener listener) {
        if (onStartOrResumeListener != null) {
            mainHandler.post(onStartOrResumeListener::onStartOrResume);
        }
        new Thread(() -> download(listener)).start();
        // Ids here count up from 1 across all requests, unlike PRDownloader, which derives the id
        // from the URL, directory and file name.
        return nextId++;
    }

    private void download(OnDownloadListener listener) {
        Request request = new Request.Builder().url(builder.url).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                post(() -> listener.onError(new Error("HTTP " + response.code())));
                return;
            }
            long total = response.body().contentLength();
            File dir = new File(builder.dirPath);
            dir.mkdirs();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(new File(dir, builder.fileName))) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (onProgressListener != null) {
                        Progress progress = new Progress(done, total);
                        post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            post(listener::onDownloadComplete);
        } catch (Exception e) {
            post(() -> listener.onError(new Error(e.getMessage())));
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
