package app.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

/**
 * Adapts a YouTube player view to the common player interface, tracking position, buffer and state
 * from the player's callbacks.
 */
public final class YouTubePlayerAdapter extends e1.f_2 {
    public db.e_2 youTubePlayer;
    public String pendingVideoId;
    public final PlayerListener playerListener = new PlayerListener();

    public YouTubePlayerAdapter(YouTubePlayerView playerView) {
        Intrinsics.checkNotNullParameter(playerView, "playerView");
        eb.b_2 readyCallback = new eb.b_2() {
            @Override
            public void a(db.e_2 youTubePlayer) {
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                // A new ready player replaces the old one, whose listener is removed first so
                // callbacks come from one player only.
                db.e_2 oldPlayer = YouTubePlayerAdapter.this.youTubePlayer;
                if (oldPlayer != null) {
                    oldPlayer.c(playerListener);
                }
                YouTubePlayerAdapter.this.youTubePlayer = youTubePlayer;
                youTubePlayer.b(playerListener);
                String videoId = pendingVideoId;
                if (videoId != null) {
                    // A video requested before the player was ready is loaded now, from the start.
                    youTubePlayer.f(videoId, 0.0f);
                    e1.f_2.a_2 eventSourceListener = YouTubePlayerAdapter.this.a_5;
                    if (eventSourceListener != null) {
                        eventSourceListener.b(YouTubePlayerAdapter.this, true);
                    }
                }
            }
        };
        // Runs the callback now if the player is ready, otherwise queues it until it is.
        LegacyYouTubePlayerView legacyView = playerView.a;
        if (legacyView.f) {
            readyCallback.a(legacyView.a);
        } else {
            legacyView.h.add(readyCallback);
        }
    }

    @Override
    public void n() {
        // Rewinds 10 seconds, clamped at 0: from 7 s it goes to 0.
        float max = Math.max(0.0f, playerListener.currentSeconds - 10);
        db.e_2 youTubePlayer = this.youTubePlayer;
        if (youTubePlayer != null) {
            youTubePlayer.a(max);
        }
        playerListener.updateCurrentTime(max);
        playerListener.ignoreProgress = true;
    }

    @Override
    public boolean h() {
        int ordinal = playerListener.playerState.ordinal();
        // Ordinals 3 and 5 of the player state count as playing.
        return ordinal == 3 || ordinal == 5;
    }

    @Override
    public boolean i() {
        int ordinal = playerListener.playerState.ordinal();
        // Ordinals 2 to 5 count as prepared; the position getters return -1 outside those states.
        return ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 5;
    }

    @Override
    public long d() {
        if (i()) {
            // loadedSeconds is used as a fraction here, so 0.5 loaded of a 120 s video gives 60000
            // ms.
            return TimeUnit.SECONDS.toMillis(wa.c_2.y(playerListener.loadedSeconds * playerListener.durationSeconds));
        }
        return -1L;
    }

    @Override
    public long e() {
        return i() ? TimeUnit.SECONDS.toMillis(wa.c_2.y(playerListener.currentSeconds)) : -1L;
    }

    @Override
    public long f() {
        return i() ? TimeUnit.SECONDS.toMillis(wa.c_2.y(playerListener.loadedSeconds)) : -1L;
    }

    @Override
    public long g() {
        // Reports a fixed value of 64 while prepared and 0 otherwise.
        return i() ? 64L : 0L;
    }

    @Override
    public void l() {
        db.e_2 youTubePlayer = this.youTubePlayer;
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

    @Override
    public void m() {
        db.e_2 youTubePlayer = this.youTubePlayer;
        if (youTubePlayer != null) {
            youTubePlayer.d();
        }
    }

    @Override
    public void o(long j) {
        // Milliseconds are truncated to whole seconds: 1999 ms seeks to 1 s.
        float seconds = (float) TimeUnit.MILLISECONDS.toSeconds(j);
        db.e_2 youTubePlayer = this.youTubePlayer;
        if (youTubePlayer != null) {
            youTubePlayer.a(seconds);
        }
        playerListener.updateCurrentTime(seconds);
    }

    @Override
    public void c() {
        PlayerListener playerListener = this.playerListener;
        // Skips ahead 10 seconds but not past the loaded value, so the seek stays inside what was
        // reported as loaded.
        float min = Math.min(playerListener.currentSeconds + 10, playerListener.loadedSeconds);
        db.e_2 youTubePlayer = this.youTubePlayer;
        if (youTubePlayer != null) {
            youTubePlayer.a(min);
        }
        playerListener.updateCurrentTime(min);
        playerListener.ignoreProgress = true;
    }

    /**
     * A null id pauses the current video instead of loading one; the id is kept for when the
     * player becomes ready.
     */
    public final void p(String str) {
        this.pendingVideoId = str;
        if (str != null) {
            db.e_2 youTubePlayer = this.youTubePlayer;
            if (youTubePlayer != null) {
                youTubePlayer.f(str, 0.0f);
            }
            e1.f_2.a_2 eventSourceListener = this.a_5;
            if (eventSourceListener != null) {
                eventSourceListener.b(this, true);
            }
        } else {
            db.e_2 youTubePlayer2 = this.youTubePlayer;
            if (youTubePlayer2 != null) {
                youTubePlayer2.pause();
            }
        }
    }

    public final class PlayerListener implements eb.d_2 {
        public float currentSeconds;
        // Set after a manual seek so progress reports do not move the position back until playback resumes.
        public boolean ignoreProgress;
        public db.d_2 playerState = db.d_2.UNKNOWN;
        public float loadedSeconds;
        public float durationSeconds;

        @Override
        public void b(db.e_2 youTubePlayer, String videoId) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            Intrinsics.checkNotNullParameter(videoId, "videoId");
        }

        @Override
        public void i(db.e_2 youTubePlayer) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            e1.f_2.a_2 eventSourceListener = YouTubePlayerAdapter.this.a_5;
            if (eventSourceListener != null) {
                eventSourceListener.h(YouTubePlayerAdapter.this);
            }
            e1.f_2.a_2 eventSourceListener2 = YouTubePlayerAdapter.this.a_5;
            if (eventSourceListener2 != null) {
                eventSourceListener2.g(YouTubePlayerAdapter.this);
            }
        }

