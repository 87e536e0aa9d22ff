/*
 * Drives a YouTube player view through the leanback PlayerAdapter contract. The constructor asks
 * the view for its player; once it is delivered, the single PlayerListener is moved onto it and
 * any pending video id is loaded. PlayerListener mirrors state, position, loaded fraction and
 * duration from player events and forwards each change to the leanback callback. The position,
 * duration and buffered getters read those mirrored seconds and convert them to milliseconds.
 * Rewind and fast-forward update the position at once and hold off player progress until playback
 * reports PLAYING.
 */
package app.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import kotlin.jvm.internal.Intrinsics;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.util.concurrent.TimeUnit;

public final class YouTubePlayerAdapter extends androidx.leanback.media.PlayerAdapter {
    /**
     * Null until the ready callback runs; every command null-checks it and skips the player call
     * before then.
     */
    public YouTubePlayer youTubePlayer;
    /**
     * Kept so a video requested before the player is ready is loaded by the ready callback.
     */
    public String pendingVideoId;
    public final PlayerListener playerListener = new PlayerListener();

    public YouTubePlayerAdapter(YouTubePlayerView playerView) {
        Intrinsics.checkNotNullParameter(playerView, "playerView");
        com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback readyCallback = new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback() {
            @Override
            public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                // Detaching from a previous player keeps two players from feeding one listener
                // when the callback fires again.
                YouTubePlayer oldPlayer = YouTubePlayerAdapter.this.youTubePlayer;
                if (oldPlayer != null) {
                    oldPlayer.removeListener(playerListener);
                }
                YouTubePlayerAdapter.this.youTubePlayer = youTubePlayer;
                youTubePlayer.addListener(playerListener);
                String videoId = pendingVideoId;
                if (videoId != null) {
                    // Loads from 0 s and reports buffering, as setVideoId does.
                    youTubePlayer.loadVideo(videoId, 0.0f);
                    androidx.leanback.media.PlayerAdapter.Callback eventSourceListener = getCallback();
                    if (eventSourceListener != null) {
                        eventSourceListener.onBufferingStateChanged(YouTubePlayerAdapter.this, true);
                    }
                }
            }
        };
        // Runs the callback now if the player is ready, otherwise queues it until it is.
        playerView.getYouTubePlayerWhenReady(readyCallback);
    }

    @Override
    public void rewind() {
        // Moves back 10 s but not below 0: from 25 s to 15 s, from 7.5 s to 0.
        float max = Math.max(0.0f, playerListener.currentSeconds - 10);
        YouTubePlayer youTubePlayer = this.youTubePlayer;
        if (youTubePlayer != null) {
            youTubePlayer.seekTo(max);
        }
        // The mirrored position changes at once; ignoreProgress then drops onCurrentSecond reports
        // until the player reports PLAYING.
        playerListener.updateCurrentTime(max);
        playerListener.ignoreProgress = true;
    }

    @Override
    public boolean isPlaying() {
        int ordinal = playerListener.playerState.ordinal();
        // True for state ordinals 3 and 5 only; ordinal 5 is also the one state for which
        // onStateChange reports buffering.
        return ordinal == 3 || ordinal == 5;
    }

    @Override
    public boolean isPrepared() {
        int ordinal = playerListener.playerState.ordinal();
        // Ordinals 2 through 5 count as prepared; any other state makes the position, duration and
        // buffered getters return -1 and removes every supported action.
        return ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 5;
    }

    @Override
    public long getBufferedPosition() {
        if (isPrepared()) {
            // The loaded fraction of the duration: 0.5 loaded of a 120 s video gives 60000 ms.
            return TimeUnit.SECONDS.toMillis(kotlin.math.MathKt.roundToLong(playerListener.loadedFraction * playerListener.durationSeconds));
        }
        return -1L;
    }

    @Override
    public long getCurrentPosition() {
        // Seconds are rounded to the nearest whole second before conversion: 12.6 s gives 13000
        // ms, so sub-second precision is lost.
        return isPrepared() ? TimeUnit.SECONDS.toMillis(kotlin.math.MathKt.roundToLong(playerListener.currentSeconds)) : -1L;
    }

    @Override
    public long getDuration() {
        return isPrepared() ? TimeUnit.SECONDS.toMillis(kotlin.math.MathKt.roundToLong(playerListener.durationSeconds)) : -1L;
    }

    @Override
    public long getSupportedActions() {
        // Reports the single action flag 64 only while prepared, none otherwise.
        return isPrepared() ? 64L : 0L;
    }

    @Override
    public void pause() {
        YouTubePlayer youTubePlayer = this.youTubePlayer;
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

    @Override
    public void play() {
        YouTubePlayer youTubePlayer = this.youTubePlayer;
        if (youTubePlayer != null) {
            youTubePlayer.play();
        }
    }

    @Override
    public void seekTo(long j) {
        // toSeconds truncates, so 12999 ms seeks to 12 s; unlike rewind and fastForward,
        // ignoreProgress is left unchanged.
        float seconds = (float) TimeUnit.MILLISECONDS.toSeconds(j);
        YouTubePlayer youTubePlayer = this.youTubePlayer;
        if (youTubePlayer != null) {
            youTubePlayer.seekTo(seconds);
        }
        playerListener.updateCurrentTime(seconds);
    }

    @Override
    public void fastForward() {
        PlayerListener playerListener = this.playerListener;
        // Moves ahead 10 s but not past the loaded point: at 30 s with half of a 120 s video
        // loaded it goes to 40 s, at 55 s it stops at 60 s.
        float min = Math.min(playerListener.currentSeconds + 10, playerListener.loadedFraction * playerListener.durationSeconds);
        YouTubePlayer youTubePlayer = this.youTubePlayer;
        if (youTubePlayer != null) {
            youTubePlayer.seekTo(min);
        }
        playerListener.updateCurrentTime(min);
        playerListener.ignoreProgress = true;
    }

    /**
     * A non-null id is stored, loaded when the player exists and always reported as buffering;
     * null clears the pending id and only pauses.
     */
    public final void setVideoId(String str) {
        this.pendingVideoId = str;
        if (str != null) {
            YouTubePlayer youTubePlayer = this.youTubePlayer;
            if (youTubePlayer != null) {
                youTubePlayer.loadVideo(str, 0.0f);
            }
            androidx.leanback.media.PlayerAdapter.Callback eventSourceListener = getCallback();
            if (eventSourceListener != null) {
                eventSourceListener.onBufferingStateChanged(this, true);
            }
        } else {
            YouTubePlayer youTubePlayer2 = this.youTubePlayer;
            if (youTubePlayer2 != null) {
                youTubePlayer2.pause();
            }
        }
    }

    public final class PlayerListener implements com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener {
        /**
         * Position in seconds as last reported or set by a seek; 0 before any update.
         */
        public float currentSeconds;
        // Set after a manual seek so progress reports do not move the position back until playback resumes.
        public boolean ignoreProgress;
        /**
         * Updated by onStateChange and read by isPlaying and isPrepared.
         */
        public PlayerConstants.PlayerState playerState = PlayerConstants.PlayerState.UNKNOWN;
        /**
         * loadedFraction times durationSeconds gives the loaded point used by getBufferedPosition
         * and fastForward.
         */
        public float loadedFraction;
        public float durationSeconds;

        @Override
        public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            Intrinsics.checkNotNullParameter(videoId, "videoId");
        }

        @Override
        public void onReady(YouTubePlayer youTubePlayer) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            // Ready only triggers play and prepared state reports; playerState itself is not
            // changed here.
            androidx.leanback.media.PlayerAdapter.Callback eventSourceListener = getCallback();
            if (eventSourceListener != null) {
                eventSourceListener.onPlayStateChanged(YouTubePlayerAdapter.this);
            }
            androidx.leanback.media.PlayerAdapter.Callback eventSourceListener2 = getCallback();
            if (eventSourceListener2 != null) {
                eventSourceListener2.onPreparedStateChanged(YouTubePlayerAdapter.this);
            }
        }

        @Override
        public void onCurrentSecond(YouTubePlayer youTubePlayer, float progress) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            // Progress is dropped while a rewind or fast-forward waits for PLAYING.
            if (!this.ignoreProgress) {
                updateCurrentTime(progress);
            }
        }

        @Override
        public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float loadedFraction) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            this.loadedFraction = loadedFraction;
            androidx.leanback.media.PlayerAdapter.Callback eventSourceListener = getCallback();
            if (eventSourceListener != null) {
                eventSourceListener.onBufferedPositionChanged(YouTubePlayerAdapter.this);
            }
        }

        @Override
        public void onVideoDuration(YouTubePlayer youTubePlayer, float playbackProgress) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            // Stored in seconds; getDuration rounds and converts it.
            this.durationSeconds = playbackProgress;
            androidx.leanback.media.PlayerAdapter.Callback eventSourceListener = getCallback();
            if (eventSourceListener != null) {
                eventSourceListener.onDurationChanged(YouTubePlayerAdapter.this);
            }
        }

        @Override
        public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            Intrinsics.checkNotNullParameter(state, "state");
            // Stored before the callbacks so each one reads the new state through isPlaying and
            // isPrepared.
            this.playerState = state;
            androidx.leanback.media.PlayerAdapter.Callback eventSourceListener = getCallback();
            if (eventSourceListener != null) {
                eventSourceListener.onPlayStateChanged(YouTubePlayerAdapter.this);
            }
            androidx.leanback.media.PlayerAdapter.Callback eventSourceListener2 = getCallback();
            if (eventSourceListener2 != null) {
                eventSourceListener2.onPreparedStateChanged(YouTubePlayerAdapter.this);
            }
            // Buffering is reported true only for ordinal 5 and false for every other state.
            if (state.ordinal() != 5) {
                androidx.leanback.media.PlayerAdapter.Callback eventSourceListener3 = getCallback();
                if (eventSourceListener3 != null) {
                    eventSourceListener3.onBufferingStateChanged(YouTubePlayerAdapter.this, false);
                }
            } else {
                androidx.leanback.media.PlayerAdapter.Callback eventSourceListener4 = getCallback();
                if (eventSourceListener4 != null) {
                    eventSourceListener4.onBufferingStateChanged(YouTubePlayerAdapter.this, true);
                }
            }
            // PLAYING ends any hold set by rewind or fastForward.
            if (state == PlayerConstants.PlayerState.PLAYING) {
                this.ignoreProgress = false;
            }
            if (state == PlayerConstants.PlayerState.ENDED) {
                androidx.leanback.media.PlayerAdapter.Callback eventSourceListener5 = getCallback();
                if (eventSourceListener5 != null) {
                    eventSourceListener5.onPlayCompleted(YouTubePlayerAdapter.this);
                }
            }
        }

        @Override
        public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality playbackQuality) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            Intrinsics.checkNotNullParameter(playbackQuality, "playbackQuality");
        }

        @Override
        public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate playbackRate) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            Intrinsics.checkNotNullParameter(playbackRate, "playbackRate");
        }

        @Override
        public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
            Intrinsics.checkNotNullParameter(error, "error");
            androidx.leanback.media.PlayerAdapter.Callback eventSourceListener = getCallback();
            if (eventSourceListener != null) {
                // The error's ordinal becomes the code and its name the message.
                eventSourceListener.onError(YouTubePlayerAdapter.this, error.ordinal(), error.name());
            }
        }

        @Override
        public void onApiChange(YouTubePlayer youTubePlayer) {
            Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        }

        /**
         * Every position change also refreshes the buffered position report.
         */
        public final void updateCurrentTime(float seconds) {
            this.currentSeconds = seconds;
            androidx.leanback.media.PlayerAdapter.Callback eventSourceListener = getCallback();
            if (eventSourceListener != null) {
                eventSourceListener.onCurrentPositionChanged(YouTubePlayerAdapter.this);
            }
            androidx.leanback.media.PlayerAdapter.Callback eventSourceListener2 = getCallback();
            if (eventSourceListener2 != null) {
                eventSourceListener2.onBufferedPositionChanged(YouTubePlayerAdapter.this);
            }
        }
    }
}
