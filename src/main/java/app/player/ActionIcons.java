package app.player;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Action;

/**
 * Sets a playback control's icon from a drawable resource (the controls row draws the icon).
 */
public final class ActionIcons {
    private ActionIcons() {
    }

    public static void setIconResource(Action action, Context context, int drawableRes) {
        action.setIcon(ContextCompat.getDrawable(context, drawableRes));
    }
}
