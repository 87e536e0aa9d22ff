/*
 * An action button for a details screen, preset with the play-from-beginning icon and its label;
 * the context and attribute set must not be null.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.util.AttributeSet;

import br.umtelecom.playtv.R;


import kotlin.jvm.internal.Intrinsics;

public final class PlayFromBeginningButton extends DetailsActionButton {
    public PlayFromBeginningButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.drawable.ic_play_from_beginning), null, null, null);
        setText(R.string.label_play_from_beginning);
    }
}
