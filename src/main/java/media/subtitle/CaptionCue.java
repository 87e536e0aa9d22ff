/*
 * Wraps caption text as a cue; when positioned it gets normal alignment, position 0.2 and anchor
 * 0, while the remaining values stay fixed.
 */
package media.subtitle;

import android.text.Layout;

public class CaptionCue extends w5.b_2 {

    public CaptionCue(CharSequence text, long eventTime, boolean positioned) {
        // Unpositioned cues leave alignment, position and position anchor unset.
        super(text, positioned ? Layout.Alignment.ALIGN_NORMAL : null,
              -3.4028235E38F, Integer.MIN_VALUE,
              Integer.MIN_VALUE, positioned ? 0.2F : -3.4028235E38F,
              positioned ? 0 : Integer.MIN_VALUE, -3.4028235E38F);
    }
}
