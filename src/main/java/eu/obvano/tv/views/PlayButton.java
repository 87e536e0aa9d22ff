/*
 * The details play button. Its text follows a playback action: a play label, a continue label, or
 * no text at all. Either label gets the episode info appended when that info is present. setState
 * stores the action and updates the text, and the button starts as a play action with no episode
 * info.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.util.AttributeSet;

import br.umtelecom.playtv.R;


import kotlin.text.StringsKt;

import kotlin.NoWhenBranchMatchedException;

import app.model.PlaybackAction;

import kotlin.jvm.internal.Intrinsics;

public final class PlayButton extends DetailsActionButton {
    /**
     * A play action with null episode info, so the first text shown is the bare play label.
     */
    private PlaybackAction state = new PlaybackAction.PlayAction(null);

    public PlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.drawable.ic_play), null, null, null);
        updateText(state);
    }

    /**
     * Chooses the label by the action's subtype, then appends the episode info after a space when
     * it is non-blank. For example, the play label with info "S1 E2" reads as the label followed
     * by " S1 E2".
     */
    public final void updateText(PlaybackAction state) {
        String string = null;
        if (state instanceof PlaybackAction.PlayAction) {
            String string2 = getResources().getString(R.string.label_play);
            Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.label_play)");
            PlaybackAction.PlayAction playAction = (PlaybackAction.PlayAction) state;
            boolean isNullOrBlank;
            String str2 = playAction.getEpisodeInfo();
            if (str2 == null || StringsKt.isBlank(str2)) {
                isNullOrBlank = true;
            } else {
                isNullOrBlank = false;
            }
            if (!isNullOrBlank) {
                string2 = String.format("%s %s", string2, playAction.getEpisodeInfo());
            }
            string = string2;
        } else if (state instanceof PlaybackAction.ResumeAction) {
            String string3 = getResources().getString(R.string.label_continue);
            Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.label_continue)");
            PlaybackAction.ResumeAction resumeAction = (PlaybackAction.ResumeAction) state;
            boolean isNullOrBlank2;
            String str = resumeAction.getEpisodeInfo();
            if (str == null || StringsKt.isBlank(str)) {
                isNullOrBlank2 = true;
            } else {
                isNullOrBlank2 = false;
            }
            if (!isNullOrBlank2) {
                string3 = String.format("%s %s", string3, resumeAction.getEpisodeInfo());
            }
            string = string3;
        } else if (!(state instanceof PlaybackAction.NoPlaybackAction)) {
            throw new NoWhenBranchMatchedException();
        }
        setText(string);
    }

    public final PlaybackAction getState() {
        return state;
    }

    public final void setState(PlaybackAction value) {
        Intrinsics.checkNotNullParameter(value, "value");
        state = value;
        updateText(value);
    }
}
