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


public abstract class PlayerAdapter<P> extends androidx.leanback.media.PlayerAdapter {
    public final P player;
    public Stream stream;
    public Listener listener;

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
     * followed by the remaining parts of the tag.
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
            StringBuilder suffixBuilder = new StringBuilder("");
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
}
