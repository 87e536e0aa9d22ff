/*
 * Formats a duration in seconds as minutes and zero-padded seconds.
 */
package time.format;

import android.annotation.SuppressLint;

import java.util.Arrays;

public final class TimeFormatter {
    @SuppressLint({"DefaultLocale"})
    public static final String formatDuration(float duration) {
        // Both parts truncate toward zero: 125.7 gives 5 seconds and 2 minutes, so "2:05". Minutes
        // are not capped at 59.
        float sec = (duration % 60);
        float min = (duration / 60);
        String format = String.format("%d:%02d",
                Arrays.copyOf(new Object[]{Integer.valueOf((int) min), Integer.valueOf((int) sec)}, 2));
        return format;
    }
}
