package app.player;

import android.view.SurfaceHolder;

import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import eu.obvano.data.model.Stream;
import eu.obvano.tv.player.TrackType;
import androidx.leanback.media.PlaybackGlueHost;


public abstract class PlayerAdapter<P> extends EventSource {
    public final P player;
    public Stream stream;
    public Listener listener;

    /**
     * The player's leanback callback (getCallback()) under the routers' event names: each call is
     * passed on to whatever callback is set at the time, and does nothing while none is.
     */
    public final EventSource.EventSourceListener playerListener = EventSource.EventSourceListener.forward(this);

    /** StreamRouter2's name for playerListener. */
    public final EventSource.EventSourceListener eventListener = playerListener;

    public PlayerAdapter(P player) {
        this.player = player;
    }

    public void setStream(Stream stream) {
        this.stream = stream;
    }

    public Stream getStream() {
        return this.stream;
    }

    public abstract void release();

    public abstract void selectTrack(TrackType type, TrackInfo trackInfo);

    public abstract String getSelectedTrackLanguage();

    public abstract List<? extends TrackInfo> getAudioTracks();

    public abstract long getPlaybackPosition();

    public abstract String getExtraMetadata();

    public abstract SurfaceHolder.Callback getSurfaceCallback();

    public abstract List<TrackInfo> getSelectedTracks();

    public abstract List<TrackInfo> getAvailableTracks();

    public abstract boolean isSeekable();

    public abstract boolean isEnabled();

    public abstract boolean isLive();

    // The ExoPlayer adapters and their callers use these names for the members above (same
    // meaning); ExoPlayerAdapter overrides them and answers the ones above through them.
    public String getAudioLanguage() {
        return getSelectedTrackLanguage();
    }

    public String getTextLanguage() {
        return getExtraMetadata();
    }

    public long getLivePosition() {
        return getPlaybackPosition();
    }

    public List<? extends TrackInfo> getTextTracks() {
        return getSelectedTracks();
    }

    public List<? extends TrackInfo> getVideoTracks() {
        return getAvailableTracks();
    }

    public boolean isTextTrackSelected() {
        return isEnabled();
    }

    /** Playback position in ms; players with their own timeline (events, live) override it. */
    public long getPositionMs() {
        return getCurrentPosition();
    }

    /** Seekable duration in ms, on the getPositionMs() timeline. */
    public long getDurationMs() {
        return getDuration();
    }

    /**
     * Where the live edge is, in ms on the getPositionMs() timeline; getLiveOffset() -
     * getPositionMs() is how far playback is behind live. Without a moving live edge it is the end.
     */
    public long getLiveOffset() {
        return getDurationMs();
    }

    // The routers forward these to the active player; they are answered from the members above
    // and, where the player is an ExoPlayer, from what it is playing.

    /** Stops playback; a player without a stop of its own pauses. */
    public void stop() {
        pause();
    }

    /** Stops and goes back to the start. */
    public void reset() {
        stop();
        seekTo(0);
    }

    /** How much is buffered ahead of the playback position, in ms. */
    public long getBufferedDuration() {
        return Math.max(0, getBufferedPosition() - getCurrentPosition());
    }

    /** Bitrate of the video being played in bits per second, 0 when not known. */
    public long getBitrate() {
        com.google.android.exoplayer2.Format format = videoFormat();
        return format == null || format.bitrate == com.google.android.exoplayer2.Format.NO_VALUE ? 0 : format.bitrate;
    }

    /** The audio session of the player, null when it has none. */
    public String getSessionId() {
        if (player instanceof com.google.android.exoplayer2.SimpleExoPlayer) {
            return String.valueOf(((com.google.android.exoplayer2.SimpleExoPlayer) player).getAudioSessionId());
        }
        return null;
    }

    /** Prepared but not playing. */
    public boolean isPaused() {
        return isPrepared() && !isPlaying();
    }

    public List<TrackInfo> getTracks() {
        return getAvailableTracks();
    }

    public List<TrackInfo> getSubtitleTracks() {
        return new java.util.ArrayList<TrackInfo>(getTextTracks());
    }

    /** How far playback is behind the live edge, in ms. */
    public long getLatency() {
        return Math.max(0, getLiveOffset() - getPositionMs());
    }

    /** Codecs of the video being played, null when not known. */
    public String getCodec() {
        com.google.android.exoplayer2.Format format = videoFormat();
        if (format == null) {
            return null;
        }
        return format.codecs != null ? format.codecs : format.sampleMimeType;
    }

    public boolean isMuted() {
        if (player instanceof com.google.android.exoplayer2.SimpleExoPlayer) {
            return ((com.google.android.exoplayer2.SimpleExoPlayer) player).getVolume() == 0f;
        }
        return false;
    }

    public boolean hasVideo() {
        if (player instanceof com.google.android.exoplayer2.SimpleExoPlayer) {
            return videoFormat() != null;
        }
        return !getVideoTracks().isEmpty();
    }

