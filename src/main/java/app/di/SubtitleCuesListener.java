/*
 * TextOutput that forwards each cue list the player emits to one fixed SubtitleView; a null list
 * fails the Kotlin null check before the view is touched.
 */
package app.di;

import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.List;

public final class SubtitleCuesListener implements com.google.android.exoplayer2.text.TextOutput {
    public final SubtitleView subtitleView;

    @Override 
    public final void onCues(final List<com.google.android.exoplayer2.text.Cue> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "cues");
        this.subtitleView.setCues(list);
    }

    public SubtitleCuesListener(SubtitleView subtitleView) {
        this.subtitleView = subtitleView;
    }
}