        @Override
        public void h(db.e_2 youTubePlayer, float progress) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            if (!this.ignoreProgress) {
                updateCurrentTime(progress);
            }
        }

        @Override
        public void q(db.e_2 youTubePlayer, float rating) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            this.loadedSeconds = rating;
            e1.f_2.a_2 eventSourceListener = YouTubePlayerAdapter.this.a_5;
            if (eventSourceListener != null) {
                eventSourceListener.d(YouTubePlayerAdapter.this);
            }
        }

        @Override
        public void s(db.e_2 youTubePlayer, float playbackProgress) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            this.durationSeconds = playbackProgress;
            e1.f_2.a_2 eventSourceListener = YouTubePlayerAdapter.this.a_5;
            if (eventSourceListener != null) {
                eventSourceListener.a(YouTubePlayerAdapter.this);
            }
        }

        @Override
        public void j(db.e_2 youTubePlayer, db.d_2 state) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            Intrinsics.checkNotNullParameter(state, "state");
            this.playerState = state;
            e1.f_2.a_2 eventSourceListener = YouTubePlayerAdapter.this.a_5;
            if (eventSourceListener != null) {
                eventSourceListener.h(YouTubePlayerAdapter.this);
            }
            e1.f_2.a_2 eventSourceListener2 = YouTubePlayerAdapter.this.a_5;
            if (eventSourceListener2 != null) {
                eventSourceListener2.g(YouTubePlayerAdapter.this);
            }
            // Only state ordinal 5 reports true to the listener; every other state reports false.
            if (state.ordinal() != 5) {
                e1.f_2.a_2 eventSourceListener3 = YouTubePlayerAdapter.this.a_5;
                if (eventSourceListener3 != null) {
                    eventSourceListener3.b(YouTubePlayerAdapter.this, false);
                }
            } else {
                e1.f_2.a_2 eventSourceListener4 = YouTubePlayerAdapter.this.a_5;
                if (eventSourceListener4 != null) {
                    eventSourceListener4.b(YouTubePlayerAdapter.this, true);
                }
            }
            if (state == db.d_2.PLAYING) {
                // Playing again lets progress reports update the position after a manual seek.
                this.ignoreProgress = false;
            }
            if (state == db.d_2.ENDED) {
                e1.f_2.a_2 eventSourceListener5 = YouTubePlayerAdapter.this.a_5;
                if (eventSourceListener5 != null) {
                    eventSourceListener5.f(YouTubePlayerAdapter.this);
                }
            }
        }

        @Override
        public void e(db.e_2 youTubePlayer, db.a_2 playbackQuality) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            Intrinsics.checkNotNullParameter(playbackQuality, "playbackQuality");
        }

        @Override
        public void p(db.e_2 youTubePlayer, db.b_2 playbackRate) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            Intrinsics.checkNotNullParameter(playbackRate, "playbackRate");
        }

        @Override
        public void f(db.e_2 youTubePlayer, db.c_2 error) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            Intrinsics.checkNotNullParameter(error, "error");
            e1.f_2.a_2 eventSourceListener = YouTubePlayerAdapter.this.a_5;
            if (eventSourceListener != null) {
                eventSourceListener.e(YouTubePlayerAdapter.this, error.ordinal(), error.name());
            }
        }

        @Override
        public void d(db.e_2 youTubePlayer) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        }

        public final void updateCurrentTime(float seconds) {
            this.currentSeconds = seconds;
            e1.f_2.a_2 eventSourceListener = YouTubePlayerAdapter.this.a_5;
            if (eventSourceListener != null) {
                eventSourceListener.c(YouTubePlayerAdapter.this);
            }
            e1.f_2.a_2 eventSourceListener2 = YouTubePlayerAdapter.this.a_5;
            if (eventSourceListener2 != null) {
                eventSourceListener2.d(YouTubePlayerAdapter.this);
            }
        }
    }
}