    private com.google.android.exoplayer2.Format videoFormat() {
        if (player instanceof com.google.android.exoplayer2.SimpleExoPlayer) {
            return ((com.google.android.exoplayer2.SimpleExoPlayer) player).getVideoFormat();
        }
        return null;
    }

    /** Attaches the player to its host (the leanback onAttachedToHost). */
    public void attach(PlaybackGlueHost host) {
        onAttachedToHost(host);
    }

    /** Detaches the player from its host (the leanback onDetachedFromHost). */
    public void detach() {
        onDetachedFromHost();
    }

    // StreamRouter2's names for members above.

    /** Takes a new stream (setStream). */
    public void setStreamNoCompose(Stream stream) {
        setStream(stream);
    }

    public long getPosition() {
        return getCurrentPosition();
    }

    /** Where playback of the stream starts, in ms (the stream's preview offset). */
    public long getStartTimeMs() {
        return stream == null ? 0 : stream.previewOffsetMs;
    }

    /** How far playback is shifted behind live, in ms. */
    public long getTimeShift() {
        return getLatency();
    }

    /** Title of what the player plays, from the media's metadata; null when it has none. */
    public String getTitle() {
        if (player instanceof com.google.android.exoplayer2.SimpleExoPlayer) {
            CharSequence title = ((com.google.android.exoplayer2.SimpleExoPlayer) player).getMediaMetadata().title;
            return title == null ? null : title.toString();
        }
        return null;
    }

    /** Display name of the selected track's language. */
    public String getTrackLabel() {
        return formatLanguageName(getSelectedTrackLanguage());
    }

    public boolean hasAudio() {
        return !getAudioTracks().isEmpty();
    }

    public boolean hasSubtitles() {
        return !getSubtitleTracks().isEmpty();
    }

    public void attachSurfaceAndControls(PlaybackGlueHost host) {
        attach(host);
    }

    public void detachController() {
        detach();
    }

    // StreamPlayer's names: it overrides these for multicast, where position and duration
    // belong to the programme (event) being broadcast.

    /** Resumes playback. */
    public void resume() {
        play();
    }

    /** Skips forward. */
    public void skipToNext() {
        fastForward();
    }

    /** Prepared and able to play. */
    public boolean isReady() {
        return isPrepared();
    }

    /** Position in the content being played, in ms. */
    public long getContentPosition() {
        return getCurrentPosition();
    }

    /** Position in the programme being played, in ms. */
    public long getEventPosition() {
        return getCurrentPosition();
    }

    /** Duration of the programme being played, in ms. */
    public long getEventDuration() {
        return getDuration();
    }

    /** Wall-clock time being played in ms; -1 where the player has no live timeline. */
    public long getLiveTimestamp() {
        return -1;
    }

    /** Only an ExoPlayer with an ads loader plays ads. */
    public boolean isPlayingAd() {
        return false;
    }

    /** True while the player picks the video quality itself (no video track chosen by the user). */
    public boolean isAutoVideoQuality() {
        return true;
    }

