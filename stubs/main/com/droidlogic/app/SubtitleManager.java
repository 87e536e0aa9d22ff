// Stand-in for the Amlogic (droidlogic) system subtitle manager. The real class ships only in the
// firmware of Amlogic TV boxes and cannot be had here; this keeps just the members the app calls,
// holding their state without drawing any subtitles.
package com.droidlogic.app;

import android.media.MediaPlayer;

public class SubtitleManager {
    private final MediaPlayer player;
    private String source;
    private int openIndex = -1;
    private boolean started;

    public SubtitleManager(MediaPlayer player) {
        this.player = player;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void start() {
        started = true;
    }

    public void openIdx(int index) {
        openIndex = index;
    }

    public void close() {
        started = false;
        openIndex = -1;
    }

    public void release() {
        close();
        source = null;
    }
}
