package app.di;

import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.List;

/**
 * Pushes each list of cues it receives straight to the SubtitleView it was created with.
 */
public final class SubtitleCuesListener implements w5.i_2 {
    public final SubtitleView subtitleView;

    @Override 
    public final void b(final List<w5.b_2> list) {
        // A null cue list is rejected before it reaches the view.
        q3.e_2.j(list, "cues");
        this.subtitleView.setCues(list);
    }

    public SubtitleCuesListener(SubtitleView subtitleView) {
        this.subtitleView = subtitleView;
    }
}