    /**
     * Turns a language tag into the capitalized display name of its first part,
     * followed by the remaining parts of the tag in parentheses.
     */
    public static final String formatLanguageName(String tag) {
        if (tag == null || StringsKt.isBlank(tag)) {
            return null;
        }
        List<String> languageDescriptors = StringsKt.split(tag, new String[]{"-"}, false, 0);
        String languageDescriptorOrEmpty = (String) CollectionsKt.first(languageDescriptors);
        StringBuilder displayLanguageBuilder = new StringBuilder();
        if (Intrinsics.areEqual(languageDescriptorOrEmpty, "")) {
            languageDescriptorOrEmpty = "";
        }
        String languageDisplayName = new Locale(languageDescriptorOrEmpty).getDisplayLanguage();
        Intrinsics.checkNotNullExpressionValue(languageDisplayName, "Locale(languageDescriptor).displayLanguage");
        Intrinsics.checkNotNullParameter(languageDisplayName, "$this$capitalize");
        Locale defaultLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(defaultLocale, "Locale.getDefault()");
        Intrinsics.checkNotNullParameter(languageDisplayName, "$this$capitalize");
        Intrinsics.checkNotNullParameter(defaultLocale, "locale");
        if (languageDisplayName.length() > 0) {
            char firstChar = languageDisplayName.charAt(0);
            if (Character.isLowerCase(firstChar)) {
                StringBuilder capitalized = new StringBuilder();
                char titleCaseChar = Character.toTitleCase(firstChar);
                if (titleCaseChar != Character.toUpperCase(firstChar)) {
                    capitalized.append(titleCaseChar);
                } else {
                    String head = languageDisplayName.substring(0, 1);
                    Intrinsics.checkNotNullExpressionValue(head, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                    String upperCase = head.toUpperCase(defaultLocale);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
                    capitalized.append(upperCase);
                }
                String rest = languageDisplayName.substring(1);
                Intrinsics.checkNotNullExpressionValue(rest, "(this as java.lang.String).substring(startIndex)");
                capitalized.append(rest);
                languageDisplayName = capitalized.toString();
                Intrinsics.checkNotNullExpressionValue(languageDisplayName, "StringBuilder().apply(builderAction).toString()");
            }
        }
        displayLanguageBuilder.append(languageDisplayName);
        if (languageDescriptors.size() > 1) {
            List<String> moreLanguages = languageDescriptors.subList(1, languageDescriptors.size());
            StringBuilder suffixBuilder = new StringBuilder(" (");
            suffixBuilder.append(CollectionsKt.joinToString(moreLanguages, "-", "", "", -1, "...", null));
            suffixBuilder.append(')');
            String suffix = suffixBuilder.toString();
            displayLanguageBuilder.append(suffix);
        }
        return displayLanguageBuilder.toString();
    }

    public static interface Listener {
        void onRenderingStarted(PlayerAdapter<?> playerAdapter);

        void onMetadataUpdated(PlayerAdapter<?> playerAdapter);

        void onTracksChanged(PlayerAdapter<?> playerAdapter);

        void onPlaybackEnded(PlayerAdapter<?> playerAdapter);

        /** The routers' name for onRenderingStarted. */
        default void onStarted(PlayerAdapter<?> playerAdapter) {
            onRenderingStarted(playerAdapter);
        }

        /** The routers' name for onPlaybackEnded. */
        default void onFinished(PlayerAdapter<?> playerAdapter) {
            onPlaybackEnded(playerAdapter);
        }

        /** Playback was stopped. */
        default void onStopped(PlayerAdapter<?> playerAdapter) {
        }

        /** Playback failed. */
        default void onFailed(PlayerAdapter<?> playerAdapter) {
        }

        /** The ExoPlayer adapters' name for onRenderingStarted: the first frame (or audio) is out. */
        default void onOutputReady(PlayerAdapter<?> playerAdapter) {
            onRenderingStarted(playerAdapter);
        }

        /** Playback switched between an ad and the content. */
        default void onAdStateChanged(PlayerAdapter<?> playerAdapter) {
        }

        /** The playing ad became skippable or stopped being so. */
        default void onAdSkippableStateChanged(PlayerAdapter<?> playerAdapter) {
        }
    }

    /**
     * The Listener under StreamRouter2's names: a started, ended or updated stream is a player's
     * rendering started, playback ended or metadata updated.
     */
    public static interface AdapterListener extends Listener {
        default void onStreamStarted(PlayerAdapter<?> playerAdapter) {
            onRenderingStarted(playerAdapter);
        }

        default void onStreamEnded(PlayerAdapter<?> playerAdapter) {
            onPlaybackEnded(playerAdapter);
        }

        default void onStreamUpdated(PlayerAdapter<?> playerAdapter) {
            onMetadataUpdated(playerAdapter);
        }

        /** The listener itself when it is one, else one passing every event on to it; null stays null. */
        static AdapterListener of(final Listener listener) {
            if (listener == null || listener instanceof AdapterListener) {
                return (AdapterListener) listener;
            }
            return new AdapterListener() {
                @Override
                public void onRenderingStarted(PlayerAdapter<?> playerAdapter) {
                    listener.onRenderingStarted(playerAdapter);
                }

                @Override
                public void onMetadataUpdated(PlayerAdapter<?> playerAdapter) {
                    listener.onMetadataUpdated(playerAdapter);
                }

                @Override
                public void onTracksChanged(PlayerAdapter<?> playerAdapter) {
                    listener.onTracksChanged(playerAdapter);
                }

                @Override
                public void onPlaybackEnded(PlayerAdapter<?> playerAdapter) {
                    listener.onPlaybackEnded(playerAdapter);
                }

                @Override
                public void onStarted(PlayerAdapter<?> playerAdapter) {
                    listener.onStarted(playerAdapter);
                }

                @Override
                public void onFinished(PlayerAdapter<?> playerAdapter) {
                    listener.onFinished(playerAdapter);
                }

                @Override
                public void onStopped(PlayerAdapter<?> playerAdapter) {
                    listener.onStopped(playerAdapter);
                }

                @Override
                public void onFailed(PlayerAdapter<?> playerAdapter) {
                    listener.onFailed(playerAdapter);
                }

                @Override
                public void onOutputReady(PlayerAdapter<?> playerAdapter) {
                    listener.onOutputReady(playerAdapter);
                }

                @Override
                public void onAdStateChanged(PlayerAdapter<?> playerAdapter) {
                    listener.onAdStateChanged(playerAdapter);
                }

                @Override
                public void onAdSkippableStateChanged(PlayerAdapter<?> playerAdapter) {
                    listener.onAdSkippableStateChanged(playerAdapter);
                }
            };
        }
    }
}
