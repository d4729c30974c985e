package com.cz.CINEPLAY.Model;

/**
 * A saved playback position (milliseconds) of a stream, kept in SharedPrefs' resume list.
 */
public class ResumeVideoModel {
    public int streamId;
    public long startTime;
    public String url;

    public ResumeVideoModel(int streamId, long startTime, String url) {
        this.streamId = streamId;
        this.startTime = startTime;
        this.url = url;
    }
}
